/*
 * Starts ReminderService each time its broadcast arrives, whatever the intent carries; the service
 * does the rest.
 */
package com.garravel.fjollaq.Reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily reminder alarm and starts ReminderService.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ReminderService.class));
    }
}
