/*
 * Singleton registry that holds at most one plugin per class name and passes Activity events on to
 * each of them. Plugins enter through addPlugin, through loadPlugin by reflection, or through
 * loadDefaultPlugins, which tries a fixed list of class names and skips those not on the
 * classpath. initPlugins then gives each listed plugin the Activity, and each forwarding method
 * calls the matching hook on every plugin in the order they were added. Plugins added after
 * initPlugins get no Activity unless it is called again.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {
    /**
     * instance
     */
    private static PluginManager instance;
    /**
     * 插件列表
     */
    private List<Plugin> plugins = new ArrayList<Plugin>();
    /**
     * 默认加载的插件类名
     */
    private final String[] pluginClassNames = {
            "com.s.plugin.platform.SPlatformWrapper",
            "com.s.plugin.share.SShareWrapper"
    };

    /**
     * 获取实例
     *
     * @return 插件管理器实例
     */
    public static PluginManager getInstance() {
        // Created on the first call; later calls return the same manager and plugin list.
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }


    /**
     * 添加插件
     * 保证只加载一个Plugin(根据Class名区分)
     *
     * @param newPlugin 插件
     */
    public boolean addPlugin(final Plugin newPlugin) {
        // The && chain short-circuits, so the list only changes when the plugin is non-null and no
        // plugin with the same class name is present; ArrayList.add then returns true.
        return newPlugin != null
                && findPlugin(newPlugin.getClass()) == null
                && plugins.add(newPlugin);
    }

    /**
     * 加载插件
     * 保证只加载一个Plugin(根据Class名区分)
     *
     * @param pluginClass 插件类
     * @return boolean
     */
    public boolean loadPlugin(final Class<?> pluginClass) {
        // The name check comes before creating an instance, so an already loaded class is never
        // instantiated again.
        if (pluginClass != null
                && findPlugin(pluginClass) == null) {
            try {
                // newInstance needs an accessible no-argument constructor; a failure there, or a
                // class that is not a Plugin (ClassCastException), is caught, printed and reported
                // as false.
                return addPlugin((Plugin) pluginClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 查询插件
     *
     * @param pluginClass 插件类
     * @return Plugin
     */
    public Plugin findPlugin(final Class<?> pluginClass) {
        for (Plugin plugin : plugins) {
            // Compares class names rather than Class objects, so a plugin counts as found when its
            // runtime class has the same fully qualified name.
            if (plugin.getClass().getName().equals(pluginClass.getName())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 根据类名查询该插件
     *
     * @param pluginClassName 插件类名
     * @return Plugin
     */
    public Plugin findPluginByName(final String pluginClassName) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginClassName)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 根据父类查询该插件
     *
     * @param pluginClazz 插件父类
     * @return Plugin
     */
    public Plugin findPluginByType(Class<?> pluginClazz) {
        for (Plugin plugin : plugins) {
            // Matches subclasses too and returns the first match in insertion order; for example
            // findPluginByType(Plugin.class) returns whichever plugin was added first.
            if (pluginClazz.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * 初始化插件
     *
     * @param activity Activity
     */
    public void initPlugins(final Activity activity) {
        for (Plugin plugin : plugins) {
            plugin.init(activity);
        }
    }

    /**
     * 加载默认插件
     */
    public void loadDefaultPlugins() {
        for (String defaultPluginClassName : pluginClassNames) {
            if (null == findPluginByName(defaultPluginClassName)) {
                try {
                    // loadPlugin's result is ignored here, and a class missing from the classpath
                    // lands in the empty catch, so each absent default plugin is skipped without
                    // notice.
                    loadPlugin(Class.forName(defaultPluginClassName));
                } catch (ClassNotFoundException e) {
                }
            }
        }
    }

    public void onStart() {
        for (Plugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (Plugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (Plugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (Plugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (Plugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (Plugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (Plugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (Plugin plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Plugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed() {
        for (Plugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        for (Plugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Each plugin is released but stays in the list, so later lookups and forwards still reach
        // it.
        for (Plugin plugin : plugins) {
            plugin.release();
        }
    }
}
