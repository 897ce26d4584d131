package es.mivovan.amazonoffers.options;

import android.net.Uri;

import es.mivovan.amazonoffers.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static entry point for building search URLs; the single Builder instance holds no state, so one
 * shared copy serves every caller.
 */
public final class SearchUrls
{
    public static final Builder builder;

    static
    {
        builder = new Builder(null);
    }

    public static final class Builder
    {
        // Builds the search URL; each index is resolved to its query value through the app's option source.
        public final String buildUrl(App globalApp, int countryIndex, int categoryIndex, Integer subCategoryIndex, int sortIndex, String keywords, int discountFromIndex, int discountToIndex, String lowPrice, String highPrice, int ratingIndex, boolean freeShipping, boolean prime)
        {
            Intrinsics.checkParameterIsNotNull(globalApp, "globalApp");
            // The country index picks the base URL; the search path follows that host's root and
            // every filter after it is a query parameter.
            String url = "" + globalApp.getOptionSource().countryUrl(countryIndex) + "gp/search/?rh=";
            // Index 0 means no category: the "n:" node and both shipping filters are then left
            // out.
            if (categoryIndex > 0)
            {
                url = url + "n:" + globalApp.getOptionSource().categoryCode(categoryIndex) + ",";
                StringBuilder sb;
                // The shipping filters are only added together with a category
                if (prime && freeShipping)
                {
                    sb = new StringBuilder();
                    sb.append(url);
                    sb.append("p_85:");
                    sb.append("831314031");
                    sb.append("|");
                    sb.append("13956313031");
                    url = sb.append(",").toString();
                } else if (prime)
                {
                    sb = new StringBuilder();
                    sb.append(url);
                    sb.append("p_85:");
                    sb.append("831314031");
                    url = sb.append(",").toString();
                } else if (freeShipping)
                {
                    sb = new StringBuilder();
                    sb.append(url);
                    sb.append("p_85:");
                    sb.append("13956313031");
                    url = sb.append(",").toString();
                }
            }
            // The discount range is always written, even with no category, so every URL carries
            // "p_8:from-to".
            url = "" + url + "p_8:" + globalApp.getOptionSource().discountFromValue(discountFromIndex) + "-" + globalApp.getOptionSource().discountToValue(discountToIndex);
            url = "" + url + "&sort=" + globalApp.getOptionSource().sortValue(sortIndex);
            // A null bound becomes "min" or "max", so both price parameters are always present.
            if (lowPrice != null)
            {
                url = "" + url + "&low-price=" + lowPrice;
            } else
            {
                url = "" + url + "&low-price=min";
            }
            if (highPrice != null)
            {
                url = "" + url + "&high-price=" + highPrice;
            } else
            {
                url = "" + url + "&high-price=max";
            }
            if (keywords != null)
            {
                // Keywords are encoded, so that '&', '#' or '+' in them stay part of the value;
                // "&ie=UTF8" is only added together with them.
                url = "" + url + "&keywords=" + Uri.encode(keywords) + "&ie=UTF8";
            }
            if (ratingIndex > 0)
            {
                // Rating 0 (any rating) is left out.
                url = "" + url + "&p_72=" + globalApp.getOptionSource().ratingValue(ratingIndex);
            }
            // Free shipping is expressed twice when a category is set: once in p_85 above and
            // again as p_76 here.
            if (freeShipping)
            {
                url = "" + url + "&p_76=1-";
            }
            return "" + url + "&tag=YOUR_ASSOCIATE_TAG";
        }

        private Builder() {}

        public Builder(DefaultConstructorMarker marker)
        {
            this();
        }
    }

}
