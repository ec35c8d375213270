// Stand-in for the support library's Fragment: an android.app.Fragment, so that a layout's
// <fragment> element creates it; i() is the obfuscated name for the hosting activity.
package android.support.v4.app;

import android.app.Activity;

/**
 * Unlike the support library's Fragment, which is its own class, this stub extends the platform
 * android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {

    public final Activity i() {
        return getActivity();
    }
}
