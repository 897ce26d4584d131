/*
 * Holds one spinner row's numeric id and display text. The constructor rejects null text, and
 * neither value can change afterwards since there are no setters.
 */
package es.mivovan.amazonoffers.c;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerItem
{
    private int itemId;
    private String text;

    public SpinnerItem(int itemId, String text)
    {
        Intrinsics.checkParameterIsNotNull(text, "texto");
        this.itemId = itemId;
        this.text = text;
    }

    public final int getItemId()
    {
        return this.itemId;
    }

    public final String getText()
    {
        return this.text;
    }
}
