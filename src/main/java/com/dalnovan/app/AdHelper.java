/*
 * Triggers ad loading and the rating prompt through the shared AdLoader and AppRater singletons.
 * The start ad loads only when a preference allows it. The two recents placements are preloaded
 * with the same layout and size. showAdFor shows the rating dialog rather than an ad.
 */
package com.dalnovan.app;

import android.app.Activity;

import app.core.base.context.AppContextHolder;

import com.pora.file.explorer.R;

public class AdHelper {
    @SuppressWarnings("unused")
    private AdOwner owner;

    public AdHelper(AdOwner owner) {
        this.owner = owner;
    }

    public void showStartAd() {
        // When the preference has never been stored, the default of true counts as disabled, so no
        // start ad loads until it is set to false.
        boolean adsDisabled = PreferenceHelper.getPrefBoolean(AppContextHolder.getContext().getApplicationContext(), AppConstants.PREF_START_AD_DISABLED, true);
        if (!adsDisabled) {
            AdLoader.getInstance().loadAdInto(
                    AppConstants.START_AD_PLACEMENT, null,
                    R.layout.start_full_ad_content_layout, null, false);
        }
    }

    public void loadRecentsAds() {
        // Both placements share the recents item layout and a size read from dimension resources;
        // the int cast truncates that size to whole pixels.
        AdLoader.getInstance().preloadAd(AppConstants.RECENTS_AD_PLACEMENT_FIRST, null,
                R.layout.item_ad_recents_layout,
                (int) AppContextHolder.getContext().getResources().getDimension(R.dimen.result_ad_width),
                (int) AppContextHolder.getContext().getResources().getDimension(R.dimen.result_ad_height),
                false);
        AdLoader.getInstance().preloadAd(AppConstants.RECENTS_AD_PLACEMENT_SECOND, null,
                R.layout.item_ad_recents_layout,
                (int) AppContextHolder.getContext().getResources().getDimension(R.dimen.result_ad_width),
                (int) AppContextHolder.getContext().getResources().getDimension(R.dimen.result_ad_height),
                false);
    }

    public void showAdFor(Activity activity) {
        AppRater.getInstance(activity).showRateDialog(activity);
    }
}
