/*
 * Shows a TutoFragment as the whole screen under an action bar titled with the instructions
 * string, and leaves with the same custom slide animation whether the user taps the up arrow or
 * presses back.
 */
package com.dradetia.malish_fm_3.tutos;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dradetia.malish_fm_3.R;

public class PreferenceTutoActivity extends AppCompatActivity {

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar is null when the theme gives no action bar, so the title and up
        // arrow are set only when one exists.
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.instructions);
        }

        getFragmentManager().beginTransaction().replace(android.R.id.content, new TutoFragment()).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.password_go_in, R.anim.password_go_out);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.password_go_in, R.anim.password_go_out);
    }

}
