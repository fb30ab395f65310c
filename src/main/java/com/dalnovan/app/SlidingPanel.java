/*
 * Builds a vertical panel with a button container above a floating action button, and inflates
 * fab_menu into a MenuBuilder. open asks the MenuListener's onMenuOpen, which can cancel, then
 * makes one button per item and fades the container in. close notifies the callback and the
 * listener's onReset, then fades the container out. The toggle, menu and animation callbacks each
 * receive this panel.
 */
package com.dalnovan.app;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melnykov.fab.FloatingActionButton;
import com.pora.file.explorer.R;

/**
 * The FAB menu: the button opens a column of the menu's items above it, and closes it again.
 */
public class SlidingPanel extends LinearLayout {
    boolean animating;
    final LinearLayout container;
    MenuListener menuListener;
    private final MenuBuilder menu;
    /**
     * Item taps and closing are routed through this callback.
     */
    private final MenuPresenterCallback callback = new PanelMenuListener(this);
    private boolean open;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // END gravity aligns the buttons and the fab to the trailing edge.
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        // The container is added before the fab, so the menu column sits above the button.
        addView(container);
        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setId(R.id.fab);
        fab.setImageResource(R.drawable.ic_add);
        fab.setColorNormalResId(R.color.color_accent);
        fab.setOnClickListener(new PanelToggleClickListener(this));
        addView(fab);
        menu = new MenuBuilder(context);
        // The menu is inflated once and read on every open, so changes a listener makes in
        // onMenuOpen show on that opening.
        new MenuInflater(context).inflate(R.menu.fab_menu, menu);
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        // A false return from onMenuOpen cancels opening and leaves open unchanged.
        if (menuListener != null && !menuListener.onMenuOpen(new MenuState(menu))) {
            return;
        }
        open = true;
        // Old buttons are removed so that reopening does not duplicate them.
        container.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            // Each button carries its item's id, so it can be found by menu id.
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMenuItemSelected(menu, item);
                }
            });
            container.addView(button);
        }
        // The container starts transparent so the animation can fade it in.
        container.setAlpha(0f);
        ViewCompat.animate(container).alpha(1f).setListener(new PanelStateAnimationCallback(this)).start();
    }

    public void close() {
        open = false;
        // Unlike open, close has no veto and runs even when the panel is already closed.
        callback.onMenuClosed(menu);
        if (menuListener != null) {
            menuListener.onReset();
        }
        // The buttons stay in the container at alpha 0 until the next open clears them.
        ViewCompat.animate(container).alpha(0f).setListener(new PanelAnimationCallback(this)).start();
    }
}
