/*
 * Robolectric test that boots the app from its manifest launcher activity, clicks the start
 * button, launches the activity that click requests, and prints the main screen's points, spins
 * left and tier progress to standard output.
 */
package com.garravel.fjollaq;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its Android host: the manifest's launcher activity under the
 * manifest's Application, then Start, then prints what the main screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The package manager resolves the launcher activity, so the test follows whatever
        // activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = launch(launch);
        start.findViewById(R.id.btnStart).performClick();
        // Robolectric records the started intent but does not start it, so it is launched here by
        // hand; if the click starts nothing, this is null and launch throws.
        Activity main = launch(shadowOf(start).getNextStartedActivity());

        StringBuilder digits = new StringBuilder();
        // Points are spread over seven views, one per position, and are joined in this order.
        for (int id : new int[]{R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4, R.id.number_5, R.id.number_6, R.id.number_7}) {
            digits.append(((TextView) main.findViewById(id)).getText());
        }
        System.out.println("Points: " + digits);
        System.out.println("Spins left: " + ((TextView) main.findViewById(R.id.txtSpinLeftTime)).getText());
        // getProgress returns a float; the cast drops the fraction, so 42.7 prints 42.
        System.out.println("Tier progress: " + (int) ((RoundCornerProgressBar) main.findViewById(R.id.btcProgress)).getProgress());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, whose class is loaded by name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so views exist and resume
        // work has run.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
