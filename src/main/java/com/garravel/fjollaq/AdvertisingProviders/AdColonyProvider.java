/*
 * Passes the activity and two ID strings to the AdColony SDK, registers a listener, and lowers a
 * stored ClickStore point count when the listener's c callback fires. The constructor and every
 * showAd call rerun initAdColony, which builds a fresh listener and registers it;
 * registerAdListener registers that same listener again under the zone string. Callback a stores
 * the object it receives in the ad field, and showAd calls a() on that object only once one has
 * arrived; otherwise it logs an error.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garravel.fjollaq.prefs.ClickStore;

public class AdColonyProvider extends AdProvider {

    private static final String TAG = AdColonyProvider.class.getSimpleName();
    private Activity activity;
    private Context context;

    private com.adcolony.sdk.g ad = null;
    private com.adcolony.sdk.h listener;

    public int rewardAmount;

    private ClickStore coins;

    public AdColonyProvider(Context context, final int rewardAmount){
        this.context = context;
        this.rewardAmount = rewardAmount;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;

        coins = new ClickStore(context);

        initAdColony();
        registerAdListener();
    }

    @Override
    public void showAd() {
        initAdColony();
        if(ad != null)
            ad.a();
        else
            Log.e(TAG, "No ads");
    }

    private void initAdColony(){
        com.adcolony.sdk.b_2.a(activity, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");

        listener = new com.adcolony.sdk.h() {
            @Override
            public void a(com.adcolony.sdk.g ad) {
                AdColonyProvider.this.ad = ad;
            }

            @Override
            public void c(com.adcolony.sdk.g ad) {
                super.c(ad);
                // Reads the count and then writes it back, so with 500 stored and rewardAmount 100
                // the store ends at 400.
                coins.setPoints(coins.getPoints() - rewardAmount);
            }

            @Override
            public void b(com.adcolony.sdk.g ad) {
                super.b(ad);
            }
        };
        com.adcolony.sdk.b_2.a("YOUR_ADCOLONY_APP_ID", listener);
    }

    private void registerAdListener(){
        com.adcolony.sdk.b_2.a("YOUR_ADCOLONY_ZONE_ID", listener);
    }
}
