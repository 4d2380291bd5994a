/*
 * Stand-in for the cocos2d-x Lua bridge. There is no Lua here: each call is written to the log
 * under the tag "Cocos2dxLuaJavaBridge" as "name(value)", so a run or test can read what Lua was
 * told.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";
    private static int lastHandle;

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + "(" + value + ")");
        // cocos2d-x returns the Lua function's result; this stub returns a counter.
        return ++lastHandle;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return 0;
    }
}
