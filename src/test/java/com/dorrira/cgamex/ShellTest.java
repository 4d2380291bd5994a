/*
 * Drives the whole game shell under Robolectric: each test launches the app through Start, calls
 * the static SDK entry points as the Lua scripts would, and runs the main looper so that queued
 * work happens. It then reads what reached Lua, the channel SDK and the plugins back from the log
 * by tag. Static state in AppActivity and in the SDK objects outlives a test, so reset clears it
 * first. Process exits are trapped by a SecurityManager, so the test JVM keeps running.
 */
package com.dorrira.cgamex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 1-13: the game shell, driven as Android and the game's Lua scripts drive it. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The login flag, channel account, paid flag and exit-dialog flag are static and outlive a
     * test; without this reset, an earlier test's login or payment would change the next test's
     * results. Clearing the log makes each test read only its own lines.
     */
    @Before
    public void reset() {
        ShadowLog.clear();
        AppActivity.IsLoginComplete = false;
        User.getInstance().setAccount(null);
        Payment.getInstance().setPaid(false);
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    /**
     * Runs everything queued on the main looper; the tests call this after an SDK call and before
     * reading its results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Message texts of every line logged under the tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * One line per call into Lua, in the form name(argument), such as SDKOnLogin(u1) or
     * SDKOnLogout(no msg).
     */
    private static List<String> lua() {
        return log(Cocos2dxLuaJavaBridge.TAG);
    }

    /** The last line the channel SDK logged that starts with the prefix. */
    private static String sdkCall(String prefix) {
        // found is overwritten on every match, so the last match wins; null means the SDK never
        // logged such a line.
        String found = null;
        for (String line : log("QuickSDK")) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        return found;
    }

    /** Turns the process's exit into an exception; not instrumented, as it runs inside every check. */
    @DoNotInstrument
    static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Turns System.exit(status) into an exception whose message assertExits checks.
            throw new SecurityException("exit " + status);
        }
    }

    /** Runs the action, which must end the process with status 0; the test JVM stays alive. */
    private static void assertExits(Runnable action) {
        // The previous manager is restored in finally, even when the action throws. If the action
        // returns without exiting, fail throws an AssertionError, which the catch does not take,
        // so the test fails. An exit with a status other than 0 fails on the message check.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            action.run();
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void launchShowsWhiteSplashThenGame() {
        // Start.launch goes through the launcher intent. The test checks the manifest's
        // application class, that the launcher is the quick splash with a white first child and
        // has finished, and that AppActivity.activity points at the running game.
        AppActivity game = Start.launch().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplicationQuick);
        assertTrue(Start.splash instanceof QuickSplashActivity);
        assertTrue(Start.splash.isFinishing());
        ViewGroup content = Start.splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertSame(game, AppActivity.activity);
    }

    @Test
    public void splashActivityFadesToGameAfterTwoAndAHalfSeconds() {
        // Built directly rather than through launch, so time starts at the splash's creation.
        // After 2499 ms no activity has started; one more millisecond reaches 2500 ms, when
        // AppActivity starts with a fade-in and the splash finishes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void gameStartSetsUpSdkAndPlugins() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.2"));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        AppActivity game = Start.launch().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        assertEquals("127.0.0.2", AppActivity.getLocalIpAddress());
        // The channel SDK must log its onCreate and its init with the product code, and the
        // analytics helper must log only its one init line.
        assertTrue(log("QuickSDK").containsAll(List.of("onCreate", "init YOUR_QUICKSDK_PRODUCT_CODE")));
        assertEquals(List.of("init YOUR_UMENG_APP_KEY cgame"), log("MobClickCppHelper"));
        assertSame(game, PluginManager.getInstance().findPluginByType(PlatformPlugin.class).getActivity());
    }

    @Test
    public void lifecycleReachesPluginsAndSdkAndLuaAfterLogin() {
        // Pause and stop before any login must tell Lua nothing. After a login, a full cycle must
        // send SDKSetStateFlag(start) and SDKSetStateFlag(stop) to Lua, and each call must reach
        // the platform plugin.
        ActivityController<AppActivity> controller = Start.launch();
        controller.pause().stop();
        idle();
        assertTrue(lua().isEmpty());
        User.getInstance().setAccount(new UserInfo("u1", "t1"));
        SDK.sdkDoLogin("");
        idle();
        // Drops the launch and login lines, so the checks below see only the lifecycle calls that
        // follow.
        ShadowLog.clear();
        controller.restart().resume().pause().stop();
        AppActivity game = controller.get();
        controller.newIntent(new Intent());
        game.onActivityResult(7, Activity.RESULT_OK, null);
        game.onBackPressed();
        controller.destroy();
        idle();
        assertEquals(List.of("SDKSetStateFlag(start)", "SDKSetStateFlag(stop)"), lua());
        for (String call : List.of("onRestart", "onStart", "onResume", "onPause", "onStop",
                "onNewIntent", "onActivityResult", "onBackPressed", "onDestroy")) {
            assertTrue(call, log("SYSDK").contains("com.s.plugin.platform.SPlatformWrapper->" + call));
            // The channel SDK is not expected to log onBackPressed, so that call is checked only
            // on the plugin side.
            if (!call.equals("onBackPressed")) {
                assertTrue(call, sdkCall(call) != null);
            }
        }
    }

    @Test
    public void exitGoesToLuaDialogOrChannelExit() {
        AppActivity game = Start.launch().get();
        // A Back key-down sends the exit request to Lua as SDKShowExitDialog. Once the channel has
        // its own exit dialog, showEixtGameDialog ends the process when the looper runs, and the
        // SDK logs exit.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(List.of("SDKShowExitDialog(no msg)"), lua());
        QuickSDK.getInstance().setShowExitDialog(true);
        game.showEixtGameDialog();
        // The exit happens inside the queued work, so idle is the action that must exit.
        assertExits(ShellTest::idle);
        assertEquals("exit", sdkCall("exit"));
    }

    @Test
    public void sdkOnExitGameConfirmsUnlessChannelHasDialog() {
        Start.launch();
        // Without a channel exit dialog, a confirm dialog is shown. Its negative button leaves the
        // game running, and the SDK never logs exit.
        SDK.sdkOnExitGame("");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(sdkCall("exit"));
        SDK.sdkOnExitGame("");
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of a fresh confirm ends the process.
        assertExits(() -> {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        });
        // With the channel dialog flag set, the exit is immediate and no new dialog is made, so
        // the latest dialog is still the earlier confirm.
        QuickSDK.getInstance().setShowExitDialog(true);
        assertExits(() -> SDK.sdkOnExitGame(""));
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginTellsLuaOrToastsOnCancel() {
        Start.launch();
        // With no channel account, the login counts as cancelled: a toast is shown and nothing
        // reaches Lua.
        SDK.sdkDoLogin("");
        idle();
        assertTrue(ShadowToast.showedToast("用户取消登录"));
        assertTrue(lua().isEmpty());
        User.getInstance().setAccount(new UserInfo("u1", "t1"));
        SDK.sdkDoLogin("");
        idle();
        // With account u1 and token t1, Lua gets the token, then the user id, then the login, in
        // this order, and IsLoginComplete turns true.
        assertEquals(List.of("SDKSetToken(t1)", "SDKSetUserId(u1)", "SDKOnLogin(u1)"), lua());
        assertTrue(ShadowToast.showedToast("SDK登录成功"));
        assertTrue(AppActivity.IsLoginComplete);
    }

    @Test
    public void accountSwitchIsReplayedToLuaOnce() {
        Start.launch();
        // A switch to no account is reported as a failure in a toast.
        User.getInstance().switchAccount(null);
        assertTrue(ShadowToast.showedToast("切换账号失败"));
        // The switch to u2 is held until the game asks to log in. The first sdkDoLogin replays it
        // to Lua without calling the channel login; the second one calls the channel login. Lua
        // must receive the back-to-login and u2's token, id and login exactly once.
        User.getInstance().switchAccount(new UserInfo("u2", "t2"));
        SDK.sdkDoLogin("");
        idle();
        assertNull(sdkCall("login"));
        SDK.sdkDoLogin("");
        idle();
        assertEquals("login", sdkCall("login"));
        assertEquals(List.of("SDKBackToLogin(no msg)", "SDKSetToken(t2)", "SDKSetUserId(u2)",
                "SDKOnLogin(u2)"), lua());
    }

    @Test
    public void logoutTellsLua() {
        Start.launch();
        // Logout calls the channel logout and tells Lua through SDKOnLogout.
        SDK.sdkDoLogout("");
        idle();
        assertEquals("logout", sdkCall("logout"));
        assertEquals(List.of("SDKOnLogout(no msg)"), lua());
    }

    @Test
    public void roleReportAndLevelUpReachTheChannel() {
        Start.launch();
        // The arguments map onto the channel's role info: the first is vipLevel, the second
        // gameRoleID, then gameRoleName, gameUserLevel, serverID, serverName, and the last becomes
        // isCreateRole. The zone id is kept in AppActivity.info. sdkDoUpgradeEvent resends the
        // stored role with the new level, so 20 becomes 21 while isCreateRole stays false.
        SDK.sdkDoSubmitExtendData("3", "1001", "hero", "20", "7", "S7", "true");
        idle();
        assertEquals("7", AppActivity.info.get("zoneId"));
        assertEquals("setGameRoleInfo GameRoleInfo{serverID=7, serverName=S7, gameRoleName=hero, "
                + "gameRoleID=1001, vipLevel=3, gameUserLevel=20} isCreateRole=true", sdkCall("setGameRoleInfo"));
        SDK.sdkDoSubmitExtendData("3", "1001", "hero", "20", "7", "S7", "false");
        idle();
        assertTrue(sdkCall("setGameRoleInfo").endsWith("gameUserLevel=20} isCreateRole=false"));
        SDK.sdkDoUpgradeEvent("21");
        idle();
        assertTrue(sdkCall("setGameRoleInfo").endsWith("gameUserLevel=21} isCreateRole=false"));
    }

    @Test
    public void orderIdGoesToLuaAndBadJsonKeepsIt() {
        Start.launch();
        // Even an empty JSON object makes a 36-character order id, which Lua gets as
        // SDKSetRechargeVerify(id).
        SDK.sdkDoPay("{}");
        idle();
        String verify = lua().get(0);
        assertTrue(verify, verify.matches("SDKSetRechargeVerify\\(.{36}\\)"));
        // Text that is not JSON adds no Lua line, and the earlier order id stays stored.
        SDK.sdkDoPay("not json");
        idle();
        assertEquals(1, lua().size());
        SDK.sdkDoPayFinal("{\"itemprice\":\"600\",\"itemid\":\"5\",\"itemname\":\"gems\",\"roleid\":\"1001\"}");
        idle();
        // "SDKSetRechargeVerify(" is 21 characters long, so substring(21, 57) is the 36-character
        // id that the payment must carry as cpOrderID.
        assertTrue(sdkCall("pay").contains("cpOrderID=" + verify.substring(21, 57) + ","));
    }

    @Test
    public void payTellsLuaOnlyWhenPaid() {
        Start.launch();
        // The role is submitted first, so the payment can carry its server and role info.
        SDK.sdkDoSubmitExtendData("3", "1001", "hero", "20", "7", "S7", "false");
        SDK.sdkDoPay("{}");
        idle();
        String orderId = lua().get(0).substring(21, 57);
        // While the channel reports the payment as unpaid, a failure toast is shown and no Lua
        // line is added.
        SDK.sdkDoPayFinal("{\"itemprice\":\"650\",\"itemid\":\"5\",\"itemname\":\"gems\",\"roleid\":\"1001\"}");
        idle();
        assertTrue(ShadowToast.showedToast("支付失败！"));
        assertEquals(1, lua().size());
        Payment.getInstance().setPaid(true);
        SDK.sdkDoPayFinal("{\"itemprice\":\"650\",\"itemid\":\"5\",\"itemname\":\"gems\",\"roleid\":\"1001\"}");
        idle();
        // The expected amount is the itemprice with the last two digits dropped: 650 gives 6.
        // extrasParams joins the role id, the zone id and a third part, which is 0 for item 5.
        assertEquals("pay OrderInfo{cpOrderID=" + orderId + ", goodsID=5, goodsName=gems, count=1, amount=6, "
                + "extrasParams=1001_7_0} GameRoleInfo{serverID=7, serverName=S7, gameRoleName=hero, "
                + "gameRoleID=1001, vipLevel=3, gameUserLevel=20}", sdkCall("pay"));
        assertTrue(ShadowToast.showedToast("支付成功！"));
        assertEquals("SDKOnPay(" + orderId + ")", lua().get(1));
    }

    @Test
    public void monthCardsOneAndNineCarryTheirItemId() {
        Start.launch();
        SDK.sdkDoSubmitExtendData("3", "1001", "hero", "20", "7", "S7", "false");
        // Item 1 at 3000 gives amount 30 and item 9 at 6800 gives 68. The JSON's item name "x" is
        // replaced by the card's own name, and the third part of extrasParams is the item id
        // rather than 0.
        SDK.sdkDoPayFinal("{\"itemprice\":\"3000\",\"itemid\":\"1\",\"itemname\":\"x\",\"roleid\":\"1001\"}");
        idle();
        assertTrue(sdkCall("pay").contains("goodsID=1, goodsName=白银月卡30天, count=1, amount=30, extrasParams=1001_7_1}"));
        SDK.sdkDoPayFinal("{\"itemprice\":\"6800\",\"itemid\":\"9\",\"itemname\":\"x\",\"roleid\":\"1001\"}");
        idle();
        assertTrue(sdkCall("pay").contains("goodsID=9, goodsName=黄金月卡30天, count=1, amount=68, extrasParams=1001_7_9}"));
    }

    @Test
    public void deviceInfoChannelAndHooks() {
        // The phone-state permission is granted before launch, so the device info can be gathered
        // in full.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Start.launch();
        String info = SDK.sdkGetDeviceInfo();
        // Device info is one string of key=value pairs joined by '#', checked here by its start,
        // by runs of neighbouring keys, and by its end; mac must equal what SDK.getMac returns.
        assertTrue(info, info.startsWith("devOs=android 15#imei="));
        assertTrue(info, info.contains("#idfa=#errorCode=0#screen_width="));
        assertTrue(info, info.contains("#mac=" + SDK.getMac() + "#ua=test#serial_code="));
        assertTrue(info, info.endsWith("#packageName=com.yingxiao.zjsg.btg"));
        assertEquals("dev", SDK.sdkGetChannel());
        // IsLoginComplete is expected true at this point, although reset cleared it and no login
        // was made.
        assertTrue(AppActivity.IsLoginComplete);
        assertEquals("http://www.game.example/", SDK.sdkGetActivationCodeUrl());
        // These hooks are only required not to throw; of the calls here, only sdkResponVerify
        // logs, writing its name and then its argument under AppActivity.TAG.
        SDK.sdkDoPayTD("gems", "o1", "6");
        SDK.sdkDoPaySuccessTD("o1");
        SDK.sdkDoEnterLevel("3");
        SDK.sdkDoADCreateRole("hero");
        SDK.sdkResponVerify("ok");
        assertEquals(List.of("sdkResponVerify", "ok"), log(AppActivity.TAG));
    }

    /** AppActivity as a channel package of another name. */
    public static class RenamedActivity extends AppActivity {
        String packageName;

        @Override
        public String getPackageName() {
            return packageName == null ? super.getPackageName() : packageName;
        }
    }

    @Test
    public void deviceInfoReportsChannelPackageNames() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RenamedActivity game = Robolectric.buildActivity(RenamedActivity.class).setup().get();
        // Each pair is a package name the activity reports and the package name that the device
        // info must show for it; several names map to the same one.
        String[][] cases = {{"com.doupo.yy", "com.doupo.sy37"}, {"com.tencent.tmgp.dpcqsq", "com.doupo.sy37"},
                {"com.doupo.bd", "com.doupo.baidu"}, {"com.doupo.ewan.uc", "com.doupo.ewan"}};
        for (String[] names : cases) {
            game.packageName = names[0];
            assertTrue(names[0], SDK.sdkGetDeviceInfo().endsWith("#packageName=" + names[1]));
        }
    }

    @Test
    public void gameNoticeOpensUrlInWebView() {
        AppActivity game = Start.launch().get();
        // The notice's WebView is added as the last child of the content view, so that child is
        // the one read.
        AppActivity.showGameNotice("http://localhost/notice");
        ViewGroup content = game.findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("http://localhost/notice", shadowOf(web).getLastLoadedUrl());
    }
}
