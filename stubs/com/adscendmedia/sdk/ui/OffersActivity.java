// Stand-in for the Adscend SDK's offers screen (offer-wall service, not rebuilt): an empty activity.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shows nothing, unlike Adscend's OffersActivity, which displays the offer wall.
 */
public class OffersActivity extends Activity {

    /** The intent that opens the offers for a publisher, offer wall and user. */
    public static Intent a(Context context, String publisherId, String adwallId, String subId) {
        return new Intent(context, OffersActivity.class)
                .putExtra("publisherId", publisherId)
                .putExtra("adwallId", adwallId)
                .putExtra("subId", subId);
    }
}
