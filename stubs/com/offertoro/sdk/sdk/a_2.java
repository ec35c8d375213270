// Stand-in for the OfferToro SDK's offer wall (obfuscated as a_2; offer-wall service, not
// rebuilt): no network. The user's total credits are held in a plain field that starts at zero;
// callbacks are posted to the main looper.
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    /** The credits the network holds for this user; only a test's or example's own call sets it. */
    public static double totalCredits;
    private static final a_2 instance = new a_2();
    private final Handler main = new Handler(Looper.getMainLooper());
    private com.offertoro.sdk.e.a_2 listener;
    private double reportedCredits;

    public static a_2 a() {
        return instance;
    }

    /** Starts the wall for an activity. */
    public void a(Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    public void a(com.offertoro.sdk.e.a_2 listener) {
        this.listener = listener;
    }

    /** Shows the wall: it opens, reports the credits earned since the last report, and closes. */
    public void b(Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.b();
                listener.a(totalCredits - reportedCredits, totalCredits);
                reportedCredits = totalCredits;
                listener.c();
            }
        });
    }
}
