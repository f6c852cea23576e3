/*
 * Builds the tutorial view in code instead of from a layout: a padded TextView holding the
 * tutorial string, wrapped in a ScrollView so that long text can scroll, with the ScrollView
 * returned as the fragment's root.
 */
package com.dradetia.malish_fm_3.tutos;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradetia.malish_fm_3.R;

/**
 * The tutorial's text, shown by PreferenceTutoActivity with the platform fragment manager.
 */
public class TutoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(R.string.tuto_text);
        // Converts 16 dp to pixels for the current screen. At a density of 2.0 this gives 32 px,
        // and at 1.5 it gives 24 px; the int cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(text);
        return scroll;
    }
}
