/*
 * Keeps the one Application instance in a static field and registers a ConnectivityReceiver at
 * start-up for the life of the process. Screens hand their listener to setConnectivityListener,
 * which writes the receiver's shared static field. showConnectionState turns a reported state into
 * a toast.
 */
package com.garravel.fjollaq.NetworkAccess;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * The application. It listens for connectivity changes for its whole life and passes each one to
 * the screen in front.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the receiver is registered: registering can deliver the current
        // connectivity broadcast at once, and the receiver's isConnected reaches the system
        // service through getInstance.
        instance = this;
        // A receiver declared in the manifest no longer gets this broadcast from Android 7 on, so
        // it is registered here.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static MyApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    /**
     * The screen in front sets itself on each resume, so it is the one told of changes.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        // Writes the receiver's static field; a null listener turns reporting off, since onReceive
        // skips a null one.
        ConnectivityReceiver.connectivityListener = listener;
    }

    /**
     * Only a lost connection is worth a message.
     */
    public static void showConnectionState(boolean isConnected, Context context) {
        if (!isConnected) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
