/*
 * Keeps at most one floating button over an activity's content: registerHoverButton first takes
 * down any earlier button, then adds a new one whose click goes to the given PlatformCallback, and
 * resetHoverButton takes it down. The single instance is created on the first getInstance call.
 */
package com.s.plugin.platform.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 悬浮钮: one small floating button over the activity's content.
 */
public final class PlatformHelper {
    private static PlatformHelper instance;
    private Button hoverButton;

    public static PlatformHelper getInstance() {
        if (instance == null) {
            instance = new PlatformHelper();
        }
        return instance;
    }

    /**
     * Shows the button, replacing one shown before; a click calls the callback's
     * onHoverSwitchAccount.
     */
    public void registerHoverButton(Activity activity, final PlatformCallback callback) {
        // Removing first keeps a single button on screen even when registration runs twice.
        resetHoverButton();
        hoverButton = new Button(activity);
        hoverButton.setText("账号");
        hoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onHoverSwitchAccount();
            }
        });
        // addContentView lays the button over the existing content in the top start corner, sized
        // to its text.
        activity.addContentView(hoverButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    /**
     * Takes the button away.
     */
    public void resetHoverButton() {
        // The parent check covers a button that was never attached or was already removed; the
        // field is cleared either way.
        if (hoverButton != null && hoverButton.getParent() != null) {
            ((ViewGroup) hoverButton.getParent()).removeView(hoverButton);
        }
        hoverButton = null;
    }
}
