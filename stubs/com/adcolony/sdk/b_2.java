// Stand-in for the AdColony SDK's entry class (obfuscated as b_2; ad service, not rebuilt): no
// network. Every request is answered with an ad; callbacks are posted to the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    static final Handler main = new Handler(Looper.getMainLooper());

    /** Configures the SDK for an app and zone. */
    public static void a(Activity activity, String appId, String zoneId) {
    }

    /** Requests an ad for a zone; the listener receives it in a(g). */
    public static void a(String zoneId, final h listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(listener));
            }
        });
    }
}
