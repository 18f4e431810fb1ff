/*
 * Changes the account password. The activity is itself the TextWatcher for all three password
 * fields, and after each edit setState enables the confirm view only when none of the fields is
 * empty. Tapping confirm sends the old, new and repeated passwords in one updatepwd request built
 * on MapUtils.createMapWithToken. On success it shows the stored server message through
 * CommonUtils.showSuccess.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_oldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_newAgainPwd)
    EditText etNewAgainPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        setStatusBar();
        initData();

    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");

        // One watcher can serve all three fields because setState reads every field each time
        // instead of using the edited text.
        etOldPwd.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etNewAgainPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                change();
                break;
        }
    }

    private void change() {
        // Built with createMapWithToken, unlike the createMap used by BindActivity's requests.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("original_password", etOldPwd.getText().toString());
        map.put("new_password", etNewPwd.getText().toString());
        map.put("confirm_password", etNewAgainPwd.getText().toString());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().updatepwd(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(ChangePwdActivity.this) {
            @Override
            protected void _onNext(List<Object> objects) {
                // The success text is read from the Hawk key msg, which this class never writes.
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(ChangePwdActivity.this, msg);

            }
        }, "updatepwd", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any change in any of the three fields runs setState again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * TextUtils.isEmpty only checks length, so a field holding just spaces counts as filled. Until
     * the first edit, the confirm view keeps whatever state the layout gives it.
     */
    public void setState() {
        if (TextUtils.isEmpty(etOldPwd.getText()) || TextUtils.isEmpty(etNewPwd.getText()) || TextUtils.isEmpty(etNewAgainPwd.getText())) {
            tvConfirm.setEnabled(false);
            tvConfirm.setBackgroundResource(R.drawable.corner4_gray_solid);
        } else {
            tvConfirm.setEnabled(true);
            tvConfirm.setBackgroundResource(R.drawable.corner4_blue_solid);
        }
    }
}
