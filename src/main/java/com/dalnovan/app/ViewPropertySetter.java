/*
 * Abstract hooks that apply a float or an int value to a view.
 */
package com.dalnovan.app;

import android.view.View;

public abstract class ViewPropertySetter {
    public abstract void setFloatValue(View view, float f);

    public abstract void setIntValue(View view, int i);
}
