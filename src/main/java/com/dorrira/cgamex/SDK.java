/*
 * Connects the Cocos2d-x Lua layer to QuickSDK's User and Payment singletons. Methods that start
 * SDK actions post them to the UI thread. Results go back to Lua by calling global Lua functions
 * through Cocos2dxLuaJavaBridge. A purchase needs two calls in order: sdkDoPay creates the order
 * id kept in lastOrderId and hands it to Lua, then sdkDoPayFinal builds the order around that id
 * and starts payment. Role data from sdkDoSubmitExtendData is kept in AppActivity.info and
 * AppActivity.ginfo, which later payment and level-up reports read. After an account switch, token
 * and uid are held here until the next sdkDoLogin replays them to Lua.
 */
package com.dorrira.cgamex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.qk.game.entity.OrderInfo;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	
	// 常用log输出
		private static final String TAG = AppActivity.TAG;

		/**
		 * Order id from the most recent successful sdkDoPay; sdkDoPayFinal sends it as the order's
		 * CP id, and sdkOnPayComplete reports it to Lua. It holds "init-order" until the first
		 * sdkDoPay succeeds.
		 */
		private static  String lastOrderId="init-order";
		private static String APPID = "1912160";
		/**
		 * Shared between sdkDoPayFinal and the runnable it posts. The runnable reads the map when
		 * it runs, not when it is posted, so it sees the values from the latest call.
		 */
		private static Map<String, String> payInfo = new HashMap<String, String>();
		/**
		 * Level from the latest sdkDoUpgradeEvent; it is a static field so the posted runnable can
		 * read it.
		 */
		private static String roleUpGradeParam = "";		
		/**
		 * Token and uid saved by onSdkSwitchComplete. An empty token makes sdkDoLogin open the SDK
		 * login; a non-empty one is replayed to Lua once and then cleared.
		 */
		private static String token = "";
		private static String uid = "";
		/**
		 * Public and mutable; getUA returns whatever this holds at the time sdkGetDeviceInfo runs.
		 */
		public static String ua="test";

	public static void sdkDoInit(String strParam) {

	}

	public static void saveId(String Id){

	}

	public static void saveTokenAndId(String tokenAndId){

	}

	public static void saveNotifyUri(String url){

	}
	
	public static void sdkDoFree(String strParam) {

	}

	/**
	 * Always returns "dev", and as a side effect marks login as complete in AppActivity.
	 */
	public static String sdkGetChannel() {
		AppActivity.IsLoginComplete = true;
		return "dev";
	}

	/**
	 * Builds '#'-separated key=value pairs covering OS release, device id, screen size, phone
	 * number, MAC, ua, serial and package name. errorCode is always 0 and idfa is always empty.
	 */
	public static String sdkGetDeviceInfo() {		
		// A null from getDeviceId or getLine1Number is appended as the text "null" by string
		// concatenation.
		TelephonyManager tm = (TelephonyManager) AppActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);	

		Display display = AppActivity.activity.getWindowManager().getDefaultDisplay();

		StringBuilder sb = new StringBuilder();
		sb.append("devOs=android " + Build.VERSION.RELEASE);
		sb.append("#imei=" + tm.getDeviceId());
		sb.append("#idfa=");
		sb.append("#errorCode=" + 0);
		sb.append("#screen_width=" + display.getWidth());// 屏幕width
		sb.append("#screen_height=" + display.getHeight());// 屏幕height
		sb.append("#phone_code=" + tm.getLine1Number());// 本机号码
		sb.append("#mac=" + getMac() );// mac地址
		sb.append("#ua=" + getUA());// ua
		sb.append("#serial_code=" + Build.SERIAL);// 设备序列号
		// 部分渠道包上报统一的包名
		if(!(AppActivity.activity.getPackageName().equals("com.doupo.yy") || AppActivity.activity.getPackageName().equals("com.tencent.tmgp.dpcqsq"))){
			if(AppActivity.activity.getPackageName().equals("com.doupo.bd")){
				sb.append("#packageName=" + "com.doupo.baidu");
			}else if( AppActivity.activity.getPackageName().contains("com.doupo.ewan")){
				sb.append("#packageName=" + "com.doupo.ewan");
			}else{
				sb.append("#packageName=" + AppActivity.activity.getPackageName());
			}
		}else{
			sb.append("#packageName=" + "com.doupo.sy37");
		}
		return sb.toString();
	}
	
	public static String getUA(){
		return ua;
	}
	/**
	 * Returns the text "null" when the WiFi service or its connection info is missing. Otherwise
	 * it returns the MAC string, and a null MAC also becomes "null" through concatenation.
	 */
	public static String getMac(){
		String macAddress="";
		WifiManager wifi = (WifiManager) AppActivity.activity.getSystemService(Context.WIFI_SERVICE);
		if (wifi == null){
			macAddress="null";
		}else{
			WifiInfo info = wifi.getConnectionInfo();
			if(info == null){
				macAddress="null";
			}else{
				String mac = info.getMacAddress();
				macAddress=""+mac;
			}
		}
		return macAddress;
	}

	public static String sdkGetActivationCodeUrl(){
		return "http://www.game.example/";
	}
	
	// TalkingData 支付点
	public static void sdkDoPayTD(String productName, String orderId, String price) {
		// Only writes to standard output; the pay-success hook below does the same.
		System.out.println("TalkingData: pay  " + productName + "  " + orderId + "  " + price);	
	}
	
	public static void sdkDoPaySuccessTD(String orderId) {
		System.out.println("TalkingData: pay success " + orderId);	
	}

	/**
	 * Sends lastOrderId, the id from the last sdkDoPay, to Lua's SDKOnPay.
	 */
	public static void sdkOnPayComplete() {
		Toast.makeText(AppActivity.activity,"支付成功！",1000).show();
				// If sdkDoPay never succeeded, Lua receives "init-order" here.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKOnPay", lastOrderId);
	}
	
	/**
	 * Shows a toast only; Lua is not told that the payment failed.
	 */
	public static void sdkOnPayFailed() {
		Toast.makeText(AppActivity.activity,"支付失败！",1000).show();
	}
	
	/**
	 * Second step of a purchase: it parses the item JSON and fills payInfo, then posts a runnable
	 * to the UI thread. That runnable builds an OrderInfo keyed by lastOrderId and passes it to
	 * Payment. Call sdkDoPay first so lastOrderId matches the id Lua was given.
	 */
	public static void sdkDoPayFinal(String strInfo) {
		// strInfo is json
		JSONObject payJson;
		try {
			payJson = new JSONObject(strInfo);
			// Integer division drops the remainder: "600" gives 6 and "650" also gives 6. A
			// missing or non-numeric itemprice makes parseInt throw NumberFormatException, which
			// the JSONException catch below does not handle.
			int price = Integer.parseInt(payJson.optString("itemprice")) / 100;
			String itemIdString = payJson.optString("itemid");
			String pTypeString = "0";
			String pNameString = payJson.optString("itemname");
			String pDescString = payJson.optString("itemname");
			// Item ids "1" and "9" are monthly cards: product type becomes "1" and the name and
			// description are replaced with fixed texts. Every other id keeps type "0" and uses
			// itemname for both.
			if(itemIdString.equals("1") || itemIdString.equals("9")) {//月卡
				pTypeString = "1";
				if(itemIdString.equals("1")) {//白银月卡
					pNameString = "白银月卡30天";
					pDescString = "立即获得13000钻，每天赠送3000钻，连续30天";
				}else {//黄金月卡
					pDescString = "立即获得30000钻，每天赠送6000钻，连续30天";
					pNameString = "黄金月卡30天";
				}
			}
			Log.d(TAG, pTypeString+" "+pNameString+" "+pDescString);
			payInfo.put("productId", payJson.optString("itemid"));// 道具内容记录
			payInfo.put("productName", pNameString);// 道具名称
			payInfo.put("productDesc", pDescString);// 道具描述
			payInfo.put("productPrice", String.valueOf(price));// 道具价格
			payInfo.put("productCount", "1");// 道具数量
			payInfo.put("productType", pTypeString);// 道具类型
			payInfo.put("coinName", "元宝");// 游戏中界面显示的货币名称
			payInfo.put("coinRate", "300");// 游戏中游戏币与人民币之间的兑换比例
			payInfo.put("extendInfo", lastOrderId);// 支付回调时的sdk透传参数
			payInfo.put("roleId", payJson.optString("roleid"));// 角色id
			// Role and zone fields are copied from AppActivity.info, which sdkDoSubmitExtendData
			// fills.
			payInfo.put("roleName", AppActivity.info.get("roleName"));// 角色名
			payInfo.put("zoneId", AppActivity.info.get("zoneId"));// 游戏区服id
			payInfo.put("zoneName", AppActivity.info.get("zoneName"));// 游戏区服名称
			payInfo.put("partyName", AppActivity.info.get("partyName"));// 角色所在帮派
			payInfo.put("roleLevel", AppActivity.info.get("roleLevel"));// 角色等级
			payInfo.put("roleVipLevel", AppActivity.info.get("roleVipLevel"));// 角色Vip等级值
			payInfo.put("balance", AppActivity.info.get("balance"));// 用户游戏币余额

			// The order is built on the UI thread from payInfo entries rather than from the local
			// variables above.
			AppActivity.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					OrderInfo order = new OrderInfo();
					order.setCpOrderID(payInfo.get("extendInfo"));// 游戏厂商自己生成的订单号
					order.setGoodsName(payInfo.get("productName"));
					order.setCount(1);// 购买数量
					// Amount is the whole-unit price computed above, parsed back from its string
					// form.
					order.setAmount(Integer.parseInt(payInfo.get("productPrice")));
					order.setGoodsID(payInfo.get("productId"));// 购买商品ID，由cp定义并传入


					String pIdString = payInfo.get("productId");
					// Extras take the form roleId_zoneId_suffix, where the suffix is the item id
					// for monthly cards and 0 otherwise. For example, role 1001 in zone 3 buying
					// item 9 sends "1001_3_9", and buying item 5 sends "1001_3_0".
					if(pIdString.equals("1") || pIdString.equals("9")){//月卡附带商品ID，其他充值附带0
							order.setExtrasParams(payInfo.get("roleId")+"_"+payInfo.get("zoneId")+"_"+pIdString);
					}else{
							order.setExtrasParams(payInfo.get("roleId")+"_"+payInfo.get("zoneId")+"_0");
					}
					
					// AppActivity.ginfo carries the role data set by sdkDoSubmitExtendData.
					Payment.getInstance().pay(AppActivity.activity, order, AppActivity.ginfo);
				}
			});
		} catch (JSONException e) {
			// On invalid JSON only the stack trace is printed; payInfo is left unchanged and no
			// payment starts.
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a random UUID order id, stores it in lastOrderId and hands it to Lua's
	 * SDKSetRechargeVerify on the GL thread. Invalid JSON throws before the id is created, so
	 * lastOrderId keeps its previous value.
	 */
	public static void sdkDoPay(String strInfo) {
		// strInfo is json
		
		JSONObject payJson;
		try {
			payJson = new JSONObject(strInfo);
			// A new random UUID on each call, so every purchase attempt gets its own id.
			String orderid=UUID.randomUUID().toString();
			
			Log.d(TAG, "生成订单号，orderid="+orderid);
			lastOrderId=orderid;
			
			AppActivity.activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					int func = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetRechargeVerify", orderid);
					// The handle returned by the Lua call is released right after use, as in
					// onSdkLoginComplete.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} 	
				
	}

	public static void sdkDoPay(String itemId, String itemName, String price) {

	}


	public static void sdkDoPay(String orderId, String product, String price, String vipLevel, String roleLevel, String roleName, String roleId,String serverName) {

	}


	public static void sdkDoPay(String param1, String param2, String param3, String param4) {

	}


	public static void sdkDoPay(String account, String orderid, String orderno, String price, String count) {
	}


	public static void sdkDoPay(String userName, String productName, String serialNo, String money, String sid, String gameordernum) {

	}

	public static void sdkDoPay(String userName, String productName, String serialNo, String money, String sid, String gameordernum, String roleid) {

	}

	/**
	 * Sends the login result to Lua in a fixed order: token first, then userId twice, once as the
	 * stored id and once as the SDKOnLogin argument. Each returned function handle is released
	 * afterwards.
	 */
	public static void onSdkLoginComplete(Map<String, String> loginInfo) {

		int tokenFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetToken", loginInfo.get("token"));
		int userIdFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetUserId", loginInfo.get("userId"));
		int loginFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKOnLogin", loginInfo.get("userId"));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(tokenFunc);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(userIdFunc);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(loginFunc);
	}
	
	/**
	 * Keeps the new credentials in static fields rather than sending them now, then calls Lua's
	 * SDKBackToLogin. The next sdkDoLogin replays them.
	 */
	public static void onSdkSwitchComplete(String token, String uid) {
		SDK.token = token;
		SDK.uid = uid;
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKBackToLogin", "no msg");
	}

	public static void sdkDoLogin(String strParam) {
		if(token.equals("")){ //没有保存的token时请求SDK登录
			AppActivity.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					User.getInstance().login(AppActivity.activity);
				}
			});
		}
		else{ //切换账号后已保存token，直接通知游戏登录
			// Same three Lua calls as onSdkLoginComplete, but using the values saved by
			// onSdkSwitchComplete.
			int tokenFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetToken", token);
			int userIdFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetUserId", uid);
			int loginFunc = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKOnLogin", uid);
			Cocos2dxLuaJavaBridge.releaseLuaFunction(tokenFunc);
			Cocos2dxLuaJavaBridge.releaseLuaFunction(userIdFunc);
			Cocos2dxLuaJavaBridge.releaseLuaFunction(loginFunc);
			//使用后清空token，uid
			token="";
			uid="";
		}
			// Set on both branches, although on the first branch the SDK login has only been
			// posted, not finished.
			AppActivity.IsLoginComplete = true;
	}

	public static void sdkDoLogout(String strParam) {
		AppActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(AppActivity.activity);
			}
		});
	}
	
	/**
	 * Updates only the level in ginfo and reports it to the SDK as an existing role (false) on the
	 * UI thread.
	 */
	public static void sdkDoUpgradeEvent(String strParam) {
		Log.d(TAG, "ssssss role level up");
		roleUpGradeParam = strParam;
		AppActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					AppActivity.ginfo.setGameUserLevel(roleUpGradeParam);// 游戏角色等级
					User.getInstance().setGameRoleInfo(AppActivity.activity, AppActivity.ginfo, false);
			}
		});
	}

	public static void sdkDoUserCenter(String strParam) { //游戏个人中心
	
	}
	public static void sdkOnUserCenter(String strParam) {

	}

	public static void sdkDoEnterLevel(String strParam) {
		System.out.println(" startLevel str: " + strParam);

	}
	
	public static void sdkDoLevelFightResult(String strInfo) {
		
	}
	public static void sdkOnPay(String strInfo) {

	}


    public static void sendOrderId(String orderId, String price, String zoneId) {

    }

	

	public static void sdkOnLogin(String result) {

	}

	/**
	 * Calls Lua on the GL thread, as sdkOnShowExitDialog does; the result argument is not used.
	 */
	public static void sdkOnLogout(String result) {
		AppActivity.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKOnLogout", "no msg");
			}
		});
	}
	
	public static void sdkResponVerify(String result){
		Log.d(TAG, "sdkResponVerify");
		Log.d(TAG, result);
	}
	
	/**
	 * Stores the role in AppActivity.info, which sdkDoPayFinal reads, and in AppActivity.ginfo,
	 * which is sent with role reports and payments. It then reports the role to the SDK on the UI
	 * thread. v is stored as the VIP level, partyName as empty text and balance as "0".
	 */
	public static void sdkDoSubmitExtendData(String v , String roleId , String rolename, String roleLevel, String zoneId ,String zoneName , String first){
		Log.d(TAG, "================sdkDoSubmitExtendData==================");
		Log.d(TAG, v);
		Log.d(TAG, roleId);
		Log.d(TAG, rolename);
		Log.d(TAG, roleLevel);
		Log.d(TAG, zoneId);
		Log.d(TAG, zoneName);
		Log.d(TAG, first);
		Log.d(TAG, "-------------------------------------------------------");
		AppActivity.info.put("roleId", roleId);// 角色id
		AppActivity.info.put("roleName", rolename);// 角色名
		AppActivity.info.put("zoneId", zoneId);// 游戏区服id
		AppActivity.info.put("zoneName", zoneName);// 游戏区服名称
		AppActivity.info.put("partyName", "");// 角色所在帮派
		AppActivity.info.put("roleLevel", roleLevel);// 角色等级
		AppActivity.info.put("roleVipLevel", v);// 角色Vip等级值
		AppActivity.info.put("balance", "0");// 用户游戏币余额
		AppActivity.info.put("isNewRole", first);// 是否新建角色上报
		AppActivity.ginfo.setServerID(zoneId);
		AppActivity.ginfo.setServerName(zoneName);
		AppActivity.ginfo.setGameRoleName(rolename);
		AppActivity.ginfo.setGameRoleID(roleId);
		AppActivity.ginfo.setVipLevel(v);// VIP等级
		AppActivity.ginfo.setGameUserLevel(roleLevel);// 游戏角色等级
		// Only the exact string "true" in isNewRole reports a new role; any other value, including
		// "TRUE", reports an existing one. The value is read when the runnable runs.
		AppActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					//向SDK上报角色信息
					if(AppActivity.info.get("isNewRole").equals("true")){
						//新建角色
						User.getInstance().setGameRoleInfo(AppActivity.activity, AppActivity.ginfo, true);
					}else{
						//已有角色
						User.getInstance().setGameRoleInfo(AppActivity.activity, AppActivity.ginfo, false);
					}
			}
		});
	}

	public static void sdkDoUserTD(String v, String userId, String userName) {

    }

    public static void sdkOnSubmitExtendData(String arg1) {

    }

    public static void sdkDoChangeAccount(String result) {

    }

    public static void sdkOnChangeAccount(String result) {

    }

	    public static void sdkDoSubmitUserInfo(String zoneName, String rolename, String roleLevel) {

	    }

	    public static void sdkOnSubmitUserInfo(String result) {

	    }

	public static void sdkDoOnReward(double virtualCurrencyAmount, String reason) {

	}

	public static void sdkDoOnPurchase(String item, int itemNumber, double priceInVirtualCurrency) {

	}

	public static void sdkDoOnUse(String item, int itemNumber) {

	}

	public static void sdkDoOnEvent(String eventId, String obj) {

	}

	public static void sdkDoADCreateRole(String strInfo) {
		System.out.println("sdkDoADCreateRole : " + strInfo);
	}

	public static void sdkDoADRegister(String userId) {

	}

	public static void sdkDoADLogin(String userId) {

	}

	public static void sdkDoADPlaceOrder(String account, String orderid, String price, String category, String productName) {

	}

	public static void sdkDoADOrderPaySucc(String account, String orderid, int amount, String currencyType, String payType) {

	}

	public static void sdkDoADPay(String userId, String orderId, int amount, String currency, String payType) {

	}
	
	public static void sdkDoADCustEvent(int index) {

	}

	/**
	 * Asks Lua to show its own exit dialog, on the GL thread.
	 */
	public static void sdkOnShowExitDialog() {
		AppActivity.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKShowExitDialog", "no msg");
			}
		});
	}

	/**
	 * The str argument is not used; all the work is posted to the UI thread.
	 */
	public static void sdkOnExitGame(String str) {
       //检测渠道SDK是否有退出框，没有的话自定义一个
		AppActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(QuickSDK.getInstance().isShowExitDialog()){
					Sdk.getInstance().exit(AppActivity.activity);
				}else{
					new AlertDialog.Builder(AppActivity.activity)
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",	new DialogInterface.OnClickListener() {
						// Exit runs only on confirmation; the cancel button has no listener and
						// just dismisses the dialog.
						public void onClick(DialogInterface dialog, int whichButton) {
							Sdk.getInstance().exit(AppActivity.activity);
						}
					})
					.setNegativeButton("取消", null).show();
				}
			}
		});
	}
}
