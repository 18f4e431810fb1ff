/*
 * Shows one court record fetched from the server and lets the user change its status or result, or
 * open the edit screen. onCreate binds the views and calls initData, which registers with
 * EventBus, reads the "id" extra, fills the two fixed picker lists and calls getDetail. Tapping
 * the status or result field builds a picker whose chosen index goes to subChange or end. Each of
 * those posts the index to the server and then calls getDetail again, so the labels show the
 * server's new values. An AddCourtEvent received while registered also triggers getDetail, and
 * registration ends in onDestroy.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddCourtEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CourtDetailModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 法庭详情
 */

public class CourtDetailActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    /**
     * Server id of the court, read from the "id" extra. It is sent with every request this screen
     * makes and is passed on to the edit screen.
     */
    private String id;
    /**
     * Last record received from courtDetail; each getDetail replaces it.
     */
    private CourtDetailModel model;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    /**
     * Status labels in picker order. The picked position itself, 0 to 3, is sent as court_status,
     * so reordering this list changes which value is sent.
     */
    List<String> changeList = new ArrayList<>();
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Result labels in picker order. The picked position, 0 to 3, is sent as result_status.
     */
    List<String> endList = new ArrayList<>();
    /**
     * Rebuilt on each tap of the status or result field, so it holds whichever picker was built
     * last.
     */
    private OptionsPickerBuilder optionsPickerBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();

    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views.
     */
    @Override
    protected void initData() {
        tvTitle.setText("法庭详情");
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        // The edit label and the bottom bar with the status and result fields are shown only when
        // the app's group id is "2". Otherwise they keep the layout's defaults.
        if (MyApplication.getInstances().getGroup_id().equals("2")) {
            tvRight.setText("编辑");
            llBottom.setVisibility(View.VISIBLE);
        }
        // initData runs once, from onCreate, so each list holds exactly four entries.
        changeList.add("待开庭");
        changeList.add("已开庭");
        changeList.add("休庭中");
        changeList.add("已结束");
        endList.add("未分");
        endList.add("胜诉");
        endList.add("败诉");
        endList.add("平局");
        getDetail();

    }

    /**
     * Requests the court by id, using the token map, and copies the reply into the text views. It
     * is called at start, after each successful status or result change, and on each
     * AddCourtEvent.
     */
    private void getDetail() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<CourtDetailModel>>> ob = Api.getDefault().courtDetail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CourtDetailModel>>(this) {
            @Override
            protected void _onNext(List<CourtDetailModel> ls) {
                // Only the first record of the reply is used.
                model=ls.get(0);
                tvName.setText("法庭名称："+model.getCourt_name());
                tvAddress.setText("所在地址："+model.getAddress());
                tvTime.setText("开庭时间："+model.getOpen_time());
                tvState.setText("法庭状态："+model.getCourt_status_text());
                tvResult.setText("法庭结果："+model.getResult_status_text());
                // An empty note leaves the view unchanged, so the layout text or an earlier note
                // stays.
                if(!TextUtils.isEmpty(model.getNote())){
                    tvMark.setText(model.getNote());
                }
            }
        }, "courtDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);


    }


    @OnClick({R.id.rl_back, R.id.tv_change, R.id.tv_end,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_change:
                // A new picker is built on each tap from changeList. The listener uses only the
                // first-column index.
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Example: picking the third entry gives options1 = 2, so court_status "2"
                        // is sent.
                        subChange(options1);
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));

                OptionsPickerView buildls = optionsPickerBuilder.build();
                buildls.setPicker(changeList);

                if (!buildls.isShowing()) {
                    buildls.show();
                }
                break;
            case R.id.tv_end:
                // Same flow as the status picker, but the index goes to end and the options come
                // from endList.
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        end(options1);
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));

                OptionsPickerView buildend = optionsPickerBuilder.build();
                buildend.setPicker(endList);

                if (!buildend.isShowing()) {
                    buildend.show();
                }
                break;
            case R.id.tv_right:
                // Opens the edit screen for this court, keyed by the same id.
                Intent intent=new Intent(this,AddCourtActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the chosen result index as result_status. On success it shows the text stored in Hawk
     * under "msg" and reloads the detail. Unlike subChange, it posts no AddCourtEvent.
     */
    private void end(int options1) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        map.put("result_status", options1 + "");
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().courtEnd(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(CourtDetailActivity.this, msg);
                getDetail();

            }
        }, "courtEnd", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Sends the picked status index as court_status. On success it posts AddCourtEvent to every
     * registered subscriber, this screen included. It then shows the Hawk "msg" text and reloads.
     */
    private void subChange(int options1) {

        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        map.put("court_status", options1 + "");
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().courtChange(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                EventBus.getDefault().post(new AddCourtEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(CourtDetailActivity.this, msg);
                getDetail();

            }
        }, "courtChange", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Runs for each AddCourtEvent while registered, including the one subChange posts, and
     * refetches the court.
     */
    @Subscribe
    public void event(AddCourtEvent event) {
        getDetail();
    }


    /**
     * Unregistering stops EventBus from holding and calling this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
