/*
 * Builds the settings screen from an XML preference resource. One entry opens the tutorial
 * activity with a custom slide animation.
 */
package com.dradetia.malish_fm_3.act_update

import android.content.Intent
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.dradetia.malish_fm_3.R
import com.dradetia.malish_fm_3.tutos.PreferenceTutoActivity

class SettingsUpdate : PreferenceFragmentCompat() {

    private var prefInfo : Preference? = null
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference, rootKey)

        //Opens the video tutorial screen
        prefInfo = findPreference("go_video_tuto")
        // If the key is missing from the XML, findPreference yields null and no listener is
        // attached.
        prefInfo?.setOnPreferenceClickListener {
            startActivity(Intent(requireActivity(), PreferenceTutoActivity::class.java))
            // Called after startActivity so these animations replace the default transition for
            // that launch.
            requireActivity().overridePendingTransition(R.anim.password_go_in, R.anim.password_go_out)
            // Returning true marks the click as handled.
            true
        }
    }
}
