/*
 * Handles taps in the navigation drawer by list position: one opens the settings screen, three
 * open a web page through an app chooser, and one sends the user to this app's store listing.
 * Positions 0 and 2, which DrawerAdapter draws as titles, have no case here. After any tap, even
 * one with no matching case, the tapped row is marked checked and the drawer closes.
 */
package com.dradetia.malish_fm_3.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dradetia.malish_fm_3.MainActivity;
import com.dradetia.malish_fm_3.R;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * These values are list positions in the drawer, so reordering its rows means updating them
     * too.
     */
    private final int SETTINGS = 1;
    private final int HOW_TO_USE = 3;
    private final int WEB_PAGE = 4;
    private final int RATE_APP = 5;
    private final int PRIVACY_POLICY = 6;

    private boolean vib_boolean = true;
    private boolean sound_boolean = true;

    private MainActivity mainActivity;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    public DrawerItemClickListener(DrawerLayout mDrawerLayout, ListView mDrawerList, MainActivity mainActivity) {
        this.mDrawerLayout = mDrawerLayout;
        this.mDrawerList = mDrawerList;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position, view);
    }

    private void selectItem(int position, View view) {
        switch (position) {
            case SETTINGS: {
                Intent i = new Intent(mainActivity, PreferenceActivity.class);
                mainActivity.startActivity(i);
                break;
            }
            case HOW_TO_USE: {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(mainActivity.getString(R.string.page_link)));
                Intent chooser = Intent.createChooser(intent2, mainActivity.getString(R.string.open_with));
                // The check uses the plain view intent: if no installed app can open the link, the
                // chooser is not shown and the tap only closes the drawer.
                if (intent2.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(chooser);
                }
                break;
            }
            case WEB_PAGE: {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(mainActivity.getString(R.string.my_page_link)));
                Intent chooser = Intent.createChooser(intent2, mainActivity.getString(R.string.open_with));
                if (intent2.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(chooser);
                }
                break;
            }
            case RATE_APP: {
                rateThisApp();
                break;
            }
            case PRIVACY_POLICY: {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://app-maker.example/privacy-policy"));
                Intent chooser = Intent.createChooser(intent2, mainActivity.getString(R.string.open_with));
                if (intent2.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(chooser);
                }
                break;
            }
        }

        // Runs for every position, so a title row or unmatched position is also marked checked and
        // closes the drawer.
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    // OPEN THE PLAY STORE THIS PAGE
    private void rateThisApp() {
        // The market scheme is opened by the store app, and the package name points the link at
        // this app's own listing.
        Uri uri = Uri.parse("market://details?id=" + mainActivity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mainActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Play Store app missing: fall back to the web page
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
        }
    }

}
