/*
 * Row holder with a fixed horizontal layout; it binds nothing from its string data.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class InfoHorizontalHolder extends BaseViewHolder<String>{


    public InfoHorizontalHolder(ViewGroup parent) {
        super(parent, R.layout.info_horizontal_layout);
    }
}
