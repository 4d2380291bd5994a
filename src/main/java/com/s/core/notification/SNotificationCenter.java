/*
 * Keeps one process-wide registry that maps string keys to listeners and sends posts to them.
 * Entries live in one list reached through the lazily created instance, and add keeps at most one
 * entry per key by removing any match before appending. post finds the entry by key, stores the
 * payload on it and calls its listener at once on the calling thread, so delivery is synchronous
 * and a key with no entry is ignored. get and remove treat a null or empty key as absent.
 */
package com.s.core.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public final class SNotificationCenter {
    /**
     * instance
     */
    private static SNotificationCenter instance;
    /**
     * 消息列表
     */
    private List<SNotification> notifications = new ArrayList<SNotification>();

    /**
     * 获取实例
     *
     * @return 消息中心实例
     */
    public static SNotificationCenter getInstance() {
        // Created on the first call; later calls return the same center and the same list.
        if (instance == null) {
            instance = new SNotificationCenter();
        }
        return instance;
    }

    /**
     * 添加消息监听器
     * 只保证自身key唯一性
     *
     * @param key      消息key
     * @param listener 消息监听器
     */
    public void add(final String key, final SNotificationListener listener) {
        SNotification notification = new SNotification(key, null, listener);
        // Removing first makes a second add for the same key replace the earlier listener instead
        // of adding another entry.
        this.remove(key);
        notifications.add(notification);
    }

    /**
     * 移除消息监听器
     *
     * @param key 消息key
     */
    public void remove(final String key) {
        if (null == notifications
                || notifications.size() <= 0
                || null == key
                || key.length() <= 0) {
            return;
        }
        for (SNotification notification : notifications) {
            if (notification.key.equals(key)) {
                // Returning right after the removal keeps the for-each loop from going on over the
                // changed list.
                notifications.remove(notification);
                return;
            }
        }
    }

    /**
     * 清除所有消息监听器
     */
    public void clear() {
        notifications.clear();
    }

    /**
     * 发送消息
     *
     * @param key        消息key
     * @param userObject 接收对象
     */
    public void post(final String key, final Object userObject) {
        SNotification notification = get(key);
        if (null != notification) {
            // The payload is written into the stored entry, so the listener reads it from the
            // notification it receives, and it stays there until the next post; post(key)
            // overwrites it with null.
            notification.userObject = userObject;
            notification.listener.onNotificationReceived(notification);
        }
    }

    /**
     * 发送消息
     *
     * @param key 消息key
     */
    public void post(final String key) {
        this.post(key, null);
    }

    /**
     * 获取消息
     *
     * @param key 消息key
     * @return 对应的消息，没有则为null
     */
    public SNotification get(final String key) {
        if (null == key
                || key.length() <= 0) {
            return null;
        }
        for (SNotification notification : notifications) {
            if (notification.key.equals(key)) {
                return notification;
            }
        }
        return null;
    }

    /**
     * 是否有该消息
     *
     * @param key 消息key
     * @return 是否存在
     */
    public boolean has(final String key) {
        return null != get(key);
    }

}
