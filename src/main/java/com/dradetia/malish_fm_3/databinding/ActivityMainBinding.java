/*
 * Binds the views of the activity_main layout to typed fields, with a DrawerLayout as the root.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order.
 * Before each lookup it stores that id in i, so when a view is absent the thrown
 * NullPointerException names the first missing one. No partial binding is ever returned.
 */
package com.dradetia.malish_fm_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dradetia.malish_fm_3.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AdView adView;
    public final ImageButton bSettings;
    public final DrawerLayout drawerLayout;
    public final ImageView imageView2;
    public final LinearLayout layoutMasck;
    public final ListView leftDrawer;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final ConstraintLayout mainLayout;
    /**
     * The inflated root returned by getRoot; bind also stores this same object in drawerLayout.
     */
    private final DrawerLayout rootView;
    public final ImageButton syncButton;
    public final ImageView targetIndicator;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textViewFreq;

    private ActivityMainBinding(DrawerLayout rootView, AdView adView, ImageButton bSettings, DrawerLayout drawerLayout, ImageView imageView2, LinearLayout layoutMasck, ListView leftDrawer, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout mainLayout, ImageButton syncButton, ImageView targetIndicator, TextView textView, TextView textView2, TextView textView3, TextView textViewFreq) {
        this.rootView = rootView;
        this.adView = adView;
        this.bSettings = bSettings;
        this.drawerLayout = drawerLayout;
        this.imageView2 = imageView2;
        this.layoutMasck = layoutMasck;
        this.leftDrawer = leftDrawer;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.mainLayout = mainLayout;
        this.syncButton = syncButton;
        this.targetIndicator = targetIndicator;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textViewFreq = textViewFreq;
    }

    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards only when asked;
        // parent must then be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // i always holds the id of the view being looked up at that moment, so after a failed
        // lookup it identifies the missing one.
        int i = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            i = R.id.bSettings;
            ImageButton bSettings = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bSettings);
            if (bSettings != null) {
                // The root is cast rather than looked up; a root that is not a DrawerLayout fails
                // here with a ClassCastException.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                i = R.id.imageView2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
                if (imageView2 != null) {
                    i = R.id.layout_masck;
                    LinearLayout layoutMasck = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_masck);
                    if (layoutMasck != null) {
                        i = R.id.left_drawer;
                        ListView leftDrawer = (ListView) ViewBindings.findChildViewById(rootView, R.id.left_drawer);
                        if (leftDrawer != null) {
                            i = R.id.linearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
                            if (linearLayout != null) {
                                i = R.id.linearLayout2;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
                                if (linearLayout2 != null) {
                                    i = R.id.main_layout;
                                    ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.main_layout);
                                    if (mainLayout != null) {
                                        i = R.id.sync_button;
                                        ImageButton syncButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.sync_button);
                                        if (syncButton != null) {
                                            i = R.id.target_indicator;
                                            ImageView targetIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.target_indicator);
                                            if (targetIndicator != null) {
                                                i = R.id.textView;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                                                if (textView != null) {
                                                    i = R.id.textView2;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
                                                    if (textView2 != null) {
                                                        i = R.id.textView3;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);
                                                        if (textView3 != null) {
                                                            i = R.id.textViewFreq;
                                                            TextView textViewFreq = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewFreq);
                                                            if (textViewFreq != null) {
                                                                // The root is passed twice, as rootView and as
                                                                // drawerLayout.
                                                                return new ActivityMainBinding(drawerLayout, adView, bSettings, drawerLayout, imageView2, layoutMasck, leftDrawer, linearLayout, linearLayout2, mainLayout, syncButton, targetIndicator, textView, textView2, textView3, textViewFreq);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if sync_button is absent, i was
        // last set to R.id.sync_button, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
