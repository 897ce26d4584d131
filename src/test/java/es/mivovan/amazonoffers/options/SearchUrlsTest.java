/*
 * Calls SearchUrls.builder directly and compares the URLs it builds as whole strings. The country,
 * sort and discount range stay fixed, so only the category, text, prices, rating and the two
 * shipping flags vary.
 */
package es.mivovan.amazonoffers.options;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import es.mivovan.amazonoffers.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchUrlsTest {

    /**
     * Every URL built here ends with this associate tag.
     */
    private static final String TAIL = "&tag=YOUR_ASSOCIATE_TAG";

    /** España, sort "Destacados", discount 0% to 99%. */
    private static String url(int category, String keywords, String lowPrice, String highPrice, int rating,
                              boolean freeShipping, boolean prime) {
        // The fixed arguments are country 0, order 0, and discount rows 0 and 9, which give
        // p_8:0-99.
        return SearchUrls.builder.buildUrl((App) RuntimeEnvironment.getApplication(), 0, category, null, 0,
                keywords, 0, 9, lowPrice, highPrice, rating, freeShipping, prime);
    }

    @Test
    public void shippingFiltersGoIntoP85OnlyWithACategory() {
        String rest = "p_8:0-99&sort=popularity-rank&low-price=min&high-price=max";
        String base = "https://www.amazon.es/gp/search/?rh=";
        assertEquals(base + "n:1703495031,p_85:831314031|13956313031," + rest + "&p_76=1-" + TAIL,
                url(2, null, null, null, 0, true, true));
        // Prime on its own adds 831314031, and free shipping on its own adds 13956313031 together
        // with p_76=1-.
        assertEquals(base + "n:1703495031,p_85:831314031," + rest + TAIL, url(2, null, null, null, 0, false, true));
        assertEquals(base + "n:1703495031,p_85:13956313031," + rest + "&p_76=1-" + TAIL,
                url(2, null, null, null, 0, true, false));
        // With category 0 there is no n: or p_85 part, but free shipping still adds p_76=1-.
        assertEquals(base + rest + "&p_76=1-" + TAIL, url(0, null, null, null, 0, true, true));
    }

    @Test
    public void pricesKeywordsAndRatingAreWrittenAsGiven() {
        String base = "https://www.amazon.es/gp/search/?rh=p_8:0-99&sort=popularity-rank";
        assertEquals(base + "&low-price=5&high-price=max&keywords=tv&ie=UTF8" + TAIL, url(0, "tv", "5", null, 0, false, false));
        // A null price becomes min or max, and rating 1 adds a p_72 value.
        assertEquals(base + "&low-price=min&high-price=9&p_72=831283031" + TAIL, url(0, null, null, "9", 1, false, false));
        // The filters are query parameters, and keywords are encoded so that one with '&' stays whole.
        Uri uri = Uri.parse(url(0, "C&A", null, null, 0, false, false));
        assertEquals("C&A", uri.getQueryParameter("keywords"));
        assertEquals("popularity-rank", uri.getQueryParameter("sort"));
    }
}
