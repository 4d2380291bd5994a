/*
 * Wraps a copy of the payment map, so later changes to the caller's map do not reach the order.
 */
package com.s.plugin.platform.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付订单: the keys and values of the map that doPay got.
 */
public final class PlatformOrder {
    public final Map<String, String> info;

    public PlatformOrder(Map<String, String> info) {
        this.info = new HashMap<String, String>(info);
    }
}
