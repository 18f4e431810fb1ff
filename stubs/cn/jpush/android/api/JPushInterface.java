/*
 * Plain stand-in for the JPush client SDK (cn.jpush.android, not served): the push service is not
 * rebuilt here. Its init, debug and alias calls do nothing; a notification reaches the app by
 * broadcasting the cn.jpush.android.intent.* intents to receive.MyReceive.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
