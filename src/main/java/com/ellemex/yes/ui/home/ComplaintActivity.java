/*
 * Collects a complaint text and submits it through the feedback endpoint. The save button checks
 * that the text is non-empty. submit then sends the token plus the text as "content". On success
 * the result screen is shown with a message read from Hawk.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

/**
 * 投诉, from an appointment's detail (no extras): the complaint goes to the platform as feedback
 * (user/add_feedback); the server's message closes the screen.
 */
public class ComplaintActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("投诉");
        etContent = (EditText) findViewById(R.id.et_content);
        // Reuses the feedback layout, so only the title, the hint and the toast text make this
        // screen a complaint form.
        etContent.setHint("请描述您要投诉的问题");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.getInstance().toastShow("请输入投诉内容");
            } else {
                submit();
            }
        });
    }

    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("content", etContent.getText().toString());
        // The last flag passed to toSubscribe here is true, while the other requests in these
        // screens pass false.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().feedback(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The response list is ignored. The text shown is whatever Hawk holds under "msg"
                // when this callback runs.
                CommonUtils.showSuccess(ComplaintActivity.this, Hawk.get("msg"));
            }
        }, "feedback", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
