/*
 * Checks the rate dialog the main screen shows and the alarms the app sets. A high rating opens
 * the store, a low one asks for an email and sets a one-week alarm for the rate notification,
 * Later just closes the dialog, and leaving the main screen sets a daily reminder. Robolectric
 * records alarms and service starts without acting on them, so fire plays Android's part: it sends
 * the alarm's broadcast, runs the service the receiver asked for, and returns the notification
 * posted under the given id.
 */
package com.garravel.fjollaq;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garravel.fjollaq.Reminder.ReminderService;
import com.garravel.fjollaq.prefs.LaunchStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateAndReminderTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Android's part when an alarm goes off: the broadcast, then the service the receiver asks for. */
    private static Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, Class<? extends Service> service, int id) throws PendingIntent.CanceledException {
        // Sends the alarm's pending broadcast; the idle lets its receiver run on the main looper.
        alarm.operation.send();
        idle(100);
        Intent started = nextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the service is built and started here by hand.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static Dialog rateWith(float stars) {
        Dialog rate = latestDialog();
        ((RatingBar) rate.findViewById(R.id.rating)).setRating(stars);
        rate.findViewById(R.id.btnRateNow).performClick();
        // Rate now closes the dialog whatever the rating.
        assertFalse(rate.isShowing());
        return rate;
    }

    @Test
    public void moreThanThreeStarsOpensTheStoreAndTheDialogStops() {
        start(MainActivity.class);
        Dialog rate = rateWith(4);
        assertEquals("market://details?id=com.garravel.fjollaq", nextStartedActivity().getDataString());

        start(MainActivity.class);
        // The next launch shows no new rate dialog, so the latest is still the old one.
        assertSame(rate, latestDialog());
    }

    @Test
    public void fewerStarsAskForAnEmailAndSetTheWeeklyRateNotification() throws Exception {
        start(MainActivity.class);
        long now = System.currentTimeMillis();
        rateWith(3);

        Dialog email = latestDialog();
        EditText field = (EditText) email.findViewById(R.id.email);
        field.setText("someone.example.com");
        email.findViewById(R.id.confirm).performClick();
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        // A refused address is cleared and the dialog stays open.
        assertEquals("", field.getText().toString());
        assertTrue(email.isShowing());
        field.setText("someone@example.com");
        email.findViewById(R.id.confirm).performClick();
        assertFalse(email.isShowing());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // Seven days is 604 800 000 ms after the moment taken before rating; the check allows 1000
        // ms either way.
        assertEquals(7 * 24 * 3600 * 1000L, alarm.getTriggerAtMs() - now, 1000);
        // Firing it posts notification 124, from S_RateUs.
        Notification notification = fire(alarm, S_RateUs.class, 124);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.garravel.fjollaq", opens.getDataString());
    }

    @Test
    public void laterOnlyClosesTheDialogSoItReturnsOnALaterEvenLaunch() {
        start(MainActivity.class);
        Dialog rate = latestDialog();
        rate.findViewById(R.id.btnLater).performClick();
        assertFalse(rate.isShowing());
        // Later starts nothing.
        assertNull(nextStartedActivity());

        LaunchStore launches = new LaunchStore(app());
        launches.incrementLaunchCount();
        start(MainActivity.class);
        // One more launch brings no new dialog; the latest is still the closed one.
        assertSame(rate, latestDialog());
        launches.incrementLaunchCount();
        start(MainActivity.class);
        // A second more launch shows a new one.
        assertNotSame(rate, latestDialog());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void leavingTheMainScreenSetsTheDailyReminder() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // No alarm while the screen is open; it is set on the way out.
        assertNull(alarms().getNextScheduledAlarm());
        main.pause().stop().destroy();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 24 h is 86 400 000 ms ahead, with the same 1000 ms allowance, repeating every day.
        assertEquals(24 * 3600 * 1000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Notification notification = fire(alarm, ReminderService.class, 20);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // The reminder's notification opens the start screen.
        assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());
    }
}
