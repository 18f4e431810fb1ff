/*
 * Loads one step record with law_case_log and shows its name, a status label, its text and its
 * images. The 编辑 action is shown only if the record allows it, and it opens NextStepActivity with
 * the same two ids. The activity stays registered with EventBus until it is destroyed, and each
 * NextEvent it receives reruns getData, so any NextEvent posted while it is open refreshes the
 * screen.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.NextEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.home.StepDetailModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PreDetailImageHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;
import java.util.Map;

/**
 * One step of a case ("id" = law_case_log_id, "case_id" = the case): its name, status, text and
 * photos. When the server allows it (is_show_execute "1"), "编辑" opens NextStepActivity on it.
 */
public class CaseStepActivity extends BaseActivity {
    private TextView tvRight, tvName, tvState, tvContent;
    /**
     * Holds the step's image paths, one list item per path.
     */
    private RecyclerArrayAdapter<String> adapter;
    private String id;
    private String caseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_step);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        caseId = getIntent().getStringExtra("case_id");
        ((TextView) findViewById(R.id.tv_title)).setText("步骤详情");
        tvRight = findViewById(R.id.tv_right);
        tvName = findViewById(R.id.tv_name);
        tvState = findViewById(R.id.tv_state);
        tvContent = findViewById(R.id.tv_content);
        EasyRecyclerView images = findViewById(R.id.easyrecycleview);
        images.setLayoutManager(new LinearLayoutManager(this));
        images.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PreDetailImageHolder(parent);
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener is set every time; whether the action can be reached depends only on
        // tvRight's visibility, which getData sets.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaseStepActivity.this, NextStepActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("case_id", caseId);
                startActivity(intent);
            }
        });
        // Registered only after the adapter and views exist, because an incoming NextEvent calls
        // getData, which writes to them.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().law_case_log(map), new ProgressSubscriber<List<StepDetailModel>>(this) {
            @Override
            protected void _onNext(List<StepDetailModel> ls) {
                // Only the first element of the returned list is shown.
                StepDetailModel model = ls.get(0);
                tvName.setText(model.getStep_name());
                // "2".equals is null-safe, so a missing or unknown log_status shows 进行中 instead of
                // throwing.
                tvState.setText("2".equals(model.getLog_status()) ? "已完成" : "进行中");
                tvContent.setText(model.getContent());
                tvRight.setVisibility("1".equals(model.getIs_show_execute()) ? View.VISIBLE : View.GONE);
                // Clearing first makes each reload replace the images instead of adding to the
                // previous ones.
                adapter.clear();
                if (!TextUtils.isEmpty(model.getImage_path())) {
                    // image_path is a comma-separated list and empty pieces are skipped, so
                    // "a.jpg,,b.jpg" yields two images, and an empty or null value yields none.
                    for (String path : model.getImage_path().split(",")) {
                        if (!path.isEmpty()) {
                            adapter.add(path);
                        }
                    }
                }
            }
        }, "law_case_log", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Runs for every NextEvent posted while this activity is registered.
     */
    @Subscribe
    public void event(NextEvent event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initData; without it, EventBus would keep the
        // destroyed activity and still call getData on it.
        EventBus.getDefault().unregister(this);
    }
}
