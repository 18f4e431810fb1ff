/*
 * Shows one withdrawal row from a WithDrawModel with its amount, its creation time and a status
 * label mapped from a status code.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.WithDrawModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class WithDrawDetailItemHolder extends BaseViewHolder<WithDrawModel> {
    /**
     * This field is kept across binds of the same holder; it starts empty and changes only when
     * the status matches one of the cases below.
     */
    String state="";
    private TextView tv_type=$(R.id.tv_type);
    private TextView tv_money=$(R.id.tv_money);
    private TextView tv_time=$(R.id.tv_time);
    private TextView tv_state=$(R.id.tv_state);

    public WithDrawDetailItemHolder(ViewGroup parent) {
        super(parent, R.layout.newwithdraw_detail_item);
    }


    @Override
    public void setData(WithDrawModel data) {
        super.setData(data);
        tv_money.setText(data.getMoney());
        tv_time.setText(data.getCreate_time());
        // Codes "0", "1" and "2" each map to a fixed label. Any other code leaves state as the
        // previous bind of this holder set it, or empty on the first bind.
        switch (data.getStatus()){
            case "0":
                state="申请中";
                break;
            case "1":
                state="审核通过";
                break;
            case "2":
                state="已拒绝";
                break;
        }
        tv_state.setText(state);
    }
}
