// Stand-in for the AppLovin SDK's entry class (obfuscated as p; ad service, not rebuilt): no network.
package com.applovin.d;

import android.content.Context;

public class p {

    /** Starts the SDK. */
    public static void b(Context context) {
    }
}
