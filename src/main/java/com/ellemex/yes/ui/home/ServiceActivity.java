/*
 * Shows a vertical list of service entries fetched from the server and routes taps on them.
 * onCreate binds the views and then calls initData, which sets the title, builds the adapter,
 * attaches the click handler and starts getData. Each fetched batch is appended both to modelList
 * and to the adapter, and the click handler looks up entries in modelList by adapter position. An
 * entry whose mark is "12" dials the number stored in Hawk under "cs_mobile" by WelcomeActivity;
 * any other entry opens WebviewActivity with its id, url and title and the type "service".
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.viewholders.ServiceHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ServiceActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview_service)
    EasyRecyclerView easyrecycleviewService;

    /**
     * Holds the same entries in the same order as the adapter, so a click position can be used as
     * an index here.
     */
    private List<ServiceModel> modelList = new ArrayList<>();
    RecyclerArrayAdapter<ServiceModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Must run before initData, which writes to tvTitle and the recycler view bound here.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("服务");
        easyrecycleviewService.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inside the call so that the click listener and getData below can
        // reach it.
        easyrecycleviewService.setAdapter(adapter = new RecyclerArrayAdapter<ServiceModel>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ServiceHolder(parent);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Mark "12" takes the dial branch; every other mark, including unknown ones, opens
                // the web page.
                if (modelList.get(position).getMark().equals("12")) {
                    String phone = Hawk.get("cs_mobile");
                    CommonUtils.getInstance().call(ServiceActivity.this, phone);
                } else {
                    Intent intent = new Intent(ServiceActivity.this, WebviewActivity.class);
                    intent.putExtra("id", modelList.get(position).getId());
                    intent.putExtra("url", modelList.get(position).getWeb_path());
                    intent.putExtra("title", modelList.get(position).getTitle());
                    intent.putExtra("type", "service");
                    startActivity(intent);
                }

            }
        });

        getData();
    }

    private void getData() {
        Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(this) {

            @Override
            protected void _onNext(List<ServiceModel> ls) {
                // Both lists get the same batch in the same order, which keeps click positions
                // aligned; getData runs once per initData, so entries are not duplicated here.
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
