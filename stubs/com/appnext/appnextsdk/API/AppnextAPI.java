// Stand-in for the Appnext SDK's native ads API (ad service, not rebuilt): no network. It serves
// the ads held in a plain list that starts empty; answers are posted to the main looper, and what
// the app reports of an ad is logged.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class AppnextAPI {
    /** The ads the network holds; only a test's or example's own call fills it. */
    public static final ArrayList<AppnextAd> ads = new ArrayList<>();
    private AppnextAdListener listener;

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    public AppnextAPI(Context context, String placementId) {
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    /**
     * Serves the static list instead of fetching; more ads than the request's count are cut to
     * that count.
     */
    public void loadAds(final AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onError("No Ads");
                } else {
                    listener.onAdsLoaded(new ArrayList<>(ads.subList(0, Math.min(request.count, ads.size()))));
                }
            }
        });
    }

    /**
     * Only logs here; Appnext's adClicked opens the ad's destination.
     */
    public void adClicked(AppnextAd ad) {
        Log.i("Appnext", "adClicked " + ad.getAdTitle());
    }

    public void privacyClicked(AppnextAd ad) {
        Log.i("Appnext", "privacyClicked " + ad.getAdTitle());
    }

    public void adImpression(AppnextAd ad) {
        Log.i("Appnext", "adImpression " + ad.getAdTitle());
    }
}
