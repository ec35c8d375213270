// Stand-in for the AppLovin SDK's rewarded ad service (obfuscated as c): an ad is ready once preloaded.
package com.applovin.adview;

import android.content.Context;

public class c {
    private boolean ready;

    public static c a(Context context) {
        return new c();
    }

    /** Preloads an ad. */
    public void a(com.applovin.d.d listener) {
        ready = true;
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return ready;
    }
}
