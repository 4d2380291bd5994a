/*
 * Forwards the game activity's setup and lifecycle callbacks to the shared PluginManager, which
 * passes each one to every loaded plugin in load order. init must run first, because the other
 * calls reach only the plugins it loaded.
 */
package com.sy.framework;

import android.app.Activity;
import android.content.Intent;

import com.s.core.plugin.PluginManager;

/**
 * Static entry from the game activity to the plugins in PluginManager.
 */
public final class SPluginWrapper {

    /**
     * Loads the default plugins and inits them with the activity.
     */
    public static void init(Activity activity) {
        // Loading must come before initPlugins, so that every default plugin is handed the
        // activity.
        PluginManager.getInstance().loadDefaultPlugins();
        PluginManager.getInstance().initPlugins(activity);
    }

    public static void onStart() {
        PluginManager.getInstance().onStart();
    }

    public static void onResume() {
        PluginManager.getInstance().onResume();
    }

    public static void onPause() {
        PluginManager.getInstance().onPause();
    }

    public static void onStop() {
        PluginManager.getInstance().onStop();
    }

    public static void onRestart() {
        PluginManager.getInstance().onRestart();
    }

    public static void onDestroy() {
        PluginManager.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        PluginManager.getInstance().onNewIntent(intent);
    }

    /**
     * The request and result codes and the intent are passed on unchanged.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        PluginManager.getInstance().onBackPressed();
    }
}
