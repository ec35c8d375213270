// Stand-in for the Appnext SDK's entry class (ad service, not rebuilt): no network.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    /**
     * Empty here; Appnext.init sets up the SDK.
     */
    public static void init(Context context) {
    }
}
