package es.mivovan.amazonoffers;

import android.app.Application;

import es.mivovan.amazonoffers.options.OptionRepository;
import es.mivovan.amazonoffers.options.OptionSource;

/**
 * Holds the current search filters for the whole process, so every screen reads and writes the
 * same values. Fields never set stay at 0, false or null.
 */
public final class App extends Application {

    private int countryIndex;

    private int categoryIndex;

    /**
     * The only boxed index. It stays null until a sort is chosen, so callers must check it before
     * unboxing.
     */
    private Integer sortIndex;

    private int discountFromIndex;

    private String productQuery;

    /**
     * Index into OptionSource.discountToOptions(). The same index as discountFromIndex names a
     * value 10 points higher, for example 0 gives "10" here but "0" there.
     */
    private int discountToIndex;

    private int ratingIndex;

    private String countryUrl;

    private String categoryCode;

    private int pageNumber;

    private boolean freeShipping;

    private boolean primeOnly;

    /**
     * Built with the instance, and building it fills OptionRepository's static lists.
     */
    private final OptionSource optionSource = new OptionRepository();


    public final int getCountryIndex() {
        return this.countryIndex;
    }

    public final void setCountryIndex(int countryIndex) {
        this.countryIndex = countryIndex;
    }

    public final Integer getSortIndex() {
        return this.sortIndex;
    }

    public final void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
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


    public final void setCountryUrl(String countryUrl) {
        this.countryUrl = countryUrl;
    }

    public final boolean isPrimeOnly() {
        return this.primeOnly;
    }

    public final void setPrimeOnly(boolean primeOnly) {
        this.primeOnly = primeOnly;
    }

    public final void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    public final int getRatingIndex() {
        return this.ratingIndex;
    }

    public final void setRatingIndex(int ratingIndex) {
        this.ratingIndex = ratingIndex;
    }

    public final String getCountryUrl() {
        return this.countryUrl;
    }

    public final String getCategoryCode() {
        return this.categoryCode;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final OptionSource getOptionSource() {
        return this.optionSource;
    }
}
