/*
 * Shows a screen titled with a fixed string, binding its layout views through ButterKnife. Tapping
 * the back row closes it; the other bound fields are not touched after onCreate.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ClassicActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.tv_ajlx)
    TextView tvAjlx;
    @BindView(R.id.tv_wtsj)
    TextView tvWtsj;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_gd)
    TextView tvGd;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic);
        // Binding must come before initData, because initData writes to tvTitle, which is null
        // until it is bound.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("经典案例");
    }

    /**
     * Bound only to rl_back, so the handler takes no view argument and always finishes the
     * activity.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
