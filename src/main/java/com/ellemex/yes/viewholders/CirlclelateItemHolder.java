/*
 * Lays out one computed entry as three stacked lines: an optional top title, then a middle title
 * and a bottom title, all read from the entry's fields on each bind.
 */
package com.ellemex.yes.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.home.ComputeModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CirlclelateItemHolder extends BaseViewHolder<ComputeModel.ListBean> {
    TextView tv_top;
    TextView tv_center;
    TextView tv_bottom;
    public CirlclelateItemHolder(ViewGroup parent) {
        super(parent, R.layout.circlate_item);
        tv_top = $(R.id.tv_top);
        tv_center = $(R.id.tv_center);
        tv_bottom = $(R.id.tv_bottom);
    }

    @Override
    public void setData(ComputeModel.ListBean data) {
        super.setData(data);
        // When the top title is empty, the line is collapsed with GONE so the middle and bottom
        // lines move up without a blank gap. A later bind that has a title shows it again.
        if (!TextUtils.isEmpty(data.getTop_title())){
            tv_top.setText(data.getTop_title());
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        tv_center.setText(data.getMiddle_title());
        tv_bottom.setText(data.getBottom_title());
    }
}
