/*
 * Covers the start and main screens: the launch count, how points, cube image and tier progress
 * are shown, what a tap does, the ads tied to tap counts, the tier reward at zero, the store and
 * share links, and connectivity messages. Values are set in the stores before or after the
 * activity starts and then read back from the views. So these tests also show that the screen
 * follows changes written to the stores while it is open.
 */
package com.garravel.fjollaq;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garravel.fjollaq.prefs.ClickStore;
import com.garravel.fjollaq.prefs.LaunchStore;
import com.garravel.fjollaq.prefs.SpinStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The seven digit views, left to right, in the order digits joins them.
     */
    private static final int[] DIGITS = {R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4, R.id.number_5, R.id.number_6, R.id.number_7};

    private static String digits(MainActivity main) {
        StringBuilder shown = new StringBuilder();
        for (int id : DIGITS) {
            shown.append(text(main, id));
        }
        return shown.toString();
    }

    private static int cubeImage(MainActivity main) {
        // The resource id the cube's drawable was loaded from, so images compare by id.
        return shadowOf(((ImageView) main.findViewById(R.id.cube)).getDrawable()).getCreatedFromResId();
    }

    private static int progress(MainActivity main) {
        // The bar's float progress cut to an int; each tier adds 25.
        return (int) ((RoundCornerProgressBar) main.findViewById(R.id.btcProgress)).getProgress();
    }

    @Test
    public void launchCountsWhileRateFlagIsUnsetAndStartOpensMainScreen() {
        StartActivity start = start(StartActivity.class);
        LaunchStore launches = new LaunchStore(app());
        // The first launch counts as 1 while the rate alert flag is unset.
        assertEquals(1, launches.getLaunchCount());

        start.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Start opens the main screen and closes itself.
        assertTrue(start.isFinishing());

        launches.setRateAlertStatus(true);
        start(StartActivity.class);
        // With the flag set, a second launch leaves the count at 1.
        assertEquals(1, launches.getLaunchCount());
    }

    @Test
    public void mainScreenShowsPointsCubeTierAndSpinsLeft() {
        clickStore().setPoints(950);
        clickStore().setRewardState(3);
        new SpinStore(app()).setTimeLeft(1);
        MainActivity main = start(MainActivity.class);

        assertEquals("0000950", digits(main));
        // 950 lies in the lowest band, (0, 52 626], so it shows state20.
        assertEquals(R.drawable.state20, cubeImage(main));
        // Tier 3 × 25 gives 75.
        assertEquals(75, progress(main));
        assertEquals("1", text(main, R.id.txtSpinLeftTime));
    }

    @Test
    public void digitsArePaddedOnTheLeftAndKeepTheLastSeven() {
        MainActivity main = start(MainActivity.class);
        // The default of 1 000 000 is exactly seven digits.
        assertEquals("1000000", digits(main));
        clickStore().setPoints(7);
        // 7 is padded with six zeros.
        assertEquals("0000007", digits(main));
        clickStore().setPoints(12345678);
        // 12 345 678 has eight digits; only the last seven, 2345678, show.
        assertEquals("2345678", digits(main));
    }

    @Test
    public void cubeImageFollowsTheTwentyPointBands() {
        MainActivity main = start(MainActivity.class);
        int[] lowerBounds = new int[20];
        // Band 0 covers points above 999 900.
        lowerBounds[0] = 999900;
        for (int band = 1; band < 20; band++) {
            // Each later band is 52 626 wide: band 1 starts at 947 268, and band 19 at 947 268 −
            // 52 626 × 18 = 0.
            lowerBounds[band] = 947268 - 52626 * (band - 1);
        }
        for (int band = 0; band < 20; band++) {
            int image = app().getResources().getIdentifier("state" + (band + 1), "drawable", app().getPackageName());
            // One above the lower bound shows image state(band+1): 999 901 shows state1, 947 269
            // shows state2.
            clickStore().setPoints(lowerBounds[band] + 1);
            assertEquals("just above " + lowerBounds[band], image, cubeImage(main));
            // Band 19's bound is 0 and is skipped; every other bound falls in the band below and
            // must show a different image.
            if (band < 19) {
                clickStore().setPoints(lowerBounds[band]);
                assertNotEquals("at " + lowerBounds[band], image, cubeImage(main));
            }
        }
    }

    @Test
    public void tappingTheCubeTakesAPointAndShowsAFloatingLabel() {
        MainActivity main = start(MainActivity.class);
        ViewGroup layout = (ViewGroup) main.findViewById(R.id.main_layout);
        int views = layout.getChildCount();
        // One above band 0's bound, so the tap crosses into band 1.
        clickStore().setPoints(999901);

        tap(main);

        assertEquals(1, clickStore().getClicks());
        assertEquals(999900, clickStore().getPoints());
        assertEquals("0999900", digits(main));
        // 999 900 is the top of band 1, hence state2.
        assertEquals(R.drawable.state2, cubeImage(main));
        assertEquals(views + 1, layout.getChildCount());
        // The label is added as the layout's last child and reads -1.
        assertEquals("-1", ((TextView) layout.getChildAt(views)).getText().toString());
    }

    @Test
    public void everyHundredthTapShowsAnAdColonyAdThenAnInterstitialInTurn() {
        MainActivity main = start(MainActivity.class);
        ClickStore store = clickStore();
        // Written straight to preferences to skip ahead; the next tap makes 99, which shows no ad.
        store.prefs.edit().putInt(ClickStore.clicksKey, 98).commit();
        tap(main);
        assertFalse(logged("AdColony", "ad shown"));

        tap(main);
        // Tap 100 shows an AdColony ad and no interstitial.
        assertTrue(logged("AdColony", "ad shown"));
        assertFalse(logged("Appnext", "interstitial shown"));

        store.prefs.edit().putInt(ClickStore.clicksKey, 199).commit();
        tap(main);
        // Tap 200 shows the interstitial instead.
        assertTrue(logged("Appnext", "interstitial shown"));
    }

    @Test
    public void reachingZeroShowsTheTierRewardResetsThePointsAndAdvancesTheTier() {
        MainActivity main = start(MainActivity.class);
        String[] rewards = {"50$", "100$", "200$", "500$"};
        int shown = ShadowDialog.getShownDialogs().size();
        for (int tier = 1; tier <= 4; tier++) {
            // One point left, so the tap brings it to zero.
            clickStore().setPoints(1);
            tap(main);
            assertEquals(shown + tier, ShadowDialog.getShownDialogs().size());
            assertEquals(rewards[tier - 1], text(latestDialog(), R.id.reward));
            assertEquals(1000000, clickStore().getPoints());
            assertEquals("1000000", digits(main));
            // Tiers run 1 to 4, then wrap to 1; progress follows as tier × 25, so 25 after
            // wrapping.
            int next = tier == 4 ? 1 : tier + 1;
            assertEquals(next, clickStore().getRewardState());
            assertEquals(next * 25, progress(main));
        }

        Dialog congrat = latestDialog();
        congrat.findViewById(R.id.btnAlertOk).performClick();
        assertFalse(congrat.isShowing());
        // The reward dialog's OK closes it and opens Settings.
        assertEquals(Settings.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndShareButtonsSendTheStoreLink() {
        MainActivity main = start(MainActivity.class);

        main.findViewById(R.id.btnRateUs).performClick();
        Intent rate = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for the app's package.
        assertEquals("market://details?id=com.garravel.fjollaq", rate.getDataString());

        main.findViewById(R.id.btnShare).performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends plain text that starts with the web store link and a line break.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=com.garravel.fjollaq\n"));
    }

    @Test
    public void connectionStateShowsOnResumeAndChangesReachTheScreenInFront() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The network Robolectric reports as connected by default, kept to restore it later.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        start(MainActivity.class);
        // Connected, so resuming shows no message.
        assertNull(ShadowToast.getLatestToast());

        network.setActiveNetworkInfo(null);
        start(MainActivity.class);
        // With no active network, the main screen's resume shows the message.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        start(SpinActivity.class);
        // The wheel screen's resume shows nothing, but it becomes the listener.
        assertNull(ShadowToast.getLatestToast());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle lets the main looper deliver the broadcast to the receiver, which tells the screen
        // in front.
        idle(100);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        network.setActiveNetworkInfo(connected);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        // A regained connection shows no message.
        assertNull(ShadowToast.getLatestToast());
    }
}
