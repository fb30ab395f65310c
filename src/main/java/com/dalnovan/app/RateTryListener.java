/*
 * Handles the rate and try buttons of a result item: rate goes to ActivityChecker.rateApp, and try
 * launches the owner's item through its launcher.
 */
package com.dalnovan.app;

import android.view.View;

import com.pora.file.explorer.R;

class RateTryListener implements ItemClickListener {

    final SizeFragment owner;

    RateTryListener(SizeFragment sizeFragment) {
        owner = sizeFragment;
    }


    @Override
    public void onItemClick(ListItem item, View view) {
        switch (view.getId()) {
            case R.id.tv_rate:
                ActivityChecker.rateApp(owner.getActivity());
                break;

            case R.id.tv_try:
                // Transfer results launch by source path and app results by package name; other
                // item types do nothing.
                if (item instanceof TransferResultViewHolder) {
                    owner.launcher.launch(owner.item.getSourcePath(), owner.item.getLabel(), owner.getActivity());
                } else if (item instanceof AppResultViewHolder) {
                    owner.launcher.launch(owner.item.getPackageName(), owner.item.getLabel(), owner.getActivity());
                }
                break;
        }
    }
}
