/*
 * Receives the hover button's click, which asks for an account switch.
 */
package com.s.plugin.platform.helper;

/**
 * 悬浮钮回调
 */
public interface PlatformCallback {
    void onHoverSwitchAccount();
}
