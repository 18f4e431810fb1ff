/*
 * Draws one string choice in a selection dialog and marks it as chosen when its adapter position
 * equals the static RequestPreConActivity.selectCounselar.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.ui.home.RequestPreConActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DialogItemHolder extends BaseViewHolder<String>{
    TextView name;
    ImageView right;
    RelativeLayout container;
    public DialogItemHolder(ViewGroup parent) {
        super(parent, R.layout.dialog_item);
        container=$(R.id.rl_container);
        name=$(R.id.tv_name);
        right=$(R.id.iv_right);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // The check icon and the container's selected state are both written on every bind, in
        // both branches. Rows are recycled, so this is what clears the mark from a row that last
        // showed the chosen item.
        if (RequestPreConActivity.selectCounselar==getAdapterPosition()){
            right.setVisibility(View.VISIBLE);
            container.setSelected(true);
        }else {
            right.setVisibility(View.GONE);
            container.setSelected(false);
        }
        name.setText(data);
    }
}
