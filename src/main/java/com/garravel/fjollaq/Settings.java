/*
 * Lets the user view and save an address in CurrencyStore: onCreate fills the field with any
 * stored value, Save stores the trimmed text only if it contains an @ and then hides the keyboard,
 * and Main Menu closes the screen.
 */
package com.garravel.fjollaq;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.garravel.fjollaq.prefs.CurrencyStore;

public class Settings extends AppCompatActivity implements View.OnClickListener {
    private EditText emailInput;
    private CurrencyStore emailStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        emailInput = findViewById(R.id.inputBTC);
        emailStore = new CurrencyStore(this);
        // Keeps the keyboard hidden when the screen opens, even though the field may already hold
        // text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (emailStore.getBtcId() != null) {
            emailInput.setText(emailStore.getBtcId());
        }
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnMainMenu).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnMainMenu) {
            finish();
        } else if (id == R.id.btnSave) {
            String inputEmail = emailInput.getText().toString().trim();
            // The only check is for an @; on failure nothing is saved and the field keeps its
            // text.
            if (!inputEmail.contains("@")) {
                makeToast("Invalid Email Address").show();
            } else {
                emailStore.setBtcId(inputEmail);
                hideKeyboard(this, emailInput);
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the given view; it is static and takes the
     * activity, so it needs no instance.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    private Toast makeToast(String message) {
        return Toast.makeText(this, message, Toast.LENGTH_SHORT);
    }
}
