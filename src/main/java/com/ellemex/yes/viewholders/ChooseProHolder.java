/*
 * Shows one plain string as a single text row in choose_pro_item.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ChooseProHolder extends BaseViewHolder<String>{
    ImageView iv;
    TextView  tv;
    public ChooseProHolder(ViewGroup parent) {
        super(parent, R.layout.choose_pro_item);
        tv= $(R.id.tv_action);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // The string is shown as given, and a null string leaves the TextView empty.
        tv.setText(data);
    }
}
