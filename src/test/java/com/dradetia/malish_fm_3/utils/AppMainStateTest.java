/*
 * Tests the application class's ads by launching MainActivity through the Host rule, running the
 * main looper, and then reading the banner container's child count and the app's appOpenAd and
 * isShowingAd fields. Ad loads reach the app only as posts to the main looper, so each test idles
 * after launch before it asserts. A show reports the ad as shown at once and posts its dismissal,
 * so isShowingAd is true before the next idle and false after it.
 */
package com.dradetia.malish_fm_3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.dradetia.malish_fm_3.Host;
import com.dradetia.malish_fm_3.MainActivity;
import com.dradetia.malish_fm_3.R;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The application that the manifest names: the app-open ad at start and on return, and the banner. */
@RunWith(RobolectricTestRunner.class)
public class AppMainStateTest {
    @Rule
    public final Host host = new Host();

    /**
     * AdView.loadAd posts a single placeholder child and destroy removes all children, so 1 means
     * a banner is loaded and 0 means none is loaded or it was destroyed.
     */
    private static int banner(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.adView)).getChildCount();
    }

    @Test
    public void startLoadsTheBannerAtOnceWithNoAppOpenAdAndLoadsOne() {
        AppMainState app = (AppMainState) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = host.launch();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, banner(main.get()));
        assertNotNull(app.appOpenAd);
        assertFalse(app.isShowingAd);
        // The test expects the activity's teardown to reach the banner's destroy, which empties
        // the container.
        main.pause().stop().destroy();
        assertEquals(0, banner(main.get()));
    }

    @Test
    public void returningToTheForegroundShowsTheLoadedAdOverTheCurrentActivity() {
        AppMainState app = (AppMainState) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = host.launch();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd loaded = app.appOpenAd;

        main.pause().stop();
        // Advances the main looper's clock by one second and runs whatever falls due while the
        // activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart();
        // The show happens during restart itself, and its dismissal is still queued, so the flag
        // is still set here.
        assertTrue(app.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isShowingAd);
        assertNotNull(app.appOpenAd);
        // Each load builds a new AppOpenAd, so a reload after dismissal yields a different
        // instance.
        assertNotSame(loaded, app.appOpenAd);
    }

    @Test
    public void aLoadedAdIsShownAndTheCallbackWaitsForItsDismissal() {
        AppMainState app = (AppMainState) RuntimeEnvironment.getApplication();
        MainActivity main = host.<MainActivity>launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.appOpenAd);

        // A one-element array lets the lambda count its calls.
        int[] ran = {0};
        app.showAdIfAvailable(main, () -> ran[0]++);
        assertTrue(app.isShowingAd);
        // The callback must not run at show time, only after the posted dismissal.
        assertEquals(0, ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isShowingAd);
        assertEquals(1, ran[0]);
    }
}
