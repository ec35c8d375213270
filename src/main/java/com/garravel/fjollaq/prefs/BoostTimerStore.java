/*
 * Persists the boost countdown's remaining milliseconds and a running flag in a private
 * SharedPreferences file, committing each write synchronously. A missing remaining time reads as
 * the five-minute default.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BoostTimerStore {

    private static final String logTag = BoostTimerStore.class.getSimpleName();
    private static String packageName;
    private static final String prefsName = BoostTimerStore.class.getSimpleName() + packageName;

    private static final String remainingKey = BoostTimerStore.class.getSimpleName() + packageName + "_name";
    public static final String timerFlagKey = "TimerFlag_" + packageName;
    /**
     * minutesToMillis(5) gives 1000 × 60 × 5 = 300000 ms.
     */
    public static final long defaultDuration = minutesToMillis(5);
    public SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;

    public BoostTimerStore(Context context) {
        this.context = context;

        packageName = context.getPackageName();
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setRemaining(long duration) {
        editor.putLong(remainingKey, duration);
        // commit writes before returning, so a value saved on a tick can be read at once through a
        // new store instance.
        editor.commit();
    }

    public long getRemaining() {
        return prefs.getLong(remainingKey, defaultDuration);
    }

    public void setTimerFlag(boolean flag) {
        editor.putBoolean(timerFlagKey, flag);
        editor.commit();
    }

    private static long minutesToMillis(long minutes) {
        // minutes is a long, so 60 × minutes is computed as a long before the multiply by 1000.
        return 1000 * (60 * minutes);
    }
}
