/*
 * Supplies spinner rows from a list of id and text items. The closed spinner and the open list
 * both get their rows from getView, because the base adapter's drop-down view delegates to it. The
 * drop-down then adds left padding when the adapter is not centered, and paints the row at the
 * selected position with the primary color. The selected position is set from outside the adapter.
 */
package es.mivovan.amazonoffers.c;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.mivovan.amazonoffers.R;
import es.mivovan.amazonoffers.b.Dimens;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerAdapter2 extends BaseAdapter
{
    private final Context context;
    private final ArrayList<SpinnerItem> items;
    private final boolean centered;
    /**
     * Stays 0 until it is set, so the first row is highlighted by default.
     */
    private int selectedPosition;

    public SpinnerAdapter2(Context context, ArrayList<SpinnerItem> items, boolean centered)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.context = context;
        this.items = items;
        this.centered = centered;
    }

    public final void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        if (!this.centered)
        {
            // This is 20 dp in px, truncated; for example, 50 px at a density of 2.5. Only the
            // left padding changes.
            int padding = (int)Dimens.companion.dpToPx(this.context, 20.0F);
            Intrinsics.checkExpressionValueIsNotNull(dropDownView, "v");
            dropDownView.setPadding(padding, dropDownView.getPaddingTop(), dropDownView.getPaddingRight(), dropDownView.getPaddingBottom());
        }
        // No branch clears the color, because every row arrives freshly inflated from getView.
        if (position == this.selectedPosition)
        {
            dropDownView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
        }
        Intrinsics.checkExpressionValueIsNotNull(dropDownView, "v");
        return dropDownView;
    }

    @Override
    public Object getItem(int position)
    {
        Object object = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(object, "items.get(p0)");
        return object;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids come from each item rather than its position, so reordering the list keeps them.
        return this.items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is never reused. In centered mode
        // this first inflation is discarded in favour of the centered layout.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, null);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(cont\u2026ayout.item_spinner, null)");
        if (this.centered)
        {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_spinner_center, null);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(cont\u2026tem_spinner_center, null)");
        }
        ((TextView)itemView.findViewById(R.id.textItemSpinner)).setText(this.items.get(position).getText());
        return itemView;
    }
}
