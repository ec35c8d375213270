/*
 * Gathers the helpers the Robolectric tests use to act on the app and read its state: starting
 * activities, letting the main looper's clock run, sending touches, reading views, dialogs and
 * logs, and taking the intents the app started. All of it works on Robolectric's single
 * application and main looper. State written through one helper, such as preferences, started
 * intents or logs, is what the next one reads within a test.
 */
package com.garravel.fjollaq;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garravel.fjollaq.prefs.ClickStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as Android and a user would, for the tests. */
final class AppHarness {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type) {
        // Animation frames wait for the clock, as on a device, instead of moving it on.
        ShadowChoreographer.setPaused(true);
        // setup takes the activity through create, start and resume, so it is on screen and has
        // done its resume work when returned; with frames paused first, the idle helper decides
        // when they run.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Lets the main looper's clock run on, as time passes on a device: a millisecond at a time, so
     * that a timer's tick runs at its own time rather than at the end of a long wait.
     */
    static void idle(long millis) {
        for (long passed = 0; passed < millis; passed++) {
            // Ten seconds here means ten thousand one-millisecond steps, so a timer due at 1000 ms
            // runs in the step that reaches it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    static ClickStore clickStore() {
        // A fresh store on each call, but all read the same saved preferences, so a value the app
        // wrote shows up here.
        return new ClickStore(app());
    }

    static void touch(View view, int action) {
        // Down time and event time are both now, at the view's origin (0, 0) with no modifier
        // keys.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /** A tap on the cube. */
    static void tap(Activity main) {
        touch(main.findViewById(R.id.cube), MotionEvent.ACTION_DOWN);
        // Down then up with no clock time between, so nothing timed on a hold gets to run.
        touch(main.findViewById(R.id.cube), MotionEvent.ACTION_UP);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent nextStartedActivity() {
        // Each call takes the oldest recorded start off the list, so a second call returns the
        // next one, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    static Intent nextStartedService() {
        return shadowOf(app()).getNextStartedService();
    }

    static boolean logged(String tag, String message) {
        // True only on an exact match of the whole message under that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
