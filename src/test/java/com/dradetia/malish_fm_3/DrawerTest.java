/*
 * Robolectric tests of the navigation drawer on the main screen. The first test opens the drawer
 * with the settings button, then checks row count, row text and which rows use the LinearLayout
 * layout, including while the list scrolls and recycles views. The second taps rows through tap,
 * which reopens the drawer, clicks, settles the slide and returns the intent that was started.
 * Activities and intent filters registered on the shadow package manager control which intents
 * resolve.
 */
package com.dradetia.malish_fm_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dradetia.malish_fm_3.utils.PreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The drawer that the settings button opens, and what its rows do. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public final Host host = new Host();

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would step it. */
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms cover about 960 ms. After each step computeScroll advances the
        // drawer's slide by the time idled, as one drawn frame would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void settingsButtonOpensTheDrawerWithItsTitleAndItemRows() {
        MainActivity main = host.<MainActivity>launch().get();
        ListView list = main.findViewById(R.id.left_drawer);
        // This relies on the ListView being a direct child of the DrawerLayout; tap does the same.
        DrawerLayout drawer = (DrawerLayout) list.getParent();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        main.findViewById(R.id.bSettings).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        ListAdapter adapter = list.getAdapter();
        String[] rows = main.getResources().getStringArray(R.array.array_string_drawer);
        assertEquals(7, adapter.getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = adapter.getView(i, null, list);
            // Rows 0 and 2 inflate as a LinearLayout and every other row does not, so the adapter
            // serves two view types.
            assertEquals(i == 0 || i == 2, row instanceof LinearLayout);
            // For a row that is itself the TextView, findViewById returns the row when its id is
            // textViewItem, so one lookup covers both row types.
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.textViewItem)).getText().toString());
        }
        // Scrolled through a list too short for all rows, each row keeps its own layout
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // A 120 px tall list can show only some of the seven rows, which forces recycling as it
        // scrolls.
        list.layout(list.getLeft(), 0, list.getRight(), 120);
        int last = 0;
        // Eight steps of 40 px down, then eight back up. The test expects position 6, the last
        // row, to come into view on the way down, and checks each visible child's type against its
        // adapter position at every step.
        for (int step = 0; step < 16; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getFirstVisiblePosition() + i;
                assertEquals(position == 0 || position == 2, list.getChildAt(i) instanceof LinearLayout);
            }
            last = Math.max(last, list.getLastVisiblePosition());
            list.scrollListBy(step < 8 ? 40 : -40);
        }
        assertEquals(6, last);
        View recycled = adapter.getView(1, null, list);
        // Offering row 1's view as convertView for row 3 must return that same view with row 3's
        // text, because both rows are of the plain type.
        assertSame(recycled, adapter.getView(3, recycled, list));
        assertEquals(rows[3], ((TextView) recycled).getText().toString());
    }

    @Test
    public void rowsOpenSettingsLinksAndTheStoreThenCheckTheRowAndCloseTheDrawer() {
        MainActivity main = host.<MainActivity>launch().get();
        ShadowActivity shadow = shadowOf(main);
        // Clears earlier starts, so each call to getNextStartedActivity returns only what one tap
        // started, or null.
        shadow.clearNextStartedActivities();
        ListView list = main.findViewById(R.id.left_drawer);

        // Row 1 opens the settings activity directly, and row 0 starts nothing.
        assertEquals(PreferenceActivity.class.getName(), tap(list, 1).getComponent().getClassName());
        assertNull(tap(list, 0));
        // No installed app can view a link: nothing starts
        assertNull(tap(list, 3));

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // A fake browser that handles http and https VIEW intents, so the link rows have an app to
        // resolve to.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // Rows 3, 4 and 6 each start a chooser titled with open_with, wrapping a VIEW intent for
        // that row's link.
        int[] linkRows = {3, 4, 6};
        String[] links = {main.getString(R.string.page_link), main.getString(R.string.my_page_link), "https://app-maker.example/privacy-policy"};
        for (int i = 0; i < linkRows.length; i++) {
            Intent chooser = tap(list, linkRows[i]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(main.getString(R.string.open_with), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            assertEquals(links[i], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }

        // No store app: its web page opens instead
        shadowOf(main.getApplication()).checkActivities(true);
        // With activity checks on, an intent nothing resolves cannot start, so row 5 falls back to
        // the store's web page.
        assertEquals("http://play.google.com/store/apps/details?id=com.dradetia.malish_fm_3", tap(list, 5).getDataString());
        filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // Once the fake browser also takes the market scheme, row 5 starts the market intent
        // itself.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        Intent market = tap(list, 5);
        assertEquals("market://details?id=com.dradetia.malish_fm_3", market.getDataString());
        // The assertion compares for equality, so exactly these two flags must be set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());
    }

    /** Taps a row of the open drawer; the row is checked and the drawer closes. Gives what it started. */
    private static Intent tap(ListView list, int row) {
        DrawerLayout drawer = (DrawerLayout) list.getParent();
        // Opens the drawer without animation, so every tap starts from an open drawer.
        drawer.openDrawer(Gravity.START, false);
        // Position and id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle(drawer);
        assertEquals(row, list.getCheckedItemPosition());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
    }
}
