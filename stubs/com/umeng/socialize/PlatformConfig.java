/*
 * Plain stand-in for Umeng share's platform keys (com.umeng.socialize, not served): sign-in and
 * share services are not rebuilt here, so the keys are only kept.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String qqZoneId;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
    }
}
