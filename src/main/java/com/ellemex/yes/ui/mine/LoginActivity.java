/*
 * Signs the user in with phone and password, or with WeChat through UMeng. Either path ends the
 * same way: the user info is saved, the JPush alias is set to the mobile number, and MainActivity
 * replaces this screen. At start it requests four permissions and then fetches the app config,
 * caching two phone numbers in Hawk. WeChat sign-in asks UMeng for the account's unionid and sends
 * it to third_login. Error code 408 opens BindActivity instead. onActivityResult forwards to
 * UMShareAPI so the WeChat authorization result reaches the listener.
 */
package com.ellemex.yes.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ConfigModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PermissionUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.UserInfoUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.Observable;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.fb_login)
    FancyButton fbLogin;
    @BindView(R.id.fb_register)
    FancyButton fbRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.iv_pwdicon)
    ImageView ivPwdicon;
    @BindView(R.id.iv_phoneicon)
    ImageView ivPhoneicon;



    /**
     * Set in initData and used by wxLogin, so initData must run before any click.
     */
    UMShareAPI umShareAPI;


    /**
     * First entry of the config response; only its two phone numbers are used.
     */
    private ConfigModel model;

    /**
     * Filled from the WeChat authorization result; requestLoginWx sends only unionid.
     */
    private String unionid, openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout is drawn behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The config fetch (getConfig) runs once the permissions are settled: at once when
        // all four are granted, else when the request is answered either way.
        checkPermissions();
        initData();
    }

    private void checkPermissions() {
        // The request runs when the check reports a missing permission. Request code 300 only tags
        // it, since the listener ignores requestCode.
        if (PermissionUtils.getInstance().lacksPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA)) {
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            getConfig();
        }
    }

    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Agreeing resumes the system permission request, and refusing cancels it.
            AlertDialog.newBuilder(LoginActivity.this)
                    .setTitle("温馨提示")
                    .setMessage("请授予应用定位权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    }).show();
        }
    };


    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            getConfig();
        }
        // Denial still fetches the config, and both login paths remain usable without the
        // permissions.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            getConfig();
        }
    };

    @Override
    protected void initData() {


        // Has UMeng ask for authorization on each user-info request, so every WeChat login goes
        // through authorization again.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        umShareAPI = UMShareAPI.get(this);
    }


    @OnClick({R.id.fb_login, R.id.tv_forget_pwd, R.id.fb_register, R.id.ll_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_login:
                // The phone is checked before the password, so with both fields empty only the
                // phone prompt appears.
                if (!TextUtils.isEmpty(loginEtPhone.getText())) {
                    if (!TextUtils.isEmpty(loginEtPwd.getText().toString())) {
                        requestLogin();
                    }else {
                        ToastUtils.getInstance().toastShow("请输入密码");
                    }
                }else {
                    ToastUtils.getInstance().toastShow("请输入手机号");
                }
                break;
            case R.id.tv_forget_pwd:
                // Forgot-password and register open the same RegisterActivity and differ only in
                // the "type" extra.
                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                intent.putExtra("type","forget");
                startActivity(intent);
                break;
            case R.id.fb_register:
                Intent intentRegister= new Intent(LoginActivity.this,RegisterActivity.class);
                intentRegister.putExtra("type","register");
                startActivity(intentRegister);
                break;
            case R.id.ll_wx_login:
                wxLogin();
                break;
        }
    }


    public void wxLogin() {
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                // A key missing from the result map gives null here.
                unionid = map.get("unionid");
                openid = map.get("openid");

                requestLoginWx();
            }

            // Authorization errors and cancels end silently, with no message to the user.
            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {

            }
        });
    }


    private void requestLogin() {
        // Built without a token, since no user is signed in yet.
        Map<String, String> map = MapUtils.createMap();
        map.put("account", loginEtPhone.getText().toString());
        map.put("password", loginEtPwd.getText().toString());
        Observable<HttpResult<List<LoginModel>>> observable = Api.getDefault().login(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<LoginModel>>(this) {
            @Override
            protected void _onNext(List<LoginModel> objects) {
                // Reads the first entry of the list, so the response must hold at least one.
                UserInfoUtils.saveInfo(LoginActivity.this, objects);
                // Sets the push alias to the user's mobile number so pushes can target this user;
                // 1 is the call's sequence number.
                JPushInterface.setAlias(LoginActivity.this, 1, objects.get(0).getMobile());
                openActivity(MainActivity.class);
                // Finishing keeps the back button from returning to the login screen.
                finish();
            }
        }, "register", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
    private void requestLoginWx() {
        Map<String, String> map = MapUtils.createMap();
        // With an empty or null unionid the request goes out without that key.
        if (!TextUtils.isEmpty(unionid)) {
            map.put("unionid", unionid);
        }
        Observable<HttpResult<List<LoginModel>>> observable = Api.getDefault().third_login(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<LoginModel>>(this) {
            @Override
            protected void _onNext(List<LoginModel> objects) {
                UserInfoUtils.saveInfo(LoginActivity.this, objects);
                JPushInterface.setAlias(LoginActivity.this, 1, objects.get(0).getMobile());
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Overriding onError means the progress dialog has to be dismissed here by hand.
                dismissProgressDialog();
                if (e instanceof ApiException) {
                    int code = ((ApiException) e).getCode();
                    // 408: this WeChat account is not bound yet
                    if (code == 408) {
                        Intent intent = new Intent(LoginActivity.this, BindActivity.class);
                        // BindActivity gets the unionid so it can link this WeChat account.
                        intent.putExtra("unionid", unionid);
                        startActivity(intent);
                    } else {
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                } else {
                    ToastUtils.getInstance().toastShow(e.getMessage());
                }
            }
        }, "third_login", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    private void getConfig() {
        // Sent with a token map even though the user may not be signed in yet.
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<ConfigModel>>> ob = Api.getDefault().getConfig(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ConfigModel>>(this) {
            @Override
            protected void _onNext(List<ConfigModel> ls) {
                model = ls.get(0);
                // Other screens can read these numbers from Hawk under the keys "cs_mobile" and
                // "appoint_mobile".
                Hawk.put("cs_mobile", model.getCs_mobile());
                Hawk.put("appoint_mobile", model.getAppoint_mobile());
            }
        }, "getConfig", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the WeChat authorization result would not reach the
        // UMAuthListener in wxLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
