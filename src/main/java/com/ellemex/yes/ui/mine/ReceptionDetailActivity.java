/*
 * Shows one reception record, fetched from the server with the id passed in the launching Intent.
 * onCreate binds the views, and initData builds two three-column photo grids and then calls
 * getData, which fills the text fields and the two URL lists behind the grids. Taps on photos
 * arrive as EventBus events and open an image browser over the matching list. The back, record and
 * create views finish the screen or open other screens that receive the same id. The activity
 * registers with EventBus in initData and unregisters in onDestroy.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.event.SelectPhotoaTopEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.ReceptionDetailModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PhotoItemViewHolder;
import com.ellemex.yes.viewholders.PhotoTopItemViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ReceptionDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_dsr_tip)
    TextView tvDsrTip;
    @BindView(R.id.et_dsr_name)
    TextView etDsrName;
    @BindView(R.id.tv_age_tip)
    TextView tvAgeTip;
    @BindView(R.id.et_age)
    TextView etAge;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.tv_jsr_tip)
    TextView tvJsrTip;
    @BindView(R.id.et_jsr_name)
    TextView etJsrName;
    @BindView(R.id.tv_lawer_tip)
    TextView tvLawerTip;
    @BindView(R.id.et_lawer_name)
    TextView etLawerName;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tl_choose_type)
    RelativeLayout tlChooseType;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tl_choose_time)
    RelativeLayout tlChooseTime;
    @BindView(R.id.et_des)
    TextView etDes;
    @BindView(R.id.et_supply)
    TextView etSupply;
    @BindView(R.id.et_suggest)
    TextView etSuggest;
    @BindView(R.id.tv_recode)
    TextView tvRecode;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.easyrecycleview_des)
    EasyRecyclerView easyrecycleviewDes;
    /**
     * Read from the "id" extra; sent as recep_id in the request and forwarded to both follow-up
     * screens.
     */
    private String id;
    /**
     * Backs the main photo grid with PhotoItemViewHolder and holds the same URLs as img_list, in
     * the same order.
     */
    RecyclerArrayAdapter<String> adapter;
    /**
     * Backs the description photo grid with PhotoTopItemViewHolder and mirrors img_list2.
     */
    RecyclerArrayAdapter<String> adapter2;
    /**
     * Event positions index into this list, so it must keep the same order as the adapter it
     * fills.
     */
    ArrayList<String> img_list = new ArrayList<>();
    ArrayList<String> img_list2 = new ArrayList<>();
    /**
     * Holds the first element of the detail response once it arrives.
     */
    private ReceptionDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before initData,
        // because initData uses tvTitle and both grids.
        setContentView(R.layout.activity_reception_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        tvTitle.setText("详情");
        // Registered here and unregistered in onDestroy, so the photo-tap handlers below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        //初始化recycleview
        easyrecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is assigned inside setAdapter so that getData's callback can fill it later.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoItemViewHolder(parent, ReceptionDetailActivity.this);
            }
        });
        easyrecycleviewDes.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewDes.setAdapter(adapter2 = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoTopItemViewHolder(parent, ReceptionDetailActivity.this);
            }
        });
        // Runs last, after both adapters exist, because the response callback writes into them.
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        // Starts from the map that MapUtils.createMapWithToken returns and adds recep_id to select
        // the record.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("recep_id", id);
        Observable<HttpResult<List<ReceptionDetailModel>>> ob = Api.getDefault().recep_detail(map);
        // The result is delivered through ProgressSubscriber._onNext. The "recep_detail" tag, the
        // DESTROY lifecycle event, lifecycleSubject and the three flags are handed to
        // HttpUtil.toSubscribe as they stand.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ReceptionDetailModel>>(ReceptionDetailActivity.this) {
            @Override
            protected void _onNext(List<ReceptionDetailModel> ls) {
                // Expects at least one element, because List.get(0) on an empty list throws
                // IndexOutOfBoundsException.
                model = ls.get(0);
                etDsrName.setText(model.getLitigant_real_name());
                // For the guarded fields, a null value leaves the current text unchanged. The
                // unguarded setText calls show empty text when given null.
                if (model.getIntroducer_real_name() != null) {
                    etJsrName.setText(model.getIntroducer_real_name());
                }
                if (model.getLaw_real_name() != null) {
                    etLawerName.setText(model.getLaw_real_name());
                }
                etAge.setText(model.getAge());
                etPhone.setText(model.getPhone());
                tvType.setText(model.getType_text());
                etDes.setText(model.getResume());
                if (model.getPursue() != null) {
                    etSupply.setText(model.getPursue());
                }
                if (model.getScheme() != null) {
                    etSuggest.setText(model.getScheme());
                }
                tvTime.setText(model.getRecep_time());
                // The loop runs over getData_image_path_url and tests the same entries; entries
                // with an empty URL are left out.
                if (model.getData_image_path().size() > 0) {
                    // Example: if the entries have the URLs "a", "" and "c", img_list2 becomes [a,
                    // c], the grid shows two photos, and a tap at position 1 opens c.
                    for (int i = 0; i < model.getData_image_path_url().size(); i++) {
                        if (!TextUtils.isEmpty(model.getData_image_path_url().get(i).getUrl()))
                            img_list2.add(model.getData_image_path_url().get(i).getUrl());
                    }
                    // Clearing first makes the adapter show exactly img_list2.
                    adapter2.clear();
                    adapter2.addAll(img_list2);
                }
                // The main photos follow the same rules: image_path_url is tested and supplies
                // the URL, and empty entries are left out.
                if (model.getImage_path_url().size() > 0) {
                    for (int i = 0; i < model.getImage_path_url().size(); i++) {
                        if (!TextUtils.isEmpty(model.getImage_path_url().get(i).getUrl()))
                            img_list.add(model.getImage_path_url().get(i).getUrl());
                    }
                    // The adapter is replaced with the filtered list, so grid positions match
                    // img_list indexes.
                    adapter.clear();
                    adapter.addAll(img_list);
                }
            }
        }, "recep_detail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * One handler serves all three bound views and dispatches on the tapped view's id.
     */
    @OnClick({R.id.rl_back, R.id.tv_recode, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_recode:
                Intent intent = new Intent(ReceptionDetailActivity.this, ReceptionRecordeActivity.class);
                // The record screen reads this id under the key "id".
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_create:
                Intent intent2Create = new Intent(ReceptionDetailActivity.this, AddOrEditReceptionRecordActivity.class);
                // The create screen receives the same value, but under the key "recep_id".
                intent2Create.putExtra("recep_id", id);
                startActivity(intent2Create);
                break;
        }
    }

    //订阅方法,当接收到事件的时候,会调用该方法
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("brower")) {
            MNImageBrowser.showImageBrowser(ReceptionDetailActivity.this, easyrecycleview, event.getPosition(), img_list);
        }
    }

    //订阅方法,当接收到事件的时候,会调用该方法
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoaTopEvent event) {
        if (event.getType().equals("brower")) {
            MNImageBrowser.showImageBrowser(ReceptionDetailActivity.this, easyrecycleviewDes, event.getPosition(), img_list2);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding or calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
