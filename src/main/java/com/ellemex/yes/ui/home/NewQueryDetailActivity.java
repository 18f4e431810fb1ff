/*
 * Shows a single consultation, chosen by the "id" intent extra, in a header view above the list.
 * The header holds the asker's avatar and name, the content, the appointment time and a colored
 * status, all from appoint_ask_detail. Group "1" users get a close label on the title's right
 * text; tapping it asks for confirmation and then calls closeAsk. On success the detail reloads, a
 * CreateAskEvent tells the list screen to reload, and a success message is shown. onCreate runs
 * initDialog after initData, and the right-text click needs the dialog to exist.
 */
package com.ellemex.yes.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellemex.yes.models.NewQueryDetailModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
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

public class NewQueryDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * These are set in the header's onCreateView and filled by the detail response, so the header
     * must be created before that response is handled.
     */
    private ImageView iv_head;
    private TextView tv_phone;
    private TextView iv_state;

    private RecyclerArrayAdapter<FreeDetailModel.ListBean> adapter;
    private List<FreeDetailModel.ListBean> modelList = new ArrayList<>();
    /**
     * The detail request sends only id, so this counter does not change what is fetched.
     */
    private int page;
    private String id;
    private NewQueryDetailModel model;
    private TextView tv_content;
    private TextView tv_time;
    private LinearLayout ll_tip_law;
    private NormalDialog dialog_version;
    View view_liew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_query_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        initDialog();
    }


    @Override
    protected void initData() {
        tvTitle.setText("咨询详情");
        // The consultation id is sent with both the detail request and the close request.
        id = getIntent().getStringExtra("id");
        // Only group "1" gets the close label on the right text.
        if (MyApplication.getInstances().getGroup_id().equals("1")) {
            tvRight.setText("关闭");
        }
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));

        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<FreeDetailModel.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FreeQueryDetailItemHolder(parent);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        // The header's onCreateView stores its child views in fields. onBindView is left empty
        // because getData writes the data into those views directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(NewQueryDetailActivity.this).inflate(R.layout.head_query_detail, null);
                iv_head = (ImageView) view.findViewById(R.id.iv_head);
                tv_phone = (TextView) view.findViewById(R.id.iv_phone);
                iv_state = (TextView) view.findViewById(R.id.iv_state);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                ll_tip_law = (LinearLayout) view.findViewById(R.id.ll_tip_law);
                // The law tip section is always hidden on this screen.
                ll_tip_law.setVisibility(View.GONE);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        getData(true);
    }


    private void getData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);

        Observable<HttpResult<List<NewQueryDetailModel>>> ob = Api.getDefault().appoint_ask_detail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<NewQueryDetailModel>>(this) {
            @Override
            protected void _onNext(List<NewQueryDetailModel> ls) {
                // Only the first element is used; an empty list throws IndexOutOfBoundsException
                // here.
                model = ls.get(0);
                // The avatar is drawn circular through GlideCircleTransform, cached on disk, and
                // shows the head placeholder until it loads.
                Glide.with(NewQueryDetailActivity.this)
                        .load(model.getAsk_user_profile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(NewQueryDetailActivity.this))
                        .placeholder(R.mipmap.head)
                        .into(iv_head);
                tv_phone.setText(model.getAsk_user_realname());
                tv_content.setText(model.getContent());
                tv_time.setText(model.getAppoint_time());
                // A status of "2" hides the close action. The reload after endCase comes back
                // through here, so the action disappears once the server reports that status.
                if (model.getAsk_status().equals("2")) {
                    tvRight.setVisibility(View.GONE);
                }
                iv_state.setText(model.getAsk_status_text());
                // The server color has "#" prepended, for example "ff0000" becomes "#ff0000"; a
                // malformed value makes parseColor throw IllegalArgumentException.
                iv_state.setTextColor(Color.parseColor("#" + model.getAsk_status_color()));
            }

        }, "messageDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }


    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The first button only dismisses the dialog; the second dismisses it and then
                // closes the consultation.
                dialog_version.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_version.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_version.dismiss();
                        endCase();

                    }
                });
                if (!dialog_version.isShowing()) {
                    dialog_version.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the consultation shown here. On success it reloads the detail, posts CreateAskEvent
     * so the list screen reloads from page 1, and shows the message stored under the Hawk key
     * "msg".
     */
    private void endCase() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().closeAsk(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData(true);
                EventBus.getDefault().post(new CreateAskEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(NewQueryDetailActivity.this, msg);
            }

        }, "closeAsk", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * Builds the confirmation dialog once, scaled to 0.8 width and 0.3 height, in two-button style
     * with a cancel label and a close label.
     */
    private void initDialog() {
        dialog_version = new NormalDialog(this);
        dialog_version.widthScale(0.8f);
        dialog_version.heightScale(0.3f);
        dialog_version.content("是否确认关闭咨询？")
                .title("温馨提示")
                .btnText("取消", "关闭")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(18);

    }


}
