/*
 * Lets the user type feedback and send it to the server, refusing empty text. The click handler
 * checks the input and then calls submit, which sends the text and, on success, shows the message
 * stored in Hawk under "msg".
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("用户反馈");
    }

    @OnClick({R.id.rl_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                // isEmpty is true for null or zero-length text only, so whitespace-only text
                // passes and is sent.
                if (TextUtils.isEmpty(etContent.getText())) {
                    CommonUtils.setWorning(this, "请输入内容");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * The reply list is ignored, and success is shown only because _onNext is reached. The message
     * text is whatever "msg" holds in Hawk when the reply arrives, and this class never writes
     * that key.
     */
    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("content", etContent.getText().toString());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().feedback(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Hawk.get returns the stored value for "msg", which may be a message left by an
                // earlier request.
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(FeedBackActivity.this, msg);
            }
        }, "feedback", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
