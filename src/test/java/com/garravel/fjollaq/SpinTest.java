/*
 * Checks the wheel screen and TimerService together: a spin, the prize odds, the cooldown after
 * the last spin, the video that ends it early, and stopping it once spins are back. The screen
 * asks for TimerService and shows its ticks. The service counts down RouletteTimerStore's saved
 * remainder and, at zero, restores spins in SpinStore. The two talk through broadcasts, so each
 * step idles the main looper before reading views, and runTimerService does the service start that
 * Robolectric only records.
 */
package com.garravel.fjollaq;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravel.fjollaq.Timers.TimerService;
import com.garravel.fjollaq.prefs.RouletteTimerStore;
import com.garravel.fjollaq.prefs.SpinStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    private static SpinStore spins() {
        return new SpinStore(app());
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void assertTimerShown(SpinActivity spin, boolean shown) {
        // The timer bar and reset button show together, and the spin button shows exactly when
        // they don't.
        assertEquals(shown ? View.VISIBLE : View.GONE, spin.findViewById(R.id.timerBar).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, spin.findViewById(R.id.btnResetTimer).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, spin.findViewById(R.id.btnSpinNow).getVisibility());
    }

    /** Android's part: runs the TimerService that the wheel screen asked for. */
    private static ServiceController<TimerService> runTimerService() {
        Intent asked = nextStartedService();
        assertEquals(TimerService.class.getName(), asked.getComponent().getClassName());
        // Built from the recorded intent, so the service gets what the screen sent.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, asked).create().startCommand(0, 1);
        // The first tick comes with the next frame, and its broadcast just after.
        idle(30);
        return service;
    }

    @Test
    public void aSpinTakesThePrizeAfterBothAnimationsAndTheLastOneStartsTheCooldown() {
        spins().setTimeLeft(1);
        SpinActivity spin = start(SpinActivity.class);
        assertEquals("Times left: 1", text(spin, R.id.timeLeft));

        spin.findViewById(R.id.btnSpinNow).performClick();
        idle(500);
        // Half a second in, points are unchanged and the button is locked.
        assertEquals(1000000, clickStore().getPoints());
        assertFalse(spin.findViewById(R.id.btnSpinNow).isClickable());
        idle(5000);
        // 5.5 s in, both animations have ended and the button is free again.
        assertTrue(spin.findViewById(R.id.btnSpinNow).isClickable());

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("Congratulations! You have earned (50|100|200|300|400|500) Clicks!"));
        // Stripping non-digits from the toast leaves the prize, e.g. 200 from "...earned 200
        // Clicks!".
        int prize = Integer.parseInt(toast.replaceAll("\\D", ""));
        // Only now is the prize taken.
        assertEquals(1000000 - prize, clickStore().getPoints());
        assertEquals("Times left: 0", text(spin, R.id.timeLeft));
        assertTrue(logged("AdColony", "ad shown"));

        // That was the last spin, so the cooldown shows and its service is asked for.
        assertTimerShown(spin, true);
        assertEquals(TimerService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void prizesFollowTheWheelOddsForEveryDraw() throws Exception {
        SpinActivity spin = start(SpinActivity.class);
        // choosePrize and prize are private, so they are reached by reflection.
        Method choosePrize = SpinActivity.class.getDeclaredMethod("choosePrize");
        Field prize = SpinActivity.class.getDeclaredField("prize");
        choosePrize.setAccessible(true);
        prize.setAccessible(true);
        Set<Integer> drawn = new HashSet<>();
        for (int spinCount = 0; spinCount < 100000 && drawn.size() < 100; spinCount++) {
            // Cleared so that the value read below can only come from this draw.
            prize.set(spin, null);
            choosePrize.invoke(spin);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SpinActivity");
            // The draw comes from the last "Probability = n" line logged under SpinActivity.
            int draw = Integer.parseInt(logs.get(logs.size() - 1).msg.replace("Probability = ", ""));
            // Cut-offs: up to 84 gives 50, 85–89 gives 100, 90–92 gives 200, 93–95 gives 300,
            // 96–97 gives 400, and anything above gives 500.
            int expected = draw <= 84 ? 50 : draw <= 89 ? 100 : draw <= 92 ? 200 : draw <= 95 ? 300 : draw <= 97 ? 400 : 500;
            assertEquals("draw " + draw, expected, ((SpinPrize) prize.get(spin)).getPoints());
            drawn.add(draw);
        }
        // Up to 100 000 draws, stopping once 100 distinct values have been seen; all 100 must turn
        // up.
        assertEquals(100, drawn.size());
    }

    @Test
    public void withNoSpinsLeftTheCooldownShowsItsTicksAndThreeSpinsComeBack() {
        spins().setTimeLeft(0);
        // 3 723 500 ms is 1 h 2 min 3.5 s.
        new RouletteTimerStore(app()).setRemaining(3723500);
        SpinActivity spin = start(SpinActivity.class);
        assertTimerShown(spin, true);

        ServiceController<TimerService> service = runTimerService();
        // The half second is dropped: 01:02:03.
        assertEquals("01:02:03", text(spin, R.id.timerSpin));
        // A broadcast without the time left leaves the text as it is.
        app().sendBroadcast(new Intent(TimerService.broadcastAction));
        idle(1000);
        // A second later, 3 722 500 ms shows as 01:02:02.
        assertEquals("01:02:02", text(spin, R.id.timerSpin));

        service.destroy();
        spins().setTimeLeft(0);
        // A fresh service with 2.5 s left shows 00:00:02.
        new RouletteTimerStore(app()).setRemaining(2500);
        service = runTimerService();
        assertEquals("00:00:02", text(spin, R.id.timerSpin));
        idle(2500);
        // At zero, three spins come back, the saved remainder resets to its default, the timer
        // hides, notification 720 is posted and the service stops itself.
        assertEquals(3, spins().getTimeLeft());
        assertEquals(RouletteTimerStore.defaultDuration, new RouletteTimerStore(app()).getRemaining());
        assertTimerShown(spin, false);
        assertEquals("The roulette is available now! Get back and earn MORE Clicks!",
                shadowOf(notifications().getNotification(720)).getContentText());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void watchingTheVideoEndsTheCooldownWithOneSpin() {
        spins().setTimeLeft(0);
        SpinActivity spin = start(SpinActivity.class);
        ServiceController<TimerService> service = runTimerService();

        spin.findViewById(R.id.btnResetTimer).performClick();
        Dialog dialog = latestDialog();
        assertEquals("WATCH VIDEO", text(dialog, R.id.titleAlert));
        assertEquals(spin.getString(R.string.instr_2), text(dialog, R.id.descAlert));
        dialog.findViewById(R.id.btnAlertSpinOK).performClick();
        assertTrue(logged("AppLovin", "video shown"));
        // The video stops the service; Robolectric only records the stop, so destroy below runs
        // its end.
        assertEquals(TimerService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        service.destroy();
        // Ended early, the cooldown gives one spin, not three, and posts no notification.
        assertEquals(1, spins().getTimeLeft());
        assertEquals("Times left: 1", text(spin, R.id.timeLeft));
        assertTimerShown(spin, false);
        assertEquals(RouletteTimerStore.defaultDuration, new RouletteTimerStore(app()).getRemaining());
        assertNull(notifications().getNotification(720));
    }

    @Test
    public void stoppingTheCooldownWithSpinsLeftGrantsNothing() {
        spins().setTimeLeft(0);
        start(SpinActivity.class);
        ServiceController<TimerService> service = runTimerService();
        idle(1000);
        spins().setTimeLeft(2);
        // Spins are already back when the service is destroyed.
        service.destroy();
        assertEquals(2, spins().getTimeLeft());
        // So the remainder is kept, not reset, and the spin count is untouched.
        assertTrue(new RouletteTimerStore(app()).getRemaining() < RouletteTimerStore.defaultDuration);
    }
}
