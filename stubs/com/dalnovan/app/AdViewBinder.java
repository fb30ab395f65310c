/*
 * Stand-in for the ad SDK's view binder (no ad service is rebuilt): the layout of a native ad and
 * the ids of its views.
 */
package com.dalnovan.app;

import android.content.Context;

public class AdViewBinder {
    final Context context;
    int layoutId;
    int iconId;
    int titleId;
    int bodyId;
    int callToActionId;
    int imagePanelId;
    int imageId;
    int choicesPanelId;
    int privacyId;
    int mopubPrivacyId;

    public AdViewBinder(Context context) {
        this.context = context;
    }

    public AdViewBinder layout(int id) {
        layoutId = id;
        return this;
    }

    public AdViewBinder iconId(int id) {
        iconId = id;
        return this;
    }

    public AdViewBinder titleId(int id) {
        titleId = id;
        return this;
    }

    public AdViewBinder bodyId(int id) {
        bodyId = id;
        return this;
    }

    public AdViewBinder callToActionId(int id) {
        callToActionId = id;
        return this;
    }

    public AdViewBinder imagePanelId(int id) {
        imagePanelId = id;
        return this;
    }

    public AdViewBinder imageId(int id) {
        imageId = id;
        return this;
    }

    public AdViewBinder choicesPanelId(int id) {
        choicesPanelId = id;
        return this;
    }

    public AdViewBinder privacyId(int id) {
        privacyId = id;
        return this;
    }

    public AdViewBinder mopubPrivacyId(int id) {
        mopubPrivacyId = id;
        return this;
    }
}
