/*
 * Shows one list of service entries under the title "服务", with the back button hidden.
 * initFragmentData sets the adapter with NewInfoHolder rows and an error footer. getAction then
 * requests function_tab with the token map and adds the results. The bound views come from
 * ButterKnife in onCreateView and are released in onDestroyView.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.InfoModel;
import com.ellemex.yes.models.home.NewInfoModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.NewInfoHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class InfoFragment extends LazyLoadFragment {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    RecyclerArrayAdapter<String>horAdapter;
    RecyclerArrayAdapter<Object>adapter;
    private ConvenientBanner banner;
    Unbinder unbinder;
    private List<String>horList=new ArrayList<>();
    private List<NewInfoModel>modelList=new ArrayList<>();
    private List<InfoModel> ls_banner = new ArrayList<>();
    public InfoFragment() {
    }

    /**
     * Keeps the attaching context for requests and the layout manager when the no-argument
     * constructor was used.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    Context context;

    @SuppressLint("ValidFragment")
    public InfoFragment(Context context) {
        this.context = context;
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initFragmentData() {
        rlBack.setVisibility(View.GONE);
        tvTitle.setText("服务");
        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));
        easyrecycleview.setAdapter((adapter = new RecyclerArrayAdapter<Object>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewInfoHolder(parent);
            }
        }));

        // Showing the error footer and tapping it both call resumeMore, so loading resumes as soon
        // as the footer appears.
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

        getAction();
    }

    @Override
    protected void lazyLoad() {

    }

    private void getAction() {
        // Clearing first means a repeat call replaces the entries instead of adding to them,
        // though the list stays empty until the response arrives.
        adapter.clear();
        Map<String, String> map = MapUtils.createMapWithToken();
        // Only the token map is sent, with no page fields.
        Observable<HttpResult<List<NewInfoModel>>> ob = Api.getDefault().function_tab(map);
        // The context is cast to BaseActivity for lifecycleSubject, so the host activity must be a
        // BaseActivity.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<NewInfoModel>>(context) {

            @Override
            protected void _onNext(List<NewInfoModel> ls) {
                adapter.addAll(ls);
            }

        }, "function_tab", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, true, true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
