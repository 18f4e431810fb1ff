/*
 * Shows a four-column grid of tools fetched from the server. onCreate sets the layout and then
 * calls initData, which styles the pull-to-refresh control, builds the adapter, attaches the click
 * handler and starts getData. The fetched list is appended to both the adapter and modelList, and
 * the click handler reads the tapped entry from modelList by position. Only the mark "21" is acted
 * on, opening CirclelateActivity; taps on any other tool do nothing.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.ToolsModel;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.viewholders.ToolItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ToolsActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;

    /**
     * Mirrors the adapter contents in order so the click position indexes the tapped tool.
     */
    private List<ToolsModel> modelList = new ArrayList<>();
    RecyclerArrayAdapter<ToolsModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setStatusBar();
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("工具");

        // The pull-to-refresh spinner cycles through these three colours.
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this,60f));//设置手指在屏幕上下拉多少距离开始刷新

        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40f));//设置下拉偏移

        // Four columns, filled top to bottom, so each row holds up to four tools.
        easyrecycleview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<ToolsModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ToolItemHolder(parent);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A switch with a single case: marks other than "21" fall through with no action.
                switch (modelList.get(position).getMark()) {
                    case "21":
                        Intent intent = new Intent(ToolsActivity.this, CirclelateActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        });
        getData();
    }

    private void getData() {
        Observable<HttpResult<List<ToolsModel>>> ob = Api.getDefault().getTools();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ToolsModel>>(this) {

            @Override
            protected void _onNext(List<ToolsModel> ls) {
                // Adapter and modelList receive the same batch in the same order, which keeps
                // positions matched.
                adapter.addAll(ls);
                modelList.addAll(ls);
            }
        }, "getTools", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true, false);

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
