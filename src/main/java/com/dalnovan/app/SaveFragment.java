/*
 * Save bar for a file, shown in the save container. It holds a name field, save and cancel buttons
 * and a progress bar, and passes the user's choice to the hosting ExplorerPanel. If a target has
 * been given through setTarget, saving goes to that entry. Otherwise the typed name is sanitized
 * and falls back to the default name when nothing is left. The save button starts disabled.
 */
package com.dalnovan.app;

import android.support.v4.content.ContextCompat;
import ui.main.ExplorerPanel;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.core.base.context.AppContextHolder;
import com.pora.file.explorer.R;
import model.FileEntry;

public class SaveFragment extends Fragment implements View.OnClickListener {
	public static final String TAG = PrefKeys.SAVE_FRAGMENT_TAG;

	private static final String KEY_DEFAULT_NAME = PrefKeys.KEY_DEFAULT_NAME;

	private static final String KEY_TITLE = PrefKeys.KEY_TITLE;

	/**
	 * Returns null when no fragment with TAG is attached.
	 */
	public static SaveFragment find(FragmentManager fm) {
		return (SaveFragment) fm.findFragmentByTag(TAG);
	}

	/**
	 * The tag lets find() locate this fragment later. commitAllowingStateLoss allows the call
	 * after state saving, though the change may be lost on restore.
	 */
	public static void show(
			FragmentManager fm, String defaultName, String title) {
		SaveFragment f = new SaveFragment();
		Bundle args = new Bundle();
		args.putString(KEY_DEFAULT_NAME, defaultName);
		args.putString(KEY_TITLE, title);
		f.setArguments(args);
		FragmentTransaction tr = fm.beginTransaction();
		tr.replace(R.id.container_save, f, TAG);
		tr.commitAllowingStateLoss();
	}

	private EditText nameField;

	private ImageButton saveButton;

	private ImageButton cancelButton;

	private ProgressBar progressBar;

	/**
	 * Existing entry chosen as the destination; while it is non-null, save uses it and ignores the
	 * typed name.
	 */
	FileEntry pendingTarget;

	/**
	 * Set to true once setTarget receives a non-null entry.
	 */
	boolean targetSet;

	private TextWatcher nameWatcher = new SaveNameWatcher(this);

	/**
	 * During progress the save button is INVISIBLE, keeping its space, and the bar is shown;
	 * afterwards the bar is GONE.
	 */
	public void setProgress(boolean inProgress) {
		saveButton.setVisibility(inProgress ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		ExplorerPanel panel = ExplorerPanel.from(this);
		switch (v.getId()) {
			// Cancel removes this fragment and then has the panel refresh its state.
			case android.R.id.button2:
				getActivity()
					.getFragmentManager()
					.beginTransaction()
					.remove(this)
					.commit();
				panel.updatePanelState();
				break;
			case android.R.id.button1:
				if (pendingTarget != null) {
					panel.saveTo(pendingTarget);
				} else {
					String defaultName = getArguments()
						.getString(KEY_DEFAULT_NAME);
					String typedName = nameField.getText().toString();
					// If sanitizing leaves an empty name, the default name is used. The raw typed
					// text is still passed alongside.
					String name = FileNames.sanitize(typedName);
					if (TextUtils.isEmpty(name)) {
						name = defaultName;
					}
					panel.save(name, typedName);
				}
				break;
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle state) {
		View v = inflater.inflate(
				R.layout.fragment_save, container, false);

		v.findViewById(R.id.background).setBackgroundColor(
				ContextCompat.getColor(
						AppContextHolder.getContext(),
						R.color.color_main));

		cancelButton = (ImageButton) v.findViewById(android.R.id.button2);
		cancelButton.setOnClickListener(this);

		nameField = (EditText) v.findViewById(android.R.id.title);
		// The watcher is added before setText, so it also sees the initial title.
		nameField.addTextChangedListener(nameWatcher);
		nameField.setText(getArguments().getString(KEY_TITLE));

		saveButton = (ImageButton) v.findViewById(android.R.id.button1);
		saveButton.setOnClickListener(this);
		// Starts disabled whatever the title is; setSaveEnabled changes it.
		saveButton.setEnabled(false);

		progressBar = (ProgressBar) v.findViewById(android.R.id.progress);

		return v;
	}

	/**
	 * Must run after onCreateView, since it writes to nameField. A null target clears
	 * pendingTarget but leaves the field and targetSet as they were. A non-null target also
	 * updates the title argument, so a recreated view shows that name.
	 */
	public void setTarget(FileEntry target) {
		pendingTarget = target;
		if (pendingTarget != null) {
			Bundle args = getArguments();
			args.putString(KEY_TITLE, target.name);
			targetSet = true;
			nameField.setText(target.name);
		}
	}

	public void setSaveEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
	}
}
