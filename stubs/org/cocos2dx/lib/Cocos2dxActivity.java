/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (Java side). There is no engine, renderer
 * or GL thread here: the content is a plain Cocos2dxGLSurfaceView and "GL thread" work runs on the
 * main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    /** Runs the Runnable after the current work, on the main looper. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Called by the game to ask for its exit dialog; subclasses do the work. */
    public void showEixtGameDialog() {
    }

    /** Shows a web view over the game that loads the url. */
    public void showWebView(String url) {
        WebView webView = new WebView(this);
        addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }
}
