package com.ellemex.yes.ui.mine;

import android.content.Intent;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.models.LawerOrderItemModel;
import com.ellemex.yes.ui.home.AddCommentActivity;

/**
 * My orders (Mine tab, "我的订单"): the paid lawyer-fee orders; a client taps one to rate its lawyer.
 */
public class MyOrderActivity extends PayLawerFeeActivity {

    @Override
    protected String title() {
        return "我的订单";
    }

    @Override
    protected void onOrderClick(LawerOrderItemModel order) {
        if ("1".equals(MyApplication.getInstances().getGroup_id())) {
            Intent intent = new Intent(this, AddCommentActivity.class);
            intent.putExtra("lawer_id", order.getLawyer_id());
            intent.putExtra("order_id", order.getOrder_id());
            startActivity(intent);
        }
    }
}
