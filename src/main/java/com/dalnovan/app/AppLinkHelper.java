/*
 * Groups small actions for an activity: tinting the status bar in the main color, opening fixed
 * web pages and a view URI through ACTION_VIEW intents, and sharing a link to the app through a
 * chooser.
 */
package com.dalnovan.app;

import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import app.core.base.context.AppContextHolder;

import com.pora.file.explorer.R;

public class AppLinkHelper {

    @SuppressWarnings("unused")
    private ShareOwner host;

    public AppLinkHelper(ShareOwner host) {
        this.host = host;
    }

    /**
     * Uses the first supported way. Where the system allows a status bar color, the window is
     * colored directly. Otherwise, where tinting is supported, a SystemBarTintManager draws the
     * tint. If neither applies, nothing changes.
     */
    public void applyStatusBarColor(Activity activity) {
        int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main);
        color = AppUtils.adjustColor(color);
        if (AppUtils.supportsStatusBarColor()) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        } else if (AppUtils.supportsTintedStatusBar()) {
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setTintColor(color);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * Each opener below starts an ACTION_VIEW intent from the given context; if no app can handle
     * the intent, startActivity throws ActivityNotFoundException.
     */
    public void openGooglePlus(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://plus.google.com/"));
        context.startActivity(intent);
    }

    public void openDataLink(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(AppUtils.getViewUri());
        context.startActivity(intent);
    }

    public void openTwitter(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/"));
        context.startActivity(intent);
    }

    /**
     * The text is a fixed sentence followed by the app link. The chooser title is "Share" followed
     * by the app name from resources.
     */
    public void shareApp(Activity activity) {
        String message = "I found this file mananger very useful. Give it a try. "
                + AppUtils.getAppLink().toString();
        ShareCompat.IntentBuilder.from(activity).setText(message)
                .setType("text/plain")
                .setChooserTitle("Share " + activity.getString(R.string.app_name)).startChooser();
    }

    public void openGithub(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://github.com/"));
        context.startActivity(intent);
    }
}
