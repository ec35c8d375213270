/*
 * Runs once per start: it posts a notification asking for a rating, whose tap opens the store page
 * for this app, then stops itself. It keeps no state between starts, and the notification id is
 * fixed, so a later start replaces the notification already posted rather than adding another.
 */
package com.garravel.fjollaq;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.ac;

/**
 * Posts the notification that asks the user to rate the app; tapping it opens the store page.
 */
public class S_RateUs extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built from the running package name, so the link follows the package the app is
        // installed under.
        Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

        ac.d builder = new ac.d(this);
        builder.a("Rate us");
        builder.b("Enjoying the app? Tell us with a rating!");
        builder.a(R.mipmap.ic_launcher);
        // Request code 0 and no flags; a tap starts the store intent as an activity.
        builder.a(PendingIntent.getActivity(this, 0, rateApp, 0));

        // Id 124 differs from the reminder's 20 and the roulette's 720.
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(124, builder.a());
        // Stops as soon as the notification is posted; the notification stays up after the service
        // is gone.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
