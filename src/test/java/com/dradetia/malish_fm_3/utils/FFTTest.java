/*
 * Tests FFT with a pure sine of exactly 64 cycles in 1024 samples at 44100 Hz, whose energy falls
 * in bin 64, and checks both the strongest bin and the frequency shown in textViewFreq. It then
 * sets the rx_divider_key preference to "10" and checks that the second result at bin 64 is ten
 * times the first. It also checks that a length of 1000 is rejected at construction.
 */
package com.dradetia.malish_fm_3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dradetia.malish_fm_3.Host;
import com.dradetia.malish_fm_3.MainActivity;
import com.dradetia.malish_fm_3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FFTTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void showsTheStrongestBinInHzWithMagnitudesOverTheDividerOfEachBlock() {
        MainActivity main = host.<MainActivity>launch().get();
        FFT fft = new FFT(1024, main, 44100);
        short[] block = new short[1024];
        for (int i = 0; i < block.length; i++) {
            // An amplitude of 8000 fits in a short, and a whole number of periods keeps the peak
            // in one bin without leakage.
            block[i] = (short) (8000 * Math.sin(2 * Math.PI * 64 * i / 1024));
        }

        double[] magnitudes = fft.getFreq(block);
        // The text view is read only after the main looper runs its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        // Bin 64 of 1024 at 44100 Hz is 2756.25 Hz
        assertEquals("2756", ((TextView) main.findViewById(R.id.textViewFreq)).getText().toString());
        int strongest = 0;
        // Only the lower half is searched, because a real input mirrors bin 64 at bin 960.
        for (int i = 0; i < 512; i++) {
            strongest = magnitudes[i] > magnitudes[strongest] ? i : strongest;
        }
        assertEquals(64, strongest);

        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("rx_divider_key", "10").commit();
        // commit writes synchronously, so the next getFreq call already reads the new divider.
        assertEquals(magnitudes[64] * 10, fft.getFreq(block)[64], 1e-6);
    }

    @Test
    public void refusesALengthThatIsNotAPowerOfTwo() {
        MainActivity main = host.<MainActivity>launch().get();
        assertThrows(RuntimeException.class, () -> new FFT(1000, main, 44100));
    }
}
