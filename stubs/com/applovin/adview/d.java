// Stand-in for the AppLovin SDK's rewarded ad view (obfuscated as d): the video plays at once and ends.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

public class d {

    public static void a(Context context) {
        Log.i("AppLovin", "video shown");
    }
}
