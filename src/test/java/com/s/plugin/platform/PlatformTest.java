/*
 * Runs the demo platform and share plugins as the game's start loads them. Before each test, start
 * launches the game, takes the platform plugin from PluginManager and registers one listener per
 * SdkPlatform key; each listener keeps the last object posted under its key in received. Each test
 * calls the plugin, answers the simulated dialog it shows with a button, and checks what was
 * posted, toasted or logged under Logger.TAG.
 */
package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorrira.cgamex.AppActivity;
import com.dorrira.cgamex.Start;
import com.s.core.log.Logger;
import com.s.core.notification.SNotificationCenter;
import com.s.core.plugin.Plugin;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.plugin.share.SharePlugin;
import com.s.plugin.platform.model.PlatformError;
import com.s.plugin.share.SShareWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 14, 16 and 17: the plugins as the game's start loads them, driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private final Map<String, Object> received = new HashMap<String, Object>();
    private AppActivity game;
    private SPlatformWrapper platform;

    @Before
    public void start() {
        game = Start.launch().get();
        platform = (SPlatformWrapper) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
        for (String key : new String[] {SdkPlatform.NOTIFY_INIT_SUCCESS, SdkPlatform.NOTIFY_INIT_FAILED,
                SdkPlatform.NOTIFY_LOGIN_SUCCESS, SdkPlatform.NOTIFY_LOGIN_FAILED, SdkPlatform.NOTIFY_PAY_SUCCESS,
                SdkPlatform.NOTIFY_PAY_FAILED, SdkPlatform.NOTIFY_ACCOUNT_SWITCHED, SdkPlatform.NOTIFY_GAME_EXIT,
                SdkPlatform.NOTIFY_CHANNEL_EXIT}) {
            // received keeps only the latest object per key, and its key set shows which
            // notifications were posted at all.
            SNotificationCenter.getInstance().add(key, n -> received.put(n.key, n.userObject));
        }
        // Drops the launch lines, so log() returns only lines written by the test body.
        ShadowLog.clear();
    }

    /** The dialog on top, which must have this title. */
    private static AlertDialog dialog(String title) {
        // The latest dialog must be showing with this title, so a test fails if the expected step
        // did not open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    /**
     * Idling after the click runs the work the click queued, so notifications and follow-up
     * dialogs exist before the checks.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Failure notifications carry a PlatformError as their object.
     */
    private static String message(Object error) {
        return ((PlatformError) error).getMessage();
    }

    private static List<String> log() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void gameStartLoadsAndInitsDefaultPlugins() {
        PluginManager manager = PluginManager.getInstance();
        // Both plugins got the game activity, and the share plugin is found alike by name, by
        // exact class and by base type.
        assertSame(game, platform.getActivity());
        assertEquals("demo", platform.getPlatformName());
        Plugin share = manager.findPluginByName("com.s.plugin.share.SShareWrapper");
        assertSame(share, manager.findPlugin(SShareWrapper.class));
        assertSame(share, manager.findPluginByType(SharePlugin.class));
        assertSame(game, share.getActivity());
        manager.onPause();
        manager.release();
        // onPause and release each reach the plugins in load order, platform first, and each logs
        // "class->call".
        assertEquals(List.of("com.s.plugin.platform.SPlatformWrapper->onPause", "com.s.plugin.share.SShareWrapper->onPause",
                "com.s.plugin.platform.SPlatformWrapper->release", "com.s.plugin.share.SShareWrapper->release"), log());
    }

    @Test
    public void loginInitsFirstAndTakesTheTrimmedAccount() {
        // initialized is false, so doLogin opens the init dialog first. Confirming it posts init
        // success, and the waiting login then opens its own dialog.
        platform.initialized = false;
        platform.doLogin();
        click(dialog("模拟初始化"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(received.containsKey(SdkPlatform.NOTIFY_INIT_SUCCESS));
        AlertDialog login = dialog("模拟登录");
        ((EditText) shadowOf(login).getView()).setText("  tester ");
        click(login, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Map.of("uid", "tester"), received.get(SdkPlatform.NOTIFY_LOGIN_SUCCESS));
        assertEquals("tester", platform.getUser().get("uid"));
    }

    @Test
    public void blankAccountFailedLoginAndFailedInit() {
        // With init done, doLogin goes straight to the login dialog. Confirming it blank shows a
        // toast and posts nothing.
        platform.initialized = true;
        platform.doLogin();
        click(dialog("模拟登录"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("请输入账号"));
        assertFalse(received.containsKey(SdkPlatform.NOTIFY_LOGIN_SUCCESS));
        platform.doLogin();
        // The negative button posts a login failure with the fixed login-failure message.
        click(dialog("模拟登录"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登录失败", message(received.get(SdkPlatform.NOTIFY_LOGIN_FAILED)));
        platform.initialized = false;
        platform.doLogin();
        // Refusing init posts the init failure, and no login dialog follows, so no dialog is left
        // showing.
        click(dialog("模拟初始化"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("初始化失败", message(received.get(SdkPlatform.NOTIFY_INIT_FAILED)));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void accountSwitchForgetsUserAndLogsInAgain() {
        // Starts from a logged-in user, so the switch has a user to clear.
        platform.notifyLoginSuccess(Map.of("uid", "old"));
        platform.initialized = true;
        platform.doAccountSwitch();
        click(dialog("模拟切换账号"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(received.containsKey(SdkPlatform.NOTIFY_ACCOUNT_SWITCHED));
        assertNull(platform.getUser());
        // After the switch, the login dialog opens at once.
        dialog("模拟登录");
    }

    @Test
    public void payReportsTheOrdersExtendInfo() {
        Map<String, String> order = new HashMap<String, String>();
        order.put("productId", "5");
        order.put("productName", "gems");
        order.put("productPrice", "6");
        order.put("extendInfo", "order-1");
        // The order's extendInfo "order-1" is what comes back with the success notification.
        platform.doPay(order);
        click(dialog("模拟支付"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("order-1", received.get(SdkPlatform.NOTIFY_PAY_SUCCESS));
        platform.doPay(order);
        click(dialog("模拟支付"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("支付失败", message(received.get(SdkPlatform.NOTIFY_PAY_FAILED)));
    }

    @Test
    public void exitAntiAddictionPlatformCenterAndRoleInfo() {
        platform.doExit();
        // In the exit dialog, the neutral button posts nothing, the positive one posts only the
        // game exit, and the negative one posts the channel exit.
        click(dialog("模拟退出游戏"), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(received.isEmpty());
        platform.doExit();
        click(dialog("模拟退出游戏"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(SdkPlatform.NOTIFY_GAME_EXIT), new ArrayList<String>(received.keySet()));
        platform.doExit();
        click(dialog("模拟退出游戏"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(received.containsKey(SdkPlatform.NOTIFY_CHANNEL_EXIT));
        platform.doAntiAddictionQuery();
        // Answering the anti-addiction dialog with its neutral button shows a toast.
        click(dialog("模拟防成谜"), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(ShadowToast.showedToast("未成年,请看回调通知"));
        platform.doEnterPlatform();
        assertTrue(ShadowToast.showedToast("模拟进入平台中心"));
        ShadowLog.clear();
        platform.setRoleInfo(Map.of("roleId", "1001"));
        // setRoleInfo logs each entry as key:value; this entry is expected as the second SYSDK
        // line after the clear.
        assertEquals("roleId:1001", ShadowLog.getLogsForTag("SYSDK").get(1).msg);
    }

    @Test
    public void hoverButtonOpensFloatingSwitch() {
        // Shown twice, yet exactly one Button may be in the content view afterwards.
        platform.setHoverButtonHidden(false);
        platform.setHoverButtonHidden(false);
        List<Button> buttons = new ArrayList<Button>();
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                buttons.add((Button) content.getChildAt(i));
            }
        }
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        // The button's click opens a confirm; confirming it posts the account switch and takes the
        // button off the screen.
        click(dialog("模拟悬浮窗切换账号"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(received.containsKey(SdkPlatform.NOTIFY_ACCOUNT_SWITCHED));
        assertNull(buttons.get(0).getParent());
    }

    @Test
    public void shareLogsItsThreeForms() {
        SharePlugin share = (SharePlugin) PluginManager.getInstance().findPluginByType(SharePlugin.class);
        Map<String, Object> params = Map.of("title", "hi");
        // Each form of doShare logs one line: the contents alone, then followed by a tab and
        // toSocial with one social, or toSocials with an array.
        share.doShare(params);
        share.doShare(params, 1);
        int[] socials = {1, 2};
        share.doShare(params, socials);
        String prefix = "com.s.plugin.share.SShareWrapper->doShare contents:{title=hi}";
        assertEquals(List.of(prefix, prefix + "\ttoSocial:1", prefix + "\ttoSocials:[1, 2]"), log());
    }
}
