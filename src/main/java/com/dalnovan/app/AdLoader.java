/*
 * Builds native-ad requests that share one fixed set of view ids, then hands them to AdManager to
 * load, load into a container, or preload. Each load method builds its request first and checks
 * the shared instance's enabled flag only afterwards. So when ads are switched off a request is
 * still built but never sent, and no callback is invoked here. A container is attached only when
 * the caller asks for binding and passes a non-null view.
 */
package com.dalnovan.app;

import android.view.ViewGroup;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

public class AdLoader {

    /**
     * Created lazily by getInstance and shared by every caller, so setEnabled on it affects all
     * later loads.
     */
    private static AdLoader instance;
    /**
     * Starts true. It is checked after the request is built and before any AdManager call, so
     * turning it off stops loads, binds and preloads without touching requests already sent.
     */
    boolean enabled = true;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }


    public AdRequest createAd(ViewGroup rootView, String adCode, int layoutId, boolean shouldBind) {
        // The container is kept only when binding is asked for; with shouldBind false the request
        // carries a null container even if a view was passed.
        if (!shouldBind || rootView == null) {
            rootView = null;
        }
        return new AdRequestBuilder(AppContextHolder.getContext(), adCode)
                .setContainer(rootView)
                .setViewBinder(new AdViewBinder(AppContextHolder.getContext())
                        .layout(layoutId)
                        .iconId(R.id.ad_icon_view)
                        .titleId(R.id.ad_title_text)
                        .bodyId(R.id.ad_body_text)
                        .callToActionId(R.id.ad_call_to_action_text)
                        .imagePanelId(R.id.ad_image_panel)
                        .imageId(R.id.ad_image_view)
                        .choicesPanelId(R.id.ad_choices_panel)
                        .privacyId(R.id.ad_privacy_view)
                        .mopubPrivacyId(R.id.ad_mopub_privacy_view))
                .build();
    }


    /**
     * Differs from createAd by turning auto refresh off and passing the given width and height to
     * the request.
     */
    public AdRequest createSizedAd(ViewGroup rootView, String adCode, int layoutId, int width, int height, boolean shouldBind) {
        if (!shouldBind || rootView == null) {
            rootView = null;
        }
        return new AdRequestBuilder(AppContextHolder.getContext(), adCode)
                .setContainer(rootView)
                .setAutoRefresh(false)
                .setViewBinder(new AdViewBinder(AppContextHolder.getContext())
                        .layout(layoutId)
                        .iconId(R.id.ad_icon_view)
                        .titleId(R.id.ad_title_text)
                        .bodyId(R.id.ad_body_text)
                        .callToActionId(R.id.ad_call_to_action_text)
                        .imagePanelId(R.id.ad_image_panel)
                        .imageId(R.id.ad_image_view)
                        .choicesPanelId(R.id.ad_choices_panel)
                        .privacyId(R.id.ad_privacy_view)
                        .mopubPrivacyId(R.id.ad_mopub_privacy_view))
                .setSize(width, height)
                .build();
    }


    /**
     * Uses the same view ids and container rule as createAd, but with auto refresh off;
     * AnalyzeResultAdapter uses it to bind an already loaded ad into its list row.
     */
    public AdRequest createAdView(ViewGroup rootView, String adCode, int layoutId, boolean shouldBind) {
        if (!shouldBind || rootView == null) {
            rootView = null;
        }
        return new AdRequestBuilder(AppContextHolder.getContext(), adCode)
                .setContainer(rootView)
                .setAutoRefresh(false)
                .setViewBinder(new AdViewBinder(AppContextHolder.getContext())
                        .layout(layoutId)
                        .iconId(R.id.ad_icon_view)
                        .titleId(R.id.ad_title_text)
                        .bodyId(R.id.ad_body_text)
                        .callToActionId(R.id.ad_call_to_action_text)
                        .imagePanelId(R.id.ad_image_panel)
                        .imageId(R.id.ad_image_view)
                        .choicesPanelId(R.id.ad_choices_panel)
                        .privacyId(R.id.ad_privacy_view)
                        .mopubPrivacyId(R.id.ad_mopub_privacy_view))
                .build();
    }


    /**
     * Always builds the request without a container, since shouldBind is passed as false, and
     * loads with load rather than loadInto.
     */
    public void loadAd(String adCode, int layoutId, AsyncResultCallback<NativeAd> callback) {
        //Create ad.
        AdRequest request = createAd(null, adCode, layoutId, false);

        //Load ad, unless ads are switched off.
        if (!enabled) {
            return;
        }
        AdManager.forContext(AppContextHolder.getContext()).load(AppContextHolder.getContext(), request, callback);
    }

    public void loadSizedAd(String adCode, ViewGroup rootView, int layoutId, int width, int height, AsyncResultCallback<NativeAd> callback, boolean shouldBind) {
        //Create ad.
        AdRequest request = createSizedAd(rootView, adCode, layoutId, width, height, shouldBind);

        //Load ad, unless ads are switched off.
        if (!enabled) {
            return;
        }
        AdManager.forContext(AppContextHolder.getContext()).loadInto(AppContextHolder.getContext(), request, callback);
    }

    /**
     * Builds the same sized request as loadSizedAd but only preloads it, so there is no callback
     * to report the result.
     */
    public void preloadAd(String adCode, ViewGroup rootView, int layoutId, int width, int height, boolean shouldBind) {
        //Create ad.
        AdRequest request = createSizedAd(rootView, adCode, layoutId, width, height, shouldBind);

        //Load ad, unless ads are switched off.
        if (!enabled) {
            return;
        }
        AdManager.forContext(AppContextHolder.getContext()).preload(request);
    }

    public void loadAdInto(String adCode, ViewGroup rootView, int layoutId, AsyncResultCallback<NativeAd> callback, boolean shouldBind) {
        //Create ad.
        AdRequest request = createAd(rootView, adCode, layoutId, shouldBind);

        //Load ad, unless ads are switched off.
        if (!enabled) {
            return;
        }
        AdManager.forContext(AppContextHolder.getContext()).loadInto(AppContextHolder.getContext(), request, callback);
    }

    /**
     * Only affects calls made after it; ads already requested are not cancelled here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
