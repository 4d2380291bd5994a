package com.s.plugin.share;

import com.s.core.plugin.share.SharePlugin;

/**
 * 默认分享插件
 */
public final class SShareWrapper extends SharePlugin {
}
