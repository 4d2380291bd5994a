/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView: no renderer, only the latest
 * instance and the back action that the game sets on it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView instance;

    /** Run when the view gets the back key. */
    public Runnable backFuncRunnable;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backFuncRunnable != null) {
            backFuncRunnable.run();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
