/*
 * Stand-in for the QuickSDK channel SDK (sign-in and payment): a sign-in and billing service is
 * not rebuilt here. The application base class; nothing to set up.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
