/*
 * Shows a live frequency reading from the microphone and compares it with a reference value the
 * user picks. onResume asks for the record permission, builds a 44100 Hz mono 16-bit AudioRecord
 * and starts a background thread that reads blocks into a short buffer and passes each one to FFT.
 * The public setFreq and setCurrent_freq take a frequency string. setFreq shows it and sets the
 * target indicator by comparing it with balance_value, which the sync button copies from
 * current_freq. The "accuracy" and "background" preferences set the FFT size and the screen
 * colours, and onPause and onDestroy release the recorder.
 */
package com.dradetia.malish_fm_3;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.dradetia.malish_fm_3.act_update.BaseAdsActivity;
import com.dradetia.malish_fm_3.databinding.ActivityMainBinding;
import com.dradetia.malish_fm_3.utils.AppMainState;
import com.dradetia.malish_fm_3.utils.DrawerAdapter;
import com.dradetia.malish_fm_3.utils.DrawerItemClickListener;
import com.dradetia.malish_fm_3.utils.FFT;

public class MainActivity extends BaseAdsActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, which
     * ignores any other code.
     */
    private static final int MY_PERMISSIONS_AUDIO_RECORD = 9;
    /**
     * Replaced by setAudioRecord on each resume and filled by the reader thread; its length is
     * half the recorder's buffer size in bytes.
     */
    private short[] audioBuffer;
    private ActivityMainBinding binding;
    private SharedPreferences def_pref;
    private String[] drawerStringsArray;
    private FFT fft;
    private ImageView indicator_target;
    private ListView mDrawerList;
    private ConstraintLayout main_layout;
    private AudioRecord record;
    final int SAMPLE_RATE = 44100;
    private int SAMPLE_SIZE = 512;
    /**
     * Starts as "0", so syncing before any value arrives through setCurrent_freq sets the
     * reference to 0.
     */
    private String current_freq = "0";
    /**
     * Multiplier taken from the "accuracy" preference; it stays 4 when the stored text is not a
     * number.
     */
    private int accuracy = 4;
    /**
     * Reference that setFreq compares each new reading against.
     */
    private int balance_value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before init and drawerLayout run,
        // because both read views from it and through findViewById.
        this.binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        loadInterAd();
        init();
        drawerLayout();
        ((AppMainState) getApplication()).showAdIfAvailable(this, new Runnable() {
            @Override
            public final void run() {
                MainActivity.this.addAds();
            }
        });
    }

    private void init() {
        this.def_pref = PreferenceManager.getDefaultSharedPreferences(this);
        int i = 4;
        try {
            // The preference is stored as text; if parsing throws, the assignment below is skipped
            // and accuracy keeps its initial 4.
            String accuracy_s = this.def_pref.getString("accuracy", "4");
            if (accuracy_s != null) {
                i = Integer.parseInt(accuracy_s);
            }
            this.accuracy = i;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.indicator_target = findViewById(R.id.target_indicator);
        this.binding.textViewFreq.setText("");
        // The size is SAMPLE_SIZE times accuracy, so the default accuracy gives 512 × 4 = 2048.
        this.fft = new FFT(this.SAMPLE_SIZE * this.accuracy, this, SAMPLE_RATE);
        this.main_layout = findViewById(R.id.main_layout);
        setBackgroundMain();
        this.binding.syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.onSyncButtonClick(view);
            }
        });
        this.binding.bSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.onSettingsButtonClick(view);
            }
        });
    }

    void onSyncButtonClick(View v) {
        // The reference is taken in the onAdsShowed callback passed to showInterAd, not when the
        // click happens.
        showInterAd(new BaseAdsActivity.AdsListener() {
            @Override
            public final void onAdsShowed() {
                MainActivity.this.updateBalanceValue();
            }
        });
    }

    // Takes the currently shown frequency as the new reference value
    void updateBalanceValue() {
        try {
            // A current_freq that does not parse leaves the previous reference in place.
            this.balance_value = Integer.parseInt(this.current_freq);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    void onSettingsButtonClick(View v) {
        this.binding.drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recording starts only for this request code with a first result of PERMISSION_GRANTED; a
        // denial or an empty result leaves it stopped until the next onResume asks again.
        if (requestCode == MY_PERMISSIONS_AUDIO_RECORD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAudioRecord();
            getAudioData();
        }
    }

    private void audioRecordPermission() {
        // Without the permission this only asks and returns; recording then starts from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_AUDIO_RECORD);
            return;
        }
        setAudioRecord();
        getAudioData();
    }

    /**
     * The loop stops once release() puts its recorder into STATE_UNINITIALIZED. That is why
     * onPause must release it: onResume starts a new recorder and thread each time.
     */
    public void getAudioData() {
        // Each thread keeps to the recorder and buffer that it was started with
        final AudioRecord record = this.record;
        final short[] audioBuffer = this.audioBuffer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Keeps analysing microphone samples until the recorder is released
                while (record.getState() != AudioRecord.STATE_UNINITIALIZED) {
                    record.read(audioBuffer, 0, audioBuffer.length);
                    MainActivity.this.fft.getFreq(audioBuffer);
                }
            }
        }).start();
    }

    private void setAudioRecord() {
        // On an error the code falls back to 88200 bytes, which is one second of mono 16-bit audio
        // at 44100 Hz.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            bufferSize = 88200;
        }
        // Halved because the size is in bytes and each 16-bit sample fills one short, so the
        // 88200-byte fallback gives 44100 shorts.
        this.audioBuffer = new short[bufferSize / 2];
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A recorder that is still running is released before it is replaced.
        stopAndRelease();
        // The format must match the one used for getMinBufferSize above.
        this.record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Recording only starts on a recorder that reached STATE_INITIALIZED.
        if (this.record.getState() != AudioRecord.STATE_INITIALIZED) {
            return;
        }
        this.record.startRecording();
    }

    private void stopAndRelease() {
        // Only an initialized recorder is stopped. After release it is uninitialized, so a second
        // call does nothing.
        if (this.record != null && this.record.getState() == AudioRecord.STATE_INITIALIZED) {
            this.record.stop();
            this.record.release();
        }
    }

    /**
     * The text is always shown, but only a numeric value moves the indicator. With a reference of
     * 440, "450" shows target_green, "430" shows target_red and "440" shows target_empty. Text
     * that does not parse leaves the indicator unchanged.
     */
    public void setFreq(String freq) {
        this.binding.textViewFreq.setText(freq);
        try {
            int freqI = Integer.parseInt(freq);
            if (this.balance_value < freqI) {
                this.indicator_target.setImageResource(R.drawable.target_green);
            } else if (this.balance_value > freqI) {
                this.indicator_target.setImageResource(R.drawable.target_red);
            } else {
                this.indicator_target.setImageResource(R.drawable.target_empty);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the left drawer with the array_string_drawer strings through DrawerAdapter and hands
     * item clicks to DrawerItemClickListener, which gets the drawer, the list and this activity.
     */
    private void drawerLayout() {
        this.drawerStringsArray = getResources().getStringArray(R.array.array_string_drawer);
        this.mDrawerList = findViewById(R.id.left_drawer);
        this.mDrawerList.setAdapter(new DrawerAdapter(this, R.layout.drawer_list_item, this.drawerStringsArray, getLayoutInflater()));
        this.mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this.binding.drawerLayout, this.mDrawerList, this));
    }

    public void setCurrent_freq(String current_freq) {
        this.current_freq = current_freq;
    }

    private void setBackgroundMain() {
        int background = 0;
        try {
            // If the text does not parse, background stays 0, which goes to the default case and
            // changes nothing.
            String background_str = this.def_pref.getString("background", "2");
            if (background_str != null) {
                background = Integer.parseInt(background_str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (background) {
            case 1:
                // A mask alpha of 0 hides the overlay.
                this.main_layout.setBackgroundColor(Color.BLACK);
                this.binding.layoutMasck.setAlpha(0.0f);
                return;
            // Oval background under a black mask at half alpha.
            case 2:
                this.main_layout.setBackgroundResource(R.drawable.oval_background);
                this.binding.layoutMasck.setBackgroundColor(Color.BLACK);
                this.binding.layoutMasck.setAlpha(0.5f);
                return;
            case 3:
                this.main_layout.setBackgroundResource(R.drawable.oval_background);
                // Green, shown at 20% alpha over the oval background.
                this.binding.layoutMasck.setBackgroundColor(Color.GREEN);
                this.binding.layoutMasck.setAlpha(0.2f);
                return;
            default:
                return;
        }
    }

    private void addAds() {
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.binding.adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.binding.adView.resume();
        // The background is read again so a choice made in settings shows on return;
        // audioRecordPermission then starts a new recorder and reader thread.
        setBackgroundMain();
        audioRecordPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.binding.adView.destroy();
        // Releasing moves the recorder to STATE_UNINITIALIZED, which ends the reader thread's
        // loop.
        if (this.record != null && this.record.getState() == AudioRecord.STATE_INITIALIZED) {
            stopAndRelease();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.binding.adView.pause();
        if (this.record != null && this.record.getState() == AudioRecord.STATE_INITIALIZED) {
            stopAndRelease();
        }
    }
}
