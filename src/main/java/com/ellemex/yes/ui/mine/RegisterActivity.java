/*
 * Runs one screen that serves two flows, chosen by the "type" intent extra. With "forget" it
 * resets a password from the phone number, the SMS code typed into the forget row and a new
 * password. With any other value it registers an account and also requires the agreement checkbox.
 * initData hides the other flow's fields and decides which of the two code buttons is active. A
 * TextWatcher enables that button only while CommonUtils.isPhoneNumber accepts the phone text. A
 * successful sendCode starts a 60-second timer that drives changegetcodestatus, and the submit
 * button validates the input before calling requestReset or requestRegister, each of which closes
 * the screen on success.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.RegisterPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.Observable;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phoneicon)
    ImageView ivPhoneicon;
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.rl_forget)
    RelativeLayout rlForget;
    @BindView(R.id.iv_forget)
    ImageView ivForget;
    @BindView(R.id.login_et_forget)
    EditText loginEtForget;
    @BindView(R.id.rl_ver_code)
    RelativeLayout rlVerCode;
    @BindView(R.id.fb_forget_code)
    FancyButton fbForgetCode;
    @BindView(R.id.fb_register_code)
    FancyButton fbRegisterCode;
    @BindView(R.id.iv_ver_code)
    ImageView ivVerCode;
    @BindView(R.id.login_et_ver_code)
    EditText loginEtVerCode;
    @BindView(R.id.iv_pwdicon)
    ImageView ivPwdicon;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.iv_ver_pwdicon)
    ImageView ivVerPwdicon;
    @BindView(R.id.rl_ver_pwd)
    RelativeLayout rlVerPwd;
    @BindView(R.id.login_et_ver_pwd)
    EditText loginEtVerPwd;
    @BindView(R.id.rl_realname)
    RelativeLayout rlRealname;
    @BindView(R.id.iv_realname)
    ImageView ivRealname;
    @BindView(R.id.login_et_realname)
    EditText loginEtRealname;
    @BindView(R.id.rl_ID)
    RelativeLayout rlID;
    @BindView(R.id.iv_ID)
    ImageView ivID;
    @BindView(R.id.login_et_ID)
    EditText loginEtID;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.fb_login)
    FancyButton fbLogin;
    @BindView(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;
    @BindView(R.id.tv_register_protocol_privacy)
    TextView tvRegisterProtocolPricacy;
    /**
     * Mode string read from the intent. Every check compares it with "forget", so any other value,
     * including "register", selects register mode.
     */
    private String type;
    /**
     * Built once in initData and started again by each successful sendCode. Its ticks are the only
     * callers that pass status 1 to changegetcodestatus.
     */
    private CountDownTimer timer;
    /**
     * Holds the most recent countdown label built in onTick.
     */
    private String timeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setStatusBarBlue();
        initData();


    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        // After this branch each mode shows exactly one SMS code input: loginEtForget in forget
        // mode and loginEtVerCode in register mode. The real-name and ID rows appear only in
        // register mode.
        if (type.equals("forget")) {
            tvTitle.setText("找回密码");
            rlVerCode.setVisibility(View.GONE);//验证码
            llProtocol.setVisibility(View.INVISIBLE);//协议
            tvMark.setVisibility(View.GONE);
            rlRealname.setVisibility(View.GONE);
            rlID.setVisibility(View.GONE);
            fbLogin.setText("确认");
        } else {
            tvTitle.setText("注册");
            rlForget.setVisibility(View.GONE);
            tvRegisterProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tvRegisterProtocolPricacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        }

        // The active code button starts disabled and grey. It stays that way until the TextWatcher
        // sees a number that isPhoneNumber accepts.
        if (type.equals("forget")) {
            fbForgetCode.setEnabled(false);
            fbForgetCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
            fbForgetCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
        } else {
            fbRegisterCode.setEnabled(false);
            fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
            fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
        }


        // Runs for 60 seconds in total with 1-second ticks. onTick converts the remaining
        // milliseconds to whole seconds with integer division, so 45300 ms becomes 45 and the
        // label reads "45s后重试".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeStr = millisUntilFinished / 1000 + "s后重试";
                changegetcodestatus(1, timeStr);
            }

            @Override
            public void onFinish() {
                // Status 0 restores the button as a resend button and unlocks the phone field.
                changegetcodestatus(0, "");
            }
        };


        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the whole text on every edit, so deleting a digit from a valid number
                // disables the button again. During a countdown the phone field is disabled, so
                // this watcher cannot re-enable the button until the timer finishes.
                String toString = s.toString();
                if (CommonUtils.isPhoneNumber(toString)) {
                    if (type.equals("forget")) {
                        fbForgetCode.setEnabled(true);
                        fbForgetCode.setTextColor(getResources().getColor(R.color.white));
                        fbForgetCode.setBackgroundColor(getResources().getColor(R.color.status_blue));
                    } else {
                        fbRegisterCode.setEnabled(true);
                        fbRegisterCode.setTextColor(getResources().getColor(R.color.white));
                        fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.status_blue));
                    }


                } else {
                    if (type.equals("forget")) {
                        fbForgetCode.setEnabled(false);
                        fbForgetCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
                        fbForgetCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
                    } else {
                        fbRegisterCode.setEnabled(false);
                        fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
                        fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * status == 1 means a countdown tick: the button shows the remaining time, is disabled, and the
     * phone field is locked so the code stays tied to the number it was sent to. Any other value
     * ends the cooldown: the button reads "重新发送" and the phone field is unlocked. status is
     * unrelated to the mode field type.
     */
    private void changegetcodestatus(int status, String timestr) {
        if (status == 1) {
            if (type.equals("forget")) {

                fbForgetCode.setText(timestr);
                fbForgetCode.setEnabled(false);
                fbForgetCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
                fbForgetCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
            } else {
                fbRegisterCode.setText(timestr);
                fbRegisterCode.setEnabled(false);
                fbRegisterCode.setTextColor(getResources().getColor(R.color.gray_89cbd4));
                fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.gray_f2f2f2));
            }

            loginEtPhone.setEnabled(false);
        } else {
            if (type.equals("forget")) {
                fbForgetCode.setText("重新发送");
                fbForgetCode.setEnabled(true);
                fbForgetCode.setTextColor(getResources().getColor(R.color.white));
                fbForgetCode.setBackgroundColor(getResources().getColor(R.color.status_blue));
            } else {
                fbRegisterCode.setText("重新发送");
                fbRegisterCode.setEnabled(true);
                fbRegisterCode.setTextColor(getResources().getColor(R.color.white));
                fbRegisterCode.setBackgroundColor(getResources().getColor(R.color.status_blue));

            }
            loginEtPhone.setEnabled(true);
        }
    }

    /**
     * One handler serves seven views, and each case is picked by view id.
     */
    @OnClick({R.id.rl_back, R.id.fb_login, R.id.fb_forget_code, R.id.fb_register_code, R.id.ll_protocol, R.id.tv_register_protocol, R.id.tv_register_protocol_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.fb_login:
                // Checks run in a fixed order: empty fields first, then whether the two passwords
                // match, then (in register mode only) the agreement checkbox. Only the first
                // failing check shows a toast.
                if (type.equals("forget")) {
                    if (TextUtils.isEmpty(loginEtPhone.getText().toString()) || TextUtils.isEmpty(loginEtForget.getText().toString()) || TextUtils.isEmpty(loginEtPwd.getText().toString()) || TextUtils.isEmpty(loginEtVerPwd.getText().toString())) {
                        ToastUtils.getInstance().toastShow("请输入完整信息");
                    } else {
                        if (loginEtPwd.getText().toString().equals(loginEtVerPwd.getText().toString())) {
                            requestReset();
                        } else {
                            ToastUtils.getInstance().toastShow("确认密码不一致");
                        }
                    }

                } else {
                    // In register mode the required code comes from loginEtVerCode, and the
                    // real-name and ID fields are neither checked nor sent.
                    if (TextUtils.isEmpty(loginEtPhone.getText()) || TextUtils.isEmpty(loginEtPwd.getText().toString()) || TextUtils.isEmpty(loginEtVerPwd.getText().toString()) || TextUtils.isEmpty(loginEtVerCode.getText().toString())) {
                        ToastUtils.getInstance().toastShow("请输入完整信息");
                    } else {
                        if (loginEtPwd.getText().toString().equals(loginEtVerPwd.getText().toString())) {


                            if (cbCheck.isChecked()) {
                                requestRegister();
                            } else {
                                ToastUtils.getInstance().toastShow("请勾选协议");
                            }


                        } else {
                            ToastUtils.getInstance().toastShow("确认密码不一致");
                        }
                    }
                }
                break;
            // Both code buttons share one path, and sendCode picks the server event from type.
            // This case only tests for an empty field. The number's format is enforced earlier,
            // because the button is enabled only for text that isPhoneNumber accepts.
            case R.id.fb_forget_code:
            case R.id.fb_register_code:
                if (!TextUtils.isEmpty(loginEtPhone.getText().toString())) {
                    sendCode();
                } else {
                    ToastUtils.getInstance().toastShow("请输入手机号");
                }

                break;
            // Tapping anywhere on the agreement row flips the checkbox, so the whole row acts as
            // its label.
            case R.id.ll_protocol:
                if (cbCheck.isChecked()) {
                    cbCheck.setChecked(false);
                } else {
                    cbCheck.setChecked(true);
                }
                break;
            case R.id.tv_register_protocol:
                // Both agreement links open the same activity and differ only in the "type" extra:
                // "protocol" or "privacy".
                Intent intent = new Intent(RegisterActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("type", "protocol");
                startActivity(intent);
                break;
            case R.id.tv_register_protocol_privacy:
                Intent intenPrivacyt = new Intent(RegisterActivity.this, RegisterProtocolActivity.class);
                intenPrivacyt.putExtra("type", "privacy");
                startActivity(intenPrivacyt);
                break;
        }

    }

    /**
     * Sends mobile, newpassword and captcha, with the captcha taken from the forget-mode code
     * field. Failures fall through to ProgressSubscriber's own handling, because no onError is
     * overridden here.
     */
    private void requestReset() {
        Map<String, String> map = MapUtils.createMap();
        map.put("mobile", loginEtPhone.getText().toString());
        map.put("newpassword", loginEtPwd.getText().toString());
        map.put("captcha", loginEtForget.getText().toString());


        Observable<HttpResult<List<Object>>> observable = Api.getDefault().reset(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<Object>>(this) {

            @Override
            protected void _onNext(List<Object> objects) {
                // The toast text is read from Hawk under the key "msg", not from the returned
                // list, which is ignored.
                String msg = Hawk.get("msg");
                ToastUtils.getInstance().toastShow(msg);


                RegisterActivity.this.finish();
            }
        }, "reset", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Receives RegisterPaySuccessEvent posts while the activity is registered. The body does
     * nothing.
     */
    @Subscribe
    public void event(RegisterPaySuccessEvent event) {

    }

    /**
     * Sends mobile, password and captcha, with the captcha taken from the register-mode code
     * field.
     */
    private void requestRegister() {
        Map<String, String> map = MapUtils.createMap();
        map.put("mobile", loginEtPhone.getText().toString());
        map.put("password", loginEtPwd.getText().toString());
        map.put("captcha", loginEtVerCode.getText().toString());


        Observable<HttpResult<List<Object>>> observable = Api.getDefault().register(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> objects) {

                String msg = Hawk.get("msg");
                ToastUtils.getInstance().toastShow(msg);


                RegisterActivity.this.finish();
            }

            // Overrides error handling so it dismisses the progress dialog itself. If the network
            // is unavailable it shows a connectivity toast; otherwise it shows the exception
            // message. An empty or null message produces no toast at all.
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.getInstance().toastShow(e.getMessage());
                }

            }
        }, "register", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * The "event" value tells the server which flow the code is for: "resetpwd" in forget mode and
     * "register" otherwise.
     */
    private void sendCode() {
        Map<String, String> map = MapUtils.createMap();
        map.put("mobile", loginEtPhone.getText().toString());
        if (type.equals("forget")) {
            map.put("event", "resetpwd");
        } else {
            map.put("event", "register");
        }

        Observable<HttpResult<List<Object>>> observable = Api.getDefault().sendCode(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<Object>>(this) {

            @Override
            protected void _onNext(List<Object> objects) {
                // The countdown starts only after a successful send. A failed request leaves the
                // button enabled so the user can retry at once.
                timer.start();
                String msg = Hawk.get("msg");
                ToastUtils.getInstance().toastShow(msg);

            }
        }, "getcode", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);

    }
}
