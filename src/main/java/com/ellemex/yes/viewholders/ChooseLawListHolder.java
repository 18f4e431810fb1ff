/*
 * Shows one person in a pick list as a single line with their real name, found once in
 * choose_law_item and refilled each time the row is bound.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.LawerOrGwModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ChooseLawListHolder extends BaseViewHolder<LawerOrGwModel> {
    TextView name;
    public ChooseLawListHolder(ViewGroup parent) {
        super(parent, R.layout.choose_law_item);
        name = $(R.id.tv_name);
    }

    @Override
    public void setData(LawerOrGwModel data) {
        super.setData(data);
        name.setText(data.getRealname());
    }
}
