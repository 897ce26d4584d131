/*
 * Gives each option table as a SpinnerItem list for display and maps a chosen position back to its
 * stored string; each list method pairs with one lookup method.
 */
package es.mivovan.amazonoffers.options;

import es.mivovan.amazonoffers.c.SpinnerItem;

import java.util.ArrayList;

public interface OptionSource {
    ArrayList<SpinnerItem> categories();

    ArrayList<SpinnerItem> countries();

    ArrayList<SpinnerItem> discountFromOptions();

    ArrayList<SpinnerItem> discountToOptions();

    ArrayList<SpinnerItem> ratingOptions();

    ArrayList<SpinnerItem> sortOrders();

    String categoryCode(int index);

    String countryUrl(int index);

    String discountFromValue(int index);

    String discountToValue(int index);

    String ratingValue(int index);

    String sortValue(int index);
}
