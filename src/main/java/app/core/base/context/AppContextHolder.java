package app.core.base.context;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.ViewConfiguration;

import com.dalnovan.app.FtpIntents;
import com.dalnovan.app.FtpService;
import com.dalnovan.app.StorageOpener;

/**
 * The Application: hands out its context, the roots cache and the screen facts the screens ask for,
 * and passes the FTP server's start and stop broadcasts to its service.
 */
public class AppContextHolder extends Application {
    private static AppContextHolder instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IntentFilter filter = new IntentFilter(FtpIntents.ACTION_START);
        filter.addAction(FtpIntents.ACTION_STOP);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new FtpService.ControlReceiver(), filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new FtpService.ControlReceiver(), filter);
        }
    }

    public static Context getContext() {
        return instance;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static StorageOpener createStorageOpener(Context context) {
        return new StorageOpener(context);
    }

    public static boolean isLargeScreen() {
        return instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Devices with a menu key add through the options menu and long-press instead of the buttons.
     */
    public static boolean isMenuMode() {
        return ViewConfiguration.get(instance).hasPermanentMenuKey();
    }

    public static boolean shouldHidePopup() {
        return isMenuMode();
    }
}
