/*
 * Lets the user start a consultation. Service types load from the server when the screen is
 * created, and a picker built on each tap of rl_fwlx sets the chosen service id. Submit sends that
 * id with the typed content, but only once a service is chosen and the content is non-empty. On
 * success a CreateAskEvent is posted on EventBus and the message stored under Hawk key "msg" is
 * shown.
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
import com.ellemex.yes.event.CreateAskEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 发起咨询
 */

public class AddQueryActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.rl_fwlx)
    RelativeLayout rlFwlx;
    @BindView(R.id.et_content)
    EditText etContent;
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Index-aligned with serviceStringList: the picker shows the titles, and the chosen index
     * reads the id from this list.
     */
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    private List<String> serviceStringList = new ArrayList<>();
    /**
     * Empty until a service is picked, which is exactly what the submit check tests.
     */
    private String param_service = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_query);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("发起咨询");
        getServiceData();
    }

    /**
     * Fetches the service list without a token map and appends each entry and its title in the
     * same order, keeping the two lists aligned. Both lists stay empty until this returns.
     */
    private void getServiceData() {
        Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(this) {
            @Override
            protected void _onNext(List<ServiceModel> ls) {
                serviceModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    serviceStringList.add(ls.get(i).getTitle());
                }
            }
        }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * Handles back and submit. The service row has its own no-argument handler below.
     */
    @OnClick({R.id.rl_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                // Checks run in order: a missing service is reported first, then empty content,
                // and the request is sent only when both pass.
                if (TextUtils.isEmpty(param_service)) {
                    ToastUtils.getInstance().toastShow("请选择服务类型");
                } else {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        ToastUtils.getInstance().toastShow("请输入咨询内容");
                    } else {
                        submitData();
                    }
                }
                break;
        }
    }

    /**
     * Sends server_id and content alongside the token entries from createMapWithToken.
     */
    private void submitData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("server_id", param_service);
        map.put("content", etContent.getText().toString());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().createAsk(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                EventBus.getDefault().post(new CreateAskEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(AddQueryActivity.this, msg);
            }
        }, "createAsk", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * Builds a fresh picker on every tap, so it always shows whatever services have loaded by
     * then.
     */
    @OnClick(R.id.rl_fwlx)
    public void onViewClicked() {
        optionsPickerBuilder = new OptionsPickerBuilder(AddQueryActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Returns early when the services have not loaded yet, since get(options1) would
                // throw on an empty list.
                if (serviceStringList.isEmpty()) {
                    return;
                }
                tvFwlx.setText(serviceStringList.get(options1));
                param_service = serviceModelList.get(options1).getId();
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        OptionsPickerView build = optionsPickerBuilder.build();
        build.setPicker(serviceStringList);
        if (!build.isShowing()) {
            build.show();
        }
    }
}
