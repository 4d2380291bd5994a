/*
 * Holds the message carried by failure notifications; instances come only from the factories,
 * withMessage for any text and two fixed messages for login and pay failures.
 */
package com.s.plugin.platform.model;

/**
 * 平台错误
 */
public final class PlatformError {
    private final String message;

    private PlatformError(String message) {
        this.message = message;
    }

    public static PlatformError withMessage(String message) {
        return new PlatformError(message);
    }

    public static PlatformError loginFailed() {
        return withMessage("登录失败");
    }

    public static PlatformError payFailed() {
        return withMessage("支付失败");
    }

    public String getMessage() {
        return message;
    }
}
