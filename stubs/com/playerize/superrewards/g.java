// Stand-in for the SuperRewards SDK's points fetcher (obfuscated as g): no network. The user's
// total points are held in a plain field that starts at zero.
package com.playerize.superrewards;

import android.content.Context;

public class g {
    /** The points the network holds for this user; only a test's or example's own call sets it. */
    public static int totalPoints;
    private static int fetchedTotal;
    private int newPoints, total;

    public g(Context context) {
    }

    /** Fetches the user's points; true when they were fetched. */
    public boolean a(String appHash, String userId) {
        total = totalPoints;
        newPoints = total - fetchedTotal;
        fetchedTotal = total;
        return true;
    }

    /** Points earned since the last fetch. */
    public int a() {
        return newPoints;
    }

    /** Total points. */
    public int b() {
        return total;
    }
}
