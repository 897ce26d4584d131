// Stand-in for Google Mobile Ads' AdView (not served here; ad services are not rebuilt): a plain
// view that the layout sizes and colours as a banner placeholder; loading only records the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs, unlike AdView, which fetches an ad.
        Log.i("AdView", "loadAd " + request);
    }
}
