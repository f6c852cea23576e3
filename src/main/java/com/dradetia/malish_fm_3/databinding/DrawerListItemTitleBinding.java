/*
 * Binds the drawer_list_item_title layout: a LinearLayout root, also exposed as layoutBackground,
 * that holds a required child TextView with the id textViewItem. inflate inflates without
 * attaching and adds the view to parent only when attachToParent is true, then hands it to bind.
 */
package com.dradetia.malish_fm_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetia.malish_fm_3.R;

public final class DrawerListItemTitleBinding implements ViewBinding {
    public final LinearLayout layoutBackground;
    private final LinearLayout rootView;
    public final TextView textViewItem;

    private DrawerListItemTitleBinding(LinearLayout rootView, LinearLayout layoutBackground, TextView textViewItem) {
        this.rootView = rootView;
        this.layoutBackground = layoutBackground;
        this.textViewItem = textViewItem;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerListItemTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerListItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_list_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrawerListItemTitleBinding bind(View rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView;
        // The lookup searches under the root; when the child is absent, the exception names the
        // textViewItem resource instead of returning a partial binding.
        TextView textViewItem = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewItem);
        if (textViewItem == null) {
            String missingId = rootView.getResources().getResourceName(R.id.textViewItem);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same LinearLayout fills both rootView and layoutBackground.
        return new DrawerListItemTitleBinding(linearLayout, linearLayout, textViewItem);
    }
}
