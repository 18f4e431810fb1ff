/*
 * Shows one classic-case record in my_classic_case_item, with its case title and service name in
 * two text views found once in the constructor.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.MyClassicCaseModle;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ClassicCaseItemHolder extends BaseViewHolder<MyClassicCaseModle> {
    private TextView cate;
    private TextView time;
    private TextView status;
    ImageView iv;

    public ClassicCaseItemHolder(ViewGroup parent) {
        super(parent, R.layout.my_classic_case_item);
        cate = $(R.id.tv_cate);
        time = $(R.id.tv_time);

    }

    @Override
    public void setData(MyClassicCaseModle data) {
        super.setData(data);
        // The title is written to the view with id tv_cate and the service name to the view with
        // id tv_time.
        cate.setText(data.getCase_title());
        time.setText(data.getServer_name());
    }
}
