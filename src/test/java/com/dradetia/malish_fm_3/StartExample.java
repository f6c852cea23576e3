package com.dradetia.malish_fm_3;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the app as Android would, with a tone at the microphone, and prints
 * what its main screen shows. It asserts nothing, and the plain test run leaves it out.
 * mvn -q test -Dtest=StartExample -Dtone=440
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule
    public final Host host = new Host();

    @Test
    public void start() {
        double hz = Double.parseDouble(System.getProperty("tone", "440"));
        MainActivity main = host.launchHearing(new Host.Tone(hz)).get();
        Host.run(1500);

        ImageView target = main.findViewById(R.id.target_indicator);
        int image = shadowOf(target.getDrawable()).getCreatedFromResId();
        System.out.println("Tone at the microphone: " + hz + " Hz");
        System.out.println(text(main, R.id.textView) + ": " + text(main, R.id.textViewFreq) + " " + text(main, R.id.textView2));
        System.out.println("Target indicator: " + main.getResources().getResourceEntryName(image));
        System.out.println(text(main, R.id.textView3));
    }

    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
