/*
 * Stand-in for the Umeng analytics SDK's cocos2d-x helper: it only logs its init.
 */
package com.umeng.analytics.mobclick.game;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {

    public static void init(Context context, String appKey, String channel) {
        Log.i("MobClickCppHelper", "init " + appKey + " " + channel);
    }
}
