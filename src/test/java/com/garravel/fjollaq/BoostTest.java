/*
 * Checks the boost from both ends. On the screen, the boost button shows an ad and a dialog before
 * TimerBoost starts, and a held cube then loses points on its own. On its own, TimerBoost counts
 * its stored remainder down and resets when done. Both sides share BoostTimerStore's saved values,
 * which the second test reads directly.
 */
package com.garravel.fjollaq;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garravel.fjollaq.Timers.TimerBoost;
import com.garravel.fjollaq.prefs.BoostTimerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void boostShowsAnAdThenStartsTheTimerAndAutoClicksWhileTheCubeIsHeld() {
        MainActivity main = start(MainActivity.class);
        View boostBar = main.findViewById(R.id.boostBar);

        main.findViewById(R.id.btnBoost).performClick();
        assertTrue(logged("AdColony", "ad shown"));
        Dialog dialog = latestDialog();
        assertEquals("Booster Activated", text(dialog, R.id.titleAlert));
        // The timer service starts only once the dialog is confirmed.
        dialog.findViewById(R.id.btnAlertSpinOK).performClick();

        assertEquals(TimerBoost.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals("Boost Started!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, boostBar.getVisibility());
        // 18 000 ms in, the screen reads 00:42, which fits a one-minute count: 60 − 18 = 42
        // seconds.
        idle(18000);
        assertEquals("00:42", text(main, R.id.timerBoost));

        main.findViewById(R.id.btnBoost).performClick();
        // While the boost runs, the button starts nothing new.
        assertNull(nextStartedService());

        // Held: the press takes a point, then after the first 600 ms one more goes every 90 ms.
        touch(main.findViewById(R.id.cube), MotionEvent.ACTION_DOWN);
        // 600 ms after the press only the press's own point is gone: 1 000 000 − 1.
        idle(600);
        assertEquals(1000000 - 1, clickStore().getPoints());
        idle(100);
        int held = clickStore().getPoints();
        // 900 ms at one point per 90 ms is 10 points.
        idle(900);
        assertEquals(held - 10, clickStore().getPoints());
        touch(main.findViewById(R.id.cube), MotionEvent.ACTION_UP);
        idle(1000);
        // Once released, another second takes nothing more.
        assertEquals(held - 10, clickStore().getPoints());

        idle(40000);
        // About 60.6 s have passed since the boost began, past the one-minute count, so the bar is
        // hidden and the button falls back to an interstitial.
        assertEquals(View.GONE, boostBar.getVisibility());
        main.findViewById(R.id.btnBoost).performClick();
        assertTrue(logged("Appnext", "interstitial shown"));
    }

    @Test
    public void timerBoostCountsFiveMinutesDownSavingWhatIsLeftAndResetsAtTheEnd() {
        BoostTimerStore store = new BoostTimerStore(app());
        assertEquals(5 * 60 * 1000, store.getRemaining());
        store.setRemaining(3000);
        // startCommand runs onStartCommand, which sets the running flag read below.
        TimerBoost service = Robolectric.buildService(TimerBoost.class, new Intent(app(), TimerBoost.class)).create().startCommand(0, 1).get();
        assertTrue(store.prefs.getBoolean(BoostTimerStore.timerFlagKey, false));

        idle(1000);
        // One second takes 1000 ms off the saved 3000.
        assertEquals(2000, store.getRemaining());

        idle(3000);
        // At the end the saved remainder goes back to the five-minute default for the next boost,
        // the flag clears and the service stops itself.
        assertEquals(BoostTimerStore.defaultDuration, store.getRemaining());
        assertFalse(store.prefs.getBoolean(BoostTimerStore.timerFlagKey, true));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
