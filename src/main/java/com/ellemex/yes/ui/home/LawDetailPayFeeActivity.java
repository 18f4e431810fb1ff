/*
 * Shows a payment screen for a fee tied to a lawyer or a case, lets the user pick one of three
 * payment methods, and sends the order to the server. Intent extras read in initData set the
 * titles, whether the amount is preset, and which id and order_type go into the request. paytype,
 * set by the picker, selects one of three request methods. Balance payment opens the success
 * screen directly. Alipay and WeChat first store the returned order_no and hand off to their SDK;
 * a success result then reaches onDataSynEvent, whose submit asks the server to confirm that
 * order_no.
 */
package com.ellemex.yes.ui.home;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.BuyVipEvent;
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.event.PrePaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.pay.AlipayPayModel;
import com.ellemex.yes.models.pay.PayResult;
import com.ellemex.yes.models.pay.PayResultModel;
import com.ellemex.yes.models.pay.WeixinPayModel;
import com.ellemex.yes.ui.mine.PayFailActivity;
import com.ellemex.yes.ui.mine.PaySuccessActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LawDetailPayFeeActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Replaced with a new builder every time show() runs.
     */
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Index into lawerStringList: 0 is Alipay, 1 is WeChat and 2 is balance. It starts at 0, so
     * submitting without ever opening the picker takes the Alipay path.
     */
    int paytype = 0;
    /**
     * The insertion order in initData defines the indices that submitPay branches on.
     */
    List<String> lawerStringList = new ArrayList<>();
    private String icon;
    private String name;
    private String pay_money = "0";
    private String law_id;
    private String type;
    /**
     * Filled from the Alipay or WeChat create-order response and read later by submit() to check
     * that order. The balance path never sets it.
     */
    private String order_no;
    /**
     * Holds "1", "2" or "4". In the request builders, any value other than "1" or "4" takes the
     * same branch as "2".
     */
    private String choose_type;
    /**
     * money and case_id are read from the intent only when choose_type is "2" or "4".
     */
    private String money;
    private String obj_id;
    private String case_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_detail_pay_fee);
        ButterKnife.bind(this);
        setStatusBar();
        // Must run after ButterKnife.bind, because initData writes into the bound views.
        initData();
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        law_id = getIntent().getStringExtra("law_id");
        choose_type = getIntent().getStringExtra("choose_type");

        // For "2", a non-empty money extra fixes the amount: the field is disabled and prefilled.
        // The total is set by hand because the TextWatcher is added later, so this setText does
        // not trigger it.
        if (choose_type.equals("2")) {
            money = getIntent().getStringExtra("money");
            case_id = getIntent().getStringExtra("case_id");
            tvTitle.setText("支付费用");
            tvFee.setText("支付预约面谈费用");
            if (!TextUtils.isEmpty(money)) {
                etMoney.setEnabled(false);
                etMoney.setText(money);
                tvTotal.setText("实付款：" + money);
            }

        } else if (choose_type.equals("4")) {
            money = getIntent().getStringExtra("money");
            case_id = getIntent().getStringExtra("case_id");
            if (!TextUtils.isEmpty(money)) {
                tvTotal.setText("实付款：" + money);
                etMoney.setText(money);
            }

            tvTitle.setText("支付案件费");
            tvFee.setText("支付案件费");
        } else {
            tvTitle.setText("支付律师费");
            tvFee.setText("支付律师费");
        }
        lawerStringList.add("支付宝支付");
        lawerStringList.add("微信支付");
        lawerStringList.add("余额支付");

        Glide.with(this).load(icon)
                .bitmapTransform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.head)
                .into(ivIcon);
        tvName.setText(name);
        // Needed so BuyVipEvent posts reach onDataSynEvent. It is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the last total on screen. For example, deleting "150"
                // one character at a time shows ￥15, then ￥1, and ￥1 stays when the field is
                // empty.
                if (s.length() > 0) {
                    tvTotal.setText("实付款：￥" + s.toString());
                }
            }
        });
    }

    private IWXAPI api;

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on every onStart, so it already exists when getDataWxPay's callback calls
        // api.sendReq after a user click.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.rl_back, R.id.rl_pay_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_pay_type:
                show();
                CommonUtils.hideSoft(this, rlPayType);
                break;
            case R.id.tv_submit:
                // Only emptiness is checked here. The raw text becomes pay_amount except in the
                // "2"/default branch, which sends "0".
                if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                    submitPay();
                } else {
                    ToastUtils.getInstance().toastShow("请输入金额");
                }
                break;
        }
    }

    /**
     * A paytype outside 0–2 does nothing.
     */
    private void submitPay() {
        if (paytype == 0) {
            getDataAliPay();
        } else if (paytype == 1) {
            getDataWxPay();
        } else if (paytype == 2) {
            getDataBalancePay();
        }
    }

    /**
     * Builds a token map plus order_type, pay_amount and object_id chosen by choose_type, with
     * note added only when the remark is non-empty. The WeChat and Alipay methods build the same
     * map.
     */
    private void getDataBalancePay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        if (choose_type.equals("1")) {
            //律师
            params.put("order_type", "6");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", law_id);
        } else if (choose_type.equals("4")) {
            //结案费用
            params.put("order_type", "5");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", case_id);
        } else {
            //预约面谈金额
            params.put("order_type", "4");
            // Sent as "0" whatever the field holds. For example, choose_type "2" with a money
            // extra of "200" still sends "0".
            params.put("pay_amount", "0");
            params.put("object_id", case_id);
        }
        if (!TextUtils.isEmpty(etMark.getText().toString())) {
            params.put("note", etMark.getText().toString());
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().balancePay(params);
        // The response list is ignored; reaching _onNext alone counts as success. choose_type "1"
        // posts no event. finish() removes this screen so back does not return to it.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                if (choose_type.equals("2")) {
                    EventBus.getDefault().post(new PrePaySuccessEvent());
                } else if (choose_type.equals("4")) {
                    EventBus.getDefault().post(new EnTrustPaySuccessEvent());
                }
                Intent intent_success = new Intent(LawDetailPayFeeActivity.this, PaySuccessActivity.class);
                startActivity(intent_success);
                finish();
            }
        }, "balancePay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * A single request object is reused across attempts; each WeChat response overwrites all the
     * fields that sendReq uses.
     */
    PayReq request = new PayReq();

    private void getDataWxPay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        if (choose_type.equals("1")) {
            //律师
            params.put("order_type", "6");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", law_id);
        } else if (choose_type.equals("4")) {
            //结案费用
            params.put("order_type", "5");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", case_id);
        } else {
            //预约面谈金额
            params.put("order_type", "4");
            params.put("pay_amount", "0");
            params.put("object_id", case_id);
        }
        if (!TextUtils.isEmpty(etMark.getText().toString())) {
            params.put("note", etMark.getText().toString());
        }
        Observable<HttpResult<List<WeixinPayModel>>> ob = Api.getDefault().wxPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<WeixinPayModel>>(this) {
            @Override
            protected void _onNext(List<WeixinPayModel> ls) {
                // An empty response list launches nothing and shows no message.
                if (ls.size() > 0) {

                    request.appId = "YOUR_WECHAT_APP_ID";
                    // Appending "" turns each value into a String; a null becomes the text "null".
                    request.partnerId = ls.get(0).getPartnerid() + "";
                    request.prepayId = ls.get(0).getPrepayid() + "";
                    request.packageValue = ls.get(0).getPackageX() + "";
                    request.nonceStr = ls.get(0).getNoncestr() + "";
                    request.timeStamp = ls.get(0).getTimestamp() + "";
                    request.sign = ls.get(0).getSign() + "";
                    // Saved before sendReq so that submit() can look up this order once a
                    // BuyVipEvent with code 1 arrives.
                    order_no = ls.get(0).getOrder_no();
                    Log.d("flag", "_onNext: 正常调起支付");
                    // Only launches the WeChat payment; its outcome is not handled in this method.
                    api.sendReq(request);
                }

            }
        }, "weixin_pay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void getDataAliPay() {
        Map<String, String> params = MapUtils.createMapWithToken();
        if (choose_type.equals("1")) {
            //律师
            params.put("order_type", "6");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", law_id);
        } else if (choose_type.equals("4")) {
            //结案费用
            params.put("order_type", "5");
            params.put("pay_amount", etMoney.getText().toString());
            params.put("object_id", case_id);
        } else {
            //预约面谈金额
            params.put("order_type", "4");
            params.put("pay_amount", "0");
            params.put("object_id", case_id);
        }
        if (!TextUtils.isEmpty(etMark.getText().toString())) {
            params.put("note", etMark.getText().toString());
        }
        Observable<HttpResult<List<AlipayPayModel>>> ob = Api.getDefault().aliPay(params);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<AlipayPayModel>>(this) {
            @Override
            protected void _onNext(List<AlipayPayModel> ls) {
                // Only the first element is used; an empty list launches nothing.
                if (ls.size() > 0) {
                    order_no = ls.get(0).getOrder_no();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(LawDetailPayFeeActivity.this);
                            // payV2 blocks until the Alipay flow ends, so it runs on payThread.
                            // The result map then travels to the main thread through mHandler.
                            Map<String, String> result = alipay.payV2(ls.get(0).getOrderstr(), true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }, "alipay_pay", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Message id that handleMessage matches; only the Alipay runnable sends it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument constructor while the activity is created, so handleMessage runs
     * on the main thread, where Toast and startActivity can be called.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        onDataSynEvent(new BuyVipEvent(1, "成功"));
                        Toast.makeText(LawDetailPayFeeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The returned result string travels as the event message; onDataSynEvent
                        // does not read it.
                        onDataSynEvent(new BuyVipEvent(2, resultInfo));
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(LawDetailPayFeeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reached both by bus posts, on the main thread, and by direct calls from mHandler. Code 1
     * runs the server check. Every other code opens PayFailActivity without finishing, so the user
     * can change the method and pay again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(BuyVipEvent event) {
        switch (event.getCode()) {
            case 1:
                submit();
                break;
            case 2:
                Intent intent_fail = new Intent(this, PayFailActivity.class);
                startActivity(intent_fail);
                break;
            case 3:
                Intent intent_cancel = new Intent(this, PayFailActivity.class);
                startActivity(intent_cancel);
                break;
            default:
                Intent intent_cancel1 = new Intent(this, PayFailActivity.class);
                startActivity(intent_cancel1);
                break;
        }
    }

    /**
     * Sends order_no to checkPay. A first item whose pay_status is "1" counts as paid. Any other
     * status opens the failure screen, and an empty list does nothing.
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
                        // Same events as the balance path: "2" posts PrePaySuccessEvent, "4" posts
                        // EnTrustPaySuccessEvent, and "1" posts none.
                        if (choose_type.equals("2")) {
                            EventBus.getDefault().post(new PrePaySuccessEvent());
                        } else if (choose_type.equals("4")) {
                            EventBus.getDefault().post(new EnTrustPaySuccessEvent());
                        }
                        Intent intent_success = new Intent(LawDetailPayFeeActivity.this, PaySuccessActivity.class);
                        if (ls != null) {
                            // The first PayResultModel goes to the success screen under the key
                            // "model".
                            intent_success.putExtra("model", ls.get(0));
                        }
                        startActivity(intent_success);
                        Log.d("flag", "_onNext: success");
                        // The screen finishes only on success; after a failure it stays open for
                        // another attempt.
                        finish();
                    } else {
                        Intent intent_fail = new Intent(LawDetailPayFeeActivity.this, PayFailActivity.class);
                        startActivity(intent_fail);
                    }
                }

            }
        }, "check_pay_result", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Builds a fresh single-column picker on each tap. A selection stores its index in paytype and
     * shows its label in tvType.
     */
    private void show() {
        //条件选择器
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                paytype = options1;
                tvType.setText(lawerStringList.get(options1));
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue))
                .setSubmitColor(getResources().getColor(R.color.status_blue));
        OptionsPickerView buildls = optionsPickerBuilder.build();
        buildls.setPicker(lawerStringList);//一级选择器
        if (!buildls.isShowing())
            buildls.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
