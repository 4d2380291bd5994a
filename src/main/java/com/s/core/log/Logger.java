/*
 * Writes info-level log lines under the SYSDK tag, which the tests read back by that tag.
 */
package com.s.core.log;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {
    public static final String TAG = "SYSDK";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
