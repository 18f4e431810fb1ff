/*
 * Shows one of two server pages in a WebView, chosen by the "type" extra, with a matching title.
 * Back closes the screen, and onDestroy releases the WebView.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Url;

/**
 * The user agreement (extra "type" "protocol") or the privacy policy ("privacy") as a web page from
 * the server.
 */
public class RegisterProtocolActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // Any type other than "privacy", including a missing extra, falls through to the user
        // agreement.
        boolean privacy = "privacy".equals(getIntent().getStringExtra("type"));
        tvTitle.setText(privacy ? "隐私政策" : "用户协议");
        // Links inside the page stay in this WebView.
        webview.setWebViewClient(new WebViewClient());
        // For privacy the path after the base URL is "page/privacy/0"; otherwise it is
        // "page/protocol/0".
        webview.loadUrl(Url.getImgBaseUrl() + "page/" + (privacy ? "privacy" : "protocol") + "/0");
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so the page's resources go with the
        // screen.
        webview.destroy();
        super.onDestroy();
    }
}
