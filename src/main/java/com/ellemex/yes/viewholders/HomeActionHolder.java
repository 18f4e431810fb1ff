/*
 * Binds one home-screen action entry. It loads the entry's image path into the image view with
 * Glide's default options and shows the title beneath it.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.ActionModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class HomeActionHolder extends BaseViewHolder<ActionModel> {

    ImageView iv;
    TextView tv;

    public HomeActionHolder(ViewGroup parent) {
        super(parent,R.layout.home_action_item);
        iv = $(R.id.iv_action);
        tv=$(R.id.tv_action);
    }

    @Override
    public void setData(ActionModel actionModel) {
      super.setData(actionModel);
        Glide.with(getContext())
                .load(actionModel.getImage_path())
                .into(iv);
        tv.setText(actionModel.getTitle());


    }
}
