/*
 * Shows the user's classic cases fetched from the server, and keeps modelList in step with the
 * adapter so a row position can be turned back into a case id. getData replaces both lists
 * wholesale and runs again after every change: when the chooser answers RESULT_OK, and after the
 * server confirms a delete. A long press goes through confirmDelete, which sends the delete only
 * from the dialog's second button.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.MyClassicCaseModle;
import com.ellemex.yes.ui.home.ClassicActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.ClassicCaseItemHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A lawyer's own classic cases: "添加" picks a finished case in ChooseClassicCaseActivity (the list
 * reloads when it answers RESULT_OK), a row opens ClassicActivity, a long press deletes after a
 * confirmation.
 */
public class MyClassicCaseListActivity extends BaseActivity {
    /**
     * Request code for the chooser. onActivityResult reloads only when this code comes back with
     * RESULT_OK, so a cancelled choice leaves the list as it was.
     */
    private static final int CHOOSE = 1;
    private RecyclerArrayAdapter<MyClassicCaseModle> adapter;
    /**
     * Mirrors the adapter's contents in the same order; the long-press handler reads case ids from
     * here by adapter position.
     */
    private final List<MyClassicCaseModle> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classic_case);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("经典案例");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("添加");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyClassicCaseListActivity.this, ChooseClassicCaseActivity.class), CHOOSE);
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView list = findViewById(R.id.easyrecycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new RecyclerArrayAdapter<MyClassicCaseModle>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ClassicCaseItemHolder(parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openActivity(ClassicActivity.class);
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // The position indexes modelList, which matches the adapter because getData clears
                // and fills both from the same response. Returning true marks the long press as
                // handled, so the row's click listener does not also fire.
                confirmDelete(modelList.get(position).getClassic_case_id());
                return true;
            }
        });
        getData();
    }

    private void getData() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().myClassicCase(MapUtils.createMapWithToken()), new ProgressSubscriber<List<MyClassicCaseModle>>(this) {
            @Override
            protected void _onNext(List<MyClassicCaseModle> ls) {
                // Both lists are cleared before adding, so a reload replaces rather than appends,
                // and an empty response leaves an empty list.
                modelList.clear();
                adapter.clear();
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "myClassicCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    private void confirmDelete(final String classicCaseId) {
        final NormalDialog dialog = new NormalDialog(this);
        // The two listeners below follow the btnText order: the first ("取消") only closes the
        // dialog, and the second ("删除") closes it and sends the delete.
        dialog.content("是否删除该案例？").title("温馨提示").btnText("取消", "删除").style(NormalDialog.STYLE_TWO);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Closing the dialog first keeps it from being pressed again while the request
                // runs.
                dialog.dismiss();
                Map<String, String> map = MapUtils.createMapWithToken();
                map.put("classic_case_id", classicCaseId);
                HttpUtil.getInstance().toSubscribe(Api.getDefault().delClassicCase(map), new ProgressSubscriber<List<Object>>(MyClassicCaseListActivity.this) {
                    @Override
                    protected void _onNext(List<Object> ls) {
                        // The row is not removed locally; the whole list is fetched again once the
                        // server confirms the delete.
                        getData();
                    }
                }, "delClassicCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE && resultCode == RESULT_OK) {
            getData();
        }
    }
}
