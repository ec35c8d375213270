/*
 * Runs the main screen of a tap game. Each touch on the cube records a click in ClickStore, and a
 * preferences listener reacts to the stored points, clicks and boost counter by redrawing the
 * seven digit views and the cube image, cycling reward stages and showing ads. The boost button
 * shows an ad and a dialog that starts the TimerBoost service and a one-minute timer; while that
 * timer runs, holding the cube starts an auto-click timer that keeps taking points off. Other
 * buttons open ad offers, settings, the spinner screen, the store page and sharing. A rate dialog
 * on even launch counts can schedule a reminder, and onDestroy sets a daily reminder alarm.
 */
package com.garravel.fjollaq;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garravel.fjollaq.AdvertisingProviders.AdColonyProvider;
import com.garravel.fjollaq.AdvertisingProviders.AppnextProvider;
import com.garravel.fjollaq.AdvertisingProviders.AdProviders;
import com.garravel.fjollaq.NetworkAccess.ConnectivityReceiver;
import com.garravel.fjollaq.NetworkAccess.MyApplication;
import com.garravel.fjollaq.Reminder.ReminderReceiver;
import com.garravel.fjollaq.Timers.TimerBoost;
import com.garravel.fjollaq.prefs.ClickStore;
import com.garravel.fjollaq.prefs.LaunchStore;
import com.garravel.fjollaq.prefs.SpinStore;
import com.vungle.publisher.VunglePub;

import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, ConnectivityReceiver.ConnectivityListener {
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    private TextView timerBoostText, spinTimeText;
    private ImageView cubeView;
    /**
     * True from startBoostTimer until its one-minute countdown finishes; it gates the boost button
     * and decides whether a cube press starts auto-clicking.
     */
    private boolean boostActive;
    /**
     * Latest auto-click timer, replaced on each boosted press and cancelled on release or when the
     * boost ends; null until the first boosted press.
     */
    private CountDownTimer autoClickTimer;
    /**
     * Seven digit views, leftmost first, filled by showDigits.
     */
    TextView[] digitViews;
    private LinearLayout boostBar;
    private RoundCornerProgressBar progressBar;
    /**
     * Holds the launch count and whether the rate dialog has been answered.
     */
    private LaunchStore rateStore;
    final VunglePub vungle = VunglePub.getInstance();
    private String packageName;
    private RelativeLayout mainLayout;
    AppnextProvider appnextProvider;
    AdColonyProvider adColonyProvider;
    private ClickStore clickStore;
    private SpinStore spinStore;
    /**
     * Kept in a field so the same instance stays referenced while registered and can be
     * unregistered in onDestroy.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    private AdProviders adProviders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        packageName = this.getPackageName();

        adProviders = new AdProviders(this);

        clickStore = new ClickStore(this);

        spinStore = new SpinStore(this);

        rateStore = new LaunchStore(this);

        appnextProvider = new AppnextProvider(this);

        adColonyProvider = new AdColonyProvider(this, 0);

        // The rate dialog shows only while it is unanswered and the stored launch count is even,
        // e.g. count 3 skips it and count 4 shows it.
        if (!rateStore.isRateAlert() && rateStore.getLaunchCount() % 2 == 0) {
            showRateUsDialog();
        }

        // Index 0 is the leftmost digit, and showDigits relies on this order.
        digitViews = new TextView[7];
        digitViews[0] = findViewById(R.id.number_1);
        digitViews[1] = findViewById(R.id.number_2);
        digitViews[2] = findViewById(R.id.number_3);
        digitViews[3] = findViewById(R.id.number_4);
        digitViews[4] = findViewById(R.id.number_5);
        digitViews[5] = findViewById(R.id.number_6);
        digitViews[6] = findViewById(R.id.number_7);

        spinTimeText = findViewById(R.id.txtSpinLeftTime);
        progressBar = findViewById(R.id.btcProgress);
        boostBar = findViewById(R.id.boostBar);
        timerBoostText = findViewById(R.id.timerBoost);
        cubeView = findViewById(R.id.cube);
        mainLayout = findViewById(R.id.main_layout);
        bindClickListeners();
        // Reacts to writes in the click store, so every path that changes points, clicks or the
        // boost counter, including auto-click ticks, updates the screen and triggers ads here
        // rather than at the call site.
        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals(ClickStore.pointsKey)) {
                    // Reads the new value from the prefs passed in, defaulting to 1,000,000 if
                    // absent, to test whether the points ran out.
                    int points = prefs.getInt(ClickStore.pointsKey, 1000000);
                    showDigits(clickStore.getPoints() + "");
                    updateCubeImage(clickStore.getPoints());
                    // When points reach zero, the dialog shows the reward for the current stage
                    // before the stage advances; points restart at 1,000,000 and the stage cycles
                    // 1, 2, 3, 4, 1, e.g. finishing stage 4 shows the 500$ label and goes back to
                    // stage 1.
                    if (points <= 0) {
                        Log.e(LOG_TAG, " <= 0");
                        showCongratDialog(clickStore.getRewardState());
                        clickStore.setPoints(1000000);
                        if (clickStore.getRewardState() == 4) {
                            clickStore.setRewardState(1);
                        } else {
                            clickStore.setRewardState(clickStore.getRewardState() + 1);
                        }
                        // Progress is the stage times 25, so stages 1 to 4 show 25, 50, 75 and
                        // 100.
                        progressBar.setProgress(clickStore.getRewardState() * 25);
                    }
                }
                if (key.equals(ClickStore.clicksKey)) {
                    // On every 100th recorded click, e.g. 100, 200, 300, this alternates between
                    // the two interstitial providers using boost100Switch; the adColonyProvider
                    // path clears rewardAmount after showing.
                    if (clickStore.getClicks() % 100 == 0) {
                        if (clickStore.isBoost100Switch()) {
                            adProviders.getAppnext().showInterstitial();
                            clickStore.setBoost100Switch(false);
                        } else {
                            adColonyProvider.showAd();
                            adColonyProvider.rewardAmount = 0;
                            clickStore.setBoost100Switch(true);
                        }
                    }
                }
                if (key.equals(ClickStore.boostCounterKey)) {
                    // Shows an interstitial whenever the boost counter is a multiple of 3, e.g. 3,
                    // 6, 9.
                    if (clickStore.getBoostCounter() % 3 == 0) {
                        adProviders.getAppnext().showInterstitial();
                    }
                }
            }
        };
        // Registered on the click store's own prefs so only its keys reach the listener;
        // unregistered in onDestroy.
        clickStore.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        // Initial display from stored values; after this the listener keeps the digits, cube and
        // progress current.
        spinTimeText.setText(spinStore.getTimeLeft() + "");
        progressBar.setProgress(clickStore.getRewardState() * 25);
        showDigits(clickStore.getPoints() + "");
        // Cube touches go to onTouch, which needs both press and release to scale the cube and
        // stop auto-clicking.
        cubeView.setOnTouchListener(this);
        updateCubeImage(clickStore.getPoints());
    }

    /**
     * Starts TimerBoost only if it is not listed as running, so repeated taps do not start it
     * twice.
     */
    private void startBoostService() {
        if (!isServiceRunning(TimerBoost.class)) {
            startService(new Intent(this, TimerBoost.class));
        } else {
            Log.e(LOG_TAG, "Service WORK!");
        }
    }

    /**
     * Returns true if any running service the system reports has a class name equal to the given
     * class's full name.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    private void bindClickListeners() {
        findViewById(R.id.btnSettings).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnRateUs).setOnClickListener(this);
        findViewById(R.id.btnBoost).setOnClickListener(this);
        findViewById(R.id.btnSpinner).setOnClickListener(this);
        findViewById(R.id.bimba1).setOnClickListener(this);
        findViewById(R.id.bimba2).setOnClickListener(this);
        findViewById(R.id.bimba3).setOnClickListener(this);
        findViewById(R.id.bimba4).setOnClickListener(this);
        findViewById(R.id.bimba5).setOnClickListener(this);
    }

    /**
     * Runs a 60-second countdown ticking once a second and shows the seconds left as 00:SS, e.g.
     * 45,000 ms left shows 00:45; the bar is shown and boostActive set right after start, and both
     * are undone in onFinish.
     */
    private void startBoostTimer() {
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String timer = String.format("00:%02d", millisUntilFinished / 1000 % 60);
                timerBoostText.setText(timer);
            }

            public void onFinish() {
                boostBar.setVisibility(View.GONE);
                boostActive = false;
            }
        }.start();
        boostBar.setVisibility(View.VISIBLE);
        boostActive = true;
    }

    /**
     * Ticks every 90 ms over 60 s but ignores ticks while more than 59,400 ms remain, so the first
     * 600 ms of a hold take nothing; after that each tick removes one point, about 11 per second,
     * and shows a -1 label.
     */
    private void startAutoClick() {
        autoClickTimer = new CountDownTimer(60000, 90) {
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 59400) {
                    clickStore.setPoints(clickStore.getPoints() - 1);
                    showFloatingText();
                    // Stops itself once the boost countdown has ended, even while the finger is
                    // still down; onFinish is called by hand because cancel does not call it.
                    if (!boostActive) {
                        autoClickTimer.cancel();
                        autoClickTimer.onFinish();
                    }
                }
            }

            public void onFinish() {
            }
        };
        autoClickTimer.start();
    }

    /**
     * Adds a -1 label at a random spot, plays the appearance animation from resources, then chains
     * a 700 ms slide of 1000 px upward and hides the label when that ends.
     */
    private void showFloatingText() {
        Random rnd = new Random();
        final TextView floatingText = new TextView(this);
        floatingText.setText("-1");
        floatingText.setTextColor(getResources().getColor(R.color.color_3));
        floatingText.setTextSize(18);
        mainLayout.addView(floatingText);

        // nextInt(601) + 200 gives 200 to 800 inclusive on each axis, in pixels.
        int nextX = rnd.nextInt(800 - 200 + 1) + 200;
        int nextY = rnd.nextInt(800 - 200 + 1) + 200;
        floatingText.setY(nextY);
        floatingText.setX(nextX);
        final TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -1000f);
        anim.setDuration(700);
        Animation an = AnimationUtils.loadAnimation(this, R.anim.unit_anim_appearance);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide's listener is attached only when the appearance animation ends, so the
                // label hides after both stages.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        floatingText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                floatingText.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatingText.startAnimation(an);
    }

    /**
     * Shows the reward label for the finished stage: 1 to 4 map to 50$, 100$, 200$ and 500$, and
     * any other value leaves the layout's text. OK dismisses and opens Settings.
     */
    private void showCongratDialog(int reward) {
        Log.e(LOG_TAG, "showAlertCongrat");
        ImageButton btnAlertOk;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_congrat);
        TextView rewardText = dialog.findViewById(R.id.reward);
        btnAlertOk = dialog.findViewById(R.id.btnAlertOk);
        btnAlertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, Settings.class));
            }
        });
        switch (reward) {
            case 1:
                rewardText.setText("50$");
                break;
            case 2:
                rewardText.setText("100$");
                break;
            case 3:
                rewardText.setText("200$");
                break;
            case 4:
                rewardText.setText("500$");
                break;
            default:
                break;
        }
        dialog.show();
    }

    /**
     * Its OK button starts the service and the one-minute countdown only if TimerBoost is not
     * already running, else shows a wait message; the No button is hidden, leaving OK as the only
     * button.
     */
    private void showBoostDialog() {
        ImageButton btnAlertOk, btnAlertNo;
        TextView title, desc;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_spinner);
        title = dialog.findViewById(R.id.titleAlert);
        desc = dialog.findViewById(R.id.descAlert);
        btnAlertOk = dialog.findViewById(R.id.btnAlertSpinOK);
        btnAlertNo = dialog.findViewById(R.id.btnAlertSpinNO);
        title.setText("Booster Activated");
        desc.setText(" The Booster was activated! Tap and hold the cube to receive more clicks!");
        btnAlertNo.setVisibility(View.GONE);
        btnAlertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isServiceRunning(TimerBoost.class)) {
                    startBoostService();
                    startBoostTimer();
                    makeToast("Boost Started!").show();
                } else {
                    makeToast("The Boost is not ready yet! Please wait 5 minutes.").show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private Toast makeToast(String message) {
        return Toast.makeText(this, message, Toast.LENGTH_SHORT);
    }

    // Picks one of twenty cube images according to the remaining points.
    private void updateCubeImage(int value) {
        // Below 999,900 the bands are 52,626 points wide, e.g. 500,000 is above 473,634 and shows
        // state11; zero or negative values leave the current image.
        if (value > 999900) {
            cubeView.setImageResource(R.drawable.state1);
        } else if (value > 947268) {
            cubeView.setImageResource(R.drawable.state2);
        } else if (value > 894642) {
            cubeView.setImageResource(R.drawable.state3);
        } else if (value > 842016) {
            cubeView.setImageResource(R.drawable.state4);
        } else if (value > 789390) {
            cubeView.setImageResource(R.drawable.state5);
        } else if (value > 736764) {
            cubeView.setImageResource(R.drawable.state6);
        } else if (value > 684138) {
            cubeView.setImageResource(R.drawable.state7);
        } else if (value > 631512) {
            cubeView.setImageResource(R.drawable.state8);
        } else if (value > 578886) {
            cubeView.setImageResource(R.drawable.state9);
        } else if (value > 526260) {
            cubeView.setImageResource(R.drawable.state10);
        } else if (value > 473634) {
            cubeView.setImageResource(R.drawable.state11);
        } else if (value > 421008) {
            cubeView.setImageResource(R.drawable.state12);
        } else if (value > 368382) {
            cubeView.setImageResource(R.drawable.state13);
        } else if (value > 315756) {
            cubeView.setImageResource(R.drawable.state14);
        } else if (value > 263130) {
            cubeView.setImageResource(R.drawable.state15);
        } else if (value > 210504) {
            cubeView.setImageResource(R.drawable.state16);
        } else if (value > 157878) {
            cubeView.setImageResource(R.drawable.state17);
        } else if (value > 105252) {
            cubeView.setImageResource(R.drawable.state18);
        } else if (value > 52626) {
            cubeView.setImageResource(R.drawable.state19);
        } else if (value > 0) {
            cubeView.setImageResource(R.drawable.state20);
        }
    }

    /**
     * Non-cancelable, so a button must be used. A rating above 3 opens the store page; 3 or less
     * asks for an email and schedules a reminder a week out. Both paths mark the dialog answered
     * so it is not shown again, while Later only dismisses, so it returns on the next even launch
     * count.
     */
    private void showRateUsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_rate_us);
        ImageButton btnRateNow, btnLater;
        RatingBar ratingBar;
        btnRateNow = dialog.findViewById(R.id.btnRateNow);
        btnLater = dialog.findViewById(R.id.btnLater);
        ratingBar = dialog.findViewById(R.id.rating);
        dialog.setCancelable(false);
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float rating = ratingBar.getRating();
                Log.e(LOG_TAG, "rating: " + rating);
                if (rating > 3) {
                    rateStore.setRateAlertStatus(true);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    dialog.dismiss();
                } else {
                    showEmailDialog();
                    scheduleRateReminder();
                    rateStore.setRateAlertStatus(true);
                    dialog.dismiss();
                }
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps the dialog open until the trimmed text contains an @; otherwise it shows a toast and
     * clears the field.
     */
    private void showEmailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_input_email);
        ImageButton confirm;
        final EditText email;
        email = dialog.findViewById(R.id.email);
        confirm = dialog.findViewById(R.id.confirm);
        dialog.setCancelable(false);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputEmail = email.getText().toString().trim();
                if (!inputEmail.contains("@")) {
                    makeToast("Invalid email").show();
                    email.setText("");
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets a one-shot alarm 604,800,000 ms (7 days) from now that broadcasts to R_RateUs. Request
     * code 124 keeps it apart from the daily reminder's code 20, and RTC does not wake the device,
     * so a due alarm fires at the next wake.
     */
    private void scheduleRateReminder() {
        int reminderRequestCode = 124;
        Calendar c = Calendar.getInstance();
        Intent intentToFire = new Intent(this, R_RateUs.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, reminderRequestCode, intentToFire, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, c.getTimeInMillis() + 604800000, pendingIntent);
    }

    // Right-aligns the digits of the text across the digit views, padding with zeros.
    private void showDigits(String text) {
        // Splits into single characters; an empty element, as split("") can yield first, is shown
        // as 0.
        String[] chars = text.split("");
        // Number of leading zero-filled views, e.g. "950" gives 7 - 3 = 4, so views 0 to 3 show 0
        // and views 4 to 6 show 9, 5, 0.
        int spaces = digitViews.length - chars.length;
        for (int i = digitViews.length - 1; i >= 0; i--) {
            if (i - spaces >= 0) {
                if (chars[i - spaces].equals("")) {
                    digitViews[i].setText("0");
                } else {
                    digitViews[i].setText(chars[i - spaces]);
                }
            } else {
                digitViews[i].setText("0");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnBoost) {
            // A boost can start only when none is active and TimerBoost is not running; each start
            // alternates the ad shown via boostSwitch before the boost dialog appears.
            if (!boostActive) {
                if (!isServiceRunning(TimerBoost.class)) {
                    if (clickStore.isBoostSwitch()) {
                        appnextProvider.showInterstitial();
                        clickStore.setBoostSwitch(false);
                    } else {
                        adColonyProvider.rewardAmount = 0;
                        adColonyProvider.showAd();
                        clickStore.setBoostSwitch(true);
                    }
                    showBoostDialog();
                } else {
                    makeToast("The Boost is not ready yet! Please wait 5 minutes.").show();
                }
            } else {
                makeToast("Your Booster has been Activated! Tap and Hold the screen to receive more clicks!").show();
            }
        } else if (id == R.id.btnSpinner) {
            startActivity(new Intent(this, SpinActivity.class));
        } else if (id == R.id.bimba1) {
            adProviders.getTapjoy().showAd();
        } else if (id == R.id.bimba2) {
            adProviders.getOfferToro().showAd();
        } else if (id == R.id.bimba3) {
            adProviders.getSuperRewards().showAd();
        } else if (id == R.id.bimba4) {
            // This offer sets a reward amount of 150 before showing, whereas the click-count and
            // boost paths set it to 0.
            adColonyProvider.rewardAmount = 150;
            adColonyProvider.showAd();
        } else if (id == R.id.bimba5) {
            adProviders.getVungle().showAd();
        } else if (id == R.id.btnSettings) {
            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.btnRateUs) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } else if (id == R.id.btnShare) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName + "\nInstall and enjoy this fantastic FREE app!");
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the cube is handled; returning true on press keeps the later release coming to this
        // listener.
        if (view.getId() == R.id.cube) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Each press records one click; during a boost it also starts auto-clicking for as
                // long as the finger stays down.
                if (!boostActive) {
                    clickStore.recordClick();
                } else {
                    clickStore.recordClick();
                    startAutoClick();
                }
                showFloatingText();
                // Shrinks to 93% in 50 ms on press and returns to full size in 40 ms on release.
                view.animate().scaleX(0.93f).setDuration(50).start();
                view.animate().scaleY(0.93f).setDuration(50).start();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.animate().cancel();
                view.animate().scaleX(1f).setDuration(40).start();
                view.animate().scaleY(1f).setDuration(40).start();
                // Release stops auto-clicking; the null check covers releases before any boosted
                // press.
                if (autoClickTimer != null) {
                    autoClickTimer.cancel();
                    autoClickTimer.onFinish();
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this activity the receiver of connectivity changes while in front, then shows the
        // current state at once.
        MyApplication.getInstance().setConnectivityListener(this);
        refreshConnectivity();
        // Spin time is re-read on each resume.
        spinTimeText.setText(spinStore.getTimeLeft() + "");
        // Passes resume and pause on to the video ad SDK instance.
        vungle.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vungle.onPause();
    }

    @Override
    protected void onDestroy() {

        // Schedules the reminder broadcast to first fire one day (86,400,000 ms) from now and then
        // every day. The same request code and intent give the same PendingIntent, so repeated
        // calls replace the alarm rather than add more.
        Calendar c = Calendar.getInstance();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 20, new Intent(this, ReminderReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, c.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);

		// Clears the SDK's listeners and unregisters prefsListener so neither calls into this
		// destroyed activity.
		vungle.clearEventListeners();
        clickStore.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onDestroy();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        MyApplication.showConnectionState(isConnected, MainActivity.this);
    }

    private void refreshConnectivity() {
        MyApplication.showConnectionState(ConnectivityReceiver.isConnected(), this);
    }
}
