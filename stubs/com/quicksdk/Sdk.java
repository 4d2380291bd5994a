/*
 * Stand-in for the QuickSDK channel SDK (sign-in and payment): a sign-in and billing service is
 * not rebuilt here. Each call is written to the log under the tag "QuickSDK"; init and exit answer
 * their notifiers.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();
    boolean initialized;

    public static Sdk getInstance() {
        return instance;
    }

    static void log(String call) {
        Log.i("QuickSDK", call);
    }

    public void onCreate(Activity activity) {
        log("onCreate");
    }

    /** Answers the init notifier, now if it is set, else as soon as it is. */
    public void init(Activity activity, String productCode, String productKey) {
        log("init " + productCode);
        // Init always succeeds here and never reaches onFailed, though the real SDK's init can
        // fail.
        initialized = true;
        if (QuickSDK.getInstance().initNotifier != null) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    public void exit(Activity activity) {
        log("exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
