/*
 * Shows a paged list of appointment consultations from appoint_ask_index, ten per page, with
 * pull-to-refresh and a load-more footer. getData drives the page counter: a refresh resets it to
 * 1 and replaces the list, a load-more increments it and appends, and a failed later page rolls it
 * back. modelList holds the same items as the adapter, so a clicked position maps to a model id.
 * Group "1" users also get the new-consultation button and a long-press dialog that closes a
 * consultation through closeAsk, followed by a reload. A CreateAskEvent received on EventBus also
 * reloads from page 1.
 */
package com.ellemex.yes.ui.home;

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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.CreateAskEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.NewPreQueryListModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.NewPreQueryItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NewPreQueryActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tv_query)
    TextView tvQuery;

    private RecyclerArrayAdapter<NewPreQueryListModel> adapter;
    private List<NewPreQueryListModel> modelList = new ArrayList<>();
    /**
     * The page last asked for, starting at 1. It is changed before each request, and the response
     * callbacks read it to tell a first page from a later one.
     */
    private int page;
    /**
     * Created only for group "1", and used only by the long-press listener that is registered
     * under the same check.
     */
    private NormalDialog dialog_version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pre_query);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }


    @Override
    protected void initData() {
        tvTitle.setText("预约咨询");
        // Any group other than "1" hides the new-consultation button; the same check below decides
        // whether long-press closing exists.
        if (!MyApplication.getInstances().getGroup_id().equals("1")) {
            tvQuery.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy. The registration lets a CreateAskEvent,
        // such as the one the detail screen posts after closing, reload this list.
        EventBus.getDefault().register(this);
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright,
                R.color.color_red_light);
        //设置触发刷新距离
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        //设置刷新进度条位置
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is assigned inline because the listeners set up below call methods on the
        // field.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<NewPreQueryListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewPreQueryItemHolder(parent);
            }
        });
        // Tapping either footer calls resumeMore(), so paging is re-armed rather than left stopped.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();

            }
        });
        // A pull-to-refresh waits 800 ms on the view's handler and then reloads from page 1.
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);

            }
        });
        // Reaching the footer waits 500 ms and then asks for the next page; getData(false)
        // increments page before it sends.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(NewPreQueryActivity.this, NewQueryDetailActivity.class);
                // Because modelList and the adapter are filled in the same order and there is no
                // header, position indexes modelList directly.
                intent.putExtra("id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
        if (MyApplication.getInstances().getGroup_id().equals("1")) {
            dialog_version = new NormalDialog(this);
            dialog_version.content("是否确认关闭咨询？").title("温馨提示").btnText("取消", "关闭");
            // Returning true consumes the long press.
            adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(final int position) {
                    // Both button listeners are set again on every long press. The confirm button
                    // therefore closes the item pressed most recently, held in the final position.
                    dialog_version.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_version.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog_version.dismiss();
                            endCase(position);
                        }
                    });
                    // Guards against calling show on a dialog that is already on screen.
                    if (!dialog_version.isShowing()) {
                        dialog_version.show();
                    }
                    return true;
                }
            });
        }


        getData(true);
    }


    private void getData(boolean refresh) {
        // Example: a refresh sets page to 1; two load-mores ask for 2 and then 3; if page 3 fails,
        // onError sets it back to 2, so the next load-more asks for 3 again.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // The token map gets the 1-based page_index and a fixed page_size of 10, both as strings.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", 10 + "");
        Observable<HttpResult<List<NewPreQueryListModel>>> ob = Api.getDefault().appoint_ask_index(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<NewPreQueryListModel>>(this) {
            @Override
            protected void _onNext(List<NewPreQueryListModel> ls) {
                // A first-page response replaces what is shown, and any later page is appended.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                // Both lists are updated together so that their positions stay aligned for the
                // click and close handlers.
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                // This override does not call the subscriber's own onError, so it dismisses the
                // progress dialog itself.
                dismissProgressDialog();
                // A first-page failure clears the list and shows a toast. A later page stops the
                // load-more footer, keeps the loaded items and is asked for again on the next
                // load-more.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    // With no network a fixed toast is shown; otherwise the error message is shown
                    // only when it is non-null and non-empty.
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        // 当前无网络
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        if (e.getMessage() != null && !e.getMessage().equals("")) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }


                } else {
                    page--;
                    adapter.stopMore();
                }
            }

        }, "appoint_ask_index", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }

    /**
     * Closes the consultation at position using its id from modelList. On success it reloads from
     * page 1 and toasts the message read from the Hawk key "msg".
     */
    private void endCase(int position) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", modelList.get(position).getId());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().closeAsk(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData(true);
                String msg = Hawk.get("msg");
                ToastUtils.getInstance().toastShow(msg);
            }
        }, "closeAsk", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * Both ids are bound by the view binding; tv_query can only be clicked when initData left it
     * visible.
     */
    @OnClick({R.id.rl_back, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_query:
                openActivity(NewAddQueryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Fired by EventBus on a CreateAskEvent, and it reloads the list from the first page.
     */
    @Subscribe
    public void event(CreateAskEvent event) {
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy ends event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
