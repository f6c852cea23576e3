/*
 * Robolectric tests of the main screen, driven by Host's tone source at the microphone. The
 * helpers read the shown frequency and the resource name of the target indicator's drawable.
 * awaitFreq polls until the reading lands within one FFT bin of the tone. The tests cover the
 * permission request, pausing, which recorder threads read, the sync reference, the accuracy
 * preference, and setFreq's handling of text that is not a number.
 */
package com.dradetia.malish_fm_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The main screen: start, measuring the microphone, and the reference that the sync button sets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    @Rule
    public final Host host = new Host();

    private static String freq(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textViewFreq)).getText().toString();
    }

    private static String target(MainActivity main) {
        ImageView indicator = main.findViewById(R.id.target_indicator);
        // Gives the drawable's resource name, such as target_green, so the tests compare names
        // instead of images.
        return main.getResources().getResourceEntryName(shadowOf(indicator.getDrawable()).getCreatedFromResId());
    }

    /** Waits, with the microphone running, until the shown frequency is within one bin of hz. */
    private static void awaitFreq(MainActivity main, double hz, int window) {
        // One bin is 44100 / window Hz: about 21.5 Hz for 2048 samples and about 86.1 Hz for 512.
        double bin = 44100.0 / window;
        // Polls in 100 ms steps for up to 5 s of real time.
        for (int waited = 0; waited < 5000; waited += 100) {
            Host.run(100);
            // An empty text means nothing has been measured yet, and it must be skipped because
            // parseInt would throw on it.
            if (!freq(main).isEmpty() && Math.abs(Integer.parseInt(freq(main)) - hz) <= bin) {
                return;
            }
        }
        throw new AssertionError("shown " + freq(main) + " Hz, not " + hz + " Hz within " + bin);
    }

    @Test
    public void startsFromTheLauncherWithItsMainScreenAndDrawer() {
        MainActivity main = host.<MainActivity>launch().get();

        // Before any measurement the frequency text is empty and the indicator shows target_empty.
        assertEquals("", freq(main));
        assertEquals("target_empty", target(main));
        assertNotNull(main.findViewById(R.id.sync_button));
        assertNotNull(main.findViewById(R.id.bSettings));
        assertNotNull(main.findViewById(R.id.adView));
        ListView drawer = main.findViewById(R.id.left_drawer);
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals("Settings", drawer.getAdapter().getItem(1));
    }

    @Test
    public void measuresTheMicrophoneOnceRecordingIsGrantedUntilPaused() {
        Host.Tone tone = new Host.Tone(1000);
        ShadowAudioRecord.setSource(tone);
        ActivityController<MainActivity> controller = host.launch();
        MainActivity main = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Launching asks for RECORD_AUDIO with request code 9, and without a grant 500 ms of
        // running shows nothing.
        assertEquals(9, request.requestCode);
        assertEquals(RECORD_AUDIO, request.requestedPermissions[0]);
        Host.run(500);
        assertEquals("", freq(main));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        // Robolectric does not answer the request itself, so the grant is made on the shadow
        // application and the result is delivered by hand.
        main.onRequestPermissionsResult(9, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitFreq(main, 1000, 2048);
        assertEquals("target_green", target(main));
        tone.hz = 3000;
        awaitFreq(main, 3000, 2048);

        // After the pause and 400 ms to settle, the text must stay frozen while the tone changes,
        // and resuming picks up the new tone.
        controller.pause();
        Host.run(400);
        String paused = freq(main);
        tone.hz = 500;
        Host.run(800);
        assertEquals(paused, freq(main));
        controller.resume();
        awaitFreq(main, 500, 2048);
    }

    @Test
    public void eachRecorderIsReadByOneThreadAndReleasedAfterTheGrantAndAQuickPause() {
        Host.Tone tone = new Host.Tone(1000);
        Map<AudioRecord, Set<Thread>> readers = new ConcurrentHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            // Records, for each recorder, every thread on which the provider is asked for a
            // source.
            readers.computeIfAbsent(record, r -> ConcurrentHashMap.newKeySet()).add(Thread.currentThread());
            return tone;
        });
        ActivityController<MainActivity> controller = host.launch();
        MainActivity main = controller.get();
        // The permission dialog pauses the app, and its answer arrives before the app resumes
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        main.onRequestPermissionsResult(9, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant arrives while paused, and resume follows only after 100 ms.
        Host.run(100);
        controller.resume();
        awaitFreq(main, 1000, 2048);

        controller.pause().resume();
        tone.hz = 3000;
        awaitFreq(main, 3000, 2048);
        controller.pause();
        Host.run(600);
        // Across this sequence the test expects exactly three recorders, each released (state
        // UNINITIALIZED) and read from a single thread.
        assertEquals(3, readers.size());
        for (Map.Entry<AudioRecord, Set<Thread>> recorder : readers.entrySet()) {
            assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getKey().getState());
            assertEquals(1, recorder.getValue().size());
        }
    }

    @Test
    public void syncButtonTakesTheShownFrequencyAsTheReference() {
        Host.Tone tone = new Host.Tone(1000);
        MainActivity main = host.launchHearing(tone).get();
        awaitFreq(main, 1000, 2048);
        assertEquals("target_green", target(main));

        // Pressing sync at 1000 Hz makes that the reference, so the same tone then shows
        // target_empty, a lower tone shows red and a higher tone shows green.
        main.findViewById(R.id.sync_button).performClick();
        Host.run(600);
        assertEquals("target_empty", target(main));
        tone.hz = 800;
        awaitFreq(main, 800, 2048);
        assertEquals("target_red", target(main));
        tone.hz = 1200;
        awaitFreq(main, 1200, 2048);
        assertEquals("target_green", target(main));
    }

    @Test
    public void accuracySetsTheWindowAtCreateAndKeepsFourWhenNotANumber() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Host.Tone tone = new Host.Tone(1000);
        prefs.edit().putString("accuracy", "1").commit();
        ActivityController<MainActivity> coarse = host.launchHearing(tone);
        // At accuracy "1" the window is 512, one bin is 86.13 Hz, and 12 bins give 1033.6, shown
        // as 1033 for the 1000 Hz tone.
        awaitFreq(coarse.get(), 1000, 512);
        assertEquals("1033", freq(coarse.get()));
        // The window is set at create, so the first activity is destroyed and a new one is
        // launched after the preference changes.
        coarse.pause().stop().destroy();

        prefs.edit().putString("accuracy", "many").commit();
        MainActivity main = host.launchHearing(tone).get();
        awaitFreq(main, 1000, 2048);
        // For a non-numeric value the window stays at 2048: 46 bins of 21.53 Hz give 990.5, shown
        // as 990.
        assertEquals("990", freq(main));
    }

    @Test
    public void setFreqAndTheReferenceKeepTheirStateOnTextThatIsNotANumber() {
        MainActivity main = host.<MainActivity>launch().get();

        // With no reference set, 500 shows green. Once the reference is 500, the same value shows
        // empty and 400 shows red.
        main.setFreq("500");
        assertEquals("target_green", target(main));
        main.setCurrent_freq("500");
        main.updateBalanceValue();
        main.setFreq("500");
        assertEquals("target_empty", target(main));
        main.setFreq("400");
        assertEquals("target_red", target(main));

        // A non-numeric reference is ignored, so 500 stays the reference and 500 still shows
        // empty. A non-numeric frequency is displayed as text but leaves the indicator unchanged.
        main.setCurrent_freq("n/a");
        main.updateBalanceValue();
        main.setFreq("500");
        assertEquals("target_empty", target(main));
        main.setFreq("n/a");
        assertEquals("n/a", freq(main));
        assertEquals("target_empty", target(main));
    }
}
