package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.ui.mine.AddSosConnectActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DialogSosItemHolder extends BaseViewHolder<String>{
    TextView name;
    ImageView right;
    RelativeLayout container;
    public DialogSosItemHolder(ViewGroup parent) {
        super(parent, R.layout.dialog_item);
        container=$(R.id.rl_container);
        name=$(R.id.tv_name);
        right=$(R.id.iv_right);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // Selection is the row whose position equals the static
        // AddSosConnectActivity.selectRelation. Both states are set each bind so a reused row
        // drops its old check mark.
        if (AddSosConnectActivity.selectRelation==getAdapterPosition()){
            right.setVisibility(View.VISIBLE);
            container.setSelected(true);
        }else {
            right.setVisibility(View.GONE);
            container.setSelected(false);
        }
        name.setText(data);
    }
}
