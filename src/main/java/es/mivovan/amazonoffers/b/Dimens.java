/*
 * Converts density-independent pixels to physical pixels through one shared companion instance,
 * scaling by the display density of the given context's resources.
 */
package es.mivovan.amazonoffers.b;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Dimens
{
    public static final Companion companion;

    static
    {
        companion = new Companion(null);
    }

    public static final class Companion
    {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final float dpToPx(Context context, float dp)
        {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // With a density of 2.0, 20 dp gives 40.0 px; the result is not rounded, so callers
            // round or truncate it themselves.
            return dp * context.getResources().getDisplayMetrics().density;
        }
    }

}
