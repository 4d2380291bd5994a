/*
 * Plain holder that pairs a key with a listener and the payload last posted for it; all fields are
 * public and can be changed.
 */
package com.s.core.notification;

/**
 * 消息
 */
public final class SNotification {
    /**
     * 消息Key
     */
    public String key;
    /**
     * 消息接收对象
     */
    public Object userObject;
    /**
     * 消息监听器
     */
    public SNotificationListener listener;


    public SNotification(String key, Object userObject, SNotificationListener listener) {
        this.key = key;
        this.userObject = userObject;
        this.listener = listener;
    }

}
