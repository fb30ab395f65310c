/*
 * On click, reports the setting's on flag to its callback. It then stores the checked flag under
 * the setting's own preference key and true under the switch-state key. Last, it tells the
 * callback that the setting was saved.
 */
package com.dalnovan.app;

import android.view.View;

import settings.guide.toggle.view.SwitchSetting;

public class ToggleSettingListener implements View.OnClickListener {

	final SwitchSetting setting;

	public ToggleSettingListener(SwitchSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		if (SwitchSetting.isOn(setting)) {
			SwitchSetting.getCallback(setting).onToggled(true);
		} else {
			SwitchSetting.getCallback(setting).onToggled(false);
		}
		PreferenceHelper.putPrefBoolean(setting, setting.prefKey, SwitchSetting.isChecked(setting));
		PreferenceHelper.putPrefBoolean(setting, AppConstants.KEY_SWITCH_STATE, true);
		SwitchSetting.getCallback(setting).onSaved(setting);
	}
}
