/*
 * Abstract plugin for a game platform's account, payment and role features. Subclasses must supply
 * the platform name, SDK version, user data and whether a user center exists. Every other
 * operation has a default that only logs the runtime class name, the call and its argument. A
 * subclass overrides what its platform supports and can call super to keep the log line.
 */
package com.s.core.plugin.platform;

import com.s.core.log.Logger;
import com.s.core.plugin.Plugin;

import java.util.Map;

/**
 * 平台Plugin
 */
public abstract class PlatformPlugin extends Plugin {
    public abstract String getPlatformName();

    public abstract String getPlatformSDKVersion();

    public abstract Map<String, String> getUser();

    public abstract boolean hasPlatformUserCenter();

    /**
     * 执行登录
     */
    public void doLogin() {
        Logger.log(getClass().getName() + "->doLogin");
    }

    /**
     * 执行切换账号
     */
    public void doAccountSwitch() {
        Logger.log(getClass().getName() + "->doAccountSwitch");
    }

    /**
     * 角色升级
     *
     * @param newLevel 角色等级
     */
    public void onRoleLevelUpgrade(int newLevel) {
        // newLevel is logged as given; no range is checked.
        Logger.log(getClass().getName() + "->onRoleLevelUpgrade newLevel:" + newLevel);
    }

    /**
     * 角色改名
     *
     * @param newName 角色名
     */
    public void onRoleNameUpdate(String newName) {
        Logger.log(getClass().getName() + "->onRoleNameUpdate newName:" + newName);
    }

    /**
     * 执行支付
     *
     * @param info 支付信息
     */
    public void doPay(Map<String, String> info) {
        // info must be non-null, since its toString() is called to build the log text.
        Logger.log(getClass().getName() + "->doPay info:" + info.toString());
    }

    /**
     * 执行退出
     */
    public void doExit() {
        Logger.log(getClass().getName() + "->doExit");
    }

    /**
     * 执行查询防沉迷
     */
    public void doAntiAddictionQuery() {
        Logger.log(getClass().getName() + "->doAntiAddictionQuery");
    }

    /**
     * 进入平台中心
     */
    public void doEnterPlatform() {
        Logger.log(getClass().getName() + "->doEnterPlatform");
    }

    /**
     * 设置角色信息
     *
     * @param info 参数对照
     */
    public void setRoleInfo(Map<String, String> info) {
        // As in doPay, info must be non-null because toString() is called on it.
        Logger.log(getClass().getName() + "->setRoleInfo info:" + info.toString());
    }

    /**
     * 设置悬浮钮位置
     *
     * @param hoverButtonLocation 悬浮钮位置
     */
    public void setHoverButtonLocation(final int hoverButtonLocation) {
        Logger.log(getClass().getName() + "->setHoverButtonLocation location:" + hoverButtonLocation);
    }

    /**
     * 设置悬浮钮是否隐藏
     *
     * @param isHidden 是否隐藏
     */
    public void setHoverButtonHidden(final Boolean isHidden) {
        // isHidden is a boxed Boolean, so null is accepted here and logged as "null".
        Logger.log(getClass().getName() + "->setHoverButtonHidden isHidden:" + isHidden);
    }

}
