/*
 * Shows the launch screen. It sets up the Vungle player and passes pause, resume and destroy on to
 * it, counts launches, and opens MainActivity when the start button is pressed.
 */
package com.garravel.fjollaq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.applovin.d.p;
import com.garravel.fjollaq.AdvertisingProviders.VungleProvider;
import com.garravel.fjollaq.prefs.LaunchStore;
import com.vungle.publisher.VunglePub;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    private VunglePub adPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        p.b(this);
        findViewById(R.id.btnStart).setOnClickListener(this);

        // The instance returned by initVungle receives the lifecycle calls below.
        adPlayer = VungleProvider.initVungle(this);

        LaunchStore launchStore = new LaunchStore(this);
        // The launch count grows only while the rate-alert flag is unset.
        if(!launchStore.isRateAlert()){
            launchStore.incrementLaunchCount();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btnStart){
            startActivity(new Intent(this, MainActivity.class));
            // Finishing here keeps Back from returning to the launch screen.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the player's event listeners before the activity is torn down.
        adPlayer.clearEventListeners();
        super.onDestroy();
    }
}
