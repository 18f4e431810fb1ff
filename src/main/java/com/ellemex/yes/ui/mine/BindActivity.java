/*
 * Binds a phone number to the account named by the unionid extra from the launching intent, using
 * an SMS verification code. The phone field's watcher enables the send-code button only for text
 * that CommonUtils.isPhoneNumber accepts. A click on that button calls sendCode, and only a
 * successful reply starts a 60-second timer that locks both the button and the phone field until
 * it finishes. The bind button then sends mobile, unionid and captcha through requestBind, and on
 * success stores the user info, sets a push alias and opens MainActivity.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.UserInfoUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.Observable;

/**
 * 绑定手机号
 */
public class BindActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phoneicon)
    ImageView ivPhoneicon;
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.iv_ver_code)
    ImageView ivVerCode;
    @BindView(R.id.login_et_ver_code)
    EditText loginEtVerCode;
    @BindView(R.id.fb_register_code)
    FancyButton fbRegisterCode;
    @BindView(R.id.rl_ver_code)
    RelativeLayout rlVerCode;
    @BindView(R.id.fb_bind)
    FancyButton fbBind;
    /**
     * Latest countdown label built in onTick and passed straight to changegetcodestatus.
     */
    private String timeStr;
    private CountDownTimer timer;
    /**
     * Account id read from the launching intent's unionid extra and sent unchanged as the unionid
     * field of the bind request.
     */
    private String unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        setStatusBarBlue();
        initData();

    }

    @Override
    protected void initData() {
        tvTitle.setText("绑定手机");
        unionid = getIntent().getStringExtra("unionid");

        // The send-code button starts disabled and gray, so no code can be requested until the
        // watcher below sees a valid phone number.
        fbRegisterCode.setEnabled(false);
        fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
        fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
        // Counts 60 seconds in 1-second ticks; it is only started from sendCode's success
        // callback, not here.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 59,400 ms left the label uses 59.
                timeStr = millisUntilFinished / 1000 + "s后重试";
                changegetcodestatus(1, timeStr);
            }

            @Override
            public void onFinish() {
                // Status 0 turns the button back into an enabled resend button and unlocks the
                // phone field.
                changegetcodestatus(0, "");
            }
        };

        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = s.toString();
                // Runs on every edit. While the countdown runs, changegetcodestatus has disabled
                // the phone field, so this watcher cannot re-enable the button before the timer
                // ends.
                if (CommonUtils.isPhoneNumber(toString)) {
                    fbRegisterCode.setEnabled(true);
                    fbRegisterCode.setTextColor(getResources().getColor(R.color.white));
                    fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.status_blue));

                } else {
                    fbRegisterCode.setEnabled(false);
                    fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
                    fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Status 1 shows timeStr on a disabled gray button and locks the phone field, so the number
     * cannot change while a code is pending. Any other status restores the blue resend button,
     * unlocks the field and ignores timeStr.
     */
    private void changegetcodestatus(int status, String timeStr) {
        if (status == 1) {
            fbRegisterCode.setText(timeStr);
            fbRegisterCode.setEnabled(false);
            fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
            fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
            loginEtPhone.setEnabled(false);
        } else {
            fbRegisterCode.setText("重新发送");
            fbRegisterCode.setEnabled(true);
            fbRegisterCode.setTextColor(getResources().getColor(R.color.white));
            fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.status_blue));
            loginEtPhone.setEnabled(true);
        }
    }

    @OnClick({R.id.rl_back, R.id.fb_register_code, R.id.fb_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.fb_register_code:
                getCode();
                break;
            case R.id.fb_bind:
                // Only the code field is checked here; the mobile sent is whatever the phone field
                // holds at the moment of the click.
                if (!TextUtils.isEmpty(loginEtVerCode.getText().toString())) {
                    requestBind();
                }else
                {
                    ToastUtils.getInstance().toastShow("请输入验证码");
                }
                break;
        }
    }
    private void requestBind() {
        Map<String, String> map = MapUtils.createMap();
        map.put("mobile", loginEtPhone.getText().toString());
        map.put("unionid", unionid);
        map.put("captcha", loginEtVerCode.getText().toString());

        Observable<HttpResult<List<LoginModel>>> observable = Api.getDefault().bind_phone(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<LoginModel>>(this) {
            @Override
            protected void _onNext(List<LoginModel> objects) {
                UserInfoUtils.saveInfo(BindActivity.this, objects);
                // The push alias is the mobile of the first returned LoginModel, and 1 is passed
                // as the call's sequence number.
                JPushInterface.setAlias(BindActivity.this, 1, objects.get(0).getMobile());
                openActivity(MainActivity.class);
                // Finishing after openActivity removes the bind screen from the back stack.
                finish();
            }
        }, "bind_phone", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void getCode() {
        // Only emptiness is tested here, because the button is clickable only after the watcher or
        // the finished timer has enabled it.
        if (!TextUtils.isEmpty(loginEtPhone.getText().toString())) {
            sendCode();
        } else {
            ToastUtils.getInstance().toastShow("请输入手机号");
        }
    }

    private void sendCode() {
        Map<String, String> map = MapUtils.createMap();
        map.put("mobile", loginEtPhone.getText().toString());
        map.put("event", "bindphone");
        Observable<HttpResult<List<Object>>> observable = Api.getDefault().sendCode(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<Object>>(BindActivity.this) {
            @Override
            protected void _onNext(List<Object> list) {
                // The countdown starts only after the server reports success, so a failed send
                // leaves the button enabled for an immediate retry.
                timer.start();
                // Shows whatever text is stored under the Hawk key msg; this class never writes
                // that key.
                String msg = Hawk.get("msg");
                ToastUtils.getInstance().toastShow(msg);
            }
        }, "getcode", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

}
