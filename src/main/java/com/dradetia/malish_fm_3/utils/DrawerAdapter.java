/*
 * Builds the navigation drawer rows from a string array, drawing positions 0 and 2 with a title
 * layout and all other positions with the item layout, and keeps each row's text view in a holder
 * stored as the view's tag so recycled rows skip the lookup.
 */
package com.dradetia.malish_fm_3.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradetia.malish_fm_3.R;

public class DrawerAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private String[] itemList;

    private Typeface font;
    private SharedPreferences pref;

    public DrawerAdapter(Context context, int resource, String[] objects, LayoutInflater mInflater) {
        super(context, resource, objects);
        this.itemList = objects;
        this.mInflater = mInflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String currentListData = itemList[position];

        DrawerAdapter.ViewHolder holder = null;

        // The layout is picked only when inflating, so the title positions here must match those
        // in getItemViewType or a recycled view could carry the wrong layout.
        if (convertView == null) {
            if (position == 0) {
                convertView = mInflater.inflate(R.layout.drawer_list_item_title, null, false);
            } else if (position == 2) {
                convertView = mInflater.inflate(R.layout.drawer_list_item_title, null, false);
            } else {
                convertView = mInflater.inflate(R.layout.drawer_list_item, null, false);
            }
            holder = new DrawerAdapter.ViewHolder();
            // Both layouts need a view with the textViewItem id, since the holder finds it the
            // same way for either.
            holder.item = convertView.findViewById(R.id.textViewItem);
            convertView.setTag(holder);
        } else {
            holder = (DrawerAdapter.ViewHolder) convertView.getTag();
        }

        holder.item.setText(currentListData);

        return (convertView);
    }

    // Title rows and item rows are recycled apart, so a recycled view always has its row's layout.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the title rows at positions 0 and 2, and type 0 every other row.
        return position == 0 || position == 2 ? 1 : 0;
    }

    private class ViewHolder {
        TextView item;
        CheckBox checkBox;
    }

}
