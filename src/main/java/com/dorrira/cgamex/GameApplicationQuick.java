/*
 * Application subclass whose onCreate runs only QuickSdkApplication's own startup.
 */
package com.dorrira.cgamex;

import com.quicksdk.QuickSdkApplication;

public class GameApplicationQuick extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
