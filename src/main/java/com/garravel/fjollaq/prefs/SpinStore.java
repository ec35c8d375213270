/*
 * Tracks how many spins remain in a private SharedPreferences file, with 3 as the count when
 * nothing is stored. TimerService refills the count when a wait ends.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpinStore {

    private static final String logTag = SpinStore.class.getSimpleName();
    private static String packageName;
    private static final String prefsName = logTag + packageName;

    public static final String timeLeftKey = "TimeLeft_" + packageName;
    private int prefsMode = Context.MODE_PRIVATE;
    public SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;

    public SpinStore(Context context) {
        this.context = context;

        packageName = context.getPackageName();
        prefs = this.context.getSharedPreferences(prefsName, prefsMode);
        editor = prefs.edit();
    }

    /**
     * Decrements only while a spin is left: from 1 it stores 0 and returns true, and from 0 it
     * returns false and writes nothing, so this method never takes the count below zero.
     */
    public boolean useSpin() {
        if (getTimeLeft() > 0) {
            editor.putInt(timeLeftKey, getTimeLeft() - 1);
            editor.commit();

            return true;
        }

        return false;
    }

    public void setTimeLeft(int timesLeft) {
        editor.putInt(timeLeftKey, timesLeft);
        editor.commit();
    }

    public int getTimeLeft() {
        return prefs.getInt(timeLeftKey, 3);
    }
}
