/*
 * Shows the details of one appointment, identified by the "id" extra of the launching Intent, and
 * lets the user pay for it or open a complaint screen. initData registers with EventBus and calls
 * getDetail. The getDetail callback fills the text views, shows or hides the pay button, and
 * builds an image list adapter. It also keeps the fetched record in model, which the pay click
 * reads later for the fee. A PrePaySuccessEvent calls getDetail again so the page shows the new
 * payment state, and onDestroy removes the EventBus registration.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.PrePaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.PreDetailModel;
import com.ellemex.yes.ui.mine.EnoughActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PreDetailImageHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PreConstractDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_counselor)
    TextView tvServiceCounselor;
    @BindView(R.id.tv_service_lawer)
    TextView tvServiceLawer;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    @BindView(R.id.tv_service_end_date)
    TextView tvServiceEndDate;
    @BindView(R.id.tv_service_timeLength)
    TextView tvServiceTimeLength;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_service_detail)
    TextView tvServiceDetail;
    @BindView(R.id.tv_service_payState)
    TextView tvServicePayState;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tv_payNow)
    TextView tvPayNow;
    /**
     * Image paths split out of the record's image_path; cleared before each refill so a repeated
     * fetch does not append duplicates.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Sent both in the detail request and, unchanged, to the payment screen.
     */
    private String id;
    /**
     * Stays null until a response with at least one element arrives.
     */
    private PreDetailModel model;
    RecyclerArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_constract_detail);
        // Binding has to come before initData, because initData already uses tvTitle and
        // easyrecycleview.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("预约详情");
        id = getIntent().getStringExtra("id");
        // Registration happens here and is undone in onDestroy; without it event() would never
        // receive PrePaySuccessEvent.
        EventBus.getDefault().register(this);
        // This layout manager refuses vertical scrolling, so the image list does not handle
        // vertical drags itself.
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getDetail();
    }

    private void getDetail() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<PreDetailModel>>> ob = Api.getDefault().myPreDetail(map);
        // HttpUtil gets lifecycleSubject and ActivityLifeCycleEvent.DESTROY, which ties this
        // request to the activity's destroy event.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<PreDetailModel>>(this) {
            @Override
            protected void _onNext(List<PreDetailModel> ls) {
                // Only the first element is used; an empty reply changes nothing.
                if (ls.isEmpty()) {
                    return;
                }
                model = ls.get(0);
                tvServiceType.setText(model.getTitle());
                tvServiceCounselor.setText(model.getAdviser_user_realname());
                tvServiceLawer.setText(model.getLawyer_user_realname());
                tvServiceDate.setText(model.getBegin_time());
                tvServiceEndDate.setText(model.getEnd_time());
                tvServiceTimeLength.setText(model.getDuration());
                tvServiceMoney.setText(model.getFee());
                tvServicePayState.setText(model.getPay_status_text());
                tvServiceDetail.setText(model.getContent());
                // "1" shows the pay button and "0" hides it; any other value leaves its visibility
                // as it already was.
                if (model.getIs_show_pay().equals("1")) {
                    tvPayNow.setVisibility(View.VISIBLE);
                } else if (model.getIs_show_pay().equals("0")) {
                    tvPayNow.setVisibility(View.GONE);
                }
                String image_path = model.getImage_path();
                // A null or empty path leaves both imageList and any adapter from an earlier
                // response untouched.
                if (image_path == null || TextUtils.isEmpty(image_path)) {

                } else {
                    imageList.clear();
                    // Empty segments are skipped, so "a.jpg,,b.jpg" yields two images, and
                    // String.split already drops trailing empty pieces.
                    if (image_path.contains(",")) {
                        String[] split = image_path.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i]))
                                imageList.add(split[i]);
                        }
                    } else {
                        imageList.add(image_path);
                    }
                    // Each response installs a fresh adapter, replacing the previous one; the
                    // adapter field always refers to the newest.
                    easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<String>(PreConstractDetailActivity.this) {
                        @Override
                        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                            return new PreDetailImageHolder(parent);
                        }
                    });
                    adapter.addAll(imageList);
                }
            }
        }, "myPreDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.tv_payNow, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_payNow:
                Intent intent = new Intent(PreConstractDetailActivity.this, EnoughActivity.class);
                // The fee comes from the last fetched record with every "元" removed, so "200元" is
                // passed on as "200".
                String fee = model.getFee();
                if (fee.contains("元"))
                    fee = fee.replaceAll("元", "");
                intent.putExtra("money", fee);
                // The fixed type "4" and the appointment id go with the amount to EnoughActivity.
                intent.putExtra("type", "4");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_right:
                openActivity(ComplaintActivity.class);
                break;
        }
    }

    /**
     * Refetches on a successful prepayment so the pay state and the pay button are reloaded from
     * the server.
     */
    @Subscribe
    public void event(PrePaySuccessEvent event) {
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
