/*
 * Stand-in for the QuickSDK channel SDK (sign-in and payment): a sign-in and billing service is
 * not rebuilt here. Login gives the account that a test or run set beforehand, and
 * switchAccount plays the SDK's own account-switch screen.
 */
package com.quicksdk;

import android.app.Activity;

import com.qk.game.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private UserInfo account;

    public static User getInstance() {
        return instance;
    }

    /** The account the next logins give; null makes them cancelled. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        Sdk.log("login");
        // This stub never calls the login notifier's onFailed, though the real SDK's login can
        // fail.
        if (account == null) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Sdk.log("logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** The user switched to this account on the SDK's screen; null when that switch failed. */
    public void switchAccount(UserInfo newAccount) {
        if (newAccount == null) {
            QuickSDK.getInstance().switchAccountNotifier.onFailed("-1", "switch failed");
        } else {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(newAccount);
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Sdk.log("setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
