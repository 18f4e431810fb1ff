/*
 * Shows one online consultation thread and lets the user reply to it or close it. The screen has a
 * header with the asker's avatar, name, text, time and coloured status, a reply list below it, and
 * an input box for sending a reply. getData fetches the thread by id, writes the header views
 * captured when the header was created, and fills the adapter. Sending a reply or closing the case
 * calls getData(true), so the list is rebuilt from page 1. Closing goes through a confirm dialog
 * built once in initDialog, and a successful close posts CreateAskEvent. When the status is "2",
 * the close action and the input area are hidden.
 */
package com.ellemex.yes.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.ellemex.yes.models.FreeDetailModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.ellemex.yes.viewholders.FreeQueryDetailItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class QueryDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.view_liew)
    View view_liew;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_input)
    RelativeLayout rl_input;
    private String id;
    /**
     * Not sent in the request; in the response handler it only decides whether existing items are
     * cleared before new ones are added.
     */
    private int page;
    /**
     * Mirrors what has been added to the adapter.
     */
    private List<FreeDetailModel.ListBean> modelList = new ArrayList<>();
    private RecyclerArrayAdapter<FreeDetailModel.ListBean> adapter;
    private FreeDetailModel model;
    /**
     * Set when the adapter creates the header view; getData's callback writes straight into these
     * five fields.
     */
    private ImageView iv_head;
    private TextView tv_phone;
    private TextView iv_state;
    private TextView tv_content;
    private TextView tv_time;
    private NormalDialog dialog_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        // initDialog runs after initData, which works because dialog_version is used only when the
        // right-title view is clicked.
        initDialog();
    }

    @Override
    protected void initData() {
        tvTitle.setText("在线咨询");
        id = getIntent().getStringExtra("id");
        // The right-title text is set only when the application's group id is "1"; other groups
        // keep the layout's text.
        if (MyApplication.getInstances().getGroup_id().equals("1"))
            tvRight.setText("关闭");
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        // Pull distance and indicator offset are given in dp and converted to pixels, so they look
        // the same on screens of any density.
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<FreeDetailModel.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FreeQueryDetailItemHolder(parent);
            }
        });
        // Both callbacks of the error view call resumeMore on the adapter.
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
                // The refresh waits 800 ms before reloading from page 1.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // onBindView stays empty because the header's content is written to the captured views in
        // getData, not when the header is bound.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(QueryDetailActivity.this).inflate(R.layout.head_query_detail, null);
                iv_head = (ImageView) view.findViewById(R.id.iv_head);
                tv_phone = (TextView) view.findViewById(R.id.iv_phone);
                iv_state = (TextView) view.findViewById(R.id.iv_state);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                return view;
            }

            @Override
            public void onBindView(View headerView) {


            }
        });
        getData(true);
    }

    /**
     * With refresh true, page becomes 1 and the lists are cleared on response; with false, page is
     * incremented and the response's items are appended.
     */
    private void getData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<FreeDetailModel>>> ob = Api.getDefault().askDetail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<FreeDetailModel>>(this) {
            @Override
            protected void _onNext(List<FreeDetailModel> ls) {
                // Only the first element of the response is used.
                model = ls.get(0);
                // The avatar is loaded with a circle transform and full disk caching, and the
                // placeholder image shows while it loads.
                Glide.with(QueryDetailActivity.this).load(model.getAsk_user_profile()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(QueryDetailActivity.this)).placeholder(R.mipmap.head).into(iv_head);
                tv_phone.setText(model.getAsk_user_realname());
                tv_content.setText(model.getContent());
                tv_time.setText(model.getCreate_time());
                // Status "2" hides the close action, the input area and the divider; no branch
                // shows them again, so they stay hidden.
                if (model.getAsk_status().equals("2")) {
                    tvRight.setVisibility(View.GONE);
                    rl_input.setVisibility(View.GONE);
                    view_liew.setVisibility(View.GONE);
                }
                iv_state.setText(model.getAsk_status_text());
                // The colour arrives without a leading hash, so "ff0000" becomes "#ff0000" before
                // parsing.
                iv_state.setTextColor(Color.parseColor("#"+model.getAsk_status_color()));
                // A refresh clears both the adapter and modelList first, so a reply or close
                // replaces the list instead of appending to it.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(model.getList());
                adapter.addAll(model.getList());
            }
        }, "messageDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The button listeners are reassigned on each click: the first only dismisses the
                // dialog, and the second dismisses it and then closes the case.
                dialog_version.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_version.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {

                                dialog_version.dismiss();
                                endCase();
                            }
                        });
                // Checked so that a second tap does not show the same dialog again.
                if (!dialog_version.isShowing())
                    dialog_version.show();
                break;
            case R.id.tv_send:
                // Only zero-length input is rejected with a toast; anything else goes to
                // submitContent.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    submitContent();
                } else
                    ToastUtils.getInstance().toastShow("请输入内容");
                break;
        }
    }

    /**
     * 关闭案件
     */
    private void endCase() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().closeAsk(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // After a successful close, the thread is reloaded, other listeners are notified
                // through CreateAskEvent, and a success message is shown.
                getData(true);
                EventBus.getDefault().post(new CreateAskEvent());
                // Shows whatever is stored under the Hawk key "msg" at this moment.
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(QueryDetailActivity.this, msg);
            }
        }, "closeAsk", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void initDialog() {
        dialog_version = new NormalDialog(QueryDetailActivity.this);
        // The dialog is sized as fractions of the screen: 80% of its width and 30% of its height.
        dialog_version.widthScale(0.8f);
        dialog_version.heightScale(0.3f);
        dialog_version.content("是否确认关闭咨询？")
                .title("温馨提示")
                .btnText("取消", "关闭")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(18);
    }

    /**
     * 发送反馈
     */
    private void submitContent() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("ask_id", id);
        // The reply text is sent exactly as typed.
        map.put("content", etContent.getText().toString());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().askExecute(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The input is cleared only after the server accepts the reply; the thread is then
                // reloaded and the soft keyboard hidden.
                etContent.setText("");
                getData(true);
                CommonUtils.hideSoft(QueryDetailActivity.this, etContent);
            }

        }, "askExecute", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

}
