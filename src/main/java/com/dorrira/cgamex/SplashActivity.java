/*
 * Shows the splash layout, then after a fixed delay opens AppActivity and finishes itself, so
 * going back from the game does not return to the splash.
 */
package com.dorrira.cgamex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.yingxiao.zjsg.btg.R;

/**
 * Splash闪屏
 */
public class SplashActivity extends Activity {

    /**
     * The splash stays up for 2.5 seconds.
     */
    private static final long SPLASH_DELAY_MILLIS = 2500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cgx_splash);

        // A Handler made here posts to the main thread's looper, so goHome runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                goHome();

            }
        }, SPLASH_DELAY_MILLIS);
    }

    private void goHome() {

        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        finish();
        // Called after startActivity and finish so a fade replaces the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
