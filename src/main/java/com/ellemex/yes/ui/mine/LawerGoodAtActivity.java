/*
 * Shows every service area as a tag cloud, lets the user pick the ones they are good at, and saves
 * the picks. Loading is chained: the full service list arrives first and builds the adapter, and
 * only then is the user's saved selection fetched and used to mark tags. serviceModelList and
 * serviceStringListId are filled in the same order, so a tag's position indexes both.
 * param_id_list holds the current picks: it is seeded from the saved selection, toggled by tag
 * clicks and sent as one comma-joined string on save.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LowerGoodAtModel;
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LawerGoodAtActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tag_carType)
    TagFlowLayout tagCarType;

    /**
     * Null until the service list has loaded, since it is built inside getServiceData's callback.
     */
    private TagAdapter<ServiceModel> adapter;
    /**
     * Backing data of the tag cloud; each entry's is_con flag ("1" picked, anything else not)
     * decides how its tag is drawn.
     */
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    private List<String> serviceStringList = new ArrayList<>();
    /**
     * Service ids in the same order as serviceModelList, so the position of a clicked tag maps
     * straight to its id.
     */
    private List<String> serviceStringListId = new ArrayList<>();
    /**
     * Server ids of the saved selection, used only to mark which tags start out picked.
     */
    private List<String> modelListId = new ArrayList<>();
    /**
     * Current picks sent by submit; it starts as the saved ids and then follows each tag click.
     */
    private List<String> param_id_list = new ArrayList<>();
    private List<LowerGoodAtModel> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawer_good_at);
        ButterKnife.bind(this);
        setStatusBar();

        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("擅长领域");
        tvRight.setText("保存");
        getServiceData();
        tagCarType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Membership in param_id_list decides the toggle. For example, clicking the tag at
                // position 2 whose id is "7" removes "7" and sets is_con to "0" if it was picked,
                // otherwise adds it and sets "1".
                if (param_id_list.contains(serviceStringListId.get(position))) {
                    param_id_list.remove(serviceStringListId.get(position));
                    serviceModelList.get(position).setIs_con("0");
                } else {
                    param_id_list.add(serviceStringListId.get(position));
                    serviceModelList.get(position).setIs_con("1");
                }
                // Redraws the tags so getView reapplies the background from the updated is_con.
                adapter.notifyDataChanged();
                for (int i = 0; i < param_id_list.size(); i++) {
                    Log.d("flag", "onTagClick: " + param_id_list.get(i));
                }
                return true;
            }
        });
    }

    private void getGoodAtData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LowerGoodAtModel>>> ob = Api.getDefault().lawerGoodAt(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerGoodAtModel>>(this) {

            @Override
            protected void _onNext(List<LowerGoodAtModel> ls) {
                // The loops below walk the whole accumulated modelList, not just this response.
                modelList.addAll(ls);
                for (int i = 0; i < modelList.size(); i++) {
                    modelListId.add(modelList.get(i).getServer_id());
                    param_id_list.add(modelList.get(i).getServer_id());
                }
                // Marks each service picked if its id is in the saved set. A saved id with no
                // matching service shows no tag but stays in param_id_list and is still sent on
                // save.
                for (int i = 0; i < serviceStringListId.size(); i++) {
                    if (modelListId.contains(serviceStringListId.get(i))) {
                        serviceModelList.get(i).setIs_con("1");
                    } else {
                        serviceModelList.get(i).setIs_con("0");
                    }
                }
                adapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }, "caseStepData", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void getServiceData() {
        Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(this) {

            @Override
            protected void _onNext(List<ServiceModel> ls) {
                // Models, titles and ids are appended in the same order, which keeps the
                // position-based lookups in onTagClick aligned.
                serviceModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    serviceStringList.add(ls.get(i).getTitle());
                    serviceStringListId.add(ls.get(i).getId());
                }
                adapter = new TagAdapter<ServiceModel>(serviceModelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ServiceModel service) {
                        TextView tv = (TextView) LayoutInflater.from(LawerGoodAtActivity.this).inflate(R.layout.product_flow_item, tagCarType, false);
                        tv.setText(service.getTitle());
                        // A null is_con, as on every tag before the saved selection is applied,
                        // draws the unchecked background.
                        if (service.getIs_con() != null) {
                            if (service.getIs_con().equals("1")) {
                                tv.setBackgroundResource(R.drawable.tag_button_shape);
                            } else {
                                tv.setBackgroundResource(R.drawable.tag_button_shape_nocheck);

                            }
                        } else {
                            tv.setBackgroundResource(R.drawable.tag_button_shape_nocheck);
                        }
                        return tv;
                    }
                };
                tagCarType.setAdapter(adapter);
                // Chained here so the saved selection is applied only after the adapter and id
                // list exist; called earlier, adapter would still be null at notifyDataChanged and
                // no tag could be marked.
                getGoodAtData();
            }
        }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }


    /**
     * Back leaves without saving; only the right-hand title button saves.
     */
    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    /**
     * Joins the picks with commas, for example ["3", "7"] becomes "3,7". With no picks, an empty
     * id string is sent.
     */
    private void submit() {
        String id = "";
        if (param_id_list != null) {
            for (int i = 0; i < param_id_list.size(); i++) {
                if (i == 0) {
                    id += param_id_list.get(i);

                } else {
                    id += "," + param_id_list.get(i);
                }
            }
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().addLawerGoodAt(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {

            @Override
            protected void _onNext(List<Object> ls) {
                // The success toast shows whatever text is stored under the Hawk key "msg".
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(LawerGoodAtActivity.this, msg);
            }
        }, "addLawerGoodAt", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
