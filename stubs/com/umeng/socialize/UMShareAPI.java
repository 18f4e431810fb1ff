/*
 * Plain stand-in for Umeng share's entry point (com.umeng.socialize, not served). Sign-in is a
 * service that is not rebuilt here: every request answers through the caller's onError, and the
 * user is told that it is not available.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final String NOT_AVAILABLE = "第三方登录与分享在此不可用";
    private static UMShareAPI instance;
    UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        listener.onError(media, 0, new UnsupportedOperationException(NOT_AVAILABLE));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
