/*
 * Drives an offer-search form. onResume binds the App instance and fills each spinner from
 * globalApp.optionSource. It then wires the listeners and copies the last saved search from App
 * back into the fields and widgets. Spinner listeners keep the index fields current with the
 * itemId of the chosen SpinnerItem, while the text fields and check boxes are read only when the
 * search button is pressed. A click with neither a product nor a category shows an alert;
 * otherwise SearchUrls.builder turns the fields into a URL, an analytics event is logged, the URL
 * is opened with an ACTION_VIEW intent, and the fields are written back to App.
 */
package es.mivovan.amazonoffers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import es.mivovan.amazonoffers.options.SearchUrls
import es.mivovan.amazonoffers.b.ViewMessages
import es.mivovan.amazonoffers.c.SpinnerAdapter2
import es.mivovan.amazonoffers.c.SpinnerItem

import kotlinx.android.synthetic.main.activity_main.*

class MainFragmentActivity : AppCompatActivity() {

    // Assigned in onResume, not onCreate, so setupSpinners, restoreSearchState and the search
    // click handler all rely on a resume having happened first.
    lateinit var globalApp: App
    // Like the other index fields, holds the itemId of the chosen SpinnerItem rather than its
    // adapter position, and drops to 0 when the spinner reports nothing selected.
    var countryIndex: Int = 0
    var categoryIndex: Int = 0
    // Written only by restoreSearchState from App; null leaves the subcategory spinner untouched
    // and is passed to the URL builder and saved back unchanged.
    var subCategoryIndex: Int? = null
        private set
    var orderIndex: Int = 0
    var product: String? = null
    var discountFromIndex: Int = 0
    var discountToIndex: Int = 0
    // Raw text of the price fields, or null when the field was empty at the last search.
    var priceFrom: String? = null
    var priceTo: String? = null
    var ratingIndex: Int = 0
    var isFreeShipping: Boolean = false
    var isPrime: Boolean = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // Copies the saved search from App into the fields, then pushes it into the widgets. Each
    // saved index is used as a position for setSelection, and the spinner listeners then store the
    // itemId found at that position. Null text values leave the matching EditText as it is.
    private fun restoreSearchState() {
        countryIndex = globalApp.countryIndex
        categoryIndex = globalApp.categoryIndex
        subCategoryIndex = globalApp.subCategoryIndex
        orderIndex = globalApp.orderIndex
        product = globalApp.productQuery
        discountFromIndex = globalApp.discountFromIndex
        discountToIndex = globalApp.discountToIndex
        priceFrom = globalApp.priceFrom
        priceTo = globalApp.priceTo
        ratingIndex = globalApp.ratingIndex
        isFreeShipping = globalApp.isFreeShipping
        isPrime = globalApp.isPrimeOnly

        spPaises.setSelection(countryIndex)
        spCategorias.setSelection(categoryIndex)
        if (subCategoryIndex != null) {
            spSubCategorias.setSelection(subCategoryIndex!!)
        }
        spOrdenarPor.setSelection(orderIndex)
        if (product != null) {
            etProducto.setText(product)
        }

        // When the From listener runs, it replaces the To adapter and selects that adapter's last
        // entry.
        spDescuentoDesde.setSelection(discountFromIndex)
        spDescuentoHasta.setSelection(discountToIndex)
        if (priceFrom != null) {
            etPrecioDesde.setText(priceFrom)
        }
        if (priceTo != null) {
            etPrecioHasta.setText(priceTo)
        }

        spValoracion.setSelection(ratingIndex)
        chkbEnvioGratis.isChecked = isFreeShipping
        chkbPrime.isChecked = isPrime
    }

    // Forwards the position to SpinnerAdapter2.setSelectedPosition; a spinner with any other
    // adapter is left alone. Each listener calls this after storing the itemId.
    private fun setSpinnerSelection(spinner: Spinner, position: Int) {
        if (spinner.adapter is SpinnerAdapter2)
            (spinner.adapter as SpinnerAdapter2).setSelectedPosition(position)
    }

    // Sends a SELECT_CONTENT event whose bundle carries the item id and a free-form "content"
    // string.
    private fun logSelectContentEvent(itemId: String, itemName: String, content: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString("content", content)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    // Needs a focused view for its window token; it is called from the product field's editor
    // action, while that field still holds focus.
    private fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // Builds a fresh SpinnerAdapter2 for each spinner from globalApp.optionSource and attaches the
    // listeners. It runs on every resume, so the adapters are replaced each time. The third
    // argument is true only for the two discount spinners.
    private fun setupSpinners() {
        spPaises.adapter = SpinnerAdapter2(this, globalApp.optionSource.countries(), false)
        spCategorias.adapter = SpinnerAdapter2(this, globalApp.optionSource.categories(), false)
        spDescuentoDesde.adapter = SpinnerAdapter2(this, globalApp.optionSource.discountFromOptions(), true)
        spDescuentoHasta.adapter = SpinnerAdapter2(this, globalApp.optionSource.discountToOptions(), true)
        // The Next action below focuses this spinner while the screen is in touch mode; an AdapterView
        // ignores android:focusableInTouchMode from a layout, so it is set here.
        spDescuentoDesde.isFocusableInTouchMode = true
        spValoracion.adapter = SpinnerAdapter2(this, globalApp.optionSource.ratingOptions(), false)
        spOrdenarPor.adapter = SpinnerAdapter2(this, globalApp.optionSource.sortOrders(), false)

        etProducto.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // On Next the keyboard is hidden and focus moves to the From discount spinner;
                // returning true reports every action, Next or not, as handled.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideSoftKeyboard()
                    etProducto.clearFocus()
                    spDescuentoDesde.requestFocus()
                }
                return true
            }
        })

        //region Spinners Listeners
        spPaises.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the itemId of the item at the chosen position, so the field follows the
                // option data rather than the spinner's order.
                countryIndex = (spPaises.adapter.getItem(position) as SpinnerItem).itemId

                setSpinnerSelection(spPaises, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                countryIndex = 0
            }
        }

        spCategorias.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                categoryIndex = (spCategorias.adapter.getItem(position) as SpinnerItem).itemId

                setSpinnerSelection(spCategorias, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                categoryIndex = 0
            }
        }

        spDescuentoDesde.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val discountToOptions = ArrayList<SpinnerItem>()
                discountFromIndex = (spDescuentoDesde.adapter.getItem(position) as SpinnerItem).itemId
                // Limits the To choices to discountToOptions from the same position up to position
                // 9, so To never starts before From. For example, position 3 gives options 3 to 9,
                // which is seven entries, and the last one, at index 6, is selected.
                // discountToOptions must therefore hold at least ten entries.
                for (i in position..9)
                    discountToOptions.add(globalApp.optionSource.discountToOptions().get(i))
                // Replacing the adapter discards any earlier To choice each time a From item is
                // selected.
                spDescuentoHasta.adapter = SpinnerAdapter2(baseContext, discountToOptions, true)
                spDescuentoHasta.setSelection(spDescuentoHasta.adapter.count - 1)

                setSpinnerSelection(spDescuentoDesde, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                discountFromIndex = 0
            }
        }

        spDescuentoHasta.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions here index the trimmed list built by the From listener, but the stored
                // value is still the item's itemId.
                discountToIndex = (spDescuentoHasta.adapter.getItem(position) as SpinnerItem).itemId

                setSpinnerSelection(spDescuentoHasta, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                discountToIndex = 0
            }
        }

        spOrdenarPor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                orderIndex = (spOrdenarPor.adapter.getItem(position) as SpinnerItem).itemId

                setSpinnerSelection(spOrdenarPor, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                orderIndex = 0
            }
        }

        spValoracion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                ratingIndex = (spValoracion.adapter.getItem(position) as SpinnerItem).itemId

                setSpinnerSelection(spValoracion, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                ratingIndex = 0
            }
        }
        //endregion
    }

    // Mirror of restoreSearchState. It runs only after a search is launched, so a rejected search
    // keeps the previously saved values.
    private fun saveSearchState() {
        globalApp.countryIndex = countryIndex
        globalApp.categoryIndex = categoryIndex
        globalApp.subCategoryIndex = subCategoryIndex
        globalApp.orderIndex = orderIndex
        globalApp.productQuery = product
        globalApp.discountFromIndex = discountFromIndex
        globalApp.discountToIndex = discountToIndex
        globalApp.priceFrom = priceFrom
        globalApp.priceTo = priceTo
        globalApp.ratingIndex = ratingIndex
        globalApp.isFreeShipping = isFreeShipping
        globalApp.isPrimeOnly = isPrime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Ads are initialised with the app id from resources and a banner is requested once per
        // creation. Analytics is set up before any click can reach logSelectContentEvent.
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID))
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        btnBuscar.setOnClickListener {
            //region Use Search Parameters
            // An empty field or an unchecked box clears what an earlier search set.
            product = if (!TextUtils.isEmpty(etProducto.text.toString())) etProducto.text.toString() else null
            priceFrom = if (!TextUtils.isEmpty(etPrecioDesde.text.toString())) etPrecioDesde.text.toString() else null
            priceTo = if (!TextUtils.isEmpty(etPrecioHasta.text.toString())) etPrecioHasta.text.toString() else null
            isFreeShipping = chkbEnvioGratis.isChecked
            isPrime = chkbPrime.isChecked
            //endregion
            //region Check user input
            if (product == null && categoryIndex == 0) {
                ViewMessages.show(this@MainFragmentActivity, lnAlerta, 3000L)
            } else {
                // Passes the twelve search values plus the App to the builder; subCategoryIndex,
                // product and both prices may be null.
                val url = SearchUrls.builder.buildUrl(globalApp, countryIndex, categoryIndex, subCategoryIndex, orderIndex, product, discountFromIndex, discountToIndex, priceFrom, priceTo, ratingIndex, isFreeShipping, isPrime)
                var categoryName = ""
                // Looks up the category by using categoryIndex as an adapter position; if that
                // entry is not a SpinnerItem, the name stays empty.
                val categoryItem = spCategorias.adapter.getItem(categoryIndex)
                if (categoryItem is SpinnerItem)
                    categoryName = categoryItem.text
                // Kotlin string concatenation prints a null product as "null". Product "tv" with
                // category text "Books" gives "prod:tv-cat:Books", and no product gives
                // "prod:null-cat:Books".
                logSelectContentEvent("1", "btnBuscar", "prod:" + product + "-cat:" + categoryName)
                // The built URL is handed to whatever activity handles ACTION_VIEW for it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
                // Saved after startActivity, so the next onResume, including the one when the user
                // returns, restores this search.
                saveSearchState()
            }
            //endregion
        }
    }

    override fun onResume() {
        super.onResume()
        // setupSpinners and restoreSearchState both read globalApp, so this assignment must come
        // before them.
        globalApp = applicationContext as App
        setupSpinners()
        // Restoring comes after setup because setSelection needs the new adapters, and the
        // listeners it triggers then overwrite the index fields with itemIds.
        restoreSearchState()
    }
}
