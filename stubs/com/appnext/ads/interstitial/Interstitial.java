// Stand-in for the Appnext SDK's interstitial: shown, it opens and closes at once.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {

    public Interstitial(Context context, String placementId) {
    }

    /**
     * Only logs; Appnext's interstitial displays a full-screen ad.
     */
    public void showAd() {
        Log.i("Appnext", "interstitial shown");
    }
}
