/*
 * Main cocos2d-x game activity that connects Android lifecycle events to the QuickSDK classes
 * (Sdk, QuickSDK) and to SPluginWrapper, and offers static helpers to the game side. onCreate
 * stores the instance in the static activity field, picks the orientation from native code and
 * caches the Wi-Fi IP address. It then starts the SDKs, registers the notifier classes that report
 * init, login, logout, pay and exit results, and routes the GL view's back action to exitGame.
 * Most later lifecycle callbacks call the superclass first and then forward to SPluginWrapper and
 * Sdk in that order. The notifier classes reach the activity through the static field, so they
 * depend on onCreate having run.
 */
package com.dorrira.cgamex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.qk.game.entity.GameRoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.notifier.InitNotifier;
import com.sy.framework.SPluginWrapper;
import com.umeng.analytics.mobclick.game.MobClickCppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Cocos2dxActivity {
     /**
      * Set to the running instance at the start of onCreate. exitGame, showGameNotice and the
      * notifier classes read it for their Toasts and SDK calls, and it is null until onCreate
      * runs.
      */
     public static AppActivity      activity = null;
     public static String                  TAG = "AppCGXGame";
     public static Map<String, String> info = new HashMap<String, String>();
     public static GameRoleInfo ginfo = new GameRoleInfo();
     /**
      * Gates the Lua start and stop notices in onStart and onStop. Nothing in this class sets it,
      * so it stays false unless other code changes it.
      */
     public static boolean                         IsLoginComplete = false;

    /**
     * Filled once in onCreate from getHostIpAddress and returned as is by getLocalIpAddress, so
     * later network changes are not reflected.
     */
    static        String                  hostIpAddress = "0.0.0.0";

    static String   APPID = "YOUR_APP_ID";
    
    private AppHandler mAppHandler = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any SDK setup because the notifiers and static helpers reach the
        // activity only through this field.
        activity = this;
        
        // Native code chooses landscape or portrait, and the sensor variants still let the device
        // turn 180 degrees within that orientation.
        if(!nativeIsLandScape())
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	     else
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        
        hostIpAddress = getHostIpAddress();
        mAppHandler = new AppHandler(this);
        //quicksdk appid key
        Sdk.getInstance().onCreate(AppActivity.this);
        Sdk.getInstance().init(AppActivity.this, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
        //init listener
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                //success
            }

            @Override
            public void onFailed(String message, String trace) {
                //failed
            }
        });
        //init callback
        QuickSDK.getInstance().setInitNotifier(new InitNotifierImplQuick());
        //login callback
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifierImplQuick());
        //logout callback
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifierImplQuick());
        //switch account callback
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifierImplQuick());
        // pay callback
        QuickSDK.getInstance().setPayNotifier(new PayNotifierImplQuick());
        //exit callback
        QuickSDK.getInstance().setExitNotifier(new ExitNotifierImplQuick());

        MobClickCppHelper.init(this,"YOUR_UMENG_APP_KEY","cgame");
        
        // Back handling from the GL surface view runs exitGame, so the SDK check there decides
        // which exit path is used.
        Cocos2dxGLSurfaceView.getInstance().backFuncRunnable = new  Runnable()  
        {  
            @Override  
            public  void  run()  
            {  
                AppActivity.exitGame();
            }  
        } ;  
        
        SPluginWrapper.init(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        SPluginWrapper.onResume();
        Sdk.getInstance().onResume(this);
    }
    @Override
    public void showEixtGameDialog(){
        super.showEixtGameDialog();
        // AppHandler decides what message code 3 does; the message is sent only after the
        // superclass version has run.
        Message msg = new Message(); 
        msg.what = 3; 
        mAppHandler.sendMessage(msg);
    }
    @Override
    protected void onPause() {
        super.onPause();
        SPluginWrapper.onPause();
        Sdk.getInstance().onPause(this);
    }

    public static void exitGame(){
        // When QuickSDK shows its own exit dialog, the exit is handed to Sdk.exit on the stored
        // activity; otherwise the request goes to SDK.sdkOnShowExitDialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(AppActivity.activity);
        } else {
            SDK.sdkOnShowExitDialog();
        }
    }
    
    
    @Override
    protected void onDestroy() {
        // As in the other lifecycle forwards: superclass first, then SPluginWrapper, then Sdk.
        super.onDestroy();
        SPluginWrapper.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(AppActivity.this, requestCode, resultCode,
                data);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the other callbacks, back presses go only to SPluginWrapper and not to Sdk.
        SPluginWrapper.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SPluginWrapper.onNewIntent(intent);
        // quicksdk category
        Sdk.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        SPluginWrapper.onRestart();
        Sdk.getInstance().onRestart(this);
        
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // The Lua side is told about the state change only once login is complete.
        if(IsLoginComplete)
        {
            // Lua calls are posted to the GL thread, where the cocos2d-x Lua state runs. The
            // global SDKSetStateFlag gets "start" here and "stop" in onStop, and the int it
            // returns is passed to releaseLuaFunction.
            AppActivity.activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    int func = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetStateFlag","start");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
                }
            });
        }
        SPluginWrapper.onStart();  
        // quicksdk category
        Sdk.getInstance().onStart(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the superclass never sees it; all other keys
        // fall through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onStop() {
    	Log.i("aaaa","onStop");
        super.onStop();
        if(IsLoginComplete)
        {
            AppActivity.activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    int func = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKSetStateFlag","stop");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
                }
            });
        }
        SPluginWrapper.onStop();
        // quicksdk category
        Sdk.getInstance().onStop(this);
    }

    /**
     * Counts the device as connected only when the active network is Wi-Fi or Ethernet. For
     * example, an active mobile data network returns false, and so does having no active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
        ArrayList<Integer> networkTypes = new ArrayList<Integer>();
        networkTypes.add(ConnectivityManager.TYPE_WIFI);
        try {
            // TYPE_ETHERNET is read by reflection. If the field does not exist, the exception is
            // ignored and only Wi-Fi is accepted; an access error is rethrown unchecked.
            int TYPE_ETHERNET = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET").getInt(null);
            networkTypes.add(TYPE_ETHERNET);
        } catch (NoSuchFieldException nsfe) {
        }
        catch (IllegalAccessException iae) {
            throw new RuntimeException(iae);
        }
        if (activeInfo != null && networkTypes.contains(activeInfo.getType())) {
            return true;
        }
        return false;
    }
    
    public String getHostIpAddress() {
        WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        // the address is stored little-endian, lowest byte first
        return (ip & 0xff) + "." + (ip >>> 8 & 0xff) + "." + (ip >>> 16 & 0xff) + "." + (ip >>> 24 & 0xff);
    }
    
    public static String getLocalIpAddress() {
        return hostIpAddress;
    }
    
    private static native boolean nativeIsDebug();
    private static native boolean nativeIsLandScape();
    
    /**
     * Opens url in the web view that AppActivity inherits, using the stored activity, so it needs
     * onCreate to have run.
     */
    public static void showGameNotice(String url){
        activity.showWebView(url);
    }

}
