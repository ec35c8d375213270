/*
 * Runs a countdown from the remaining time held in BoostTimerStore, ticking once per second. Each
 * tick broadcasts the milliseconds left under extraKey and saves them back to the store, so a
 * later start resumes from the last tick. When the countdown runs out, the store's flag is cleared
 * and the remaining time returns to the five-minute default before the service stops itself.
 */
package com.garravel.fjollaq.Timers;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.garravel.fjollaq.prefs.BoostTimerStore;

/**
 * Establece e inicia el temporizador del "Boost".
 * Envia por broadcast el tiempo restante.
 */
public class TimerBoost extends Service {

    public static String extraKey;
    private static final String logTag = TimerBoost.class.getSimpleName();
    public static String broadcastAction = logTag + extraKey;

    private CountDownTimer countDownTimer;
    private BoostTimerStore boostStore;
    private Intent broadcastIntent = new Intent(broadcastAction);

    public TimerBoost() {
        countDownTimer = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        boostStore = new BoostTimerStore(this);
        // extraKey is a static, rebuilt on every start from the class simple name, an underscore
        // and the package name, and tick extras are keyed by it.
        extraKey = TimerBoost.class.getSimpleName() + "_" + getPackageName();

        long remaining;
        long delay = 1000;

        // With nothing saved yet, this reads the five-minute default, 300000 ms.
        remaining = boostStore.getRemaining();

        countDownTimer = new CountDownTimer(remaining, delay) {
            @Override
            public void onTick(long millisUntilFinished) {
                broadcastIntent.putExtra(extraKey, millisUntilFinished);
                sendBroadcast(broadcastIntent);

                boostStore.setRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                boostStore.setTimerFlag(false);
                boostStore.setRemaining(BoostTimerStore.defaultDuration);

                // Debug timer
                Log.i(logTag, "Timer finished");

                stopSelf();
            }
        };
        countDownTimer.start();

        // Control the availability of the timer
        boostStore.setTimerFlag(true);

        // Debug timer
        Log.i(logTag, "Timer started");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Calling onFinish here clears the flag and restores the five-minute default even when the
        // service is stopped early; cancel then stops any further ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
