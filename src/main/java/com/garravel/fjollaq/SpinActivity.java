/*
 * Runs the prize-wheel screen. A spin picks a weighted random prize, plays four full turns and
 * then a turn to that prize's sector, and when it stops it updates the stored clicks and spins and
 * shows one of two ads in turn. Two SharedPreferences listeners keep the screen in step with
 * storage: the timer flag shows or hides the timer bar, and reaching zero spins shows it and
 * starts TimerService. The receiver turns TimerService broadcasts into the countdown text, and the
 * reset dialog offers a video ad and then stops the service.
 */
package com.garravel.fjollaq;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garravel.fjollaq.AdvertisingProviders.AdColonyProvider;
import com.garravel.fjollaq.AdvertisingProviders.AppLovinProvider;
import com.garravel.fjollaq.AdvertisingProviders.AppnextProvider;
import com.garravel.fjollaq.NetworkAccess.ConnectivityReceiver;
import com.garravel.fjollaq.NetworkAccess.MyApplication;
import com.garravel.fjollaq.Timers.TimerService;
import com.garravel.fjollaq.prefs.ClickStore;
import com.garravel.fjollaq.prefs.RouletteTimerStore;
import com.garravel.fjollaq.prefs.SpinStore;

import java.util.Random;

public class SpinActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityListener {
    private static final String TAG = SpinActivity.class.getSimpleName();

    private TextView timerText;
    private ImageView spinnerImage;
    private ImageView spinButton;
    private ImageView resetButton;
    private RouletteTimerStore timerPrefs;
    private ImageView indicatorImage;
    /**
     * Set by choosePrize at the start of each spin and read again when the prize animation ends,
     * so it must stay unchanged while a spin is running.
     */
    private SpinPrize prize;
    AppnextProvider appnextProvider;
    private ClickStore clickStore;
    private TextView timeLeftText;
    private SpinStore spinStore;
    private AppLovinProvider appLovinProvider;
    AdColonyProvider adColonyProvider;
    /**
     * Both listeners are kept in fields because SharedPreferences holds registered listeners only
     * weakly, and onDestroy needs the same instances to unregister them.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener timerPrefsListener;
    private SharedPreferences.OnSharedPreferenceChangeListener spinStoreListener;


    /**
     * Redraws the countdown from each TimerService broadcast, but only while it is registered
     * between onResume and onPause.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimerText(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity);

        timerText = findViewById(R.id.timerSpin);
        spinButton = findViewById(R.id.btnSpinNow);
        resetButton = findViewById(R.id.btnResetTimer);
        spinnerImage = findViewById(R.id.spinner);
        indicatorImage = findViewById(R.id.indicator);
        timeLeftText = findViewById(R.id.timeLeft);
        appnextProvider = new AppnextProvider(this);
        adColonyProvider = new AdColonyProvider(this , 0);
        appLovinProvider = new AppLovinProvider(this);
        timerPrefs = new RouletteTimerStore(this);
        clickStore = new ClickStore(this);
        spinStore = new SpinStore(this);

        timerPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Follows the stored timer flag whenever it changes, so whatever writes that flag
                // also shows or hides the timer bar.
                if(key.equals(RouletteTimerStore.timerFlagKey)){
                    setTimerVisible(timerPrefs.isTimerFlag());
                }
            }
        };
        timerPrefs.prefs.registerOnSharedPreferenceChangeListener(timerPrefsListener);

        spinStoreListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if(key.equals(SpinStore.timeLeftKey)){
                    timeLeftText.setText("Times left: " + spinStore.getTimeLeft());

                    // Zero spins left locks the wheel: the timer bar and reset button replace the
                    // spin button, and the countdown service starts.
                    if(spinStore.getTimeLeft() == 0){

                        setTimerVisible(true);
                        startTimerService();
                    }
                }
            }
        };
        spinStore.prefs.registerOnSharedPreferenceChangeListener(spinStoreListener);

        registerReceiver(timerReceiver, new IntentFilter(TimerService.broadcastAction));

        // Restores the locked state when the screen is created, so reopening it with a running
        // timer or no spins left shows no usable spin button.
        if(timerPrefs.isTimerFlag() || spinStore.getTimeLeft() == 0) {
            setTimerVisible(true);
            startTimerService();
        }

        timeLeftText.setText("Times left: " + spinStore.getTimeLeft());

        spinButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        findViewById(R.id.btnMainMenu).setOnClickListener(this);

    }

    /**
     * Chains two animations: the win animation spins the wheel, and its end handler attaches the
     * prize animation that stops the wheel on the chosen sector. The stored values change and the
     * ad plays only after that second animation ends.
     */
    private void spinWheel() {
        choosePrize();
        RotateAnimation winAnimation = SpinPrize.createWinAnimation();
        final RotateAnimation prizeAnimation = prize.createSpinAnimation();

        winAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks a second tap while the wheel turns; the button becomes clickable again
                // only in the prize animation's end handler.
                spinButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                spinnerImage.setAnimation(prizeAnimation);

                prizeAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // These stores are written only after both animations have finished, so
                        // leaving the screen mid-spin leaves the click and spin counts unchanged.
                        clickStore.setPoints(clickStore.getPoints() - prize.getPoints());
                        spinStore.useSpin();
                        findViewById(R.id.btnSpinNow).setClickable(true);
                        Toast.makeText(SpinActivity.this, "Congratulations! You have earned " + prize.getPoints() + " Clicks!", Toast.LENGTH_SHORT).show();
                        // The roulette switch alternates the ads: when it is set, an Appnext
                        // interstitial plays and the switch is cleared; otherwise an AdColony ad
                        // plays and the switch is set.
                        if(clickStore.isRouletteSwitch()){
                            appnextProvider.showInterstitial();
                            clickStore.setRouletteSwitch(false);
                        } else {
                            // This ad plays after a spin with a reward amount of zero.
                            adColonyProvider.rewardAmount = 0;
                            adColonyProvider.showAd();
                            clickStore.setRouletteSwitch(true);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        spinnerImage.startAnimation(winAnimation);
        findViewById(R.id.btnSpinNow).setClickable(false);

    }

    /**
     * Builds six prizes, each with its point value and stop angle, with sectors 60 degrees apart,
     * and stores one of them in the prize field.
     */
    private void choosePrize(){
        SpinPrize prize_300 = new SpinPrize(300, 0);
        SpinPrize prize_200 = new SpinPrize(200, 60);
        SpinPrize prize_100 = new SpinPrize(100, 120);
        SpinPrize prize_50 = new SpinPrize(50, 180);
        SpinPrize prize_500 = new SpinPrize(500, 240);
        SpinPrize prize_400 = new SpinPrize(400, 300);

        Random random = new Random();
        // nextInt(100) yields 0 to 99 and the branches cover every value, so a prize is always
        // chosen: 85 values give 50, 5 give 100, 3 give 200, 3 give 300, 2 give 400 and 2 give
        // 500. For example, 91 falls in 90 to 92 and picks 200.
        int probability = random.nextInt(100);
        Log.i(TAG, "Probability = " + probability);

        if(probability <= 84){
            prize = prize_50;
        } else if (probability > 84 && probability <= 89){
            prize = prize_100;
        } else if(probability > 89 && probability <= 92){
            prize = prize_200;
        } else if(probability > 92 && probability <= 95){
            prize = prize_300;
        } else if(probability > 95 && probability <= 97){
            prize = prize_400;
        } else if(probability > 97 && probability <= 99){
            prize = prize_500;
        }
    }

    /**
     * Checks first whether TimerService is running, so the listener and onCreate can both call
     * this without sending a second start.
     */
    private void startTimerService(){
        if (!isServiceRunning(TimerService.class)) {
            startService(new Intent(SpinActivity.this, TimerService.class));
        } else {
            Log.e(TAG, "TimerService WORK!");

        }
    }

    private void updateTimerText(Intent intent){
        if (intent.getExtras() != null) {
            // The extra holds the remaining milliseconds. For example, 3725000 gives 5 seconds, 2
            // minutes and 1 hour, shown as 01:02:05.
            long ms = intent.getLongExtra(TimerService.extraKey, 0);
            long second = (ms / 1000) % 60;
            long minute = (ms / (1000 * 60)) % 60;
            long hour = (ms / (1000 * 60 * 60)) % 60;

            String time = String.format("%02d:%02d:%02d", hour,
                    minute, second);
            timerText.setText(time);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this activity the one the application notifies about connectivity changes while it
        // is in front.
        MyApplication.getInstance().setConnectivityListener(this);
        registerReceiver(timerReceiver, new IntentFilter(TimerService.broadcastAction));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no countdown updates arrive while the screen
        // is paused.
        unregisterReceiver(timerReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(timerReceiver);
        } catch (Exception e) {
            // receiver was probably already
            // stopped in onPause()
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both preference listeners so that later writes to these stores no longer touch
        // this activity's views.
        timerPrefs.prefs.unregisterOnSharedPreferenceChangeListener(timerPrefsListener);
        spinStore.prefs.unregisterOnSharedPreferenceChangeListener(spinStoreListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.btnSpinNow){
            spinWheel();
        } else if(id == R.id.btnResetTimer){
            showResetDialog();

        } else if(id == R.id.btnMainMenu){
            finish();
        }
    }

    /**
     * Builds a title-less custom dialog from the alert_spinner layout. Its OK button shows the
     * AppLovin ad and stops the countdown service; its NO button only closes the dialog.
     */
    private void showResetDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_spinner);

        TextView titleAlert = dialog.findViewById(R.id.titleAlert);
        TextView descAlert = dialog.findViewById(R.id.descAlert);
        ImageButton okBtn = dialog.findViewById(R.id.btnAlertSpinOK);
        ImageButton noBtn = dialog.findViewById(R.id.btnAlertSpinNO);

        titleAlert.setText("WATCH VIDEO");
        descAlert.setText(getResources().getString(R.string.instr_2));

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appLovinProvider.showAd();
                // Stops the service straight after starting the ad, without waiting for the ad to
                // finish.
                stopService(new Intent(SpinActivity.this, TimerService.class));
                dialog.dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
            MyApplication.showConnectionState(isConnected, this);
    }

    /**
     * Looks through the running services for one whose class name matches serviceClass, and
     * returns false when none does.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches between the locked layout (timer bar and reset button) and the spinnable layout
     * (spin button), fading the timer bar in or out.
     */
    private void setTimerVisible(boolean visible){
        if(visible){
            findViewById(R.id.timerBar).setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            findViewById(R.id.timerBar).setVisibility(View.VISIBLE);
            findViewById(R.id.btnResetTimer).setVisibility(View.VISIBLE);
            findViewById(R.id.btnSpinNow).setVisibility(View.GONE);

        } else {
            findViewById(R.id.timerBar).setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            findViewById(R.id.timerBar).setVisibility(View.GONE);
            findViewById(R.id.btnResetTimer).setVisibility(View.GONE);
            findViewById(R.id.btnSpinNow).setVisibility(View.VISIBLE);

        }
    }
}
