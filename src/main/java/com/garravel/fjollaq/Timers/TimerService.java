/*
 * Counts down the roulette wait from RouletteTimerStore, broadcasting the milliseconds left every
 * second and saving them so a later start resumes from the last tick. On finish the wait goes back
 * to the 300-minute default, and SpinStore's count becomes 3 when the saved time was at most one
 * second, followed by a notification and a stop, or 1 otherwise. onDestroy cancels the countdown
 * and runs the finish logic again only when no spins remain.
 */
package com.garravel.fjollaq.Timers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.ac;
import android.util.Log;

import com.garravel.fjollaq.R;
import com.garravel.fjollaq.StartActivity;
import com.garravel.fjollaq.prefs.RouletteTimerStore;
import com.garravel.fjollaq.prefs.SpinStore;

public class TimerService extends Service {

    private CountDownTimer countDownTimer;
    private RouletteTimerStore timerStore;
    private SpinStore spinStore;
    public static String extraKey;
    private static final String logTag = TimerService.class.getSimpleName();
    public static String broadcastAction = logTag + extraKey;
    private Intent broadcastIntent = new Intent(broadcastAction);
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    public TimerService() {
        countDownTimer = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        long remaining;
        long delay = 1000;

        timerStore = new RouletteTimerStore(this);
        spinStore = new SpinStore(this);
        extraKey = TimerBoost.class.getSimpleName() + "_" + getPackageName();

        // A first run with nothing saved counts down the full 300-minute default.
        remaining = timerStore.getRemaining();

        countDownTimer = new CountDownTimer(remaining, delay) {
            @Override
            public void onTick(long millisUntilFinished) {
                broadcastIntent.putExtra(extraKey, millisUntilFinished);
                sendBroadcast(broadcastIntent);

                // Save time left every second
                timerStore.setRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                // The flag is cleared before the branch, so it reads false whichever branch runs.
                timerStore.setTimerFlag(false);

                // Depends on the value the last tick stored. A wait that runs out last ticks under
                // 2000 ms (under 1000 where the timer also ticks below its interval), so 1400 or
                // 400 ms gives 1 or 0 and takes the full-finish branch. 45000 ms gives 45 and only
                // resets the wait.
                long remainingSeconds = timerStore.getRemaining() / 1000;
                if ( remainingSeconds <= 1 ){
                    timerStore.setRemaining(RouletteTimerStore.defaultDuration);

                    // Three spins are stored, then the notification is posted and the service
                    // stops; the else branch grants one spin and leaves the service running.
                    spinStore.setTimeLeft(3);

                    showRouletteNotification();

                    stopSelf();
                } else {
                    timerStore.setRemaining(RouletteTimerStore.defaultDuration);

                    spinStore.setTimeLeft(1);
                }

                // Debug timer
                Log.i(logTag, "Timer finished");
            }
        };

        countDownTimer.start();
        timerStore.setTimerFlag(true);

        // Debug timer
        Log.i(logTag, "Timer started");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks, so the saved remaining time keeps the value of the last
        // tick.
        countDownTimer.cancel();

        // With zero spins left, onFinish makes the same branch choice as a natural finish, using
        // the last saved time; otherwise the saved wait is left untouched.
        if ( spinStore.getTimeLeft() == 0 ) {
            countDownTimer.onFinish();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds and posts the roulette notification that opens StartActivity. Its id, 720, differs
     * from the reminder's 20, so both can be shown at once.
     */
    private void showRouletteNotification() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, StartActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        ac.d builder = new ac.d(this);
        builder.a("Free Cash");
        builder.b("The roulette is available now! Get back and earn MORE Clicks!");
        builder.a(R.mipmap.ic_launcher);
        builder.a(pendingIntent);

        notificationManager.notify(720, builder.a());
    }
}
