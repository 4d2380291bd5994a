/*
 * Shows a Toast on AppActivity.activity when logout fails, and forwards a successful logout to
 * SDK.sdkOnLogout with the fixed text "no msg".
 */
package com.dorrira.cgamex;

import android.widget.Toast;

import com.quicksdk.notifier.LogoutNotifier;

class LogoutNotifierImplQuick implements LogoutNotifier {

	@Override
	public void onFailed(String message, String trace) {
		Toast toast = Toast.makeText(AppActivity.activity, "账户注销失败", Toast.LENGTH_SHORT);
        toast.show();
	}

	@Override
	public void onSuccess() {
		SDK.sdkOnLogout("no msg");
	}

}
