/*
 * Fills an AppCompat activity with the SettingsUpdate preference fragment, placed in the window's
 * content container so that no layout file is needed.
 */
package com.dradetia.malish_fm_3.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradetia.malish_fm_3.act_update.SettingsUpdate;

/**
 * The settings screen, opened from the drawer's Settings row.
 */
public class PreferenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every create, including recreation, and replace removes any restored
        // fragment, so the container holds one SettingsUpdate.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsUpdate()).commit();
    }
}
