/*
 * Hands the activity and an app hash to a SuperRewards object on showAd and, once at construction,
 * fetches the user's point figures and stores the total in a CurrencyStore. The balance is read
 * only in the constructor, so a newer total is stored only when a new provider is built.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garravel.fjollaq.prefs.CurrencyStore;

public class SuperRewardsProvider extends AdProvider {
    private static final String TAG = SuperRewardsProvider.class.getSimpleName();

    private Activity activity;
    private Context context;
    private com.playerize.superrewards.h superRewards;
    private CurrencyStore points;

    public SuperRewardsProvider(Context context) {
        this.activity = (Activity) context;
        this.context = context;
        superRewards = new com.playerize.superrewards.h(context.getResources(), context.getPackageName());
        points = new CurrencyStore(context);

        awardPoints();
    }

    @Override
    public void showAd() {
        superRewards.a(activity, "YOUR_SUPERREWARDS_APP_HASH", null);
    }

    private void awardPoints(){
        // Built from the application context.
        com.playerize.superrewards.g pointsFetcher = new com.playerize.superrewards.g(context.getApplicationContext());
        // When this call returns false, nothing is written to the store here and only an error is
        // logged.
        if (pointsFetcher.a("YOUR_SUPERREWARDS_APP_HASH", null)) {
            int newPoints = pointsFetcher.a();
            int totalPoints = pointsFetcher.b();

            // Only the total is stored; newPoints is just logged.
            points.setSuperRewardBalance(totalPoints);

            Log.i(TAG, "userPoints: totalPoints = " + totalPoints + "; newPoints = " + newPoints + ";");
        }
        else{
            Log.e(TAG, "userPoints: null");
        }
    }
}
