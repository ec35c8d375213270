// Stand-in for the Tapjoy SDK (offer-wall service, not rebuilt): no network. The user's balance
// is held in a plain field that starts at zero; callbacks are posted to the main looper.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    /** The balance the network holds for this user; only a test's or example's own call sets it. */
    public static int balance;
    static final Handler main = new Handler(Looper.getMainLooper());
    private static boolean connected;

    public static void setActivity(Activity activity) {
    }

    /**
     * Always succeeds and ignores the key and options; Tapjoy's connect reaches its servers and
     * can call onConnectFailure.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> options, final TJConnectListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onConnectSuccess();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Reports the fixed name "Coins" and the static balance, never the failure callback; Tapjoy
     * fetches the balance from its servers.
     */
    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetCurrencyBalanceResponse("Coins", balance);
            }
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }
}
