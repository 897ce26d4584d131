/*
 * Keeps the user's current offer-search choices as mutable fields on the Application subclass,
 * which Android creates once per process, so any component that reaches it reads and writes the
 * same values. Country, category, subcategory, order, discount and rating are kept as int indices,
 * the price bounds and query stay as raw strings, and two booleans hold the shipping and Prime
 * switches. No setter checks a range or format. Until a setter runs, ints are 0, booleans false,
 * and strings and subCategoryIndex null.
 */
package es.mivovan.amazonoffers;

import android.app.Application;

import es.mivovan.amazonoffers.options.OptionRepository;
import es.mivovan.amazonoffers.options.OptionSource;

public final class App extends Application {

    /**
     * Starts at 0, like the other int indices, until setCountryIndex runs; nothing here bounds it.
     */
    private int countryIndex;

    private int categoryIndex;

    /**
     * The only boxed index. It stays null until a subcategory is set, so callers must check it
     * before unboxing.
     */
    private Integer subCategoryIndex;

    private int orderIndex;

    /**
     * Null until setProductQuery is called, so code that reads it first must allow for that.
     */
    private String productQuery;

    /**
     * Index into OptionSource.discountFromOptions(). The same index in discountToIndex names a
     * value 10 points higher, for example 0 gives "0" here but "10" there.
     */
    private int discountFromIndex;

    /**
     * Set independently of discountFromIndex; nothing in this class keeps it at or above the lower
     * index.
     */
    private int discountToIndex;

    /**
     * Raw text, null until set, with no parsing here; priceTo follows the same rule.
     */
    private String priceFrom;

    private String priceTo;

    private int ratingIndex;

    private boolean freeShipping;

    private boolean primeOnly;

    /**
     * Built once with this App and final, so getOptionSource always returns the same
     * OptionRepository.
     */
    private final OptionSource optionSource = new OptionRepository();


    public final int getCountryIndex() {
        return this.countryIndex;
    }

    public final void setCountryIndex(int countryIndex) {
        this.countryIndex = countryIndex;
    }

    public final Integer getSubCategoryIndex() {
        return this.subCategoryIndex;
    }

    /**
     * Passing null puts the subcategory back in its unset state.
     */
    public final void setSubCategoryIndex(Integer subCategoryIndex) {
        this.subCategoryIndex = subCategoryIndex;
    }

    public final String getProductQuery() {
        return this.productQuery;
    }

    public final void setProductQuery(String productQuery) {
        this.productQuery = productQuery;
    }

    public final boolean isFreeShipping() {
        return this.freeShipping;
    }

    public final void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public final int getCategoryIndex() {
        return this.categoryIndex;
    }

    public final void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }


    public final void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    public final boolean isPrimeOnly() {
        return this.primeOnly;
    }

    public final void setPrimeOnly(boolean primeOnly) {
        this.primeOnly = primeOnly;
    }

    public final void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public final int getOrderIndex() {
        return this.orderIndex;
    }

    public final void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public final int getDiscountFromIndex() {
        return this.discountFromIndex;
    }

    public final void setDiscountFromIndex(int discountFromIndex) {
        this.discountFromIndex = discountFromIndex;
    }

    public final int getDiscountToIndex() {
        return this.discountToIndex;
    }

    public final void setDiscountToIndex(int discountToIndex) {
        this.discountToIndex = discountToIndex;
    }

    public final String getPriceFrom() {
        return this.priceFrom;
    }

    public final String getPriceTo() {
        return this.priceTo;
    }

    public final int getRatingIndex() {
        return this.ratingIndex;
    }

    public final void setRatingIndex(int ratingIndex) {
        this.ratingIndex = ratingIndex;
    }

    public final OptionSource getOptionSource() {
        return this.optionSource;
    }
}
