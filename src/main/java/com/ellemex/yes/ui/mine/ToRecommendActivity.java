/*
 * Loads the invite text and link once in initData, fills two text views with them, and keeps the
 * record for sharing. Back and share use one click listener that tells them apart by id. The share
 * button starts disabled and is enabled only when the request returns at least one record. share
 * builds its message from that same record.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ToRecommendModel;
import com.ellemex.yes.utils.LogUtils;
import com.ellemex.yes.utils.MapUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Invite friends ("推荐好友"): shows the user's invite text and link (user/share_url) and shares
 * them through Umeng to WeChat.
 */
public class ToRecommendActivity extends BaseActivity {
    private TextView tvContent, tvUrl, tvShare;
    /**
     * Null until the recommend request returns a record; share relies on it being set.
     */
    private ToRecommendModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_recommend);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("推荐好友");
        tvContent = findViewById(R.id.tv_content);
        tvUrl = findViewById(R.id.tv_url);
        tvShare = findViewById(R.id.tv_share);
        // Disabled so that sharing cannot start before there is text to share.
        tvShare.setEnabled(false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_back) {
                    finish();
                } else if (model != null) {
                    share();
                }
            }
        };
        findViewById(R.id.rl_back).setOnClickListener(click);
        tvShare.setOnClickListener(click);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().recommend(MapUtils.createMapWithToken()),
                new ProgressSubscriber<List<ToRecommendModel>>(this) {
                    @Override
                    protected void _onNext(List<ToRecommendModel> ls) {
                        // Only the first record is used; an empty list leaves the texts unset and
                        // sharing off.
                        if (ls.size() > 0) {
                            model = ls.get(0);
                            tvContent.setText(model.getShow_text());
                            tvUrl.setText(model.getWeb_path());
                            tvShare.setEnabled(true);
                        }
                    }
                }, "recommend", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void share() {
        // The message is the show text and the web path on two lines, e.g. "Join" and "p/1" give
        // "Join\np/1". It is sent to WeChat only.
        new ShareAction(this).withText(model.getShow_text() + "\n" + model.getWeb_path()).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    // Neither the result nor a cancel needs handling here.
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
}
