/*
 * Binds one bill-detail record into a list row. The constructor finds four text views in
 * bill_detail_item once. Each setData call then copies the record's type text, time, amount and
 * status text into them, and tints the status from a hex colour field when one is given.
 */
package com.ellemex.yes.viewholders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.BillDetailModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BillDetailItemHolder extends BaseViewHolder<BillDetailModel>{
    private TextView tv_type;
    private TextView tv_money;
    private TextView tv_time;
    private TextView tv_state;
    public BillDetailItemHolder(ViewGroup parent) {
        super(parent, R.layout.bill_detail_item);
        tv_type = $(R.id.tv_type);
        tv_money = $(R.id.tv_money);
        tv_time = $(R.id.tv_time);
        tv_state = $(R.id.tv_state);
    }

    @Override
    public void setData(BillDetailModel data) {
        super.setData(data);
        tv_type.setText(data.getChange_type_text());
        tv_time.setText(data.getCreate_time());
        tv_money.setText(data.getMoney());
        tv_state.setText(data.getLog_status_text());
        // The colour field holds hex digits without the leading '#', so "FF8800" is parsed as
        // "#FF8800". An empty value applies no colour, and a string that is not valid hex makes
        // Color.parseColor throw.
        if (!TextUtils.isEmpty(data.getLog_status_color())){
            tv_state.setTextColor(Color.parseColor("#" + data.getLog_status_color()));
        }

    }
}
