/*
 * Carries requests to the main thread: the handler is bound to the main looper, so handleMessage
 * runs there whichever thread sends the message.
 */
package com.dorrira.cgamex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs AppActivity's requests on the UI thread; message 3 is the game's exit request.
 */
class AppHandler extends Handler {

    AppHandler(AppActivity activity) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other what value falls through the switch and is dropped.
            case 3:
                AppActivity.exitGame();
                break;
        }
    }
}
