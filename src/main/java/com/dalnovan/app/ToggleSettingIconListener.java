/*
 * Click listener that flips a switch setting's on flag. It then reads the flag back to pick the
 * icon: the pressed tick when on, the default tick when off.
 */
package com.dalnovan.app;

import android.view.View;

import com.pora.file.explorer.R;

import settings.guide.toggle.view.SwitchSetting;

public class ToggleSettingIconListener implements View.OnClickListener {

	final SwitchSetting setting;

	public ToggleSettingIconListener(SwitchSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		SwitchSetting.setOn(setting, !SwitchSetting.isOn(setting));
		if(SwitchSetting.isOn(setting)){
			setting.stateIcon.setImageResource(R.drawable.tick_btn_start_pressed);
		}else setting.stateIcon.setImageResource(R.drawable.tick_btn_start_default);
	}
}
