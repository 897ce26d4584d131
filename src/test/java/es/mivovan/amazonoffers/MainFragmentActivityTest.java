/*
 * Drives the launcher activity in Robolectric, the way a user would, and checks what each action
 * leads to. It covers the spinner contents after launch, the search URL that opens, the analytics
 * log line, and the filters saved on the App. It also covers the alert for an empty search, how
 * the discount lists interact, keyboard focus, restoring filters on a new launch, and how list
 * rows look. Each step changes widgets directly, then runs the main looper so that queued
 * callbacks run before the test asserts.
 */
package es.mivovan.amazonoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import es.mivovan.amazonoffers.c.SpinnerItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    /**
     * The same App instance serves every launch within one test, so filters saved by one activity
     * are visible to the next.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as a launcher would, and lets it reach resumed. */
    private Activity launch() throws Exception {
        // Looks up the manifest's launcher entry instead of naming the activity class, so the test
        // starts whatever the launcher would start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() moves the activity through create, start and resume and makes it visible, so its
        // views are inflated and filled before the test touches them.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now; delayed ones stay queued
        // until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(Activity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The cast needs every adapter item to be a SpinnerItem; any other item type throws here.
        return ((SpinnerItem) spinner.getAdapter().getItem(position)).getText();
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // A Spinner reports a new selection through a posted callback, so without this idle the
        // activity's listener would not run yet.
        idle();
    }

    /**
     * No idle is needed here; the activity reads the field's text only when the search button is
     * clicked.
     */
    private static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Francia, Electrónica, Novedades, "tv", 20% to 99%, 100 to 500, 4 stars, free shipping and Prime. */
    private static void searchTvInFrance(Activity activity) {
        select(activity, R.id.spPaises, 2);
        select(activity, R.id.spCategorias, 9);
        select(activity, R.id.spOrdenarPor, 4);
        select(activity, R.id.spDescuentoDesde, 2);
        select(activity, R.id.spValoracion, 4);
        type(activity, R.id.etProducto, "tv");
        type(activity, R.id.etPrecioDesde, "100");
        type(activity, R.id.etPrecioHasta, "500");
        activity.<CheckBox>findViewById(R.id.chkbEnvioGratis).setChecked(true);
        activity.<CheckBox>findViewById(R.id.chkbPrime).setChecked(true);
        activity.findViewById(R.id.btnBuscar).performClick();
        idle();
    }

    @Test
    public void launchFillsTheSpinnersFromTheAppsOptions() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MainFragmentActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertEquals("España", row(activity, R.id.spPaises, 0));
        // Only the country and discount labels are fixed text; the other lists are compared with
        // the app's option source.
        assertEquals(app.getOptionSource().categories().get(9).getText(), row(activity, R.id.spCategorias, 9));
        assertEquals(app.getOptionSource().sortOrders().get(4).getText(), row(activity, R.id.spOrdenarPor, 4));
        assertEquals("90%", row(activity, R.id.spDescuentoDesde, 9));
        assertEquals("99%", row(activity, R.id.spDescuentoHasta, 9));
        assertEquals(app.getOptionSource().ratingOptions().get(4).getText(), row(activity, R.id.spValoracion, 4));
    }

    @Test
    public void searchOpensTheUrlLogsTheEventAndSavesTheFilters() throws Exception {
        Activity activity = launch();
        searchTvInFrance(activity);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The text and prices appear because those fields were filled, p_85 because a category is
        // set and both boxes are ticked, p_76=1- because of free shipping, and p_72 because a
        // rating was chosen.
        assertEquals("https://www.amazon.fr/gp/search/?rh=n:599370031,p_85:831314031|13956313031,p_8:20-99"
                + "&sort=date-desc-rank&low-price=100&high-price=500&keywords=tv&ie=UTF8&p_72=831280031"
                + "&p_76=1-&tag=YOUR_ASSOCIATE_TAG", opened.getDataString());
        // The first log line under that tag holds the event, with the product and the category
        // label in its content.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("content=prod:tv-cat:Electrónica"));
        assertEquals(2, app.getCountryIndex());
        assertEquals(9, app.getCategoryIndex());
        assertEquals(4, app.getOrderIndex());
        assertEquals("tv", app.getProductQuery());
        assertEquals(2, app.getDiscountFromIndex());
        assertEquals(9, app.getDiscountToIndex());
        assertEquals("100", app.getPriceFrom());
        assertEquals("500", app.getPriceTo());
        assertEquals(4, app.getRatingIndex());
        assertTrue(app.isFreeShipping() && app.isPrimeOnly());

        // A cleared field or an unchecked box is no longer searched.
        type(activity, R.id.etProducto, "");
        type(activity, R.id.etPrecioDesde, "");
        type(activity, R.id.etPrecioHasta, "");
        activity.<CheckBox>findViewById(R.id.chkbEnvioGratis).setChecked(false);
        activity.<CheckBox>findViewById(R.id.chkbPrime).setChecked(false);
        activity.findViewById(R.id.btnBuscar).performClick();
        // With both price fields empty, the URL carries min and max as placeholders; the keywords,
        // p_85 and p_76 parts are gone.
        assertEquals("https://www.amazon.fr/gp/search/?rh=n:599370031,p_8:20-99&sort=date-desc-rank"
                + "&low-price=min&high-price=max&p_72=831280031&tag=YOUR_ASSOCIATE_TAG",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(app.isFreeShipping() || app.isPrimeOnly());
    }

    @Test
    public void emptySearchShowsTheAlertForThreeSecondsAndOpensNothing() throws Exception {
        Activity activity = launch();
        type(activity, R.id.etPrecioDesde, "100");
        // The alert starts out hidden; a rejected search makes it visible.
        View alert = activity.findViewById(R.id.lnAlerta);
        assertEquals(View.GONE, alert.getVisibility());

        // Only a price is typed, and every spinner is left at its launch default, so this click
        // must open nothing.
        activity.findViewById(R.id.btnBuscar).performClick();

        assertEquals(View.VISIBLE, alert.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A rejected search saves nothing, not even the price that was typed.
        assertNull(app.getPriceFrom());
        // After 2999 ms the alert is still visible; one more millisecond reaches the 3000 ms delay
        // and hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(View.VISIBLE, alert.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, alert.getVisibility());
    }

    @Test
    public void discountFromRebuildsTheToListAndTheChosenToIsSearched() throws Exception {
        Activity activity = launch();
        select(activity, R.id.spDescuentoDesde, 3);

        Spinner to = activity.findViewById(R.id.spDescuentoHasta);
        // With from at row 3 (30%), the rebuilt list has 7 rows, starting at 40% and with 99%
        // still selected.
        assertEquals(7, to.getAdapter().getCount());
        assertEquals("40%", row(activity, R.id.spDescuentoHasta, 0));
        assertEquals("99%", ((SpinnerItem) to.getSelectedItem()).getText());

        select(activity, R.id.spDescuentoHasta, 1);
        type(activity, R.id.etProducto, "tv");
        activity.findViewById(R.id.btnBuscar).performClick();
        // From row 3 gives 30, and row 1 of the rebuilt list gives 50.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("p_8:30-50&"));
    }

    @Test
    public void keyboardNextHidesTheKeyboardAndFocusesDiscountFrom() throws Exception {
        // Typing happens on a touch screen: the window is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity activity = launch();
        EditText product = activity.findViewById(R.id.etProducto);
        assertTrue(product.isInTouchMode());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(product.requestFocus());
        // Robolectric's Activity.getCurrentFocus() only returns what the test sets.
        shadowOf(activity).setCurrentFocus(product);
        keyboard.showSoftInput(product, 0);

        // Acting as the keyboard's Next key on the product field, which should hide the keyboard
        // and move focus on.
        product.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(product.hasFocus());
        assertTrue(activity.findViewById(R.id.spDescuentoDesde).hasFocus());
    }

    @Test
    public void returningToTheScreenRestoresTheFilters() throws Exception {
        // The first activity's search saves the filters on the App; the second launch must read
        // them back into its widgets.
        searchTvInFrance(launch());

        Activity activity = launch();
        assertEquals(2, activity.<Spinner>findViewById(R.id.spPaises).getSelectedItemPosition());
        assertEquals(9, activity.<Spinner>findViewById(R.id.spCategorias).getSelectedItemPosition());
        assertEquals(4, activity.<Spinner>findViewById(R.id.spOrdenarPor).getSelectedItemPosition());
        assertEquals(4, activity.<Spinner>findViewById(R.id.spValoracion).getSelectedItemPosition());
        assertEquals("tv", activity.<EditText>findViewById(R.id.etProducto).getText().toString());
        assertEquals("100", activity.<EditText>findViewById(R.id.etPrecioDesde).getText().toString());
        assertEquals("500", activity.<EditText>findViewById(R.id.etPrecioHasta).getText().toString());
        assertTrue(activity.<CheckBox>findViewById(R.id.chkbEnvioGratis).isChecked());
        assertTrue(activity.<CheckBox>findViewById(R.id.chkbPrime).isChecked());
    }

    @Test
    public void filterListRowsUseTheirLayoutsInsetAndHighlight() throws Exception {
        Activity activity = launch();
        select(activity, R.id.spPaises, 3);
        Spinner countries = activity.findViewById(R.id.spPaises);
        Spinner discountFrom = activity.findViewById(R.id.spDescuentoDesde);
        // A 20 dp inset converted to pixels with the screen density and cut to an int.
        int inset = (int) (20 * activity.getResources().getDisplayMetrics().density);
        int primary = activity.getResources().getColor(R.color.colorPrimary, null);

        // Discount rows are centred, while country rows are not.
        assertEquals(Gravity.CENTER, ((TextView) discountFrom.getSelectedView()).getGravity());
        assertNotEquals(Gravity.CENTER, ((TextView) countries.getSelectedView()).getGravity());
        SpinnerAdapter adapter = countries.getAdapter();
        // Row 3 is the selected country, so it gets the inset and the primary-colour background;
        // the unselected row 0 gets no background.
        View chosen = adapter.getDropDownView(3, null, countries);
        assertEquals(inset, chosen.getPaddingLeft());
        assertEquals(primary, ((ColorDrawable) chosen.getBackground()).getColor());
        assertNull(adapter.getDropDownView(0, null, countries).getBackground());
        // Discount drop-down rows do not get the country list's inset.
        assertNotEquals(inset, discountFrom.getAdapter().getDropDownView(0, null, discountFrom).getPaddingLeft());
    }
}
