package com.dradetia.malish_fm_3.act_update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dradetia.malish_fm_3.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdsActivityTest {
    @Rule
    public final Host host = new Host();

    private int taken;

    @Test
    public void showsALoadedInterstitialOnceTheCounterPassesTheOffset() {
        BaseAdsActivity activity = host.<BaseAdsActivity>start(new Intent(RuntimeEnvironment.getApplication(), BaseAdsActivity.class)).get();
        BaseAdsActivity.AdsListener listener = () -> taken++;

        // No ad loaded: every call goes on at once, however high the counter
        for (int i = 0; i < 10; i++) {
            activity.showInterAd(listener);
        }
        assertEquals(10, taken);

        activity.loadInterAd();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showInterAd(listener);
        assertEquals(10, taken);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, taken);

        // The counter starts again: calls one to six go on at once, the seventh waits for the ad
        for (int i = 0; i < 7; i++) {
            activity.showInterAd(listener);
        }
        assertEquals(17, taken);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, taken);
    }
}
