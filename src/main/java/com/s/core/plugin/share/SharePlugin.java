/*
 * Abstract share plugin whose three doShare overloads only log the share parameters and, where
 * given, the single target or the target list; params must be non-null since toString() is called
 * on it.
 */
package com.s.core.plugin.share;

import com.s.core.log.Logger;
import com.s.core.plugin.Plugin;

import java.util.Arrays;
import java.util.Map;

/**
 * 分享Plugin
 *
 */
public abstract class SharePlugin extends Plugin {

    public void doShare(Map<String, Object> params){
        Logger.log(getClass().getName() + "->doShare contents:" + params.toString());
    }

    public void doShare(Map<String, Object> params, int toSocial){
        Logger.log(getClass().getName() + "->doShare contents:" + params.toString() + "\ttoSocial:"+toSocial);
    }

    public void doShare(Map<String, Object> params, int[] toSocials){
        // Arrays.toString renders a target array {1, 2} as "[1, 2]".
        Logger.log(getClass().getName() + "->doShare contents:" + params.toString() + "\ttoSocials:"+Arrays.toString(toSocials));
    }

}
