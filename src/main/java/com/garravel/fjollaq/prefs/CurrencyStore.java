/*
 * Holds the user's balance, an ID string, and the last seen coin totals from several reward
 * sources. Each source setter compares the new total with the stored one, and when it has grown,
 * stores the new total and subtracts the growth from ClickStore's points. The balance changes only
 * through addBalance.
 */
package com.garravel.fjollaq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maneja las preferencias (SharedPreferences) acerca del dinero ganado por el usuario
 */
public class CurrencyStore {

    private static final String logTag = CurrencyStore.class.getSimpleName();
    private static String packageName;
    private static final String currencyPrefsName = "CurrencyData" + packageName;

    public static final String balanceKey = "CurrencyBalance" + packageName;
    private static final String offerToroKey = "OfferToroCoinsBalance" + packageName;
    private static final String tapjoyKey = "TapjoyCoinsBalance" + packageName;
    private static final String adxmiKey = "ADXMICoinsBalance" + packageName;
    private static final String superRewardKey = "SUPERREWARD_CoinsBalance" + packageName;
    private static final String btcIdKey = "Btc_id_" + packageName;
    public SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;
    private ClickStore clickStore;

    public CurrencyStore(Context context) {
        this.context = context;
        // The ClickStore is created before this class's own prefs and is reused by every source
        // setter for the point subtraction.
        clickStore = new ClickStore(context);

        packageName = context.getPackageName();
        prefs = context.getSharedPreferences(currencyPrefsName,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void addBalance(int earnings) {
        // Read, modify, write: adding 25 to a stored 100 commits 125, and a negative amount lowers
        // the balance.
        editor.putInt(balanceKey, getBalance() + earnings);
        editor.commit();
    }

    public String getBtcId() {
        // Returns null until setBtcId has stored a value.
        return prefs.getString(btcIdKey, null);
    }

    public void setBtcId(String btcId) {
        editor.putString(btcIdKey, btcId);
        editor.commit();
    }

    public int getBalance() {
        return prefs.getInt(balanceKey, 0);
    }

    /**
     * Acts only when amt exceeds the stored value. A stored 30 and an amt of 50 lower points by 20
     * and store 50. Equal or lower amounts change nothing.
     */
    public void setOfferToroBalance(int amt) {
        int offerToroBalance = getOfferToroBalance();
        if (amt > offerToroBalance) {
            int diff = amt - offerToroBalance;
            editor.putInt(offerToroKey, amt);
            // ClickStore.setPoints commits its own file here, before this class's commit below, so
            // the two files are written separately.
            clickStore.setPoints(clickStore.getPoints() - diff);
            editor.commit();
        }
    }

    private int getOfferToroBalance() {
        return prefs.getInt(offerToroKey, 0);
    }

    public void setTapjoyBalance(int amt) {
        int tapjoyBalance = getTapjoyBalance();
        // Same rule as OfferToro: with 0 stored, an amt of 10 stores 10 and takes 10 points, and a
        // second call with 10 changes nothing.
        if (amt > tapjoyBalance) {
            int diff = amt - tapjoyBalance;
            editor.putInt(tapjoyKey, amt);
            clickStore.setPoints(clickStore.getPoints() - diff);
            editor.commit();
        }
    }

    private int getTapjoyBalance() {
        return prefs.getInt(tapjoyKey, 0);
    }

    private int getSuperRewardBalance() {
        return prefs.getInt(superRewardKey, 0);
    }

    public void setSuperRewardBalance(int amt) {
        int currentBalance = getSuperRewardBalance();

        // With 5 stored and an amt of 12, the difference of 7 is taken from points and 12 is
        // stored.
        if (amt > currentBalance) {
            int diff = amt - currentBalance;

            editor.putInt(superRewardKey, amt);
            clickStore.setPoints(clickStore.getPoints() - diff);
            editor.commit();
        }
    }
}
