/*
 * Turns a millisecond timestamp into a relative-age string by sorting the elapsed seconds into
 * just now, minutes, hours or days, each with singular or plural resource text from the app-wide
 * context.
 */
package com.dalnovan.app;

import app.core.base.context.AppContextHolder;
import com.pora.file.explorer.R;

public class TimeAgoFormatter {

    public static String formatTimeAgo(long date) {
        long time = 0;
        String str = "";
        long curTime = System.currentTimeMillis();
        long timeDiff = curTime - date;
        // Timestamps in the future also read as just now.
        if (timeDiff < 0)
            str = AppContextHolder.getContext().getString(R.string.just_now);
        else {
            // For example, a date 5400000 ms ago gives 5400 seconds, lands in the hour branch and
            // yields 1 plus the singular hour text.
            timeDiff = timeDiff / 1000;
            if (timeDiff < 60) {
                // 刚刚
                str = AppContextHolder.getContext().getString(R.string.just_now);
            } else if (timeDiff >= 60 && timeDiff < 60 * 60) {
                // 分钟前
                time = timeDiff / 60;
                // The count is prepended with no space, so any separator must come from the
                // resource string.
                if (time == 1)
                    str = time + AppContextHolder.getContext().getString(R.string.minute_ago);
                else
                    str = time + AppContextHolder.getContext().getString(R.string.minutes_ago);
            } else if (timeDiff >= 60 * 60
                    && timeDiff < 60 * 60 * 24) {
                // 小时前
                time = timeDiff / 3600;
                if (time == 1)
                    str = time + AppContextHolder.getContext().getString(R.string.hour_ago);
                else
                    str = time + AppContextHolder.getContext().getString(R.string.hours_ago);
            } else {
                // 一天以上前
                time = timeDiff / (3600 * 24);
                if (time == 1)
                    str = time + AppContextHolder.getContext().getString(R.string.day_ago);
                else
                    str = time + AppContextHolder.getContext().getString(R.string.days_ago);
            }
        }
        return str;
    }
}
