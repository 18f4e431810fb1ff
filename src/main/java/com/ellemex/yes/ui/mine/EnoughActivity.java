/*
 * Collects a payment amount and method, asks the server for an order through Alipay or WeChat Pay,
 * and then checks the order with the server before opening a success or failure screen. The intent
 * extra "type" sets the title, the layout and the amount rule in initData, and onViewClicked may
 * later change it to "1" or "21". A confirm click leads to getDataAliPay or getDataWxPay, and both
 * store order_no from the reply. The Alipay result comes back through mHandler, any BuyVipEvent
 * reaches onDataSynEvent, and its code 1 calls submit to check order_no. EventBus registration
 * starts in initData and ends in onDestroy.
 */
package com.ellemex.yes.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.BuyVipEvent;
import com.ellemex.yes.event.PrePaySuccessEvent;
import com.ellemex.yes.event.PriviledgePaySuccessEvent;
import com.ellemex.yes.event.WalletPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.pay.AlipayPayModel;
import com.ellemex.yes.models.pay.PayResult;
import com.ellemex.yes.models.pay.PayResultModel;
import com.ellemex.yes.models.pay.WeixinPayModel;
import com.ellemex.yes.utils.MapUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class EnoughActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.alipay_logo)
    ImageView alipayLogo;
    @BindView(R.id.tv_alipay_text)
    TextView tvAlipayText;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.rl_alipay_pay)
    RelativeLayout rlAlipayPay;
    @BindView(R.id.wx_logo)
    ImageView wxLogo;
    @BindView(R.id.tv_wx_text)
    TextView tvWxText;
    @BindView(R.id.iv_wx_check)
    ImageView ivWxCheck;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.tv_cny_tip)
    TextView tvCnyTip;
    @BindView(R.id.et_pay_money)
    EditText etPayMoney;
    @BindView(R.id.confirm_pay)
    TextView confirmPay;

    @BindView(R.id.ll_isregister)
    LinearLayout llIsregister;
    @BindView(R.id.ll_cate)
    LinearLayout llCate;
    @BindView(R.id.iv_balance_check)
    ImageView ivBalanceCheck;
    @BindView(R.id.iv_insure_check)
    ImageView ivInsureCheck;

    /**
     * 1 selects the Alipay request and any other value the WeChat one; it starts at 1 and only the
     * two method rows change it.
     */
    private int pay_type = 1;
    /**
     * Created again in each onStart, so it exists before any confirm click can reach the sendReq
     * call in getDataWxPay.
     */
    IWXAPI api;

    /**
     * type holds the intent's "type" extra until the balance or insure row replaces it; obj_id is
     * set and sent as "object_id" only for type "4".
     */
    private String type, money, captcha, obj_id;
    /**
     * Sent as "pay_amount"; it stays "0" until initData (type "4") or a confirm click assigns it.
     */
    private String pay_money = "0";

    @Override
    protected void onStart() {
        super.onStart();
        // The WeChat API object is created with a null app id, and registerApp supplies the id
        // right after.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enough);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // The "type" extra must be present, because every branch below and the click and request
        // code call equals on it.
        type = getIntent().getStringExtra("type");

        if (type.equals("3")) {
            tvTitle.setText("开通会员");
            // For type "3" the amount is fixed, so the input row is hidden and the button is
            // enabled at once instead of waiting for the text watcher.
            llIsregister.setVisibility(View.INVISIBLE);
            confirmPay.setEnabled(true);
            confirmPay.setText("立即开通");
            confirmPay.setBackgroundResource(R.drawable.corner4_blue_solid);
        } else if (type.equals("1")) {
            tvTitle.setText("充值");
            llCate.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            tvTitle.setText("续费");
        } else if (type.equals("4")) {
            tvTitle.setText("预约付款");
            // Type "4" takes its amount and object id from the intent, and the confirm click
            // leaves this pay_money unchanged.
            pay_money = getIntent().getStringExtra("money");
            obj_id = getIntent().getStringExtra("id");
        }

        // Registered here and unregistered in onDestroy, so a posted BuyVipEvent reaches
        // onDataSynEvent only during that span.
        EventBus.getDefault().register(this);

        //金额输入框监听
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int start, int before) {
                // Only the length is checked, so any non-empty text, for example "0", enables
                // confirm, and clearing the field disables it again.
                if (charSequence.toString().length() > 0) {
                    confirmPay.setEnabled(true);
                    confirmPay.setBackgroundResource(R.drawable.corner4_blue_solid);
                } else {
                    confirmPay.setEnabled(false);
                    confirmPay.setBackgroundResource(R.drawable.corner4_gray_solid);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.rl_back, R.id.rl_alipay_pay, R.id.rl_wx_pay, R.id.confirm_pay, R.id.rl_enough_balance, R.id.rl_enough_insure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_alipay_pay:
                pay_type = 1;
                ivAlipayCheck.setImageResource(R.mipmap.select);
                ivWxCheck.setImageResource(R.mipmap.select_gray);
                break;
            case R.id.rl_wx_pay:
                pay_type = 2;
                ivAlipayCheck.setImageResource(R.mipmap.select_gray);
                ivWxCheck.setImageResource(R.mipmap.select);
                break;
            case R.id.rl_enough_balance:
                // Choosing a row rewrites type, so order_type and the success event follow it: "1"
                // and "21" are both sent as they are, and both lead submit to post
                // WalletPaySuccessEvent.
                type = "1";
                ivBalanceCheck.setImageResource(R.mipmap.select);
                ivInsureCheck.setImageResource(R.mipmap.select_gray);
                break;
            case R.id.rl_enough_insure:
                type = "21";
                ivInsureCheck.setImageResource(R.mipmap.select);
                ivBalanceCheck.setImageResource(R.mipmap.select_gray);
                break;
            // The amount is fixed at "365" for membership, and an appointment pays the "money" extra
            // read in initData. Every other type takes the edit text.
            case R.id.confirm_pay:
                if (type.equals("3")) {
                    pay_money = "365";
                } else if (!type.equals("4")) {
                    pay_money = etPayMoney.getText().toString();
                }
                // For example, type "3" with pay_type 2 sends pay_money "365" through getDataWxPay
                // with order_type "2".
                if (pay_type == 1) {
                    getDataAliPay();
                } else {
                    getDataWxPay();
                }
                break;
        }
    }

    /**
     * One PayReq is reused for every WeChat call, and each non-empty reply overwrites all of its
     * fields before sendReq.
     */
    PayReq request = new PayReq();

    /**
     * Set by whichever order request last returned data and read by submit, so submit always
     * checks the most recent order.
     */
    private String order_no;

    /**
     * Maps type "3" to order_type "2", adds object_id only for type "4", and on a non-empty reply
     * fills request from the first element and hands it to the WeChat app. An empty list does
     * nothing. Unlike the Alipay request, it also sends the token as "user_id".
     */
    private void getDataWxPay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        params.put("user_id", MyApplication.getInstances().getToken());
        if (type.equals("3")) {
            params.put("order_type", "2");
        } else {
            params.put("order_type", type);
        }
        if(type.equals("4")){
            params.put("object_id", obj_id);
        }
        params.put("pay_amount", pay_money);
        Observable<HttpResult<List<WeixinPayModel>>> ob = Api.getDefault().wxPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<WeixinPayModel>>(this) {
            @Override
            protected void _onNext(List<WeixinPayModel> ls) {
                if (ls.size() > 0) {
                    request.appId = "YOUR_WECHAT_APP_ID";
                    // Appending "" turns each value into a string, so a null getter result becomes
                    // the text "null".
                    request.partnerId = ls.get(0).getPartnerid() + "";
                    request.prepayId = ls.get(0).getPrepayid() + "";
                    request.packageValue = ls.get(0).getPackageX() + "";
                    request.nonceStr = ls.get(0).getNoncestr() + "";
                    request.timeStamp = ls.get(0).getTimestamp() + "";
                    request.sign = ls.get(0).getSign() + "";
                    order_no = ls.get(0).getOrder_no();
                    Log.d("flag", "_onNext: 正常调起支付");
                    api.sendReq(request);
                }
            }
        }, "weixin_pay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Sends the same parameters as getDataWxPay except "user_id", and passes the order string of
     * the first element to the Alipay SDK.
     */
    private void getDataAliPay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        if (type.equals("3")) {
            params.put("order_type", "2");
        } else {
            params.put("order_type", type);
        }
        if(type.equals("4")){
            params.put("object_id", obj_id);
        }
        params.put("pay_amount", pay_money);
        Observable<HttpResult<List<AlipayPayModel>>> ob = Api.getDefault().aliPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<AlipayPayModel>>(this) {
            @Override
            protected void _onNext(final List<AlipayPayModel> ls) {
                if (ls.size() > 0) {
                    order_no = ls.get(0).getOrder_no();
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                    // result map is posted to mHandler to be handled on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(EnoughActivity.this);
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

    /**
     * Tags the message built on the pay thread so handleMessage can recognise it; messages with
     * any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" leads to code 1 and the server check in submit. Any other
                    // status, with its result text, leads to code 2 and PayFailActivity. The event
                    // is passed by a direct call, not posted through EventBus.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onDataSynEvent(new BuyVipEvent(1, "成功"));
                        Toast.makeText(EnoughActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        onDataSynEvent(new BuyVipEvent(2, resultInfo));
                        Toast.makeText(EnoughActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }}
    };

    /**
     * Code 1 runs submit, while 2, 3 and any other code open PayFailActivity, and this activity
     * stays open underneath.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(BuyVipEvent event) {
        switch (event.getCode()) {
            case 1:
                submit();
                break;
            case 2:
                Intent intent_fail = new Intent(EnoughActivity.this, PayFailActivity.class);
                startActivity(intent_fail);
                break;
            case 3:
                Intent intent_cancel = new Intent(EnoughActivity.this, PayFailActivity.class);
                startActivity(intent_cancel);
                break;
            default:
                Intent intent_cancel1 = new Intent(EnoughActivity.this, PayFailActivity.class);
                startActivity(intent_cancel1);
                break;
        }
    }

    /**
     * Asks the server about order_no. With pay status "1" it posts the event for the current type,
     * opens PaySuccessActivity with the first result as "model" and finishes. Any other status
     * opens PayFailActivity, and an empty list does nothing.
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
                        // A type outside these branches posts no event but still reaches the
                        // success screen below.
                        if (type.equals("1") || type.equals("21")) {
                            EventBus.getDefault().post(new WalletPaySuccessEvent());//发送刷新钱包余额广播
                        } else if (type.equals("2") || type.equals("3")) {
                            EventBus.getDefault().post(new PriviledgePaySuccessEvent());
                        }else if (type.equals("4")) {
                            EventBus.getDefault().post(new PrePaySuccessEvent());
                        }
                        Intent intent_success = new Intent(EnoughActivity.this, PaySuccessActivity.class);
                        intent_success.putExtra("model", ls.get(0));
                        startActivity(intent_success);
                        finish();
                    } else {
                        Intent intent_fail = new Intent(EnoughActivity.this, PayFailActivity.class);
                        startActivity(intent_fail);
                    }
                }
            }
        }, "check_pay_result", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData; without it this activity would stay registered
        // with EventBus after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
