// Stand-in for an AdColony interstitial ad (obfuscated as g): shown, it plays at once and closes.
package com.adcolony.sdk;

import android.util.Log;

public class g {
    private final h listener;

    g(h listener) {
        this.listener = listener;
    }

    /** Shows the ad: the listener that requested it hears it open, then close. */
    public void a() {
        Log.i("AdColony", "ad shown");
        b_2.main.post(new Runnable() {
            @Override
            public void run() {
                listener.b(g.this);
                listener.c(g.this);
            }
        });
    }
}
