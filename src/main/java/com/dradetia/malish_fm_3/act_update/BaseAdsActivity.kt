/*
 * Loads one interstitial ad and shows it only on some calls, based on a call counter. Subclasses
 * should call loadInterAd first, then route navigation through showInterAd. The listener runs
 * right away when the ad is skipped, or only after a shown ad closes or fails to show. interAd and
 * showAdCounter are shared between the load callbacks and the show path.
 */
package com.dradetia.malish_fm_3.act_update

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dradetia.malish_fm_3.R

open class BaseAdsActivity : AppCompatActivity() {
    private var interAd: InterstitialAd? = null

    /**
     * Counts calls that skipped the ad, and resets to zero each time an ad is shown.
     */
    private var showAdCounter = 0
    fun loadInterAd(){

        val interAdRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            getString(R.string.inter_ad_id),
            interAdRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    interAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interAd = ad
                }

            })



    }

    interface AdsListener{
        fun onAdsShowed()
    }

    fun showInterAd(listener: AdsListener){

        // Both a loaded ad and a counter above SHOW_ADS_OFFSET are needed. Starting at 0, six
        // calls skip and raise the counter to 6, so the seventh call shows the ad if one is
        // loaded.
        if (interAd != null && showAdCounter > SHOW_ADS_OFFSET){
            showAdCounter = 0

            interAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interAd = null
                    loadInterAd()
                    // The listener fires on dismissal, not on display, so the caller resumes once
                    // the ad is gone.
                    listener.onAdsShowed()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    interAd = null
                    loadInterAd()
                    listener.onAdsShowed()
                }

                override fun onAdShowedFullScreenContent() {
                    interAd = null
                    loadInterAd()
                }
            }
            interAd?.show(this)

        }else{
            // The counter also grows while no ad is loaded, so the ad shows on the first call
            // after loading finishes.
            showAdCounter++
            listener.onAdsShowed()
        }

    }
}

const val SHOW_ADS_OFFSET = 5
