/*
 * Shows a title and a description taken from the intent extras "title" and "des". The back button
 * closes the screen.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;

/**
 * 律师事务所介绍
 */

public class LawerDesActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private String title, des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawer_des);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // A caller that leaves out either extra gets null here. tvRight is bound but never set.
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        tvTitle.setText(title);
        tvDes.setText(des);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
