/*
 * Books a consultation. The time row opens a picker that writes into tvTime, and the submit button
 * checks both fields before posting them together with the login token. Views are looked up by
 * hand in initData, so initData must run after setContentView. The request is tied to the
 * activity's lifecycleSubject with the DESTROY event.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.CreateAskEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * A new appointment consultation (ask/appoint_ask_create): when to talk and the question. On
 * success CreateAskEvent reloads NewPreQueryActivity's list and the message closes this screen.
 */
public class NewAddQueryActivity extends BaseActivity {
    private TextView tvTime;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_query);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我要咨询");
        // Kept as fields because the submit check and submit() read them later, after initData
        // returns.
        tvTime = (TextView) findViewById(R.id.tv_time);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        // CommonUtils.getPickTime puts the chosen time into tvTime, so an empty tvTime means no
        // time has been picked yet.
        findViewById(R.id.rl_time).setOnClickListener(v -> CommonUtils.getPickTime(this, tvTime));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The time is checked before the content, so with both empty only the time prompt
            // shows and nothing is sent.
            if (TextUtils.isEmpty(tvTime.getText().toString())) {
                ToastUtils.getInstance().toastShow("请选择预约时间");
            } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.getInstance().toastShow("请输入咨询内容");
            } else {
                submit();
            }
        });
    }

    private void submit() {
        // The map starts with the token. The two form values are added under appoint_time and
        // content exactly as shown on screen, with no trimming.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("appoint_time", tvTime.getText().toString());
        map.put("content", etContent.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().appoint_ask_create(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Posted before the success message, so screens listening for CreateAskEvent
                // reload while this one is still open.
                EventBus.getDefault().post(new CreateAskEvent());
                CommonUtils.showSuccess(NewAddQueryActivity.this, Hawk.get("msg"));
            }
        }, "appoint_ask_create", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
