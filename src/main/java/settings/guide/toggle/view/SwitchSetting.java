package settings.guide.toggle.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovan.app.AppConstants;
import com.dalnovan.app.LinkifyHelper;
import com.dalnovan.app.PreferenceHelper;
import com.dalnovan.app.SpanOwner;
import com.dalnovan.app.ToggleSettingIconListener;
import com.dalnovan.app.ToggleSettingListener;
import com.dalnovan.app.ToggleSettingViewListener;
import com.pora.file.explorer.R;

/**
 * The first-run guide: the terms must be accepted (checked) before the start button works; the
 * usage switch (on) is reported to the callback. Once saved, later starts go straight to the
 * main screen.
 */
public class SwitchSetting extends Activity implements SpanOwner {

    /**
     * Told the usage choice, then that the guide was saved.
     */
    public interface Callback {
        void onToggled(boolean on);

        void onSaved(SwitchSetting setting);
    }

    public final String prefKey = "guide_terms_accepted";
    public ImageView toggleIcon;
    public ImageView stateIcon;
    private View actionView;
    private boolean checked;
    private boolean on = true;
    private LinkifyHelper helper;
    private final Callback callback = new Callback() {
        @Override
        public void onToggled(boolean toggled) {
            helper.onToggle(toggled);
        }

        @Override
        public void onSaved(SwitchSetting setting) {
            helper.logAndShowAd();
            helper.openMainActivity(setting);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new LinkifyHelper(this);
        if (PreferenceHelper.getPrefBoolean(this, AppConstants.KEY_SWITCH_STATE, false)) {
            helper.openMainActivity(this);
            return;
        }
        setContentView(R.layout.activity_guide);
        TextView terms = (TextView) findViewById(R.id.terms);
        terms.setText(helper.linkify(getString(R.string.guide_terms), 0, this));
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        toggleIcon = (ImageView) findViewById(R.id.toggle_icon);
        toggleIcon.setOnClickListener(new ToggleSettingViewListener(this));
        stateIcon = (ImageView) findViewById(R.id.state_icon);
        stateIcon.setOnClickListener(new ToggleSettingIconListener(this));
        actionView = findViewById(R.id.action);
        actionView.setOnClickListener(new ToggleSettingListener(this));
        actionView.setClickable(false);
    }

    public static boolean isOn(SwitchSetting setting) {
        return setting.on;
    }

    public static void setOn(SwitchSetting setting, boolean on) {
        setting.on = on;
    }

    public static boolean isChecked(SwitchSetting setting) {
        return setting.checked;
    }

    public static void setChecked(SwitchSetting setting, boolean checked) {
        setting.checked = checked;
    }

    public static Callback getCallback(SwitchSetting setting) {
        return setting.callback;
    }

    public static View getActionView(SwitchSetting setting) {
        return setting.actionView;
    }
}
