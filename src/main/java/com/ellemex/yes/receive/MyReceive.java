/*
 * Receives push broadcasts and acts on their action string. Most actions are only logged. When a
 * notification is opened, its extra text is parsed as JSON, and the type and id read from it
 * choose which screen starts. A helper turns the extras bundle into one loggable string, reading a
 * few known keys with typed getters and expanding the extra JSON one key per line.
 */
package com.ellemex.yes.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellemex.yes.ui.home.MessageActivity;
import com.ellemex.yes.ui.home.PreConstractDetailActivity;
import com.ellemex.yes.ui.home.QueryDetailActivity;
import com.ellemex.yes.ui.mine.PayLawerFeeActivity;
import com.ellemex.yes.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceive extends BroadcastReceiver {
    private static final String TAG = "ContentValues";

    /**
     * Written from the opened notification's JSON just before the switch reads them; they carry no
     * meaning between broadcasts.
     */
    private String type;
    private String model;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch swallows any exception, including one raised when the extras bundle is
        // absent and printBundle reads its keys, so the receiver never rethrows.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here; nothing is stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String bundleString = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    // optString gives an empty string for a missing key, so an extra without
                    // jpush_type falls to the default branch. If parsing throws, for example on
                    // text that is not JSON, nothing starts and the method returns.
                    JSONObject json = new JSONObject(bundleString);
                    type = json.optString("jpush_type");
                    model = json.optString("model_id");
                } catch (Exception e) {
                    LogUtils.w(TAG, "Unexpected: extras is not a valid json");
                    return;
                }
                // A receiver context has no task of its own, so each start needs NEW_TASK
                switch (type) {
                    // Types 1 and 3 open QueryDetailActivity with model_id as its id extra; for
                    // example {"jpush_type":"3","model_id":"42"} starts it with id "42".
                    case "1":
                    case "3": {
                        Intent i = new Intent(context, QueryDetailActivity.class);
                        i.putExtra("id", model);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;
                    // Types 2 and 4 open PreConstractDetailActivity, again passing model_id as id.
                    case "2":
                    case "4": {
                        Intent i = new Intent(context, PreConstractDetailActivity.class);
                        i.putExtra("id", model);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;
                    // Type 5 starts its screen with no id extra, and model_id is ignored.
                    case "5": {
                        // 支付律师费
                        Intent i = new Intent(context, PayLawerFeeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    break;

                    // Any other type, including an empty one, opens MessageActivity without an id.
                    default:{
                        // 消息
                        Intent i = new Intent(context, MessageActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                        break;
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an absent flag logs as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle entry, each starting with a newline. The notification id and
        // connection flag use typed getters. The extra is parsed as JSON and gives one line per
        // JSON key, so {"jpush_type":"1"} becomes "key:cn.jpush.android.EXTRA, value: [jpush_type
        // - 1]". An empty extra is skipped with an info log, and a JSON error is logged and adds
        // no line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key goes through the untyped get, so its value prints through string
                // concatenation.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
