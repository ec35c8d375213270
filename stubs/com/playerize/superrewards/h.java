// Stand-in for the SuperRewards SDK's offer wall (obfuscated as h; offer-wall service, not
// rebuilt): no network; opening the offers is logged.
package com.playerize.superrewards;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

public class h {

    public h(Resources resources, String packageName) {
    }

    /** Opens the offers for an app and user. */
    public void a(Activity activity, String appHash, String userId) {
        Log.i("SuperRewards", "offers opened");
    }
}
