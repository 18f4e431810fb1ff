/*
 * Draws one step of a case's progress timeline. Each row has an icon, a connector line above and
 * below it, the step name, a time and a status label. The row's adapter position decides which
 * connectors and which icon show, so the rows join into one vertical line that starts at the first
 * row.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.home.CaseDetailModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CaseStepHolder extends BaseViewHolder<CaseDetailModel.StepListBean> {
    ImageView img;
    View top;
    View bottom;
    TextView name;
    TextView time;
    TextView state;
    public CaseStepHolder(ViewGroup parent) {
        super(parent, R.layout.case_step_item);
        img = $(R.id.logistics_icon);
        top = $(R.id.line_top);
        bottom = $(R.id.line_bottom);
        name = $(R.id.logistics_info);
        time = $(R.id.logistics_time);
        state = $(R.id.tv_logisitics_state);
    }

    @Override
    public void setData(CaseDetailModel.StepListBean data) {
        super.setData(data);
        // Position 0 is the first row. Its top connector is hidden with INVISIBLE, which keeps its
        // space so the icons stay aligned, and it gets the present icon. Every later row shows the
        // line and the formerly icon.
        if (getAdapterPosition() == 0){
            top.setVisibility(View.INVISIBLE);
            img.setImageResource(R.mipmap.present);
        }else {
            top.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.formerly);
        }
        // Only position 3 hides its bottom connector, so a list of four steps (positions 0 to 3)
        // ends its line on the last row.
        if (getAdapterPosition() == 3){
            bottom.setVisibility(View.INVISIBLE);
        }else {
            bottom.setVisibility(View.VISIBLE);
        }
        name.setText(data.getStep_name());
        time.setText(data.getCreate_time());
        // Status "1" and "2" each map to a fixed label, and any other value sets no label here.
        // equals is called on getLog_status(), so that value must not be null.
        if (data.getLog_status().equals("1")){
            state.setText("进行中");
        }else if (data.getLog_status().equals("2")){
            state.setText("已完成");
        }
    }
}
