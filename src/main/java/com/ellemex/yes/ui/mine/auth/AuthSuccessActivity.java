/*
 * Shows the result of the user's identity verification and reloads it whenever an UpDateInfoEvent
 * arrives. getData requests the record with the session token and fills the views by auth_status:
 * 1 shows name, ID number and the image row, 2 shows the failure text with the rejection remark, 0
 * shows the in-review state. Image URLs gathered into imgList are read by the click handler, which
 * opens them in an image browser; the build button opens MyCertifyActivity. EventBus registration
 * in initData is paired with unregistration in onDestroy.
 */
package com.ellemex.yes.ui.mine.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.CertifyResultModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.ui.mine.MyCertifyActivity;
import com.ellemex.yes.utils.MapUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AuthSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_brower)
    RelativeLayout rlBrower;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_reseason)
    TextView tvReseason;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Rebuilt only when a reply has status 1; replies with other statuses leave its earlier
     * contents in place.
     */
    ArrayList<String> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("认证结果");
        // Registers before the first load so that later update events trigger event() and a fresh
        // request; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData(){
        //设置参数
        Map<String, String> map = MapUtils.createMapWithToken();

        //创建被观察者
        Observable<HttpResult<List<CertifyResultModel>>> observable;
        observable = Api.getDefault().cerResult(map);

        //数据交换者
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<CertifyResultModel>>(this) {
            @Override
            protected void _onNext(List<CertifyResultModel> list) {
               // Only the first record of the reply is used, so the list must hold at least one
               // element.
               CertifyResultModel resultModel = list.get(0);
               String status = resultModel.getAuth_status();
               ivTime.setText(resultModel.getCreate_time());
               // Status strings are compared literally; a value other than 1, 2 or 0 leaves every
               // view unchanged except the time set above.
               if (status.equals("1")){
                 tvBuild.setVisibility(View.VISIBLE);
                 tvRealname.setText(resultModel.getRealname());
                 tvID.setText(resultModel.getId_number());
                 llBottom.setVisibility(View.VISIBLE);
                   // Empty image URLs are skipped, so the browser only receives real entries, once.
                   imgList.clear();
                   if (!TextUtils.isEmpty(resultModel.getImage_face())){
                       imgList.add(resultModel.getImage_face());
                   }
                   if (!TextUtils.isEmpty(resultModel.getImage_back())){
                       imgList.add(resultModel.getImage_back());
                   }
               }else if (status.equals("2")){
                 tvResult.setText("认证失败");
                   // INVISIBLE rather than GONE hides the bottom row but keeps its space in the
                   // layout.
                   llBottom.setVisibility(View.INVISIBLE);
                 ivImg.setImageResource(R.mipmap.defeated);
                 tvBuild.setVisibility(View.VISIBLE);
                 tvReseason.setVisibility(View.VISIBLE);
                 tvReseason.setText("拒绝理由："+resultModel.getRemark());
               }else if (status.equals("0")){
                 tvResult.setText("认证审核中");
                   llBottom.setVisibility(View.INVISIBLE);
                   ivImg.setImageResource(R.mipmap.defeated);
                   // While in review the build button is hidden, unlike the verified and failed
                   // states where it is shown.
                   tvBuild.setVisibility(View.GONE);
               }

            }
        }, "cerResult", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.rl_brower, R.id.tv_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_brower:
                // Opens the browser at index 0 of imgList, anchored on the rlBrower row.
                MNImageBrowser.showImageBrowser(this,rlBrower,0,imgList);
                break;
            case R.id.tv_build:
               openActivity(MyCertifyActivity.class);
                break;
        }
    }

    /**
     * Each update event re-runs getData, which redraws the views from a fresh reply.
     */
    @Subscribe
    public void event(UpDateInfoEvent event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling event() on this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
