/*
 * Sells a VIP membership. initData() shows the cached profile, then getData() loads two plan
 * templates that fill the two plan rows and set the starting total. Clicks choose a plan
 * (vip_type, totalPrice) and a pay method (pay_type), and confirm starts a balance, WeChat or
 * Alipay order for the chosen template and amount. Alipay runs PayTask on a worker thread whose
 * result returns through mHandler. onDataSynEvent() takes BuyVipEvent codes from EventBus or, for
 * Alipay, directly from mHandler, and code 1 calls submit() to check order_no with the server
 * before success handling.
 */
package com.ellemex.yes.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.BuyVipEvent;
import com.ellemex.yes.event.PriviledgePaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.VipTempModel;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.models.pay.AlipayPayModel;
import com.ellemex.yes.models.pay.PayResult;
import com.ellemex.yes.models.pay.PayResultModel;
import com.ellemex.yes.models.pay.WeixinPayModel;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.UserInfoUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class NewMyVipActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left_top)
    TextView tvLeftTop;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_vip1)
    TextView tvVip1;
    @BindView(R.id.tv_vip1_price)
    TextView tvVip1Price;
    @BindView(R.id.ll_vip1)
    LinearLayout llVip1;
    @BindView(R.id.tv_vip2)
    TextView tvVip2;
    @BindView(R.id.tv_vip2_price)
    TextView tvVip2Price;
    @BindView(R.id.ll_vip2)
    LinearLayout llVip2;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.iv_wx_check)
    ImageView ivWxCheck;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.iv_balance_check)
    ImageView ivBalanceCheck;
    @BindView(R.id.wx_logo)
    ImageView wxLogo;
    @BindView(R.id.tv_wx_text)
    TextView tvWxText;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.alipay_logo)
    ImageView alipayLogo;
    @BindView(R.id.tv_alipay_text)
    TextView tvAlipayText;
    @BindView(R.id.rl_alipay_pay)
    RelativeLayout rlAlipayPay;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Defaults to 1, so confirming without touching a pay row uses Alipay.
     */
    private int pay_type = 1;//1-支付宝支付,2-微信支付,3-余额支付
    /**
     * 1 selects vipTempModel and any other value selects vipTempModel1; it decides which template
     * id is sent as object_id with every order.
     */
    private int vip_type = 1;
    /**
     * The first and second entries of the vip_temp reply; both stay null until getData()'s
     * response arrives, and the click handler checks them before use.
     */
    private VipTempModel vipTempModel;
    private VipTempModel vipTempModel1;

    String url = "http://www.app.example/m/user/vip_pro";
    /**
     * Kept as the String the server returned and sent back unchanged as pay_amount; it starts as
     * "0" and becomes the first plan's price once the templates load.
     */
    private String totalPrice = "0";
    /**
     * Created and registered in onStart(), so it exists before any confirm click can reach
     * getDataWxPay().
     */
    IWXAPI api;
    /**
     * One request object reused for every WeChat order; each reply overwrites all the fields set
     * below before it is sent.
     */
    PayReq request = new PayReq();
    /**
     * Order number from the latest WeChat or Alipay order reply; submit() sends it to checkPay, so
     * it must be set before a success is handled.
     */
    private String order_no;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_vip);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated and registered on every start, so returning from another screen registers the
        // app again.
        api = WXAPIFactory.createWXAPI(this, null);
        //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的会员");
        EventBus.getDefault().register(this);
        Glide.with(this).load(MyApplication.getInstances().getProfile())
                .placeholder(R.mipmap.head)
                .transform(new GlideCircleTransform(this))
                .into(ivHeadIcon);
        tvName.setText(MyApplication.getInstances().getRealName());
        tvPhone.setText(MyApplication.getInstances().getMobile());
        // An empty vip flag leaves the layout's default texts; "0" shows the join prompt, and any
        // other value shows the expiry date and turns the confirm button into a renewal.
        if (!TextUtils.isEmpty(MyApplication.getInstances().getVip())) {
            if (MyApplication.getInstances().getVip().equals("0")) {
                tvDate.setText("开通会员");
            } else {
                tvDate.setText(MyApplication.getInstances().getExpire_date() + "到期,购买后有效期将延顺");
                tvConfirm.setText("续费VIP");
            }
        }
        getData();
    }

    private void getData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<VipTempModel>>> ob = Api.getDefault().vip_temp(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<VipTempModel>>(this) {
            @Override
            protected void _onNext(List<VipTempModel> ls) {

                // Only the first two templates are read. The first is preselected, so its price
                // becomes totalPrice, matching vip_type's default of 1.
                vipTempModel = ls.get(0);
                if (vipTempModel != null) {
                    tvVip1.setText(vipTempModel.getVip_title());
                    tvVip1Price.setText("￥" + vipTempModel.getVip_price());

                    totalPrice = vipTempModel.getVip_price();
                    tvTotalPrice.setText("￥" + totalPrice);
                }
                vipTempModel1 = ls.get(1);
                if (vipTempModel1 != null) {

                    tvVip2.setText(vipTempModel1.getVip_title());
                    tvVip2Price.setText("￥" + vipTempModel1.getVip_price());
                }
            }
        }, "myPrivilege", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);


    }

    @OnClick({R.id.rl_back, R.id.ll_vip1, R.id.ll_vip2,R.id.rl_wx_pay, R.id.rl_alipay_pay, R.id.rl_balance_pay, R.id.tv_confirm, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_vip1:
                //会员
                if (vipTempModel == null) {
                    return;
                }
                vip_type = 1;
                // Swapping both backgrounds keeps exactly one plan row looking selected.
                llVip1.setBackground(getResources().getDrawable(R.drawable.vip_select_bg));
                llVip2.setBackground(getResources().getDrawable(R.drawable.vip_unselect_bg));
                // Reads the template loaded by getData(); until that response has arrived these
                // plan clicks do nothing.
                totalPrice = vipTempModel.getVip_price();
                tvTotalPrice.setText("￥" + totalPrice);
                break;
            case R.id.ll_vip2:
                if (vipTempModel1 == null) {
                    return;
                }
                vip_type = 2;
                llVip2.setBackground(getResources().getDrawable(R.drawable.vip_select_bg));
                llVip1.setBackground(getResources().getDrawable(R.drawable.vip_unselect_bg));
                totalPrice = vipTempModel1.getVip_price();
                tvTotalPrice.setText("￥" + totalPrice);
                break;
            // The three pay rows act as one choice: each sets pay_type and marks only its own
            // check image, graying the other two.
            case R.id.rl_wx_pay:
                pay_type = 2;
                ivAlipayCheck.setImageResource(R.mipmap.select_gray);
                ivWxCheck.setImageResource(R.mipmap.select);
                ivBalanceCheck.setImageResource(R.mipmap.select_gray);
                break;
            case R.id.rl_alipay_pay:
                pay_type = 1;
                ivAlipayCheck.setImageResource(R.mipmap.select);
                ivWxCheck.setImageResource(R.mipmap.select_gray);
                ivBalanceCheck.setImageResource(R.mipmap.select_gray);
                break;
            case R.id.rl_balance_pay:
                pay_type = 3;
                ivAlipayCheck.setImageResource(R.mipmap.select_gray);
                ivWxCheck.setImageResource(R.mipmap.select_gray);
                ivBalanceCheck.setImageResource(R.mipmap.select);
                break;
            case R.id.tv_confirm:
                // Nothing is paid before the plans have loaded. Any pay_type other than 1 or 2
                // goes to balance payment.
                if (vipTempModel == null || vipTempModel1 == null) {
                    return;
                }
                if (pay_type == 1) {
                    getDataAliPay();
                } else if (pay_type == 2) {
                    getDataWxPay();
                } else {
                    balancePay();
                }
                break;

            case R.id.tv_protocol:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "会员服务协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Pays from the account balance with the same order_type, object_id and pay_amount fields as
     * the other two methods. Any reply reaching _onNext counts as success with no checkPay round
     * trip, so it posts the success event, refreshes the user info, opens the success screen and
     * closes this one.
     */
    private void balancePay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        params.put("order_type", "2");
        if (vip_type == 1) {
            params.put("object_id", vipTempModel.getVip_temp_id());
        } else {
            params.put("object_id", vipTempModel1.getVip_temp_id());
        }

        params.put("pay_amount", totalPrice);

        Observable<HttpResult<List<Object>>> ob = Api.getDefault().balancePay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                EventBus.getDefault().post(new PriviledgePaySuccessEvent());
                getUserinfo();
                Intent intent_success = new Intent(NewMyVipActivity.this, PaySuccessActivity.class);
                startActivity(intent_success);
                NewMyVipActivity.this.finish();
            }
        }, "balancePay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Asks the server for a WeChat prepay order and copies its fields into request, prefixing each
     * with "" so non-String values become text; an empty reply sends nothing. The result is not
     * awaited here: submit() runs only when a BuyVipEvent with code 1 arrives.
     */
    private void getDataWxPay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        params.put("order_type", "2");
        if (vip_type == 1) {
            params.put("object_id", vipTempModel.getVip_temp_id());
        } else {
            params.put("object_id", vipTempModel1.getVip_temp_id());
        }
        params.put("pay_amount", totalPrice);


        Observable<HttpResult<List<WeixinPayModel>>> ob = Api.getDefault().wxPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<WeixinPayModel>>(this) {
            @Override
            protected void _onNext(List<WeixinPayModel> ls) {
                if (ls.size() > 0) {
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = "" + ls.get(0).getPartnerid();
                    request.prepayId = "" + ls.get(0).getPrepayid();
                    request.packageValue = "" + ls.get(0).getPackageX();
                    request.nonceStr = "" + ls.get(0).getNoncestr();
                    request.timeStamp = "" + ls.get(0).getTimestamp();
                    request.sign = "" + ls.get(0).getSign();
                    // Stored before sendReq() so it is ready when a reported success leads to
                    // submit().
                    order_no = ls.get(0).getOrder_no();
                    Log.d("flag", "_onNext: " + "正常调起支付");
                    api.sendReq(request);
                }
            }
        }, "weixin_pay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);

    }

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Requests a signed Alipay order string, then runs PayTask.payV2 on a new thread because that
     * call blocks until the Alipay flow ends. The result map is sent to mHandler tagged
     * SDK_PAY_FLAG so that it is handled on the main thread.
     */
    private void getDataAliPay() {

        Map<String, String> params = MapUtils.createMapWithToken();
        params.put("order_type", "2");
        if (vip_type == 1) {
            params.put("object_id", vipTempModel.getVip_temp_id());
        } else {
            params.put("object_id", vipTempModel1.getVip_temp_id());
        }

        params.put("pay_amount", totalPrice);

        Observable<HttpResult<List<AlipayPayModel>>> ob = Api.getDefault().aliPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<AlipayPayModel>>(this) {
            @Override
            protected void _onNext(List<AlipayPayModel> ls) {
                if (ls.size() > 0) {
                    order_no = ls.get(0).getOrder_no();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(NewMyVipActivity.this);
                            // The second argument asks the SDK to show its own loading indicator
                            // while it works.
                            Map<String, String> result = alipay.payV2(ls.get(0).getOrderstr(), true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }, "alipay_pay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // A reported success goes on as the WeChat path does: submit() asks the server
                    // about the order. Any other outcome is reported only as a toast.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Called directly rather than posted, so it runs the same code-1 handling
                        // as an EventBus event but reaches only this activity.
                        onDataSynEvent(new BuyVipEvent(1, "成功"));
                        Toast.makeText(NewMyVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewMyVipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread. Code 1 checks the order through submit(), and every other code, 2
     * and 3 included, opens the failure screen without asking the server.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(BuyVipEvent event) {
        switch (event.getCode()) {
            case 1:
                submit();
                break;

            case 2:
                Intent intent_fail = new Intent(NewMyVipActivity.this, PayFailActivity.class);
                startActivity(intent_fail);
                break;

            case 3:
                Intent intent_cancel = new Intent(NewMyVipActivity.this, PayFailActivity.class);
                startActivity(intent_cancel);
                break;


            default:
                Intent intent_cancel1 = new Intent(NewMyVipActivity.this, PayFailActivity.class);
                startActivity(intent_cancel1);
                break;
        }
    }

    /**
     * Asks checkPay about order_no. A pay_status of "1" counts as paid and leads to the same
     * success steps as balancePay(), also passing the result model to the success screen. Any
     * other status opens the failure screen and leaves this one open, and an empty reply does
     * nothing.
     */
    private void submit() {
        Map<String, String> params = MapUtils.createMapWithToken();
        params.put("order_no", order_no);

        Observable<HttpResult<List<PayResultModel>>> ob = Api.getDefault().checkPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<PayResultModel>>(this) {
            @Override
            protected void _onNext(List<PayResultModel> ls) {
                if (ls.size() > 0) {
                    if (ls.get(0).getPay_status().equals("1")) {
                        EventBus.getDefault().post(new PriviledgePaySuccessEvent());
                        getUserinfo();
                        Intent intent_success = new Intent(NewMyVipActivity.this, PaySuccessActivity.class);
                        intent_success.putExtra("model", ls.get(0));
                        startActivity(intent_success);
                        NewMyVipActivity.this.finish();
                    } else {
                        //失败
                        Intent intent_fail = new Intent(NewMyVipActivity.this, PayFailActivity.class);
                        startActivity(intent_fail);
                    }
                }


            }
        }, "check_pay_result", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);


    }

    /**
     * Saves the fresh user info and rewrites the expiry line. The is_vip flag is read from the
     * reply, but the date is read from the application object after saveInfo() has run.
     */
    public void getUserinfo() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LoginModel>>> ob = Api.getDefault().info(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LoginModel>>(this) {
            @Override
            protected void _onNext(List<LoginModel> ls) {
                LoginModel model = ls.get(0);
                UserInfoUtils.saveInfo(NewMyVipActivity.this, ls);
                if (!TextUtils.isEmpty(model.getIs_vip())) {
                    if (model.getIs_vip().equals("0")) {
                        tvDate.setText("开通会员");
                    } else {
                        tvDate.setText(MyApplication.getInstances().getExpire_date() + "到期,购买后有效期将延顺");
                    }
                }
            }
        }, "info", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);


    }

    @Override
    protected void onDestroy() {
        // Pairs with register() in initData(); without it the destroyed activity would stay
        // subscribed to BuyVipEvent.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
