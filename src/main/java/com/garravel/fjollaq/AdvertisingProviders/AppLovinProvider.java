/*
 * Wraps an AppLovin object built from the context; when its a() check returns true, it hands the
 * context to the SDK and stops TimerService, and otherwise it only logs.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garravel.fjollaq.Timers.TimerService;

public class AppLovinProvider extends AdProvider {

    private static final String TAG = AppLovinProvider.class.getSimpleName();

    private Context context;
    private com.applovin.adview.c adService;

    public AppLovinProvider(Context context) {
        this.context = context;
        adService = com.applovin.adview.c.a(context);
        adService.a((com.applovin.d.d) null);
    }

    @Override
    public void showAd() {
        if (adService.a()) {
            com.applovin.adview.d.a(context);
            // If TimerService is not running, stopService just returns false.
            context.stopService(new Intent(context, TimerService.class));
        } else {
            Log.e(TAG, "No ad is currently available.");
        }
    }
}
