/*
 * Connects to Tapjoy with logging turned off, fetches the user's currency balance into a
 * CurrencyStore, and opens the Offerwall placement on demand. The constructor sets the activity,
 * then starts connect and fetchCurrencyBalance back to back without waiting for the connect
 * callback. showAd builds a fresh placement listener each time and requests content only when
 * Tapjoy reports a connection.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garravel.fjollaq.prefs.CurrencyStore;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyProvider extends AdProvider {

    private static final String TAG = TapjoyProvider.class.getSimpleName();

    /**
     * Options passed to Tapjoy.connect; only the logging flag is set, to the string false.
     */
    private Hashtable<String, Object> options;
    private Context context;

    private CurrencyStore points;

    public TapjoyProvider(Context context) {
        this.context = context;

        options = new Hashtable<>();
        options.put("TJC_OPTION_ENABLE_LOGGING", "false");
        // The context must be an Activity, or this cast throws ClassCastException.
        Tapjoy.setActivity((Activity) this.context);

        points = new CurrencyStore(context);

        connect();

        fetchCurrencyBalance();
    }

    @Override
    public void showAd() {
        // A new listener and placement are made on each call; apart from onContentReady, every
        // callback only logs.
        TJPlacementListener listener = new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                Log.i(TAG, "onRequestSuccess");
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                Log.i(TAG, "onRequestFailure");
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                // Content is shown from this callback once it is ready, not from showAd itself.
                tjPlacement.showContent();
                Log.i(TAG, "onContentReady");
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                Log.i(TAG, "onContentShow");
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                Log.i(TAG, "onContentDismiss");
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                Log.i(TAG, "onPurchaseRequest");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                Log.i(TAG, "onRewardRequest");
            }
        };

        TJPlacement placement = Tapjoy.getPlacement("Offerwall", listener);

        // When not connected, nothing is requested and the placement is dropped.
        if (Tapjoy.isConnected()) {
            placement.requestContent();
            Log.i(TAG, " requestContent");
        } else {
            Log.i(TAG, " not Connected");
        }
    }

    /**
     * Both connect callbacks only log, so a failed connection is not retried here and showAd's
     * isConnected check is the only guard.
     */
    private void connect() {
        Tapjoy.connect(this.context,
                "YOUR_TAPJOY_SDK_KEY",
                options, new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        Log.i(TAG, "onConnectSuccess");

                    }

                    @Override
                    public void onConnectFailure() {
                        Log.i(TAG, "onConnectFailure");
                    }

                }

        );
    }

    private void fetchCurrencyBalance() {
        TJGetCurrencyBalanceListener listener = new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                Log.i(TAG, "getCurrencyBalance returned " + currencyName + ":" + balance);

                points.setTapjoyBalance(balance);
            }

            // On failure nothing is written to the store.
            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                Log.i(TAG, "getCurrencyBalance error: " + error);
            }
        };
        Tapjoy.getCurrencyBalance(listener);
    }
}
