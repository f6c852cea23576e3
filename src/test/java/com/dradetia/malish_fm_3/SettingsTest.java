/*
 * Robolectric tests of the settings flow. A drawer tap opens PreferenceActivity, whose preferences
 * write to the shared preferences that MainActivity reads again on resume. The go_video_tuto
 * preference opens the tutorial with custom transitions. The tutorial is checked for its action
 * bar, its TutoFragment text, and closing by up or back. The last test walks the background values
 * through pause and resume.
 */
package com.dradetia.malish_fm_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.preference.ListPreference;

import com.dradetia.malish_fm_3.act_update.SettingsUpdate;
import com.dradetia.malish_fm_3.tutos.PreferenceTutoActivity;
import com.dradetia.malish_fm_3.tutos.TutoFragment;
import com.dradetia.malish_fm_3.utils.PreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen that the drawer opens, the tutorial it leads to, and the background rule. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void settingsFromTheDrawerChangeTheMainScreenAndOpenTheTutorial() {
        ActivityController<MainActivity> main = host.launch();
        shadowOf(main.get()).clearNextStartedActivities();
        ListView list = main.get().findViewById(R.id.left_drawer);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Stops the main screen, as Android would while another activity covers it, so restart
        // later runs the return path.
        main.pause().stop();
        PreferenceActivity settings = host.<PreferenceActivity>start(shadowOf(main.get()).getNextStartedActivity()).get();
        // The fragment transaction is committed asynchronously, so the main looper must run before
        // the fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsUpdate fragment = (SettingsUpdate) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[]{"accuracy", "background", "rx_divider_key", "go_video_tuto"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        ((ListPreference) fragment.findPreference("background")).setValue("1");
        fragment.findPreference("go_video_tuto").performClick();
        ShadowActivity shadow = shadowOf(settings);
        assertEquals(PreferenceTutoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.password_go_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.password_go_out, shadow.getPendingTransitionExitAnimationResourceId());

        // Value "1" gives a plain black background with the mask fully transparent.
        main.restart().resume();
        assertEquals(Color.BLACK, ((ColorDrawable) main.get().findViewById(R.id.main_layout).getBackground()).getColor());
        assertEquals(0f, main.get().findViewById(R.id.layout_masck).getAlpha(), 0f);
    }

    @Test
    public void tutorialShowsItsTextUnderTheActionBarAndUpAndBackCloseIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenceTutoActivity.class);
        PreferenceTutoActivity tuto = host.<PreferenceTutoActivity>start(intent).get();

        ActionBar bar = tuto.getSupportActionBar();
        assertEquals(tuto.getString(R.string.instructions), bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // TutoFragment is a platform fragment, so it is found through getFragmentManager, not the
        // support manager.
        TutoFragment fragment = (TutoFragment) tuto.getFragmentManager().findFragmentById(android.R.id.content);
        // The fragment's root is the ScrollView, and its only child is the TextView built in
        // onCreateView.
        TextView text = (TextView) ((ScrollView) fragment.getView()).getChildAt(0);
        assertEquals(tuto.getString(R.string.tuto_text), text.getText().toString());

        // Up finishes the activity with password_go_in as the enter animation, while back below
        // sets password_go_out as the exit animation.
        shadowOf(tuto).clickMenuItem(android.R.id.home);
        assertTrue(tuto.isFinishing());
        assertEquals(R.anim.password_go_in, shadowOf(tuto).getPendingTransitionEnterAnimationResourceId());

        // A fresh activity is started, because the first one is already finishing.
        tuto = host.<PreferenceTutoActivity>start(intent).get();
        tuto.onBackPressed();
        assertTrue(tuto.isFinishing());
        assertEquals(R.anim.password_go_out, shadowOf(tuto).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void backgroundOneToThreeIsAppliedOnResumeAndAnyOtherValueLeavesIt() {
        ActivityController<MainActivity> controller = host.launch();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
        View layout = controller.get().findViewById(R.id.main_layout);
        View mask = controller.get().findViewById(R.id.layout_masck);
        String[] values = {"1", "2", "3", "7"};
        // Expected mask color and alpha for each value. "7" repeats the values for "3", because an
        // unknown value leaves the previous look in place.
        int[] masks = {Color.BLACK, Color.BLACK, Color.GREEN, Color.GREEN};
        float[] alphas = {0f, 0.5f, 0.2f, 0.2f};
        for (int i = 0; i < values.length; i++) {
            prefs.edit().putString("background", values[i]).commit();
            // The background preference is read on resume, so a pause and resume applies each
            // value.
            controller.pause().resume();
            // Value "1" sets a plain black color; values "2" and "3" use the oval drawable with a
            // colored mask.
            if (i == 0) {
                assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
            } else {
                assertEquals(R.drawable.oval_background, shadowOf(layout.getBackground()).getCreatedFromResId());
                assertEquals(masks[i], ((ColorDrawable) mask.getBackground()).getColor());
            }
            assertEquals(alphas[i], mask.getAlpha(), 0f);
        }
    }
}
