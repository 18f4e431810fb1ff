/*
 * Shows the communication records of one case, whose id arrives as the "law_case_id" intent extra,
 * in a pull-to-refresh list. Each load calls case_recep_visit_index with a token map plus that id.
 * The results go into both the adapter and modelList, which stay in the same order so that list
 * positions carried by EventBus events can be looked up in modelList. Delete events call
 * case_del_recep_visit and then reload, edit events and the add button open
 * AddOrEditChatRecordActivity, and an AddChatRecordEvent reloads. The activity registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddChatRecordEvent;
import com.ellemex.yes.event.ChatRecordClickDeleteModel;
import com.ellemex.yes.event.ChatRecordClickEditModel;
import com.ellemex.yes.event.ChatRecordClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ChatRecordMdoel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChatRecordItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ChatRecordActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Created in initData; every clear and addAll on it is repeated on modelList, so an adapter
     * position names the same record in both.
     */
    RecyclerArrayAdapter<ChatRecordMdoel> adapter;
    private List<ChatRecordMdoel> modelList = new ArrayList<>();
    /**
     * Set to 1 by a refresh; _onNext and onError test page == 1 to decide whether the list is
     * replaced or extended.
     */
    private int page;
    private String law_case_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("沟通记录");
        // Stays null if the extra is missing; that null is then put into the request map and
        // passed on to the add screen.
        law_case_id = getIntent().getStringExtra("law_case_id");
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // only while this activity is alive.
        EventBus.getDefault().register(this);
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright, R.color.color_red_light);
        // A pull of 60 dp triggers a refresh and the spinner sits 40 dp from the top; both values
        // are converted to pixels for the current screen density.
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<ChatRecordMdoel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChatRecordItemHolder(parent);
            }
        });

        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload starts 800 ms after the pull and is posted to the list's own handler,
                // so it runs on the main thread.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                },800);
            }
        });
        getData(true);
    }
    private void getData(final boolean isRefresh) {
        // A refresh resets page to 1; the request below adds no page parameter, so page only
        // decides whether results replace or extend the list.
        if (isRefresh) page = 1;else page++;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("law_case_id", law_case_id);
        Observable<HttpResult<List<ChatRecordMdoel>>> ob = Api.getDefault().case_recep_visit_index(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ChatRecordMdoel>>(this) {
            @Override
            protected void _onNext(List<ChatRecordMdoel> list) {
                // On page 1 the old records are dropped from both lists before the new ones are
                // appended, keeping adapter and modelList in step; an empty result leaves the list
                // empty.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }

                modelList.addAll(list);
                adapter.addAll(list);

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed first load empties the list and shows a network hint when no network is
                // available, or else the error's message if it is non-empty; otherwise no toast
                // appears.
                if(page == 1){
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    }else if(e.getMessage() != null && !e.getMessage().equals("")){
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                }else{
                    // A failed later page only stops the load-more footer, and page keeps its
                    // incremented value.
                    adapter.stopMore();
                }

            }
        }, "case_recep_visit_index", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false,false);
    }

    /**
     * Any AddChatRecordEvent reloads the whole list from page 1.
     */
    @Subscribe
    public void event(AddChatRecordEvent event){
        getData(true);
    }
    @Subscribe
    public void event(ChatRecordClickModel event){

    }
    @Subscribe
    public void event(ChatRecordClickDeleteModel event){
        // The event's position indexes modelList, which has the adapter's order; a position
        // outside the list throws IndexOutOfBoundsException.
        String delete_id = modelList.get(event.getPosition()).getLaw_case_history_id();
        detele(delete_id);
    }
    @Subscribe
    public void event(ChatRecordClickEditModel event){
        // Opens the editor with the record's id, talk time and resume under "law_case_history_id",
        // "time" and "content"; the add path below sends only "case_id".
        Intent intent = new Intent(this, AddOrEditChatRecordActivity.class);
        intent.putExtra("law_case_history_id",modelList.get(event.getPosition()).getLaw_case_history_id() );
        intent.putExtra("time",modelList.get(event.getPosition()).getTalk_time() );
        intent.putExtra("content",modelList.get(event.getPosition()).getResume() );
        startActivity(intent);
    }

    /**
     * Deletes one record by its law_case_history_id and, on success, reloads the list from page 1
     * instead of removing the row locally.
     */
    private void detele(String id){
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("law_case_history_id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().case_del_recep_visit(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> list) {
                    getData(true);
            }
        }, "del_recep", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false,true);
    }
    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                // Opens the same editor as the edit event, but with only this activity's case id,
                // under the extra name "case_id" rather than "law_case_id".
                Intent intent = new Intent(this,AddOrEditChatRecordActivity.class);
                intent.putExtra("case_id",law_case_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
