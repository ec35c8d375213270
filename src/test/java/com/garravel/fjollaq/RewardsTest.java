/*
 * Checks how points come off the count from outside sources: videos that take 150 points on
 * finishing, offer walls whose reported balances CurrencyStore turns into points, and the native
 * banner ad. The ad SDK classes used here expose static fields that the tests set to choose what
 * each network reports. CurrencyStore keeps the last balance per wall, so only a rise above it
 * takes points.
 */
package com.garravel.fjollaq;

import android.view.View;
import android.widget.ImageView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.garravel.fjollaq.prefs.CurrencyStore;
import com.tapjoy.Tapjoy;
import com.vungle.publisher.VunglePub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @After
    public void emptyTheNetworks() {
        Tapjoy.balance = 0;
        com.offertoro.sdk.sdk.a_2.totalCredits = 0;
        com.playerize.superrewards.g.totalPoints = 0;
        AppnextAPI.ads.clear();
        VunglePub.closedEarly = false;
    }

    @Test
    public void adColonyAndVungleVideosEachTake150PointsOnceTheyEnd() {
        MainActivity main = start(MainActivity.class);

        main.findViewById(R.id.bimba4).performClick();
        idle(100);
        // One finished video takes 150.
        assertEquals(1000000 - 150, clickStore().getPoints());

        main.findViewById(R.id.bimba5).performClick();
        idle(100);
        // A second takes another 150: 300 in all.
        assertEquals(1000000 - 300, clickStore().getPoints());

        // A Vungle video closed before its end takes nothing.
        VunglePub.closedEarly = true;
        main.findViewById(R.id.bimba5).performClick();
        idle(100);
        assertEquals(1000000 - 300, clickStore().getPoints());
    }

    @Test
    public void offerWallsOpenAndTheirReportedBalancesTakeOnlyTheirIncrease() {
        Tapjoy.balance = 40;
        com.playerize.superrewards.g.totalPoints = 30;
        MainActivity main = start(MainActivity.class);
        // At start the reported balances are fetched: 40 + 30 = 70 points taken.
        assertEquals(1000000 - 70, clickStore().getPoints());

        // The three bimba buttons open the three walls, each known by its log line.
        main.findViewById(R.id.bimba1).performClick();
        idle(100);
        assertTrue(logged("TapjoyProvider", "onContentShow"));

        main.findViewById(R.id.bimba3).performClick();
        assertTrue(logged("SuperRewards", "offers opened"));

        com.offertoro.sdk.sdk.a_2.totalCredits = 25;
        main.findViewById(R.id.bimba2).performClick();
        idle(100);
        assertTrue(logged("OfferToroProvider", "onOTOfferWallOpened"));
        // Opening this wall reads its 25, now taken: 70 + 25 = 95.
        assertEquals(1000000 - 95, clickStore().getPoints());

        // The same balances reported again take nothing more; a raised one takes its increase.
        main.findViewById(R.id.bimba2).performClick();
        Tapjoy.balance = 100;
        start(MainActivity.class);
        // Raised from 40 to 100, the balance takes the 60 difference on the next start: 155 in
        // all.
        assertEquals(1000000 - 95 - 60, clickStore().getPoints());
    }

    @Test
    public void aBalanceTakesPointsOnlyWhenItRisesAboveTheLastOneStored() {
        CurrencyStore store = new CurrencyStore(app());
        store.setOfferToroBalance(30);
        store.setOfferToroBalance(50);
        // 30 takes 30, then 50 takes the 20 more: 50 in all.
        assertEquals(1000000 - 50, clickStore().getPoints());
        store.setOfferToroBalance(50);
        store.setOfferToroBalance(40);
        // 50 again and a drop to 40 take nothing, and the stored mark stays at 50.
        assertEquals(1000000 - 50, clickStore().getPoints());
        store.setOfferToroBalance(80);
        // 80 is 30 over the stored 50: 80 in all.
        assertEquals(1000000 - 80, clickStore().getPoints());
        // Each wall keeps its own balance.
        store.setTapjoyBalance(10);
        store.setSuperRewardBalance(10);
        // 10 + 10 from the other two walls, each kept apart: 100.
        assertEquals(1000000 - 100, clickStore().getPoints());
    }

    @Test
    public void bannerShowsTheHeldAdAndReportsImpressionAndClicks() throws InterruptedException {
        // A file URI to an icon in the project, so loading needs no network.
        String icon = new File("src/main/res/mipmap-mdpi/ic_launcher.png").toURI().toString();
        AppnextAPI.ads.add(new AppnextAd(icon, "Puzzle Quest", "4.5", "Install"));
        MainActivity main = start(MainActivity.class);
        ImageView iconView = (ImageView) main.findViewById(R.id.icon);
        // The icon is fetched on a background thread, then set on the main one.
        for (int wait = 0; wait < 200 && iconView.getDrawable() == null; wait++) {
            // Up to 200 tries of 10 ms, about two seconds, each letting the main looper run what
            // the background thread posted.
            Thread.sleep(10);
            idle(1);
        }
        assertNotNull(iconView.getDrawable());

        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_view).getVisibility());
        assertEquals("Puzzle Quest", text(main, R.id.title));
        assertEquals("4.5", text(main, R.id.rating));
        assertEquals("Install", text(main, R.id.install));
        // Showing the ad reports one impression.
        assertTrue(logged("Appnext", "adImpression Puzzle Quest"));
        main.findViewById(R.id.click).performClick();
        assertTrue(logged("Appnext", "adClicked Puzzle Quest"));
        main.findViewById(R.id.privacy).performClick();
        assertTrue(logged("Appnext", "privacyClicked Puzzle Quest"));
        // With an ad held, the error view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void bannerShowsTheErrorWhenNoAdIsHeld() {
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.error).getVisibility());
        assertEquals("Error: No Ads", text(main, R.id.error));
    }
}
