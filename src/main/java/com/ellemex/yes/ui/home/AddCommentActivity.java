/*
 * Screen for adding a comment on a lawyer: the user picks a service category and a level from two
 * option pickers, types text and submits. On creation it reads lawer_id and order_id from the
 * starting intent and fires two lawyer_comment_category requests, type 1 and type 2, that fill
 * parallel name and model lists. The pickers show the name lists and copy the chosen model's id
 * into param_service_id or param_level_id. The submit button checks both ids before posting
 * add_lawyer_comment. A picker opened before its request returns shows an empty list and sets
 * nothing.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CommentServiceModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AddCommentActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_next3)
    ImageView ivNext3;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rl_counselor)
    RelativeLayout rlCounselor;
    @BindView(R.id.iv_next4)
    ImageView ivNext4;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * tagServiceList holds the display names and dataServiceList the models, in the same order, so
     * a picker index i names dataServiceList.get(i). The two lists change together, only in
     * getServiceList's callback.
     */
    private List<String> tagServiceList=new ArrayList<>();
    private List<CommentServiceModel> dataServiceList=new ArrayList<>();
    /**
     * Same pairing for the level list, filled only by getServiceListLevel.
     */
    private List<String> tagLevelList=new ArrayList<>();
    private List<CommentServiceModel> dataLevelList=new ArrayList<>();

    /**
     * Empty until a picker choice is made, which is what the TextUtils.isEmpty checks in
     * onViewClicked rely on.
     */
    String param_service_id="";
    String param_level_id="";
    /**
     * initData replaces these with the intent extras; getStringExtra gives null for an extra that
     * is absent.
     */
    String lawer_id="";
    String order_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // binding must come before initData, which writes to tvTitle.
        setContentView(R.layout.activity_add_comment);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加评价");
        lawer_id=getIntent().getStringExtra("lawer_id");
        order_id=getIntent().getStringExtra("order_id");
        // The two requests are started back to back and may finish in either order; each fills
        // only its own pair of lists.
        getServiceList();
        getServiceListLevel();
    }
//评价服务列表(type=1)
    private void getServiceList(){
        Map<String,String> map= MapUtils.createMapWithToken();
        map.put("type","1");
        Observable<HttpResult<List<CommentServiceModel>>> ob=Api.getDefault().lawyer_comment_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentServiceModel>>(this) {
            @Override
            protected void _onNext(List<CommentServiceModel> ls) {
                // Clearing first means a repeated response replaces the lists instead of appending
                // duplicates. Names are copied in the same loop order, so the indexes stay
                // aligned. An empty ls leaves both lists empty.
                tagServiceList.clear();
                dataServiceList.clear();
                dataServiceList.addAll(ls);
                for(int i=0;i<ls.size();i++){
                    tagServiceList.add(ls.get(i).getName());
                }
            }
        },"lawyer_comment_category", ActivityLifeCycleEvent.DESTROY,lifecycleSubject,false,false,false);
    }
     //评价级别列表(type=2)
    private void getServiceListLevel(){
        Map<String,String> map=MapUtils.createMapWithToken();
        map.put("type","2");
        Observable<HttpResult<List<CommentServiceModel>>> ob=Api.getDefault().lawyer_comment_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentServiceModel>>(this) {
            @Override
            protected void _onNext(List<CommentServiceModel> ls) {
                tagLevelList.clear();
                dataLevelList.clear();
                dataLevelList.addAll(ls);
                for(int i=0;i<ls.size();i++){
                    tagLevelList.add(ls.get(i).getName());
                }
            }
        },"lawyer_comment_category", ActivityLifeCycleEvent.DESTROY,lifecycleSubject,false,false,false);

    }

    @OnClick({R.id.rl_back, R.id.rl_counselor, R.id.rl_time, R.id.rl_remark, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_counselor:
                // A new picker is built on every tap from the current tagServiceList, so it shows
                // whatever the request has delivered so far.
                OptionsPickerBuilder optionsPickerBuilderGw = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards against an empty list, where options1 would have no entry to
                        // index.
                        if (tagServiceList.isEmpty()) {
                            return;
                        }
                        //返回的分别是三个级别的选中位置
                        tvService.setText(tagServiceList.get(options1));

                        // Example: with names [first, second], choosing second gives options1 = 1,
                        // so tvService shows second and param_service_id takes the category id of
                        // dataServiceList.get(1).
                        param_service_id=dataServiceList.get(options1).getLawyer_comment_category_id();
                    }
                });

                optionsPickerBuilderGw.setCancelColor(getResources().getColor(R.color.status_blue));
                optionsPickerBuilderGw.setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView buildGw = optionsPickerBuilderGw.build();
                buildGw.setPicker(tagServiceList);
                if (!buildGw.isShowing()) {
                    buildGw.show();
                }

                break;
            case R.id.rl_time:
                OptionsPickerBuilder optionsPickerBuildeLevel = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (tagLevelList.isEmpty()) {
                            return;
                        }
                        //返回的分别是三个级别的选中位置
                        tvLevel.setText(tagLevelList.get(options1));

                        // The id is kept apart from the shown name so that submit can send it.
                        param_level_id=dataLevelList.get(options1).getLawyer_comment_category_id();
                    }
                });



                optionsPickerBuildeLevel.setCancelColor(getResources().getColor(R.color.status_blue));
                optionsPickerBuildeLevel.setSubmitColor(getResources().getColor(R.color.status_blue));





                OptionsPickerView buildLevel = optionsPickerBuildeLevel.build();
                buildLevel.setPicker(tagLevelList);
                if (!buildLevel.isShowing()) {
                    buildLevel.show();
                }
                break;

            case R.id.tv_submit:
                // Checks run in the order service, level, text, and only the first missing item is
                // reported. submit runs only when all three are present. Text made only of spaces
                // counts as present.
                if (TextUtils.isEmpty(param_service_id)){
                    ToastUtils.getInstance().toastShow("请选择评价服务");
                }else if (TextUtils.isEmpty(param_level_id)){
                    ToastUtils.getInstance().toastShow("请选择评价级别");
                }else if (TextUtils.isEmpty(etComment.getText())){
                    ToastUtils.getInstance().toastShow("请输入评价内容");
                }else {
                    submit();
                }
                break;
        }
    }

    //添加评价
    private void submit(){
        Map<String,String> map=MapUtils.createMapWithToken();
        map.put("lawyer_id",lawer_id);
        map.put("lawyer_comment_category_id",param_service_id);
        // The id chosen in the level picker is sent as grade.
        map.put("grade",param_level_id);
        // content is sent exactly as typed, without trimming.
        map.put("content",etComment.getText().toString());
        Observable<HttpResult<List<Object>>> ob=Api.getDefault().add_lawyer_comment(map);

        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The success message is read from Hawk under the key msg, not from ls; Hawk.get
                // gives null when nothing is stored under that key.
                String msg= Hawk.get("msg");

                CommonUtils.showSuccess(AddCommentActivity.this,msg);
            }
        },"lawyer_comment_category", ActivityLifeCycleEvent.DESTROY,lifecycleSubject,false,false,false);
    }

}
