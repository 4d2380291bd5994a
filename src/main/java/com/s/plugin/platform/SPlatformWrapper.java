/*
 * Simulates a platform SDK by letting the tester pick each result in an AlertDialog. Each button
 * reports the chosen outcome through the inherited notify methods and shows a toast; the flags
 * initialized, initRequested and loginRequested are inherited and shared with the base class.
 * doLogin shows the init dialog while initialized is false and the login dialog otherwise. A
 * successful account switch, from the menu or from the hover button that
 * setHoverButtonHidden(false) registers, reports the switch and then starts doLogin again. All
 * dialogs are built on getActivity(), so the plugin needs its Activity from init and must be
 * called on the UI thread.
 */
package com.s.plugin.platform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.s.plugin.platform.helper.PlatformCallback;
import com.s.plugin.platform.helper.PlatformHelper;
import com.s.plugin.platform.model.PlatformError;
import com.s.plugin.platform.model.PlatformOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * demo sdk
 */
public final class SPlatformWrapper extends SdkPlatform {

    /**
     * 平台名称
     */
    @Override
    public String getPlatformName() {
        // Fixed values identify this demo platform to callers.
        return "demo";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "2.0";
    }

    /**
     * Only acts while initialized is false: it records that init was asked for and shows the init
     * dialog, whose buttons set initialized.
     */
    @Override
    protected void initSdk() {
        if (!initialized) {
            initRequested = true;
            showInitDialog();
        }
    }

    /**
     * 执行登录
     */
    @Override
    public void doLogin() {
        // loginRequested is set before the init check, so it is recorded in both branches; if init
        // has not completed, this call shows the init dialog and not the login dialog.
        super.doLogin();
        loginRequested = true;
        if (!initialized) {
            initSdk();
        } else {
            showLoginDialog();
        }
    }

    /**
     * 执行切换账号
     */
    @Override
    public void doAccountSwitch() {
        // Skips any init check and goes straight to the switch-account dialog.
        super.doAccountSwitch();
        showSwitchAccountDialog();
    }

    /**
     * Logs the inherited callbackData and shows the pay dialog, whose buttons report the result.
     */
    @Override
    protected void onPayOrder(PlatformOrder platformOrder) {
    	Log.e("SYSDK", "call back:"+callbackData);
        showPayDialog();
    }

    /**
     * 执行退出
     */
    @Override
    public void doExit() {
        super.doExit();
        showExitDialog();
    }

    /**
     * 执行查询防沉迷
     */
    @Override
    protected void queryAntiAddiction() {
        // Shows the anti-addiction dialog, whose buttons only show toasts and report nothing.
        showAntiAddictionDialog();
    }

    /**
     * After the base class logs the whole map, each expected key is logged on its own line; a
     * missing key prints as "null" because Map.get returns null.
     */
    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        Log.e("SYSDK", "roleId:"+info.get("roleId"));
        Log.e("SYSDK", "roleName:"+info.get("roleName"));
        Log.e("SYSDK", "zoneId:"+info.get("zoneId"));
        Log.e("SYSDK", "zoneName:"+info.get("zoneName"));
        Log.e("SYSDK", "partyName:"+info.get("partyName"));
        Log.e("SYSDK", "roleLevel:"+info.get("roleLevel"));
        Log.e("SYSDK", "roleVipLevel:"+info.get("roleVipLevel"));
        Log.e("SYSDK", "balance:"+info.get("balance"));
        Log.e("SYSDK", "isNewRole:"+info.get("isNewRole"));
    }

    @Override
    public void setHoverButtonHidden(Boolean isHidden) {
        super.setHoverButtonHidden(isHidden);
        // true resets the hover button and returns; false goes on to register it.
        if (isHidden) {
            PlatformHelper.getInstance().resetHoverButton();
            return;
        }
        // Shows the hover button, replacing one shown before, with a callback that opens the
        // floating switch-account dialog.
        PlatformHelper.getInstance().registerHoverButton(getActivity(),new PlatformCallback(){
        	@Override
        	public void onHoverSwitchAccount(){
        		showFloatSwitchAccountDialog();
        	}
        });
    }

    @Override
    public void doEnterPlatform() {
        super.doEnterPlatform();
        // Only a long toast is shown; no platform screen is opened.
        Toast.makeText(getActivity(), "模拟进入平台中心", Toast.LENGTH_LONG).show();
    }

    public void showInitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟初始化");
        alertDialog.setMessage("初始化选择");
        // Not cancelable, so the back key can't close it and one of the two buttons always decides
        // initialized.
        alertDialog.setCancelable(false);

        // Each button dismisses the dialog first, then updates state, notifies and shows a toast.
        alertDialog.setPositiveButton("初始化成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The flag is set before notifyInitSuccess runs, so initialized is already true
                // during that call.
                initialized = true;
                notifyInitSuccess();
                Toast.makeText(getActivity(), "初始化成功,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.setNegativeButton("初始化失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Failure leaves initialized false, so the next doLogin or initSdk shows this
                // dialog again.
                initialized = false;
                notifyInitFailed(PlatformError.withMessage("初始化失败"));
                Toast.makeText(getActivity(), "初始化失败,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    public void showLoginDialog() {
        // The account field is read only when the success button is pressed.
        final EditText editText = new EditText(getActivity());
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟登录");
        alertDialog.setMessage("请输入账号：");
        alertDialog.setView(editText);

        alertDialog.setPositiveButton("登录成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A blank or whitespace-only account only shows a toast: the dialog is already
                // dismissed and nothing is reported, so login must be started again.
                if (null == editText.getText().toString().trim() ||
                        "".equals(editText.getText().toString().trim())
                        ) {
                    Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The trimmed text is sent as "uid"; for input "  tester " the map is
                    // {uid=tester}.
                    params.put("uid", editText.getText().toString().trim());
                    notifyLoginSuccess(params);
                    Toast.makeText(getActivity(), "登录成功,请看回调通知", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyLoginFailed(PlatformError.loginFailed());
                Toast.makeText(getActivity(), "登录失败,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    public void showPayDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟支付");
        alertDialog.setMessage("支付选择");
        // Not cancelable, so every pay flow ends in notifyPaySuccess or notifyPayFailed.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyPaySuccess();
                Toast.makeText(getActivity(), "支付成功,请看回调通知", Toast.LENGTH_SHORT).show();

            }
        });

        alertDialog.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyPayFailed(PlatformError.payFailed());
                Toast.makeText(getActivity(), "支付失败,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    public void showSwitchAccountDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟切换账号");
        alertDialog.setMessage("切换账号选择");
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("切换账号成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The switch is reported before doLogin, which then opens the login dialog again,
                // or the init dialog if initialized is false.
                notifyAccountSwitched();
                doLogin();
                Toast.makeText(getActivity(), "切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知", Toast.LENGTH_LONG).show();

            }
        });

        alertDialog.setNegativeButton("切换账号失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Failure only shows a toast; no notify call is made.
                Toast.makeText(getActivity(), "切换账号失败,不作处理，请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }
    public void showFloatSwitchAccountDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟悬浮窗切换账号");
        alertDialog.setMessage("悬浮窗切换账号选择");
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("悬浮窗切换账号成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The hover button is removed before the switch is reported and login starts
                // again.
                PlatformHelper.getInstance().resetHoverButton();
                notifyAccountSwitched();
                doLogin();
                Toast.makeText(getActivity(), "悬浮窗切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知", Toast.LENGTH_LONG).show();

            }
        });

        alertDialog.setNegativeButton("悬浮窗切换账号失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "悬浮窗切换账号失败,不作处理，请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    public void showAntiAddictionDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟防成谜");
        alertDialog.setMessage("防成谜选择");
        // Cancelable, so the back key closes it without any toast or report.
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton("已成年", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "已成年,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.setNeutralButton("未成年", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "未成年,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    public void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("模拟退出游戏");
        alertDialog.setMessage("退出游戏选择");
        alertDialog.setCancelable(true);

        // Positive reports notifyGameExit, negative reports notifyChannelExit, and neutral only
        // closes the dialog, as the back key also does since the dialog is cancelable.
        alertDialog.setPositiveButton("游戏退出框", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyGameExit();
                Toast.makeText(getActivity(), "游戏退出框,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.setNegativeButton("渠道退出框", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyChannelExit();
                Toast.makeText(getActivity(), "渠道退出框,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.setNeutralButton("取消退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "取消退出,请看回调通知", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The base hook logs the class name through Logger first; this line then logs under tag
        // "123".
        Log.e("123","demo onResume");
    }
    @Override
    protected void onStart() {
    	// Calls the base hook first, which logs the class name, then logs under tag "123".
    	super.onStart();
		Log.e("123","demo onStart");
    }
}
