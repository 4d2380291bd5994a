/*
 * Starts the app as the launcher would and hands the tests the controller of the game activity.
 * launch reads the manifest's launch intent, builds and sets up that activity, idles the main
 * looper for three seconds so the splash's timer fires, then builds whatever activity the splash
 * started. start turns an intent into a running activity by resolving its component class by name.
 * run uses the same launch and prints the screen's state instead of asserting.
 */
package com.dorrira.cgamex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The host, not a test: starts the app under Robolectric as Android does (the manifest's
 * application, then its launcher activity, then the activity that the splash starts) and prints
 * what shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The launcher activity of the last launch. */
    public static Activity splash;

    /** Starts the launcher activity, lets its splash end and brings up the activity it opened. */
    public static ActivityController<AppActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = start(intent).get();
        // Three seconds passes the splash's 2500 ms delay; with less, no activity would have been
        // started, and start would fail on the null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // The intent names its activity only as a string, so reflection resolves the class;
            // the cast is unchecked because the caller chooses T.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so callers need not declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        // Sends every log line to standard output as it is written, in addition to the summary
        // below.
        ShadowLog.stream = System.out;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity game = launch().get();
        // Runs work the game queued at start, so dialogs and toasts exist before they are
        // reported.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher " + splash.getClass().getName() + " finished: " + splash.isFinishing());
        System.out.println("On screen: " + game.getClass().getName());
        // Only alert dialogs still showing are printed, with their title and their positive and
        // negative button labels.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("Dialog: " + shadowOf(alert).getTitle() + " ["
                        + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                        + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            }
        }
        // Only the latest toast is printed.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            System.out.println("Lua: " + item.msg);
        }
    }
}
