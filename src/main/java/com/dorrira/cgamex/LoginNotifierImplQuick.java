/*
 * Reacts to SDK login results with short Toasts on AppActivity.activity. On success it copies the
 * token and UID into a new map under the keys token and userId and passes the map to
 * SDK.onSdkLoginComplete.
 */
package com.dorrira.cgamex;

import android.widget.Toast;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;
import java.util.Map;

class LoginNotifierImplQuick implements LoginNotifier {

	@Override
	public void onCancel() {
		Toast toast = Toast.makeText(AppActivity.activity, "用户取消登录", Toast.LENGTH_SHORT);
        toast.show();

	}

	@Override
	public void onFailed(String message, String trace) {
		Toast toast = Toast.makeText(AppActivity.activity, "SDK登录失败", Toast.LENGTH_SHORT);
        toast.show();
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// Each login gets a fresh local map; the shared AppActivity.info is not filled.
		Map<String,String> info = new HashMap<String,String>();
		info.put("token", userInfo.getToken());
		info.put("userId", userInfo.getUID());
		SDK.onSdkLoginComplete(info);
		Toast toast = Toast.makeText(AppActivity.activity, "SDK登录成功", Toast.LENGTH_SHORT);
        toast.show();
	}

}
