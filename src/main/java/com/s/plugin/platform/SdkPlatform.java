/*
 * Gives the SDK platforms a shared flow: init and doPay call the subclass hooks initSdk and
 * onPayOrder, and the subclass reports each outcome through the notify methods, which update state
 * and then post to SNotificationCenter. The request flags, the stored user and callbackData are
 * shared between the hooks and the notify methods. A login asked for while init is pending is
 * resumed by notifyInitSuccess, which calls doLogin when loginRequested is still set. Listeners
 * get the payload named in each key's comment.
 */
package com.s.plugin.platform;

import android.app.Activity;

import com.s.core.notification.SNotificationCenter;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.plugin.platform.model.PlatformError;
import com.s.plugin.platform.model.PlatformOrder;

import java.util.Map;

/**
 * Base of the SDK platforms: keeps the init and login state and posts each result in
 * SNotificationCenter under the keys below.
 */
public abstract class SdkPlatform extends PlatformPlugin {
    /** Posted with no object. */
    public static final String NOTIFY_INIT_SUCCESS = "sdk_platform_init_success";
    /** Posted with the PlatformError. */
    public static final String NOTIFY_INIT_FAILED = "sdk_platform_init_failed";
    /** Posted with the account map, key "uid". */
    public static final String NOTIFY_LOGIN_SUCCESS = "sdk_platform_login_success";
    /** Posted with the PlatformError. */
    public static final String NOTIFY_LOGIN_FAILED = "sdk_platform_login_failed";
    /** Posted with the paid order's callbackData. */
    public static final String NOTIFY_PAY_SUCCESS = "sdk_platform_pay_success";
    /** Posted with the PlatformError. */
    public static final String NOTIFY_PAY_FAILED = "sdk_platform_pay_failed";
    /** Posted with no object. */
    public static final String NOTIFY_ACCOUNT_SWITCHED = "sdk_platform_account_switched";
    /** Posted with no object. */
    public static final String NOTIFY_GAME_EXIT = "sdk_platform_game_exit";
    /** Posted with no object. */
    public static final String NOTIFY_CHANNEL_EXIT = "sdk_platform_channel_exit";

    /**
     * Whether the SDK has finished initializing; the tests set it directly to choose whether
     * doLogin runs the init step before the login step.
     */
    protected boolean initialized;
    /**
     * Cleared by both init outcomes, success or failure.
     */
    protected boolean initRequested;
    /**
     * If still true when init succeeds, doLogin is called again; both login outcomes clear it.
     */
    protected boolean loginRequested;
    /**
     * The pass-through value of the latest payment, its "extendInfo".
     */
    protected String callbackData;
    /**
     * Set only by notifyLoginSuccess and cleared only by notifyAccountSwitched; the map is kept as
     * given.
     */
    private Map<String, String> user;

    protected abstract void initSdk();

    protected abstract void onPayOrder(PlatformOrder platformOrder);

    protected abstract void queryAntiAddiction();

    /**
     * super.init runs before initSdk, so the base class has taken the activity before the subclass
     * starts its SDK.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
        initSdk();
    }

    /**
     * extendInfo is saved before the subclass starts the payment, so notifyPaySuccess can post it;
     * a map without that key stores null. With extendInfo "order-1", a success posts "order-1".
     * PlatformOrder gets its own copy of the map.
     */
    @Override
    public void doPay(Map<String, String> info) {
        super.doPay(info);
        callbackData = info.get("extendInfo");
        onPayOrder(new PlatformOrder(info));
    }

    @Override
    public void doAntiAddictionQuery() {
        super.doAntiAddictionQuery();
        queryAntiAddiction();
    }

    /**
     * The account of the last login success; null before one and after an account switch.
     */
    @Override
    public Map<String, String> getUser() {
        return user;
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return true;
    }

    protected void notifyInitSuccess() {
        initRequested = false;
        SNotificationCenter.getInstance().post(NOTIFY_INIT_SUCCESS);
        // Resumes a login that was waiting for init, so the caller does not have to ask again.
        if (loginRequested) {
            doLogin();
        }
    }

    protected void notifyInitFailed(PlatformError error) {
        initRequested = false;
        SNotificationCenter.getInstance().post(NOTIFY_INIT_FAILED, error);
    }

    /**
     * The user is stored before posting, so a listener that calls getUser already sees the new
     * account.
     */
    protected void notifyLoginSuccess(Map<String, String> user) {
        loginRequested = false;
        this.user = user;
        SNotificationCenter.getInstance().post(NOTIFY_LOGIN_SUCCESS, user);
    }

    protected void notifyLoginFailed(PlatformError error) {
        loginRequested = false;
        SNotificationCenter.getInstance().post(NOTIFY_LOGIN_FAILED, error);
    }

    /**
     * Posts callbackData as the latest doPay stored it, not a value read from the paid order.
     */
    protected void notifyPaySuccess() {
        SNotificationCenter.getInstance().post(NOTIFY_PAY_SUCCESS, callbackData);
    }

    protected void notifyPayFailed(PlatformError error) {
        SNotificationCenter.getInstance().post(NOTIFY_PAY_FAILED, error);
    }

    protected void notifyAccountSwitched() {
        // Cleared before posting, so listeners that call getUser see null.
        user = null;
        SNotificationCenter.getInstance().post(NOTIFY_ACCOUNT_SWITCHED);
    }

    protected void notifyGameExit() {
        SNotificationCenter.getInstance().post(NOTIFY_GAME_EXIT);
    }

    protected void notifyChannelExit() {
        SNotificationCenter.getInstance().post(NOTIFY_CHANNEL_EXIT);
    }
}
