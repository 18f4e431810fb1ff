/*
 * Shows a paged list of message threads and opens a chat when one is tapped. initFragmentData sets
 * up the list, binds pull-to-refresh and load-more to getData, and loads page 1. getData keeps the
 * shared page counter and modelList in step with the adapter. A ReadMsgEvent from EventBus reloads
 * from page 1. The EventBus registration in initFragmentData is undone in onDestroyView, and the
 * views bound in onCreateView are released there too.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.NormalDialog;
import com.ellemex.yes.R;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.ReadMsgEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.message.MessageListModel;
import com.ellemex.yes.ui.home.ChatActivity;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.MessageListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AdviserFragment extends LazyLoadFragment {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the view fields.
     */
    Unbinder unbinder;
    /**
     * Set by the one-argument constructor or by onAttach. It is used to build views and the
     * dialog, and getData casts it to MainActivity.
     */
    Context context;
    RecyclerArrayAdapter<MessageListModel> adapter;
    /**
     * Index of the last page requested. getData sets or bumps it before each request and takes it
     * back one when a later page fails.
     */
    private int page;
    /**
     * Holds the same items as the adapter, in the same order, so an item click can read the row at
     * its position. Both are always cleared and filled together.
     */
    private List<MessageListModel> modelList = new ArrayList<>();
    private NormalDialog dialog_version;

    /**
     * The no-argument constructor is the one the system uses when it recreates the fragment, so
     * context then comes only from onAttach.
     */
    public AdviserFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * getData casts this context to MainActivity for its lifecycleSubject, so the fragment must be
     * created with its hosting MainActivity (onAttach sets it again when the system recreates the
     * fragment).
     */
    @SuppressLint("ValidFragment")
    public AdviserFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_adviser;
    }

    @Override
    protected void initFragmentData() {
        rlBack.setVisibility(View.GONE);
        tvTitle.setText("消息");
        initDialog();
        // Pairs with the unregister in onDestroyView, so each setup of the views registers once
        // and each teardown unregisters once.
        EventBus.getDefault().register(this);
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        // The user must pull 60dp to start a refresh, and the spinner stops 40dp from the top.
        // Both are converted to pixels for this screen.
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(context, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(context, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is stored in the field here so the listeners below and the callbacks in
        // getData can reach it. MessageListHolder builds every row.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<MessageListModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageListHolder(parent);
            }
        });

        // Tapping the error footer calls resumeMore, so load-more can fire again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms, then reloads page 1 through the view's handler. Load-more waits
                // 500 ms.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);
            }
        });

        // The adapter calls onLoadMore when the load-more footer comes into view. getData(false)
        // then raises page by one.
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
                // Reads the tapped row from modelList. It passes user_id, and passes realname
                // under the "title" key.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("user_id", modelList.get(position).getUser_id());
                intent.putExtra("title", modelList.get(position).getRealname());
                startActivity(intent);
            }
        });
        // The first load, page 1.
        getData(true);
    }

    /**
     * Sets up a two-button NormalDialog at 0.8 of the width scale and 0.3 of the height scale.
     */
    private void initDialog() {
        dialog_version = new NormalDialog(context);
        dialog_version.widthScale(0.8f);
        dialog_version.heightScale(0.3f);
        dialog_version.content("是否确认关闭咨询？").title("温馨提示")
                .btnText("取消", "关闭").style(NormalDialog.STYLE_TWO).titleTextSize(18);
    }

    /**
     * isRefresh true reloads from page 1, and false fetches the next page. For example, a refresh followed
     * by two load-mores sends page_index 1, 2, then 3, each with page_size 10.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Starts from the token map made by MapUtils and adds the paging fields as strings.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        Observable<HttpResult<List<MessageListModel>>> ob = Api.getDefault().messageList(map);
        // The request is tagged "messageList" and tied to the DESTROY event of MainActivity's
        // lifecycleSubject. The three trailing false flags are passed as they are.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<MessageListModel>>(context) {
            @Override
            protected void _onNext(List<MessageListModel> ls) {
                // A page-1 result replaces both lists, and any other page is added to the end. For
                // example, a refresh that returns 10 items followed by a load-more that returns 4
                // items gives 14 rows.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A first-page failure empties the list and shows a toast: a network hint if
                // offline, otherwise the error message if it is non-empty. A later-page failure
                // is asked for again on the next load-more; stopMore shows the footer.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        if (e.getMessage() != null && !e.getMessage().equals("")) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }
                } else {
                    // Taking the counter back keeps the next request on the same page. For
                    // example, if page 3 fails, page becomes 2 and the next load-more sends 3
                    // again.
                    page--;
                    adapter.stopMore();
                }
            }
        }, "messageList", ActivityLifeCycleEvent.DESTROY, ((MainActivity) context).lifecycleSubject, false, false, false);
    }

    /**
     * Left empty, because loading starts in initFragmentData.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the four @BindView fields from the root view that the base class inflated from
        // setLayout's layout.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Once unregistered, a ReadMsgEvent no longer calls getData after the views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(ReadMsgEvent event) {
        // Any ReadMsgEvent reloads the list from page 1 and replaces what is shown.
        getData(true);
    }
}
