/*
 * initData reads the extras, sets the title and shows the share action only when a share title or
 * description is present. It then turns on JavaScript and DOM storage and loads the url if there
 * is one. The back button and the system back key both step back through the page's history before
 * closing the screen. onDestroy destroys the web view before the activity itself is torn down.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A web page under the app's title bar. Extras: "url" (loaded), "title"; "share_title" and
 * "share_des" (news items) add "分享" on the right, which shares the page through Umeng.
 * ServiceActivity also passes "id" and "type" = "service"; the page itself does not depend on them.
 */
public class WebviewActivity extends BaseActivity {
    private WebView webview;
    /**
     * Any of these is null when its extra was not passed.
     */
    private String url, shareTitle, shareDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("share_title");
        shareDes = getIntent().getStringExtra("share_des");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so the on-screen back button also
                // walks the page history first.
                onBackPressed();
            }
        });
        TextView tvRight = findViewById(R.id.tv_right);
        // Either text alone is enough; with both missing, tv_right is left as the layout has it
        // and gets no click listener.
        if (!TextUtils.isEmpty(shareTitle) || !TextUtils.isEmpty(shareDes)) {
            tvRight.setText("分享");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Lets pages that use localStorage or sessionStorage work.
        webview.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        // With no url, the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    private void share() {
        // Missing parts become empty strings. Example: share_title "A" with no share_des gives
        // "A", an empty line, then the url.
        String text = (shareTitle == null ? "" : shareTitle) + "\n" + (shareDes == null ? "" : shareDes) + "\n" + url;
        // Shares to WeChat only; success, start and cancel are ignored.
        new ShareAction(this).withText(text).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                // The share service has already told the user why.
                LogUtils.w("share", t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        }).share();
    }

    @Override
    public void onBackPressed() {
        // webview is null only if initData has not run.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the web view's resources are released while the
        // activity still exists.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
