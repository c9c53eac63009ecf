package com.bytedance.tools.util;

/**
 * Versions of the SDK's plugins, by plugin package. The SDK in this build loads no plugins, so
 * each version is "".
 */
public class PluginUtils {

    public static String getInstallVersion(String pkg) {
        return "";
    }

    public static String getInitVersion(String pkg) {
        return "";
    }
}
