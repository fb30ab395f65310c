/*
 * Click listener that flips a switch setting's checked flag and restyles the setting to match.
 * When checked, it shows the pressed tick and the progress background. When unchecked, it shows
 * the default tick and the other background.
 */
package com.dalnovan.app;

import android.view.View;

import com.pora.file.explorer.R;

import settings.guide.toggle.view.SwitchSetting;

public class ToggleSettingViewListener implements View.OnClickListener {

	final SwitchSetting setting;

	public ToggleSettingViewListener(SwitchSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		SwitchSetting.setChecked(setting, !SwitchSetting.isChecked(setting));
		if (SwitchSetting.isChecked(setting)) {
			setting.toggleIcon.setImageResource(R.drawable.tick_btn_start_pressed);
			SwitchSetting.getActionView(setting).setBackgroundResource(R.drawable.rect_progressbg);
		} else {
			setting.toggleIcon.setImageResource(R.drawable.tick_btn_start_default);
			SwitchSetting.getActionView(setting).setBackgroundResource(R.drawable.guide_btn_unable);
		}
		// The action view accepts clicks only while the setting is checked, so it follows each
		// toggle.
		SwitchSetting.getActionView(setting).setClickable(SwitchSetting.isChecked(setting));
	}
}
