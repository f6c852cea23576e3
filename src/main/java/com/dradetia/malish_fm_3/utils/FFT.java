/*
 * Finds the strongest frequency in an audio buffer with a radix-2 fast Fourier transform. The
 * constructor checks the length and precomputes sine and cosine tables that fft reuses. getFreq
 * loads the samples, transforms them in place, scales the bin magnitudes by a preference value,
 * and posts the peak bin, converted to hertz, to MainActivity before returning the magnitudes.
 */
package com.dradetia.malish_fm_3.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradetia.malish_fm_3.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FFT {

    private SharedPreferences def_pref;
    private int n;
    private int m;
    private double[] cos;
    private double[] sin;
    private int max_pick;
    private int max_pick_count;
    private int anchur_count;
    private boolean isWaveForm;
    private MainActivity graphActivity;

    private List<Integer> maxPickesArray;

    final short[] positiveArrayForm = new short[500];
    final short[] negativeArrayForm = new short[500];

    private int max_magnitude_media;
    private int ampValueClear;
    private int ampValueClearTemp;

    private int index_max_discrim;

    private int sampleRate;

    // CONSTRUCTOR
    public FFT(int n, MainActivity graphActivity, int sampleRate) {
        this.maxPickesArray = new ArrayList<>();
        this.max_pick = 0;
        this.max_pick_count = 0;
        this.anchur_count = 0;
        this.isWaveForm = false;
        this.ampValueClear = 0;
        this.ampValueClearTemp = 0;
        this.index_max_discrim = 0;
        this.sampleRate = 0;
        this.def_pref = PreferenceManager.getDefaultSharedPreferences(graphActivity);

        this.graphActivity = graphActivity;
        this.n = n;
        // m is log2(n) truncated: n = 1024 gives m = 10 and passes the check below, while n = 1000
        // gives m = 9, and 1 << 9 = 512 fails it.
        this.m = (int) (Math.log(n) / Math.log(2));
        this.sampleRate = sampleRate;

        // Make sure n is a power of 2
        if (n != (1 << m))
            throw new RuntimeException("FFT length must be power of 2");

        // precompute tables
        cos = new double[n / 2];
        sin = new double[n / 2];


        for (int i = 0; i < n / 2; i++) {
            // Twiddle factors e^(-2πi·k/n); only the first half is stored because the butterfly
            // index a never reaches n/2.
            cos[i] = Math.cos(-2 * Math.PI * i / n);
            sin[i] = Math.sin(-2 * Math.PI * i / n);
        }
    }


    // return array of frequency's amplitudes + set freq value on textview
    public double[] getFreq(final short[] audio_in) {

        int n = this.n;
        double[] magnitudes = new double[n];
        int samp_rate = sampleRate;

        final double[] x = new double[n];
        final double[] y = new double[n];

        for (int i = 0; i < n; i++) {
            // At most 500 samples are read, so audio_in needs min(n, 500) entries; when n is
            // larger the rest is zero padding.
            if (i < 500)
                x[i] = audio_in[i];
            else
                x[i] = 0;
            y[i] = 0;
        }

        fft(x, y);

        for (int i = 0; i < n; i++) {
            magnitudes[i] = Math.sqrt(x[i] * x[i] + y[i] * y[i]);
            // The divider is stored as a string with default "100"; text that is not an integer
            // throws NumberFormatException, and "0" turns every magnitude into infinity or NaN.
            double divider = Integer.parseInt(def_pref.getString("rx_divider_key", "100"));
            magnitudes[i] = magnitudes[i] / divider;
        }

        double max = 0.0;
        int index = 0;
        double min = 0.0;
        // Only bins below n/2 are searched, since a real input's upper half mirrors the lower.
        // Strict > keeps the lowest bin on ties, and an all-zero spectrum leaves index 0.
        for (int i = 0; i < n / 2; ++i) {
            if (magnitudes[i] > max) {
                max = magnitudes[i];
                index = i;
            }
            if (magnitudes[i] < min) {
                min = magnitudes[i];
            }
        }
        // Bin to hertz: index 23 with n = 1024 and sampleRate 44100 gives 23 / 1024 × 44100 ≈
        // 990.5, truncated to 990.
        final int freq = (int) (((double) index / (double) n) * (double) samp_rate);

        // Views may be touched only on the UI thread, so the update is posted there whichever
        // thread called getFreq; freq is final so the Runnable can capture it.
        graphActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                graphActivity.setCurrent_freq(freqToString(freq));
                graphActivity.setFreq(freqToString(freq));
            }
        });

        return magnitudes;
    }


    // in-place transform of the real (x) and imaginary (y) parts
    private void fft(double[] x, double[] y) {

        int n_u = n; // number of points
        int n2 = n_u / 2;

        // bit reverse
        int k = 0;
        // Bit-reversal reordering: k is i with its bits reversed, built by a carry that moves from
        // the top bit down. For n = 8, i = 1 gives k = 4 and i = 3 gives k = 6; swapping only when
        // i < k exchanges each pair once.
        for (int i = 1; i < n_u - 1; i++) {
            int n1;
            n1 = n2;
            while (k >= n1) {
                k = k - n1;
                n1 = n1 / 2;
            }
            k = k + n1;
            if (i < k) {
                double q;
                q = x[i];
                x[i] = x[k];
                x[k] = q;
                q = y[i];
                y[i] = y[k];
                y[k] = q;
            }
        }

        int l1, l2;
        // for each stage
        for (int l = 0; l < m; l++) {
            l1 = 1 << l;
            l2 = l1 + l1;

            int a = 0;
            for (int j = 0; j < l1; j++) {
                double c = cos[a];
                double s = sin[a];
                // Each stage merges blocks of l1 points into blocks of l2, and the twiddle step is
                // n / l2, so for n = 8 the last stage uses cos[0..3] and a stays below n/2.
                a += 1 << (m - l - 1);
                // do the radix 2 part(butterflies)
                for (int i = j; i < n_u; i += l2) {
                    int i1 = i + l1;

                    // t is the twiddle times the upper point; x[i1] must be written before x[i],
                    // because it needs the old x[i] and y[i].
                    double t1 = x[i1] * c - y[i1] * s;
                    double t2 = x[i1] * s + y[i1] * c;

                    x[i1] = x[i] - t1;
                    y[i1] = y[i] - t2;

                    x[i] += t1;
                    y[i] += t2;
                }
            }
        }
    }

    private String freqToString(int freq) {
        return String.valueOf(freq);
    }
}
