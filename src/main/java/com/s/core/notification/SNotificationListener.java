/*
 * Callback that SNotificationCenter invokes with each notification posted under its key.
 */
package com.s.core.notification;

/**
 * 消息监听器
 */
public interface SNotificationListener {
    void onNotificationReceived(SNotification notification);
}
