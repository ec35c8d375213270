/*
 * Passes app credentials and the activity to the OfferToro SDK, registers a listener, and on
 * showAd passes the activity to the SDK again. The listener's callbacks only log, except the one
 * taking two doubles, which writes the total into the OfferToro balance of a CurrencyStore.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garravel.fjollaq.prefs.CurrencyStore;
import com.offertoro.sdk.c_2;

public class OfferToroProvider extends AdProvider {

    private static final String TAG = OfferToroProvider.class.getSimpleName();

    private Activity activity;
    private Context context;
    private CurrencyStore points;

    public OfferToroProvider(Context context){
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        points = new CurrencyStore(context);

        initOfferwall();
    }

    @Override
    public void showAd() {
        com.offertoro.sdk.sdk.a_2.a().b(activity);
    }

    /**
     * Credentials are passed first, then the activity, and the listener is registered last.
     */
    private void initOfferwall(){
        c_2.a().a("YOUR_OFFERTORO_APP_ID", "YOUR_OFFERTORO_SECRET_KEY", "YOUR_OFFERTORO_USER_ID");

        com.offertoro.sdk.sdk.a_2.a().a(activity);

        com.offertoro.sdk.e.a_2 offerwallListener = new com.offertoro.sdk.e.a_2() {
            @Override
            public void a() {
                Log.i(TAG, "onOTOfferWallInitSuccess");
            }

            @Override
            public void a(String msg) {
                Log.i(TAG, "onOTOfferWallInitFail " + msg);
            }

            @Override
            public void b() {
                Log.i(TAG, "onOTOfferWallOpened");
            }

            @Override
            public void c() {
            }

            // The cast drops the fraction, so a totalCredits of 12.9 is stored as 12.
            @Override
            public void a(double credits, double totalCredits) {
                Log.i(TAG, "credits = " + credits + "\ntotalCredits = " + totalCredits);

                // The stored balance is the reported total
                points.setOfferToroBalance((int) totalCredits);
            }
        };
        com.offertoro.sdk.sdk.a_2.a().a(offerwallListener);
    }
}
