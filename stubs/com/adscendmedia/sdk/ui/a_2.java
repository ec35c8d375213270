// Stand-in for the Adscend SDK's offers fetcher (obfuscated as a_2): no network. It answers with
// the offers held in a plain list that starts empty, posted to the main looper.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adscendmedia.sdk.b.b_2;

import java.util.ArrayList;
import java.util.Map;

public class a_2 {
    /** The offers the network holds; only a test's or example's own call fills it. */
    public static final ArrayList<Map<String, String>> offers = new ArrayList<>();

    public static void a(Context context, String publisherId, String adwallId, String subId, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new ArrayList<>(offers));
            }
        });
    }
}
