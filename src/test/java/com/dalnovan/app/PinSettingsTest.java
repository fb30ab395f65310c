/*
 * Tests the PIN setting: setting a PIN through a new-then-confirm pair of dialogs, rejecting a
 * mismatch, and removing the PIN only after the current one is entered. The preference click
 * listener is invoked directly, and every entry goes into the most recent dialog, so each step
 * acts on whatever dialog the previous one left open. The stored value is read from default shared
 * preferences and compared with PinSettings.hashPin, never with the plain PIN.
 */
package com.dalnovan.app;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import settings.pin.PinSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PinSettingsTest {

    /**
     * Before typing, checks that the title, the PIN field and both buttons are shown with a
     * laid-out width, then types the PIN and clicks the positive button. Returns the dialog it
     * typed into, which may be dismissed or may still be showing with an error.
     */
    private static Dialog enter(String pin) {
        ExplorerPanelTest.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{android.R.id.title, R.id.pin, android.R.id.button1, android.R.id.button2}) {
            assertTrue(dialog.findViewById(id).isShown() && dialog.findViewById(id).getWidth() > 0);
        }
        ((EditText) dialog.findViewById(R.id.pin)).setText(pin);
        dialog.findViewById(android.R.id.button1).performClick();
        ExplorerPanelTest.idle();
        return dialog;
    }

    private static String storedHash(PinSettings settings) {
        // Returns "" when no PIN hash has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(settings).getString(PrefKeys.PIN_HASH, "");
    }

    private static String summary(PinSettings settings) {
        return PinSettings.getPinPreference(settings).getSummary().toString();
    }

    /**
     * Calls the preference's click listener directly, which is what a tap on that row would
     * trigger.
     */
    private static void clickPin(PinSettings settings) {
        PinSettings.getPinPreference(settings).getOnPreferenceClickListener()
                .onPreferenceClick(PinSettings.getPinPreference(settings));
    }

    /**
     * Two entries: the first in the new-PIN dialog, the second in the confirmation.
     */
    private static void setPin(PinSettings settings, String pin) {
        clickPin(settings);
        enter(pin);
        enter(pin);
    }

    @Test
    public void setsPinWithConfirmationAndRejectsMismatch() {
        PinSettings settings = Robolectric.buildActivity(PinSettings.class).setup().get();
        assertEquals(settings.getString(R.string.pin_disabled), summary(settings));
        assertEquals(settings.getString(R.string.menu_settings), settings.getActionBar().getTitle().toString());
        clickPin(settings);
        assertEquals(settings.getString(R.string.pin_new),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.title)).getText().toString());
        enter("1234");
        // A mismatched confirmation keeps the dialog open with the mismatch message, and nothing
        // is stored.
        Dialog confirm = enter("9999");
        assertTrue(confirm.isShowing());
        assertEquals(settings.getString(R.string.pin_mismatch),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        assertTrue(FileOperationsTest.shows(settings.getWindow().getDecorView(), settings.getString(R.string.pin_mismatch)));
        assertEquals("", storedHash(settings));

        // Entering the first PIN into the still-open confirmation dialog completes the setup.
        enter("1234");
        assertEquals(PinSettings.hashPin(settings, "1234"), storedHash(settings));
        assertNotEquals("1234", storedHash(settings));
        assertEquals(settings.getString(R.string.pin_set), summary(settings));
    }

    @Test
    public void removesPinOnlyWithTheRightPin() {
        PinSettings settings = Robolectric.buildActivity(PinSettings.class).setup().get();
        setPin(settings, "4321");
        clickPin(settings);
        // A wrong PIN keeps the removal dialog open with the incorrect-PIN message and leaves the
        // stored hash unchanged.
        Dialog remove = enter("0000");
        assertTrue(remove.isShowing());
        assertEquals(settings.getString(R.string.incorrect_pin),
                ((TextView) remove.findViewById(android.R.id.message)).getText().toString());
        assertEquals(PinSettings.hashPin(settings, "4321"), storedHash(settings));

        enter("4321");
        // After a correct removal, the stored value equals hashPin of the empty PIN, and the
        // summary goes back to disabled.
        assertEquals(PinSettings.hashPin(settings, ""), storedHash(settings));
        assertEquals(settings.getString(R.string.pin_disabled), summary(settings));
        assertTrue(FileOperationsTest.shows(settings.getWindow().getDecorView(), settings.getString(R.string.pin_disabled)));
    }
}
