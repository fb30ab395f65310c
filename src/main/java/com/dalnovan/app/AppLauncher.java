package com.dalnovan.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens what a result row promotes: a web page, an installed app, or else the app's store page.
 */
public class AppLauncher {

    public void launch(String target, String label, Activity activity) {
        Intent intent;
        if (target.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(target);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));
            }
        }
        try {
            activity.startActivity(Intent.createChooser(intent, label));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
