/*
 * Stand-in for the QuickSDK channel SDK (sign-in and payment): a sign-in and billing service is
 * not rebuilt here. A payment is refused as unpaid unless a test's own call set it paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.qk.game.entity.GameRoleInfo;
import com.qk.game.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    /** For a test's own call only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Sdk.log("pay " + order + " " + roleInfo);
        if (paid) {
            // The SDK order id is a random UUID here, where the real SDK takes it from its billing
            // service.
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(),
                    order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
