package es.mivovan.amazonoffers.b;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMessages
{
    /**
     * Shows the view, then hides it again (GONE) once the given milliseconds have passed on the
     * activity's main looper.
     */
    public static final void show(Activity activity, final View view, long millis)
    {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.VISIBLE);
        // Each call posts its own hide and cancels none, so an earlier pending hide can cut short
        // a later show of the same view.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable()
        {
            public final void run()
            {
                view.setVisibility(View.GONE);
            }
        }, millis);
    }
}
