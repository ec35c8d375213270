/*
 * Keeps click and point counters, a reward state, a boost counter and three boolean switches in
 * one private SharedPreferences file. Each setter commits at once, and each getter returns a fixed
 * default when its key is absent.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maneja las preferencias acerca de los clicks generados por el usuario
 */
public class ClickStore {

    private static final String logTag = ClickStore.class.getSimpleName();
    private static String packageName;
    private static final String prefsName = "ClickCounter" + packageName;

    public static final String clicksKey = "Clicks_" + packageName;
    public static final String pointsKey = "Clicks_Point_" + packageName;
    public static final String boostCounterKey = "Counter_On_TimerBoost_" + packageName;
    public static final String rewardStateKey = "State_Reward_" + packageName;
    public static final String boostSwitchKey = "BOOST_SWITCH" + packageName;
    public static final String rouletteSwitchKey = "BOOST_SWITCH_ROULETTE" + packageName;
    public static final String boost100SwitchKey = "BOOST_SWITCH_100" + packageName;
    public SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ClickStore(Context context) {
        packageName = context.getPackageName();
        prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * One click raises clicks by 1 and lowers points by 1 in a single commit, so from the defaults
     * the first click leaves 1 click and 999999 points.
     */
    public void recordClick() {
        // Both counts are read from prefs before either put, because pending puts on the editor do
        // not show in prefs until the commit.
        editor.putInt(clicksKey, getClicks() + 1);
        editor.putInt(pointsKey, getPoints() - 1);
        editor.commit();
    }

    public int getClicks() {
        return prefs.getInt(clicksKey, 0);
    }

    public void setPoints(int points){
        editor.putInt(pointsKey, points);
        editor.commit();
    }

    public int getPoints() {
        // Points start at 1000000 when nothing is stored, and they are lowered by recordClick and
        // by CurrencyStore's source balance setters.
        return prefs.getInt(pointsKey, 1000000);
    }

    public void setRewardState(int rewardState) {
        editor.putInt(rewardStateKey, rewardState);
        editor.commit();
    }

    public int getRewardState() {
        // Reward state defaults to 1, not 0, when it is unset.
        return prefs.getInt(rewardStateKey, 1);
    }

    public int getBoostCounter() {
        // No method in this class writes the boost counter, so through this class it reads 0
        // unless some other writer has stored it.
        return prefs.getInt(boostCounterKey, 0);
    }

    public boolean isBoostSwitch() {
        return prefs.getBoolean(boostSwitchKey, false);
    }

    public void setBoostSwitch(boolean boostSwitch) {
        editor.putBoolean(boostSwitchKey, boostSwitch);
        editor.commit();
    }

    public boolean isRouletteSwitch() {
        return prefs.getBoolean(rouletteSwitchKey, false);
    }

    public void setRouletteSwitch(boolean rouletteSwitch) {
        editor.putBoolean(rouletteSwitchKey, rouletteSwitch);
        editor.commit();
    }

    public boolean isBoost100Switch() {
        return prefs.getBoolean(boost100SwitchKey, false);
    }

    public void setBoost100Switch(boolean boost100Switch) {
        editor.putBoolean(boost100SwitchKey, boost100Switch);
        editor.commit();
    }
}
