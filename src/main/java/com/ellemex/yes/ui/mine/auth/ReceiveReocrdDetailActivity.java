/*
 * Shows one follow-up record passed in the launching Intent under the key model: visitor name,
 * visit and next-visit times, the description and a three-column grid of its photos. Non-empty
 * photo URLs are copied into img_list and handed to the adapter. A SelectPhotoEvent of type
 * brower_record opens those same URLs in an image browser at the event's position. The EventBus
 * subscription begun in initData ends in onDestroy.
 */
package com.ellemex.yes.ui.mine.auth;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.models.ReceptionRecordModel;
import com.ellemex.yes.viewholders.RecordPhotoItemViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class ReceiveReocrdDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tl_choose_time)
    RelativeLayout tlChooseTime;
    @BindView(R.id.tv_next_time_tip)
    TextView tvNextTimeTip;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tl_choose_next_time)
    RelativeLayout tlChooseNextTime;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_hfr_name)
    TextView tvHfrName;
    @BindView(R.id.et_des)
    TextView etDes;
    @BindView(R.id.tv_dsr_tip)
    TextView tvDsrTip;
    RecyclerArrayAdapter<String> adapter;
    /**
     * Read from the Intent extra in initData; it must be present, since its getters are called
     * right away.
     */
    ReceptionRecordModel model;
    /**
     * Holds the same URLs in the same order as the adapter, so a grid position is a valid index
     * into this list.
     */
    ArrayList<String> img_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_reocrd_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("跟进详情");
        model = (ReceptionRecordModel) getIntent().getSerializableExtra("model");
        EventBus.getDefault().register(this);
        tvHfrName.setText(model.getReal_name());
        tvTime.setText(model.getVisit_time());
        tvNextTime.setText(model.getNext_visit_time());
        etDes.setText(model.getResume());
        easyrecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each photo cell is built with a reference to this activity.
                return new RecordPhotoItemViewHolder(parent, ReceiveReocrdDetailActivity.this);
            }
        });
        // Entries with an empty URL are skipped: URLs [a, empty, b] give img_list [a, b], and the
        // grid shows two photos at positions 0 and 1.
        if (model.getImage_path_url().size() > 0) {
            for (int i = 0; i < model.getImage_path_url().size(); i++) {
                if (!TextUtils.isEmpty(model.getImage_path_url().get(i).getUrl())) {
                    img_list.add(model.getImage_path_url().get(i).getUrl());
                }
            }
            // Loads the adapter from img_list; with no image entries this block is skipped and the
            // grid stays empty.
            adapter.clear();
            adapter.addAll(img_list);
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Delivered on the main thread because it opens the browser UI; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("brower_record")) {
            // The event's position is used directly as the start index into img_list.
            MNImageBrowser.showImageBrowser(this, easyrecycleview, event.getPosition(), img_list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering photo events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
