/*
 * Checks the rules of SNotificationCenter and PluginManager on fresh instances rather than the
 * shared ones, so no test sees another's state. Listeners append "name:key=object" to heard, which
 * makes the delivery order and any replacement visible in one list.
 */
package com.s.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.s.core.notification.SNotificationCenter;
import com.s.core.notification.SNotificationListener;
import com.s.core.plugin.Plugin;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.share.SShareWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 15 and the rules that PluginManager and SNotificationCenter keep. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private final List<String> heard = new ArrayList<String>();

    private SNotificationListener listener(final String name) {
        // Records the listener's name, the key and the posted object, for example "a:pay=o1".
        return n -> heard.add(name + ":" + n.key + "=" + n.userObject);
    }

    @Test
    public void notificationCenterPostsToTheListenerOfAKey() {
        SNotificationCenter center = new SNotificationCenter();
        center.add("pay", listener("a"));
        assertTrue(center.has("pay"));
        assertEquals("pay", center.get("pay").key);
        center.post("pay", "o1");
        // A post without an object delivers null.
        center.post("pay");
        // Adding under a key that already has a listener replaces it: after this only b hears, so
        // the expected list has no a line for o2.
        center.add("pay", listener("b"));
        center.post("pay", "o2");
        assertEquals(List.of("a:pay=o1", "a:pay=null", "b:pay=o2"), heard);
        center.remove("pay");
        assertFalse(center.has("pay"));
        center.add("login", listener("c"));
        // clear drops every key, so get returns null afterwards.
        center.clear();
        assertNull(center.get("login"));
    }

    @Test
    public void notificationCenterIgnoresMissingAndEmptyKeys() {
        SNotificationCenter center = new SNotificationCenter();
        center.add("pay", listener("a"));
        // Removing an unknown, empty or null key must neither throw nor drop pay's listener, and
        // posting a key nobody listens to delivers nothing.
        center.remove("other");
        center.remove("");
        center.remove(null);
        center.post("other", "x");
        assertFalse(center.has(""));
        center.post("pay", "o1");
        assertEquals(List.of("a:pay=o1"), heard);
    }

    @Test
    public void pluginManagerKeepsOnePluginPerClassInOrder() {
        PluginManager manager = new PluginManager();
        manager.loadDefaultPlugins();
        // A second load adds nothing: the manager keeps one plugin per class.
        manager.loadDefaultPlugins();
        // Rejected: a share plugin whose class is already loaded, null, loading an already-loaded
        // class, and loading a class that is not a plugin. A plain Plugin is new, so it is
        // accepted.
        assertFalse(manager.addPlugin(new SShareWrapper()));
        assertFalse(manager.addPlugin(null));
        assertFalse(manager.loadPlugin(SPlatformWrapper.class));
        assertFalse(manager.loadPlugin(String.class));
        assertTrue(manager.addPlugin(new Plugin()));
        // findPluginByType returns the first loaded plugin that is an instance of the type, so
        // with the platform plugin loaded first, both lookups return it even though a plain Plugin
        // was added.
        assertSame(manager.findPluginByType(PlatformPlugin.class), manager.findPluginByType(Plugin.class));
        // findPlugin matches the exact class and findPluginByName matches the class's name; both
        // return the same plain Plugin.
        assertSame(manager.findPlugin(Plugin.class), manager.findPluginByName(Plugin.class.getName()));
        assertNull(manager.findPlugin(Object.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initPlugins reaches plugins added after loading as well as the default ones.
        manager.initPlugins(activity);
        assertSame(activity, manager.findPlugin(Plugin.class).getActivity());
        assertSame(activity, manager.findPlugin(SShareWrapper.class).getActivity());
    }
}
