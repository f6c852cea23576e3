/*
 * Binds the drawer_list_item layout, whose root is itself the TextView, so rootView and
 * textViewItem are one object. inflate adds the view to parent only when attachToParent is true.
 * bind rejects a null view with a NullPointerException whose message is "rootView".
 */
package com.dradetia.malish_fm_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dradetia.malish_fm_3.R;

public final class DrawerListItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textViewItem;

    private DrawerListItemBinding(TextView rootView, TextView textViewItem) {
        this.rootView = rootView;
        this.textViewItem = textViewItem;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static DrawerListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrawerListItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is done; a root that is not a TextView throws a ClassCastException here.
        TextView textViewItem = (TextView) rootView;
        return new DrawerListItemBinding(textViewItem, textViewItem);
    }
}
