/*
 * Shows one case's details, fetched from the server by the id in the launching intent, lists its
 * steps, and offers actions that depend on the user's group id and the case state. initData
 * registers with EventBus, sets up the step list and calls getDetail. getDetail's result fills the
 * text fields, decides whether the close and pay buttons show, and replaces the step list. Clicks
 * open related screens with the case id, start payment from the loaded model, or ask for
 * confirmation before endCase sends a close request. NextEvent and EnTrustPaySuccessEvent both
 * trigger a fresh getDetail, and onDestroy unregisters from EventBus.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.event.LawerCloseEvent;
import com.ellemex.yes.event.NextEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CaseDetailModel;
import com.ellemex.yes.ui.mine.ChatRecordActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.CaseStepHolder;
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

public class CaseDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_counselor)
    TextView tvCounselor;
    @BindView(R.id.tv_lawer)
    TextView tvLawer;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_look)
    TextView tvLook;
    /**
     * Null until the first detail response arrives; the pay click reads it, so that branch is only
     * valid after getDetail has delivered a result.
     */
    private CaseDetailModel model;
    /**
     * Kept in step with the adapter's contents so a clicked position can be mapped back to its
     * step's log id.
     */
    List<CaseDetailModel.StepListBean> modelList = new ArrayList<>();
    RecyclerArrayAdapter<CaseDetailModel.StepListBean> adapter;

    /**
     * Case id taken from the launching intent's "id" extra; it is sent in every request and passed
     * on to each screen opened from here.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        initDialog();
    }


    private NormalDialog dialog_version;

    private void initDialog() {
        dialog_version = new NormalDialog(this);
        dialog_version.widthScale(0.8f);
        dialog_version.heightScale(0.3f);
        // Two-button dialog: the left button only dismisses, and the right one is wired to close
        // the case in the tv_submit branch.
        dialog_version.content("是否确认关闭案件？").title("温馨提示").btnText("取消", "关闭").style(NormalDialog.STYLE_TWO).titleTextSize(18);
    }

    @Override
    protected void initData() {
        tvTitle.setText("案件详情");
        // This registration is paired with unregister in onDestroy; without it the @Subscribe
        // methods below would never refresh the page.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");

        // Group ids "2" and "3" both reveal the bottom bar and the close button; getDetail may
        // still hide the close button when the case status is "5".
        if (MyApplication.getInstances().getGroup_id().equals("2")) {
            llBottom.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
        }
        if (MyApplication.getInstances().getGroup_id().equals("3")) {
            llBottom.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
        }
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off in the list's layout manager, so the step list
                // does not scroll by itself.
                return false;
            }
        });
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<CaseDetailModel.StepListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CaseStepHolder(parent);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CaseDetailActivity.this, CaseStepActivity.class);
                // Reads from modelList rather than the adapter, which is why getDetail clears and
                // refills the two lists together.
                intent.putExtra("id", modelList.get(position).getLaw_case_log_id());
                intent.putExtra("case_id", id);
                startActivity(intent);
            }
        });
        getDetail();
    }

    private void getDetail() {
        // Request parameters are the token map from MapUtils plus the case id.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<CaseDetailModel>>> ob = Api.getDefault().detail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CaseDetailModel>>(this) {
            @Override
            protected void _onNext(List<CaseDetailModel> ls) {
                // Only the first element is used; an empty list would make get(0) throw, so the
                // response is expected to hold at least one case.
                model = ls.get(0);
                tvServiceType.setText("服务类型：" + model.getServer_name());
                tvCounselor.setText("顾问：" + model.getAdviser_user_realname());
                tvLawer.setText("律师：" + model.getLawyer_user_realname());
                tvCreateTime.setText("创建时间：" + model.getCreate_time());
                tvStatus.setText(model.getLaw_case_status_text());
                tvPrice.setText("案件费用：" + model.getPayment_fee());
                tvContent.setText(model.getContent());

                // Status "5" hides the close button, and this callback never shows it again, so a
                // later refresh cannot bring it back.
                if (model.getLaw_case_status().equals("5")) {
                    tv_submit.setVisibility(View.GONE);
                }
                // Group id "1" shows the pay button only while pay_status is "0"; other groups
                // keep whatever visibility the layout or earlier code set.
                if (MyApplication.getInstances().getGroup_id().equals("1")) {
                    if (model.getPay_status().equals("0")) { //支付状态 0＝'未支付'
                        tv_pay.setVisibility(View.VISIBLE);
                    } else {
                        tv_pay.setVisibility(View.GONE);
                    }
                }
                List<CaseDetailModel.StepListBean> step_list = model.getStep_list();
                // An empty step list leaves the current rows in place instead of clearing them, so
                // a refresh that returns no steps keeps the old ones on screen.
                if (step_list.size() > 0) {
                    modelList.clear();
                    adapter.clear();
                    modelList.addAll(step_list);
                    adapter.addAll(step_list);
                }
            }
        }, "detail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @OnClick({R.id.rl_back, R.id.tv_look, R.id.tv_chat_record, R.id.tv_right_list, R.id.tv_next, R.id.tv_submit, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_look:
                Intent intentParty = new Intent(this, PartyListActivity.class);
                intentParty.putExtra("id", id);
                startActivity(intentParty);
                break;
            case R.id.tv_chat_record:
                Intent intentChat = new Intent(this, ChatRecordActivity.class);
                intentChat.putExtra("law_case_id", id);
                startActivity(intentChat);
                break;
            case R.id.tv_right_list:
                Intent intent1 = new Intent(this, CourtListActivity.class);
                intent1.putExtra("law_case_id", id);
                startActivity(intent1);
                break;
            case R.id.tv_next:
                Intent intentNext = new Intent(this, NextStepActivity.class);
                intentNext.putExtra("case_id", id);
                startActivity(intentNext);
                break;
            case R.id.tv_pay://去支付
                Intent intentPay = new Intent(this, LawDetailPayFeeActivity.class);
                intentPay.putExtra("case_id", id);
                // law_id is sent empty and choose_type is fixed at "4" for this entry point; the
                // money, lawyer name and icon come from the loaded model.
                intentPay.putExtra("law_id", "");
                intentPay.putExtra("money", model.getPayment_fee());
                intentPay.putExtra("choose_type", "4");
                intentPay.putExtra("name", model.getLawyer_user_realname());//律师
                intentPay.putExtra("icon", model.getProfile());
                startActivity(intentPay);
                break;

            case R.id.tv_submit://关闭案件逻辑
                // Listeners are attached again on each tap before the dialog shows, so the confirm
                // button always calls endCase for the current id.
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
                // The isShowing check stops a quick second tap from showing the dialog again while
                // it is open.
                if (!dialog_version.isShowing()) {
                    dialog_version.show();
                }
                break;
            default:
                break;
        }
    }

    private void endCase() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().closeCase(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // On success, LawerCloseEvent is posted for other subscribers and the message
                // stored under "msg" in Hawk is shown; this page itself is not refreshed here.
                EventBus.getDefault().post(new LawerCloseEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(CaseDetailActivity.this, msg);
            }
        }, "closeCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * When another screen posts NextEvent, the detail and its steps are fully reloaded.
     */
    @Subscribe
    public void evetn(NextEvent event) {
        getDetail();
    }

    // 支付成功后刷新数据
    @Subscribe
    public void evetn(EnTrustPaySuccessEvent event) {
        getDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the refresh handlers from firing after destruction; getDetail's
        // subscription is also tied to the DESTROY lifecycle event.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
