/*
 * Shows Appnext full-screen videos and interstitials, and credits a CurrencyStore balance when a
 * video ends. Appnext.init runs before the ad objects are created from the same context.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.content.Context;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnVideoEnded;
import com.garravel.fjollaq.prefs.CurrencyStore;

/**
 * Appnext provider; the video is loaded in the constructor so it can be ready by the first
 * showAd.
 */
public class AppnextProvider extends AdProvider {

    private static final String TAG = AppnextProvider.class.getSimpleName();

    private Context context;
    private CurrencyStore points;

    /**
     * Fixed credit added per finished video; with a balance of 1000, one videoEnded call leaves
     * 1150.
     */
    private final int rewardAmount = 150;

    private FullScreenVideo fullScreenVideo;
    private Interstitial interstitial;

    public AppnextProvider(Context context) {
        this.context = context;
        points = new CurrencyStore(context);
        Appnext.init(context);
        fullScreenVideo = new FullScreenVideo(context, "YOUR_APPNEXT_VIDEO_PLACEMENT_ID");
        interstitial = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");

        fullScreenVideo.loadAd();
    }

    @Override
    public void showAd() {
        fullScreenVideo.showAd();
        // The callback is attached after showAd is called; each videoEnded call adds rewardAmount
        // through addBalance.
        fullScreenVideo.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                points.addBalance(rewardAmount);
            }
        });
    }

    public void showInterstitial() {
        interstitial.showAd();
    }
}
