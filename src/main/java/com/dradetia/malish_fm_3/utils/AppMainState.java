/*
 * Application subclass that listens to two sources: every activity's lifecycle, which tells it the
 * most recently started activity, and the process lifecycle, whose ON_START asks showAdIfAvailable
 * to show an ad over that activity. A single held ad lives in appOpenAd, and isLoadingAd and
 * isShowingAd guard it. A show request made with nothing loaded only starts a load. A dismissed
 * ad, or one that fails to show, is cleared and a new load begins.
 */
package com.dradetia.malish_fm_3.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dradetia.malish_fm_3.R;

/**
 * Keeps an app-open ad loaded and shows it when MainActivity starts and whenever the app comes back
 * to the foreground. ON_START reaches onMoveToForeground through AppMainState_LifecycleAdapter.
 */
public class AppMainState extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null while no ad is ready. A successful load sets it, and dismissal or a failed show clears
     * it.
     */
    AppOpenAd appOpenAd;
    /**
     * Stops a second load from starting while one is still in flight.
     */
    boolean isLoadingAd = false;
    /**
     * Stops a second show while an ad is already on screen.
     */
    boolean isShowingAd = false;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Activity callbacks feed currentActivity. The process observer fires only when the app as
        // a whole comes to the foreground, not when moving between its own activities.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Nothing happens until some activity has started, because the ad needs an activity to
        // show over. The empty Runnable means nothing here waits for the ad.
        if (currentActivity != null) {
            showAdIfAvailable(currentActivity, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    private void loadAd() {
        // Loading is skipped while a load is pending or an ad is already held, so repeated
        // requests run at most one load at a time.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        // The flag is set before the asynchronous call, so a request made before the callback
        // arrives returns early.
        isLoadingAd = true;
        AppOpenAd.load(this, getString(R.string.open_ad_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure only the flag is reset. appOpenAd stays null, so the next
                        // show request retries the load.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows a loaded ad over the activity and runs onComplete once it is gone; with no ad loaded,
     * or one already on screen, loads one if none is there and runs onComplete at once.
     */
    public void showAdIfAvailable(Activity activity, final Runnable onComplete) {
        // The caller is never kept waiting in this branch: onComplete runs at once, after a load
        // has been requested.
        if (appOpenAd == null || isShowingAd) {
            loadAd();
            onComplete.run();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The spent ad must be cleared before loadAd, or loadAd would return without
                // loading. onComplete runs first, so the caller does not wait for the next load.
                appOpenAd = null;
                isShowingAd = false;
                onComplete.run();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failed show is treated as a dismissal: both flags reset, onComplete still
                // runs, and a new ad is requested.
                onAdDismissedFullScreenContent();
            }
        });
        // The flag is set before show, so a foreground event during display takes the early branch
        // instead of showing the same ad again.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
