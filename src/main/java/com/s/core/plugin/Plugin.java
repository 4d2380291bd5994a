/*
 * Base class for plugins driven by an Activity's lifecycle. init stores the Activity that
 * getActivity later returns, so getActivity gives null until init runs. Each hook here only logs
 * the runtime class name with the hook name, and subclasses override the ones they need. The hooks
 * are protected, so subclasses and classes in this package, such as the manager that forwards
 * lifecycle events, can call them.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.log.Logger;

public class Plugin {
    /**
     * Activity
     */
    private Activity activity;

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 初始化插件
     *
     * @param activity Activity
     */
    public void init(Activity activity) {
        // A subclass that overrides init without calling super leaves getActivity returning null.
        this.activity = activity;
        // getClass() gives the runtime subclass, so a loaded demo plugin logs
        // "com.s.plugin.platform.SPlatformWrapper->init".
        Logger.log(getClass().getName() + "->init");
    }

    /**
     * 生命周期
     */
    protected void onStart() {
        Logger.log(getClass().getName() + "->onStart");
    }

    protected void onPause() {
        Logger.log(getClass().getName() + "->onPause");
    }

    protected void onResume() {
        Logger.log(getClass().getName() + "->onResume");
    }

    protected void onStop() {
        Logger.log(getClass().getName() + "->onStop");
    }

    protected void onDestroy() {
        Logger.log(getClass().getName() + "->onDestroy");
    }

    protected void onRestart() {
        Logger.log(getClass().getName() + "->onRestart");
    }

    protected void onNewIntent(Intent intent) {
        Logger.log(getClass().getName() + "->onNewIntent");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(getClass().getName() + "->onActivityResult");
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.log(getClass().getName() + "->onConfigurationChanged");
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
        Logger.log(getClass().getName() + "->onWindowFocusChanged");
    }

    protected void onSaveInstanceState(Bundle outState) {
        Logger.log(getClass().getName() + "->onSaveInstanceState");
    }

    protected void onBackPressed() {
        Logger.log(getClass().getName() + "->onBackPressed");
    }

    /**
     * Public, unlike the other hooks, so it can be called from outside this package.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger.log(getClass().getName() + "->onRequestPermissionsResult");

    }

    /**
     * 释放
     */
    protected void release() {
        Logger.log(getClass().getName() + "->release");
    }
}
