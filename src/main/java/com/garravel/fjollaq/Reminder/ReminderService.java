/*
 * Posts one reminder notification each time the service is started, and tapping it opens
 * StartActivity. Binding is refused by returning null, and nothing is kept between starts except
 * the last manager and pending intent.
 */
package com.garravel.fjollaq.Reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.ac;

import com.garravel.fjollaq.R;
import com.garravel.fjollaq.StartActivity;

/**
 * Inicia el servicio que muestra la notificación de ganar dinero
 */
public class ReminderService extends Service {

    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Context context = getApplicationContext();

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent openApp = new Intent(ReminderService.this, StartActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent, so only the one built
        // on this start can open the activity.
        pendingIntent = PendingIntent.getActivity(context, 0, openApp, PendingIntent.FLAG_CANCEL_CURRENT);

        ac.d builder = new ac.d(ReminderService.this);
        builder.a("Free Cash - Make Money App");
        builder.b("Don’t miss your FREE MONEY!");
        builder.a(R.mipmap.ic_launcher);
        builder.a(pendingIntent);

        // The id is fixed at 20, so a repeat start replaces the reminder already shown instead of
        // adding another.
        notificationManager.notify(20, builder.a());

    }
}
