/*
 * Opens the Adscend offers screen, then passes the same IDs and a callback to the Adscend SDK, and
 * that callback only logs the list it receives. The intent is built once in the constructor and
 * reused by every showAd call.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adscendmedia.sdk.ui.OffersActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AdscendProvider extends AdProvider {

    private static final String TAG = AdscendProvider.class.getSimpleName();

    private Context context;
    private Intent offersIntent;

    public AdscendProvider(Context context) {
        this.context = context;

        offersIntent = OffersActivity.a(context, "YOUR_ADSCEND_ID", "YOUR_ADSCEND_ID", null);
    }

    @Override
    public void showAd() {
        context.startActivity(offersIntent);

        // A new callback object is made on each showAd call; its second a method ignores its
        // argument.
        com.adscendmedia.sdk.b.b_2 callback = new com.adscendmedia.sdk.b.b_2() {
            @Override
            public void a(ArrayList<Map<String, String>> arrayList) {
                Log.i(TAG, "onSuccess = " + arrayList);
                // A null list is logged above but not iterated.
                if (null != arrayList) {
                    for (Map<String, String> map : arrayList) {
                        Iterator it = map.entrySet().iterator();
                        Log.i(TAG, "onSuccess = " + it);
                    }
                }
            }


            @Override
            public void a(Object o) {

            }
        };
        com.adscendmedia.sdk.ui.a_2.a(context, "YOUR_ADSCEND_ID", "YOUR_ADSCEND_ID", null, callback);

    }
}
