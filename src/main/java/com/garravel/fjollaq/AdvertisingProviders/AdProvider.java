package com.garravel.fjollaq.AdvertisingProviders;

import android.util.Log;

/**
 * Base class whose default showAd2 only logs an error; subclasses override it.
 */
public class AdProvider {

    private static final String TAG = AdProvider.class.getSimpleName();

    public void showAd2(){
        Log.e(TAG, "showAd()");
    }
}
