/*
 * Plays a Vungle ad for one placement and lowers a ClickStore point count when a view ends
 * successfully. The constructor requests a load for the placement on the shared VunglePub
 * instance; showAd plays it and then installs a fresh event listener. initVungle is a separate
 * static step that passes the app ID and placement to that same instance and only logs the
 * outcome.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.content.Context;
import android.util.Log;

import com.garravel.fjollaq.prefs.ClickStore;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class VungleProvider extends AdProvider {

    /**
     * Same string that initVungle passes to init, and used for both loading and playing.
     */
    final String placementId = "YOUR_VUNGLE_PLACEMENT_ID";

    VunglePub vungle;
    private ClickStore coins;

    /**
     * Amount removed per successful view; with 1000 points, one successful onAdEnd leaves 850.
     */
    public int rewardAmount = 150;

    public VungleProvider(Context context) {
        vungle = VunglePub.getInstance();
        // The load is requested when the provider is built so an ad can be ready when showAd
        // runs.
        vungle.loadAd(placementId);

        coins = new ClickStore(context);
    }

    @Override
    public void showAd() {
        VungleAdEventListener vungleAdListener = new VungleAdEventListener() {

            @Override
            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // Only a successful view earns the reward.
                if (wasSuccessfulView)
                    coins.setPoints(coins.getPoints() - rewardAmount);
                Log.i("###VungleProvider", "onAdEnd");
            }

            @Override
            public void onAdStart(String placementReferenceId) {
                Log.i("###VungleProvider", "onAdStart");
            }

            @Override
            public void onUnableToPlayAd(String placementReferenceId, String reason) {
                Log.i("###VungleProvider", "onUnableToPlayAd");

                Log.i("###VungleProvider", "placementReferenceId: " + placementReferenceId);
                Log.i("###VungleProvider", "Reason: " + reason);
            }

            // Availability changes are only logged; showAd does not check them before playing.
            @Override
            public void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable) {
                Log.i("###VungleProvider", "onAdAvailabilityUpdate");

                Log.i("###VungleProvider", "placementReferenceId: " + placementReferenceId);
                Log.i("###VungleProvider", "isAdAvailable: " + isAdAvailable);
            }
        };

        vungle.playAd(placementId, vungle.getGlobalAdConfig());


        // Replaces any existing listeners with this one
        vungle.clearAndSetEventListeners(vungleAdListener);
    }

    /**
     * Returns the same getInstance object the constructor uses; callers get it back whether init
     * succeeds or fails, since both callbacks only log.
     */
    public static VunglePub initVungle(Context context) {
        VunglePub vungle = VunglePub.getInstance();

        vungle.init(context, "YOUR_VUNGLE_APP_ID", new String[]{"YOUR_VUNGLE_PLACEMENT_ID"}, new VungleInitListener() {

            @Override
            public void onSuccess() {
                Log.i("###VungleProvider", "onSuccess");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.i("###VungleProvider", "onFailure");
            }

        });

        return vungle;
    }
}
