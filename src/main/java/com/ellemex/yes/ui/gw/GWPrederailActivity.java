/*
 * Shows the details of one appointment, fetched by the id passed in the launching intent, and
 * routes the screen's buttons to follow-up screens or to a close request. onCreate binds the views
 * and calls initData, which sets the titles, registers on the default EventBus and starts
 * getDetaiData. The detail response fills the text views, keeps the first record in model and
 * rebuilds the image list. The back, right and two submit buttons plus tv_recode all go through
 * onViewClicked, which forwards id (and, for the case screen, model) to other activities or calls
 * endCase. A GWAddPreEvent on the bus triggers a fresh fetch, and onDestroy unregisters from the
 * bus.
 */
package com.ellemex.yes.ui.gw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.PreEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.PreDetailModel;
import com.ellemex.yes.ui.home.AddCaseActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PreDetailImageHolder;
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

public class GWPrederailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_submitLeft)
    TextView tvSubmitLeft;
    @BindView(R.id.tv_submitRight)
    TextView tvSubmitRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_ls)
    TextView tvLs;
    @BindView(R.id.tv_htsj)
    TextView tvHtsj;
    @BindView(R.id.tv_htsc)
    TextView tvHtsc;
    @BindView(R.id.tv_htfy)
    TextView tvHtfy;
    @BindView(R.id.tv_ajxq)
    TextView tvAjxq;
    @BindView(R.id.easyrecycleview_img)
    EasyRecyclerView easyrecycleviewImg;
    /**
     * Replaced with a new instance on every detail response that carries images, so a refetch
     * shows the new set instead of appending to the old one.
     */
    RecyclerArrayAdapter<String> adapter;
    /**
     * Read once from the "id" intent extra in initData and sent as the "id" parameter of every
     * request and forwarded intent; it is null if the launcher supplied no such extra.
     */
    private String id;
    /**
     * Stays null until the first non-empty detail response arrives, so a tap on tv_right before
     * then puts a null "model" extra on the intent.
     */
    private PreDetailModel model;
    /**
     * Reused across responses and cleared before each rebuild, so images from an earlier fetch are
     * not carried over.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwprederail);
        // Binding must follow setContentView because the views are looked up in the decor view,
        // and must come before initData, which writes to tvTitle and tvRight.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("预约详情");
        tvRight.setText("转案件");
        id = getIntent().getStringExtra("id");
        // Paired with the unregister in onDestroy; while registered, event(GWAddPreEvent) runs for
        // each such event posted on the default bus.
        EventBus.getDefault().register(this);
        // Disabling vertical scrolling on the layout manager keeps the image list from scrolling
        // on its own.
        easyrecycleviewImg.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getDetaiData();
    }

    private void getDetaiData() {
        // Starts from the token map and adds the appointment id; the response arrives in _onNext
        // as a list, of which only the first item is used.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<PreDetailModel>>> ob = Api.getDefault().myPreDetail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<PreDetailModel>>(this) {
            @Override
            protected void _onNext(List<PreDetailModel> ls) {
                // Only the first element is shown. Any further entries in the response are
                // ignored, and an empty response changes nothing.
                if (ls.isEmpty()) {
                    return;
                }
                model = ls.get(0);
                tvFwlx.setText(model.getTitle());
                tvGw.setText(model.getAdviser_user_realname());
                tvLs.setText(model.getLawyer_user_realname());
                tvHtsj.setText(model.getBegin_time());
                tvHtsc.setText(model.getDuration());
                tvHtfy.setText(model.getFee());
                tvAjxq.setText(model.getContent());
                String image_path = model.getImage_path();
                imageList.clear();
                // Example: "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg"; the empty piece is
                // skipped, giving two images. A value with no comma becomes a single image. When
                // the value is null or empty, no new adapter is set.
                if (image_path != null && !TextUtils.isEmpty(image_path)) {
                    if (image_path.contains(",")) {
                        String[] split = image_path.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                imageList.add(split[i]);
                            }
                        }
                    } else {
                        imageList.add(image_path);
                    }
                    easyrecycleviewImg.setAdapter(adapter = new RecyclerArrayAdapter<String>(GWPrederailActivity.this) {
                        @Override
                        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                            return new PreDetailImageHolder(parent);
                        }
                    });
                    Log.d("flag", "_onNext: " + imageList.size());
                    adapter.addAll(imageList);
                }

            }
        }, "myPreDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_submitLeft, R.id.tv_submitRight, R.id.tv_recode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // Carries both the id and the last loaded model to AddCaseActivity.
                Intent intent =new Intent(this,AddCaseActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("model",model);
                startActivity(intent);
                break;
            case R.id.tv_submitLeft:
                endCase();
                break;
            case R.id.tv_submitRight:
                Intent i =new Intent(this,GWPreCaseActivity.class);
                i.putExtra("id",id);
                startActivity(i);
                break;
            case R.id.tv_recode:
                Intent i1 =new Intent(this,GWPreRecordActivity.class);
                // The "pre" type extra is passed to the record screen together with the id.
                i1.putExtra("type","pre");
                i1.putExtra("id",id);
                startActivity(i1);
                break;
        }
    }

    /**
     * Sends a close request for this appointment id. On success it posts PreEvent on the default
     * bus for other subscribers and shows a success message built from the value stored in Hawk
     * under "msg".
     */
    private void endCase() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().closePre(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                EventBus.getDefault().post(new PreEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(GWPrederailActivity.this, msg);
            }
        }, "closePre", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Refetches and redraws the detail whenever a GWAddPreEvent is posted, taking the same path as
     * the first load.
     */
    @Subscribe
    public void event(GWAddPreEvent event) {
        getDetaiData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
