/*
 * Persists the roulette countdown's remaining milliseconds and a running flag, which TimerService
 * writes on start, on every tick and on finish. Missing values read as the 300-minute default and
 * false.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RouletteTimerStore {

    private static final String logTag = RouletteTimerStore.class.getSimpleName();
    private static String packageName;
    private static final String prefsName = RouletteTimerStore.class.getSimpleName() + packageName;

    private static final String remainingKey = "Timer_1" + packageName;
    public static final String timerFlagKey = "TimerFlag" + packageName;

    /**
     * 1000 × 60 × 300 = 18000000 ms, which is five hours.
     */
    public static final long defaultDuration = minutesToMillis(300);
    public SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public RouletteTimerStore(Context context) {
        packageName = context.getPackageName();
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setRemaining(long duration) {
        editor.putLong(remainingKey, duration);
        // commit persists the value before returning, so the time left survives the service
        // stopping between ticks.
        editor.commit();
    }

    public long getRemaining() {
        return prefs.getLong(remainingKey, defaultDuration);
    }

    public void setTimerFlag(boolean flag) {
        editor.putBoolean(timerFlagKey, flag);
        editor.commit();
    }

    public boolean isTimerFlag() {
        // Reads true from TimerService's start until its finish handling clears the flag.
        return prefs.getBoolean(timerFlagKey, false);
    }

    private static long minutesToMillis(long minutes) {
        return 1000 * (60 * minutes);
    }
}
