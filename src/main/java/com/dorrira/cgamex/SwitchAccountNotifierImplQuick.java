/*
 * Handles QuickSDK account-switch results: a cancel does nothing and a failure shows a short
 * toast. A success passes the new token and uid to SDK.onSdkSwitchComplete, which keeps them for
 * the next sdkDoLogin.
 */
package com.dorrira.cgamex;

import android.widget.Toast;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

class SwitchAccountNotifierImplQuick implements SwitchAccountNotifier {

    /**
     * 切换账号操作中断
     */
    @Override
    public void onCancel() {

    }

    /**
     * 切换账号操作失败
     *
     * @param error   错误码
     * @param message 错误描述
     */
    @Override
    public void onFailed(String error, String message) {

        Toast toast = Toast.makeText(AppActivity.activity, "切换账号失败", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 切换账号操作成功，其中 userInfo 为切换成功的用户信息
     *
     * @param userInfo 切换后的用户信息
     */
    @Override
    public void onSuccess(UserInfo userInfo) {

        // Token is passed first and uid second, matching onSdkSwitchComplete's parameter order.
        SDK.onSdkSwitchComplete(userInfo.getToken(), userInfo.getUID());
    }

}
