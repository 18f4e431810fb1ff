/*
 * Shows a confirmed payment: a fixed title, plus a content text that adds the order's title,
 * amount and number when a PayResultModel came with the intent.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.models.pay.PayResultModel;

/**
 * Result page of a confirmed payment. The pay screens pass the checked order as "model"
 * (WeChat/Alipay paths) or nothing (balance pay, which the server applies at once).
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set. It must also precede initData, which writes to tvTitle and tvContent.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("支付成功");
        PayResultModel model = (PayResultModel) getIntent().getSerializableExtra("model");
        String text = "支付成功";
        if (model != null) {
            // E.g. title "Consult", amount "50.00" and number "A1" give three lines: 支付成功, then
            // Consult  ￥50.00, then 订单号：A1.
            text += "\n" + model.getTitle() + "  ￥" + model.getPay_amount() + "\n订单号：" + model.getOrder_no();
        }
        tvContent.setText(text);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
