/*
 * Holds the fixed option tables for the search form and serves them in two ways. The list methods
 * copy each Option's index and label into fresh SpinnerItem lists for display. The lookup methods
 * take a position and return that entry's value string. The tables are static ArrayLists created
 * in the static initializer and filled by populate() from the constructor, so every instance
 * shares them and they stay empty until the first instance is built. Lookups use ArrayList.get,
 * which works because each entry's index equals its insertion position.
 */
package es.mivovan.amazonoffers.options;

import es.mivovan.amazonoffers.c.SpinnerItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class OptionRepository implements OptionSource {
    /**
     * Static and shared by all instances; populate() appends to it on every construction rather
     * than clearing it first.
     */
    private static final ArrayList<Option> countries;
    private static final ArrayList<Option> categories;
    // Filled nowhere and read nowhere.
    private static final ArrayList<Option> reserveOptions;
    private static final ArrayList<Option> sortOrders;
    /**
     * Unlike the lists above, this field and the two below are not final; only the static
     * initializer assigns them here.
     */
    private static ArrayList<Option> discountFromOptions;
    private static ArrayList<Option> discountToOptions;
    private static ArrayList<Option> ratingOptions;

    public static final Companion companion = new Companion();

    /**
     * Builds a new list on each call, one SpinnerItem per Option made from its index and label, so
     * callers can change the result without touching the table; the value strings stay inside. The
     * other five list methods repeat this loop over their own table.
     */
    @Override
    public ArrayList<SpinnerItem> countries() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = countries.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    @Override
    public ArrayList<SpinnerItem> categories() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = categories.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    @Override
    public ArrayList<SpinnerItem> sortOrders() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = sortOrders.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    @Override
    public ArrayList<SpinnerItem> discountFromOptions() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = discountFromOptions.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    @Override
    public ArrayList<SpinnerItem> discountToOptions() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = discountToOptions.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    @Override
    public ArrayList<SpinnerItem> ratingOptions() {
        ArrayList<SpinnerItem> destination = new ArrayList<>();
        Iterator<Option> iterator = ratingOptions.iterator();

        while(iterator.hasNext()) {
            Option option = iterator.next();
            destination.add(new SpinnerItem(option.getIndex(), option.getLabel()));
        }

        return destination;
    }

    /**
     * Returns the value of the entry at this position, which equals its Option index; an index
     * below 0 or not below the list size makes ArrayList.get throw IndexOutOfBoundsException. For
     * example, 4 gives the fifth country, labelled Alemania.
     */
    @Override
    public String countryUrl(int index) {
        return countries.get(index).getValue();
    }

    /**
     * populate() adds 31 categories, indices 0 through 30, with the "-" entry at position 0 and
     * numeric code strings after it.
     */
    @Override
    public String categoryCode(int index) {
        return categories.get(index).getValue();
    }

    @Override
    public String sortValue(int index) {
        return sortOrders.get(index).getValue();
    }

    /**
     * The lower bounds run from "0" to "90" in steps of 10, so discountFromValue(3) returns "30".
     */
    @Override
    public String discountFromValue(int index) {
        return discountFromOptions.get(index).getValue();
    }

    /**
     * The upper bounds run from 10 to 90 and then end at 99 instead of 100, so the +10 pairing
     * with discountFromValue holds only for positions 0 to 8; position 9 gives "99" against "90".
     */
    @Override
    public String discountToValue(int index) {
        return discountToOptions.get(index).getValue();
    }

    /**
     * Position 0 is the all-ratings entry, and positions 1 to 4 return the code strings paired
     * with the one-to-four-star labels.
     */
    @Override
    public String ratingValue(int index) {
        return ratingOptions.get(index).getValue();
    }

    // Appends every option to the shared static lists.
    private final void populate() {
        // Countries take indices 0 to 4, and each value is the site address that countryUrl
        // returns.
        countries.add(new Option(0, "https://www.amazon.es/", "España"));
        countries.add(new Option(1, "https://www.amazon.co.uk/", "Inglaterra"));
        countries.add(new Option(2, "https://www.amazon.fr/", "Francia"));
        countries.add(new Option(3, "https://www.amazon.it/", "Italia"));
        countries.add(new Option(4, "https://www.amazon.de/", "Alemania"));
        // Each category's index matches its position in the list, which categoryCode relies on.
        categories.add(new Option(0, "", "-"));
        categories.add(new Option(1, "1661649031", "Apps y juegos"));
        categories.add(new Option(2, "1703495031", "Bebé"));
        categories.add(new Option(3, "6198054031", "Belleza"));
        categories.add(new Option(4, "2454133031", "Bricolaje y herramientas"));
        categories.add(new Option(5, "599373031", "CDs y vinilos"));
        categories.add(new Option(6, "3564279031", "Cheques regalo"));
        categories.add(new Option(7, "1951051031", "Coche y moto"));
        categories.add(new Option(8, "2454136031", "Deportes y aire libre"));
        categories.add(new Option(9, "599370031", "Electrónica"));
        categories.add(new Option(10, "2454129031", "Equipaje"));
        categories.add(new Option(11, "599391031", "Hogar y cocina"));
        categories.add(new Option(12, "3564289031", "Iluminación"));
        categories.add(new Option(13, "5866088031", "Industria, empresas y ciencia"));
        categories.add(new Option(14, "667049031", "Informática"));
        categories.add(new Option(15, "3628866031", "Instrumentos musicales"));
        categories.add(new Option(16, "1571259031", "Jardín"));
        categories.add(new Option(17, "2454126031", "Joyería"));
        categories.add(new Option(18, "599385031", "Juguetes y juegos"));
        categories.add(new Option(19, "599364031", "Libros"));
        categories.add(new Option(20, "599367031", "Libros en idiomas extranjeros"));
        categories.add(new Option(21, "1748200031", "Música digital"));
        categories.add(new Option(22, "3628728031", "Oficina y papelería"));
        categories.add(new Option(23, "599379031", "Películas y TV"));
        categories.add(new Option(24, "9699482031", "Productos Handmade"));
        categories.add(new Option(25, "599388031", "Relojes"));
        categories.add(new Option(26, "2846220031", "Ropa"));
        categories.add(new Option(27, "3677430031", "Salud y cuidado personal"));
        categories.add(new Option(28, "6198072031", "Supermercado"));
        categories.add(new Option(29, "599382031", "Videojuegos"));
        categories.add(new Option(30, "1571262031", "Zapatos y complementos"));
        discountFromOptions.add(new Option(0, "0", "0%"));
        discountFromOptions.add(new Option(1, "10", "10%"));
        discountFromOptions.add(new Option(2, "20", "20%"));
        discountFromOptions.add(new Option(3, "30", "30%"));
        discountFromOptions.add(new Option(4, "40", "40%"));
        discountFromOptions.add(new Option(5, "50", "50%"));
        discountFromOptions.add(new Option(6, "60", "60%"));
        discountFromOptions.add(new Option(7, "70", "70%"));
        discountFromOptions.add(new Option(8, "80", "80%"));
        discountFromOptions.add(new Option(9, "90", "90%"));
        discountToOptions.add(new Option(0, "10", "10%"));
        discountToOptions.add(new Option(1, "20", "20%"));
        discountToOptions.add(new Option(2, "30", "30%"));
        discountToOptions.add(new Option(3, "40", "40%"));
        discountToOptions.add(new Option(4, "50", "50%"));
        discountToOptions.add(new Option(5, "60", "60%"));
        discountToOptions.add(new Option(6, "70", "70%"));
        discountToOptions.add(new Option(7, "80", "80%"));
        discountToOptions.add(new Option(8, "90", "90%"));
        discountToOptions.add(new Option(9, "99", "99%"));
        ratingOptions.add(new Option(0, "", "Todas las valoraciones"));
        ratingOptions.add(new Option(1, "831283031", "1 estrella o más"));
        ratingOptions.add(new Option(2, "831282031", "2 estrellas o más"));
        ratingOptions.add(new Option(3, "831281031", "3 estrellas o más"));
        ratingOptions.add(new Option(4, "831280031", "4 estrellas o más"));
        // Sort orders take indices 0 to 4, and sortValue returns these key strings; sortValue(2)
        // gives "price-asc-rank".
        sortOrders.add(new Option(0, "popularity-rank", "Destacados"));
        sortOrders.add(new Option(1, "price-desc-rank", "Precios más altos primero"));
        sortOrders.add(new Option(2, "price-asc-rank", "Precios más bajos primero"));
        sortOrders.add(new Option(3, "review-rank", "Valoración media de los clientes"));
        sortOrders.add(new Option(4, "date-desc-rank", "Novedades"));
    }

    /**
     * Fills the static tables, so before the first instance exists the list methods return empty
     * lists and every lookup throws.
     */
    public OptionRepository() {
        this.populate();
    }

    static {
        // Creates the empty tables when the class loads, before any constructor can call
        // populate().
        countries = new ArrayList<>();
        categories = new ArrayList<>();
        reserveOptions = new ArrayList<>();
        sortOrders = new ArrayList<>();
        discountFromOptions = new ArrayList<>();
        discountToOptions = new ArrayList<>();
        ratingOptions = new ArrayList<>();
    }

    /**
     * Holds no state or methods; its private constructor leaves the static companion field as the
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
