/*
 * Receives the rate reminder alarm that MainActivity sets seven days ahead and starts the S_RateUs
 * service with it.
 */
package com.garravel.fjollaq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class R_RateUs extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent reminderIntent = new Intent(context, S_RateUs.class);
        context.startService(reminderIntent);
    }
}
