/*
 * Adapts a list of ItemListView entries to ListView rows. Each row is inflated from the layout id
 * given to the constructor, or reused when the list passes back a recycled view. Its icon and name
 * views are then filled from the item at that position.
 */
package com.symevia.vellenex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Fills each row of the given layout with an item's icon and name.
 */
public class AdaptadorListView extends ArrayAdapter<ItemListView> {

    private final int layout;

    public AdaptadorListView(Context context, int layout, List<ItemListView> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflation happens only when convertView is null. attachToRoot is false because the
            // ListView adds the returned row itself.
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ItemListView item = getItem(position);
        ((ImageView) row.findViewById(R.id.listview_items_icono)).setImageResource(item.getIcono());
        ((TextView) row.findViewById(R.id.listview_items_nombre)).setText(item.getNombre());
        return row;
    }
}
