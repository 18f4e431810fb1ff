/*
 * Shows one financial service record identified by the "id" intent extra, and lets the user choose
 * a review category and submit a review. initData registers for EventBus, sets up a three-column
 * photo grid, and starts two independent requests. getScore fills the category lists and builds
 * the picker, while getDetailData fills the views and the image list. A SelectPhotoEvent of type
 * "brower" opens an image browser over img_list. Tapping tv_add calls save, which sends the id,
 * the chosen category and the comment. onDestroy unregisters from EventBus.
 */
package com.ellemex.yes.ui.service;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.EcnomoicDetailModel;
import com.ellemex.yes.models.home.ScoreModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PhotoItemViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/*
@Description: 金融服务信息详情
*/

public class EcnomoicDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tl_choose_next_time)
    RelativeLayout tlChooseNextTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tl_choose_score)
    RelativeLayout tlChooseScore;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.ll_pub)
    LinearLayout llPub;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout llCommentBottom;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.tv_next_time_tip)
    TextView tvNextTimeTip;
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * Holds the first record of the detail response; it stays null until that response arrives.
     */
    private EcnomoicDetailModel model;

    private String id;
    /**
     * Stays an empty string until either a picker choice or an already-reviewed record sets it.
     * save leaves out this parameter while it is empty.
     */
    String review_category_id="";
    RecyclerArrayAdapter<String> adapter;
    /**
     * Image URLs in grid order. The same list is passed to the image browser, so a grid position
     * maps to the same image.
     */
    ArrayList<String> img_list=new ArrayList<>();
    /**
     * Category titles shown in the picker. Index i lines up with scoreModels.get(i), because
     * getScore fills both lists from the same response in the same order.
     */
    ArrayList<String> caseStringList = new ArrayList<>();
    List<ScoreModel> scoreModels=new ArrayList<>();
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * The category picker; it stays null until getScore's response has built it.
     */
    private OptionsPickerView<String> buildajlx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecnomoic_detail);

        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("金融服务详情");

        // Registration here is paired with unregister in onDestroy, so events are received only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        easyrecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoItemViewHolder(parent,EcnomoicDetailActivity.this);
            }
        });
        // The id must be read before getDetailData runs, since both that request and save send it
        // as financial_service_id.
        id = getIntent().getStringExtra("id");
        // The two requests are independent, and nothing orders their responses relative to each
        // other.
        getScore();
        getDetailData();
    }

    /*
获取评价类别
*/
    private void getScore() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<ScoreModel>>> ob = Api.getDefault().review_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ScoreModel>>(this) {
            @Override
            protected void _onNext(List<ScoreModel> ls) {
                // Both lists are appended in step, which keeps their indexes aligned for the
                // picker callback.
                scoreModels.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    caseStringList.add(ls.get(i).getTitle());
                }
                // The picker is built only here, after the titles are in caseStringList, because
                // setPicker receives that list.
                initDialog();
            }

        }, "review_category", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /*
保存评论
*/
    private void save() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("financial_service_id", id);
        // Optional fields are sent only when non-empty. For example, a blank comment sends no
        // review key at all.
        if (!TextUtils.isEmpty(review_category_id)) {
            map.put("review_category_id", review_category_id);
        }
        if (!TextUtils.isEmpty(etComment.getText().toString())) {
            map.put("review", etComment.getText().toString());
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().econ_review(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(EcnomoicDetailActivity.this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The success text shown is whatever Hawk holds under the key "msg".
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(EcnomoicDetailActivity.this, msg);
            }

        }, "econ_review", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);

    }

    /*
获取详情
*/
    private void getDetailData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("financial_service_id", id);

        Observable<HttpResult<List<EcnomoicDetailModel>>> ob = Api.getDefault().ecno_detail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<EcnomoicDetailModel>>(EcnomoicDetailActivity.this) {
            @Override
            protected void _onNext(List<EcnomoicDetailModel> ls) {
                // Only the first record is used; an empty response changes nothing.
                if (ls.isEmpty()) {
                    return;
                }
                model=ls.get(0);

                tvNo.setText(model.getFinancial_service_number());
                tvTitleText.setText(model.getTitle());
                tvDes.setText(model.getContent());


                // The submit button is shown only when switch_review is "1".
                if (model.getSwitch_review().equals("1")){
                    tvAdd.setVisibility(View.VISIBLE);
                }else {
                    tvAdd.setVisibility(View.GONE);
                }

                // Any review_status other than "0" is treated as already reviewed. The saved
                // category and comment are shown, the category id is kept, and both the picker row
                // and the comment field are disabled so they cannot be changed.
                if (!model.getReview_status().equals("0")){
                    tvScore.setText(model.getReview_category_title());
                    review_category_id=model.getReview_category_id();
                    tlChooseScore.setEnabled(false);
                    etComment.setText(model.getReview());
                    etComment.setEnabled(false);
                }


                // When process_status is "0", both the process section and the pub section are
                // hidden. Otherwise the process section is shown with the process message; the pub
                // section's visibility is not changed in that branch.
                if (model.getProcess_status().equals("0")){
                    llProcess.setVisibility(View.GONE);
                    llPub.setVisibility(View.GONE);
                }else {
                    llProcess.setVisibility(View.VISIBLE);
                    tvSuggest.setText(model.getProcess_msg());
                }


                // Copies each image URL from the record into img_list, adding to whatever the list
                // already holds.
                for (int i=0;i<model.getImage_path_url().size();i++){
                    img_list.add(model.getImage_path_url().get(i).getUrl());
                }
                // Clearing first makes the grid show only the current contents of img_list.
                adapter.clear();

                if (img_list.size()>0){
                    adapter.addAll(img_list);
                }

            }

        }, "ecno_detail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    @OnClick({R.id.rl_back, R.id.tv_add,R.id.tl_choose_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tl_choose_score:
                // the picker only exists once the review categories have loaded
                if (buildajlx != null && !buildajlx.isShowing())
                    buildajlx.show();
                break;
            case R.id.tv_add:
                save();
                break;
        }
    }
    /**
     * Runs on the main thread. Only events whose type equals "brower" open the browser, starting
     * at the event's position within img_list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("brower")) {
            MNImageBrowser.showImageBrowser(this, easyrecycleview, event.getPosition(), img_list);
        }
    }
    /*
  初始化dialog
*/
    private void initDialog() {
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both aligned lists. For example, picking the third title stores
                // scoreModels.get(2).getId(). With no categories there is nothing to pick.
                if (scoreModels.isEmpty()) {
                    return;
                }
                tvScore.setText(caseStringList.get(options1));
                review_category_id = scoreModels.get(options1).getId();

            }
        });
        // Gives the cancel and submit buttons the same status_blue color.
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        buildajlx = optionsPickerBuilder.build();
        // The picker shows the titles collected so far in caseStringList.
        buildajlx.setPicker(caseStringList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
