/*
 * Decides at launch which screen to show and then closes itself. initData opens GuideActivity when
 * getFirst returns "0". Otherwise it opens MainActivity if a token is stored and LoginActivity if
 * not, then calls finish. After that, getConfig requests app config and saves two phone numbers in
 * Hawk for screens such as ServiceActivity.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ConfigModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.ui.mine.LoginActivity;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @Description: 启动页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Holds the most recently received config entry, and is set only in getConfig.
     */
    private ConfigModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initData();
        getConfig();
    }

    @Override
    protected void initData() {
        // Any value other than "0" is treated as a returning launch.
        if (!MyApplication.getInstances().getFirst().equals("0")) {//非第一次进入

            if (!TextUtils.isEmpty(MyApplication.getInstances().getToken())) {
                openActivity(MainActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        } else {
            Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
            startActivity(intent);
        }
        // finish is called before onCreate reaches getConfig, so the config request starts after
        // this screen is already closing.
        finish();
    }

    /**
     * Fetches app config and stores the support and appointment numbers in Hawk for other screens.
     * This screen has already finished, so the request is not tied to its lifecycle.
     */
    private void getConfig() {
        // The request parameters are built with the stored token included.
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<ConfigModel>>> ob = Api.getDefault().getConfig(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ConfigModel>>(this) {

            @Override
            protected void _onNext(List<ConfigModel> ls) {
                // Only the first entry of the returned list is read.
                model = ls.get(0);
                Hawk.put("cs_mobile", model.getCs_mobile());
                Hawk.put("appoint_mobile", model.getAppoint_mobile());
            }
        }, "getConfig", ActivityLifeCycleEvent.DESTROY, null, false, false, false);
    }
}
