package com.garravel.fjollaq.AdvertisingProviders;

import android.util.Log;

/**
 * Base class whose default showAd only logs an error; subclasses override it.
 */
public class AdProvider {

    private static final String TAG = AdProvider.class.getSimpleName();

    public void showAd(){
        Log.e(TAG, "showAd()");
    }
}
