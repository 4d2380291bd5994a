/*
 * Splash screen on a white background that starts AppActivity once the splash ends.
 */
package com.dorrira.cgamex;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class QuickSplashActivity extends QuickSdkSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(QuickSplashActivity.this,
				AppActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back from the game does not return to
		// it.
		finish();
	}

}
