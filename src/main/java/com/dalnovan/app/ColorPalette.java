package com.dalnovan.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.pora.file.explorer.R;

/**
 * The badge colour of a connection's status: 0 a custom connection, 1 the predefined one.
 */
public final class ColorPalette {
    private static final int[] COLORS = {R.color.color_main, R.color.color_accent};

    public static int getColor(Context context, int statusCode) {
        return ContextCompat.getColor(context, COLORS[Math.max(0, Math.min(statusCode, COLORS.length - 1))]);
    }

    private ColorPalette() {
    }
}
