/*
 * Counts app launches and stores a rate-alert boolean in a private SharedPreferences file. The
 * file name and key names are fixed strings that do not include the package name.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maneja las preferencias acerca de cuantas veces se ha abierto la App.
 */
public class LaunchStore {

    private static final String logTag = LaunchStore.class.getSimpleName();
    private SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;

    public LaunchStore(Context context) {
        this.context = context;

        prefs = context.getSharedPreferences("LaunchFlagframe",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setRateAlertStatus(boolean status) {
        editor.putBoolean("RATE_ALERT_STATUSframe", status);
        editor.commit();
    }

    public boolean isRateAlert() {
        // Reads false until setRateAlertStatus has stored a value.
        return prefs.getBoolean("RATE_ALERT_STATUSframe", false);
    }

    public void incrementLaunchCount() {
        int launchCount = getLaunchCount();

        // Each call reads the count and then writes it plus one, so successive calls store 1, 2,
        // 3, and every call commits immediately.
        editor.putInt("COUNTER_LAUNCHframe", launchCount + 1);
        editor.commit();
    }

    public int getLaunchCount() {
        return prefs.getInt("COUNTER_LAUNCHframe", 0);
    }
}
