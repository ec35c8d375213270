/*
 * Checks the Settings screen: save trims the typed address, keeps it in CurrencyStore only when it
 * has an @, and the screen fills the field with the stored value next time. save starts a fresh
 * screen on each call, types the text and presses save.
 */
package com.garravel.fjollaq;

import android.widget.EditText;

import com.garravel.fjollaq.prefs.CurrencyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garravel.fjollaq.AppHarness.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Settings save(String address) {
        Settings settings = start(Settings.class);
        ((EditText) settings.findViewById(R.id.inputBTC)).setText(address);
        settings.findViewById(R.id.btnSave).performClick();
        return settings;
    }

    @Test
    public void anAddressWithAnAtIsSavedAndFillsTheFieldNextTime() {
        save(" someone@example.com ");
        // The spaces around the address are trimmed before it is stored.
        assertEquals("someone@example.com", new CurrencyStore(app()).getBtcId());
        assertEquals("someone@example.com", text(start(Settings.class), R.id.inputBTC));
    }

    @Test
    public void anAddressWithoutAnAtIsRefusedAndNotSaved() {
        Settings settings = save("someone.example.com");
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());
        // Nothing was stored, so the getter still gives null.
        assertNull(new CurrencyStore(app()).getBtcId());

        settings.findViewById(R.id.btnMainMenu).performClick();
        // Main menu closes the screen.
        assertTrue(settings.isFinishing());
    }
}
