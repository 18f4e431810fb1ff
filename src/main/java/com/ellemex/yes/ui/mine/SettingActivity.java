/*
 * Settings screen. It shows the app version, opens the protocol and privacy pages, dials a support
 * number, opens the feedback and password screens, clears the image cache, and logs the user out
 * after a confirmation. onCreate binds the views before initData fills them, and every tap goes
 * through one onViewClicked that switches on the view id. Logout clears stored preferences, drops
 * the push alias, posts an exit event and replaces this screen with the login screen.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.SPUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.VersionUtils;
import com.ellemex.yes.utils.glide.GlideCacheUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    private NormalDialog logindialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initData, which writes to tvTitle and tv_version.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        // The version name gets a V prefix, so a version name of 2.1.0 shows as V2.1.0.
        tv_version.setText("V" + VersionUtils.getInstance().getVersionName(this));
    }

    /**
     * rl_pro, rl_connect and rl_privacy are handled here but have no bound field, and the layout
     * must still contain them or binding throws.
     */
    @OnClick({R.id.rl_back, R.id.rl_pro, R.id.rl_connect, R.id.rl_privacy, R.id.rl_feedback, R.id.tv_exit, R.id.rl_change_pwd, R.id.rl_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_pro:
                // The protocol and privacy rows open the same activity, and only the type extra,
                // protocol or privacy, decides what it shows.
                Intent intenPro = new Intent(this, RegisterProtocolActivity.class);
                intenPro.putExtra("type", "protocol");
                startActivity(intenPro);
                break;
            case R.id.rl_privacy:
                Intent intenPrivacyt = new Intent(this, RegisterProtocolActivity.class);
                intenPrivacyt.putExtra("type", "privacy");
                startActivity(intenPrivacyt);
                break;
            case R.id.rl_connect:
                // The number is read from Hawk storage under cs_mobile. A missing or empty value
                // falls back to the fixed number below.
                String phone = Hawk.get("cs_mobile");
                if (TextUtils.isEmpty(phone)) {
                    phone = "10000000000";
                }
                CommonUtils.getInstance().call(SettingActivity.this, phone);
                break;
            case R.id.rl_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.rl_change_pwd:
                openActivity(ChangePwdActivity.class);
                break;
            case R.id.tv_exit:
                exit();
                break;
            case R.id.rl_clear_cache:
                GlideCacheUtils.getInstances().clearCacheMemory();
                ToastUtils.getInstance().toastShow("清理完成");
                break;
        }
    }

    private void exit() {
        // A new dialog is built on every tap and stored in logindialog so that the cancel listener
        // can dismiss it.
        logindialog = new NormalDialog(this);
        logindialog.widthScale(0.8f);
        logindialog.heightScale(0.3f);
        logindialog.content("是否退出登录？").contentTextSize(16).style(NormalDialog.STYLE_TWO).titleTextSize(18);
        logindialog.btnText("取消", "退出登录");
        // The first listener belongs to the cancel button and the second to the logout button,
        // matching the order of the texts given to btnText.
        logindialog.setOnBtnClickL(new OnBtnClickL() {
                                       @Override
                                       public void onBtnClick() {
                                           logindialog.dismiss();
                                       }
                                   },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //退出登录
                        SPUtils.clear(SettingActivity.this);
                        JPushInterface.deleteAlias(SettingActivity.this, 1);
                        SPUtils.clear(SettingActivity.this);
                        // Screens subscribed on the default EventBus learn of the logout through
                        // this event, which carries the text exit.
                        EventBus.getDefault().post(new UpDateInfoEvent("exit"));
                        // The login screen opens before finish, so the user lands there and
                        // pressing back does not return to settings.
                        openActivity(LoginActivity.class);
                        finish();
                    }
                });
        logindialog.show();
    }
}
