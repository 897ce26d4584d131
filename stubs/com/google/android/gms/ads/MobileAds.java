// Stand-in for Google Mobile Ads' MobileAds (not served here; ad services are not rebuilt):
// only records the call in the Android log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        // Only logs; the SDK is not started.
        Log.i("MobileAds", "initialize " + applicationId);
    }
}
