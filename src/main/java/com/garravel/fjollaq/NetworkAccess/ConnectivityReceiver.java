/*
 * Turns each connectivity broadcast into a yes-or-no call on one shared listener. isConnected asks
 * the system's ConnectivityManager, reached through MyApplication.getInstance, so MyApplication
 * must have been created first. The listener lives in a static field that
 * MyApplication.setConnectivityListener writes, so the last screen to set it is the only one told.
 */
package com.garravel.fjollaq.NetworkAccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the listener MyApplication holds whether the device is connected after each change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and package-visible: every receiver instance reports to this one listener, and each
     * new set replaces the old one.
     */
    static ConnectivityListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast can arrive before any screen has set itself as the listener.
        if (connectivityListener != null) {
            connectivityListener.onConnectivityChanged(isConnected());
        }
    }

    /**
     * Static, so it needs no receiver instance; it reads the active network afresh on every call.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network at all (null) counts as disconnected, as does one that exists but
        // isn't connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
