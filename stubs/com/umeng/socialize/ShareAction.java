/*
 * Plain stand-in for Umeng share's ShareAction (com.umeng.socialize, not served). Sharing is a
 * service that is not rebuilt here: share() answers through the caller's onError, and the user is
 * told that it is not available.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener listener;
    String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Toast.makeText(activity, UMShareAPI.NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, new UnsupportedOperationException(UMShareAPI.NOT_AVAILABLE));
        }
    }
}
