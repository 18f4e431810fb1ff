/*
 * Binds one classic-case record into classic_case_item, showing its case title and its service
 * name in two text views that are found once and refilled on every bind.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.MyClassicCaseModle;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ClassicCaseHolder extends BaseViewHolder<MyClassicCaseModle>{

    private TextView tv_case_title;
    private TextView tv_case_type;

    public ClassicCaseHolder(ViewGroup parent) {
        super(parent, R.layout.classic_case_item);
        tv_case_title=$(R.id.tv_case_title);
        tv_case_type=$(R.id.tv_case_type);
    }

    @Override
    public void setData(MyClassicCaseModle data) {
        super.setData(data);
        tv_case_title.setText(data.getCase_title());
        // The service name goes into the view labelled as the case type.
        tv_case_type.setText(data.getServer_name());
    }

}
