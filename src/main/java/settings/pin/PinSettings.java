package settings.pin;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import com.dalnovan.app.PinConfirmDialog;
import com.dalnovan.app.PinEntryBase;
import com.dalnovan.app.PinPreferenceClickListener;
import com.dalnovan.app.PinRemoveDialog;
import com.dalnovan.app.PinSetDialog;
import com.dalnovan.app.PrefKeys;
import com.dalnovan.app.SnackbarDismissListener2;
import com.pora.file.explorer.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Settings with the PIN: set it (entered twice), or remove it with the current one. Only the
 * PIN's hash is stored.
 */
public class PinSettings extends PreferenceActivity {
    private static final String KEY_PIN = "pin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pin_settings);
        Preference pin = getPinPreference(this);
        pin.setSummary(isPinSet(this) ? R.string.pin_set : R.string.pin_disabled);
        pin.setOnPreferenceClickListener(new PinPreferenceClickListener(this));
    }

    private static SharedPreferences preferences(PinSettings owner) {
        return PreferenceManager.getDefaultSharedPreferences(owner.getApplicationContext());
    }

    private static boolean isPinSet(PinSettings owner) {
        String stored = preferences(owner).getString(PrefKeys.PIN_HASH, "");
        return !TextUtils.isEmpty(stored) && !stored.equals(hashPin(owner, ""));
    }

    /**
     * The PIN's SHA-256, in hex.
     */
    public static String hashPin(PinSettings owner, String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public static Preference getPinPreference(PinSettings owner) {
        return owner.findPreference(KEY_PIN);
    }

    private static void show(Dialog dialog, PinEntryBase entry) {
        dialog.setContentView(entry.view);
        dialog.show();
    }

    /**
     * Asks for a new PIN, or for the current one to remove it.
     */
    public static void showPinDialog(PinSettings owner) {
        Dialog dialog = new Dialog(owner);
        dialog.setTitle(isPinSet(owner) ? R.string.pin_remove : R.string.pin_new);
        show(dialog, isPinSet(owner)
                ? new PinRemoveDialog(owner, owner.getLayoutInflater(), null, null, dialog)
                : new PinSetDialog(owner, owner.getLayoutInflater(), null, null, dialog));
    }

    /**
     * Asks for the new PIN again.
     */
    public static void savePin(PinSettings owner, String pin) {
        Dialog dialog = new Dialog(owner);
        dialog.setTitle(R.string.pin_confirm);
        show(dialog, new PinConfirmDialog(owner, owner.getLayoutInflater(), null, null, pin, dialog));
    }

    private Snackbar snackbar(int messageId) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.dismiss, new SnackbarDismissListener2(this, snackbar));
        return snackbar;
    }

    public void showMessage(int messageId) {
        snackbar(messageId).show();
    }

    public void showError(int messageId) {
        snackbar(messageId).setActionTextColor(Color.rgb(0xEF, 0x53, 0x50)).show();
    }
}
