/*
 * Runs a fee-calculation screen. onCreate starts two requests: one loads case categories into a
 * bottom options picker, the other loads provinces, and the first province becomes the default.
 * The user picks a category, can pick a province through ChooseProviceActivity, and types an
 * amount. Each non-empty edit of the amount posts the selected category id, the province's fee id,
 * the amount and an optional lawyer id to the compute endpoint, which fills the itemized list and
 * the totals. The selection fields param_case, param_provice and pos are shared between the picker
 * callback, onActivityResult, the click handler and getCompute.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CaseCategoryModel;
import com.ellemex.yes.models.home.ComputeModel;
import com.ellemex.yes.models.home.ProviceModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.CirlclelateItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CirclelateActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.tv_ajlx)
    TextView tvAjlx;
    @BindView(R.id.rl_ajlx)
    RelativeLayout rlAjlx;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.rl_sf)
    RelativeLayout rlSf;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.rl_yj)
    RelativeLayout rlYj;
    @BindView(R.id.tv_tip_left)
    TextView tvTipLeft;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tip_right)
    TextView tvTipRight;
    @BindView(R.id.tv_lsf)
    TextView tvLsf;
    @BindView(R.id.iv_next4)
    ImageView ivNext4;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.rl_jsgc)
    RelativeLayout rlJsgc;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_total)
    TextView tv_total;
    private OptionsPickerView buildajlx;
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Filled in parallel with caseStringList, so the same index gives a category's model and its
     * display title.
     */
    private List<CaseCategoryModel> caseModelList = new ArrayList<>();
    private List<String> modelList = new ArrayList<>();
    private List<String> caseStringList = new ArrayList<>();
    /**
     * Stays empty until a category is picked, and is sent as empty in that case.
     */
    private String param_case = "";
    private String lawer_id;
    /**
     * Holds the selected province's fee id; it is set to the first province once the list loads.
     */
    private String param_provice = "";
    private List<ProviceModel> proviceModels = new ArrayList<>();
    private ArrayList<String> proviceStringList = new ArrayList<>();
    /**
     * Index into proviceModels of the selected province; it starts at 0 to match the default first
     * province.
     */
    private int pos;
    /**
     * Last text seen by onTextChanged; afterTextChanged reads it to decide whether to request a
     * computation.
     */
    private String amountText;
    RecyclerArrayAdapter<ComputeModel.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlelate);
        ButterKnife.bind(this);
        setStatusBar();
        // May be null when the launching intent has no such extra; getCompute then leaves the key
        // out of the request.
        lawer_id = getIntent().getStringExtra("lawer_id");
        initPop();
        initData();
    }

    private void initPop() {
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Categories arrive asynchronously, so a confirm before they load returns here
                // instead of indexing an empty list.
                if (caseStringList.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                tvAjlx.setText(caseStringList.get(options1));
                // Uses the same index as the title, relying on caseModelList and caseStringList
                // being appended together.
                param_case = caseModelList.get(options1).getId();
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        buildajlx = optionsPickerBuilder.build();
        buildajlx.setPicker(caseStringList);
    }

    @Override
    protected void initData() {

        tvTitle.setText("律师费计算");
        // With vertical scrolling turned off, the breakdown rows are laid out in full rather than
        // scrolled inside the list.
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<ComputeModel.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CirlclelateItemHolder(parent);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                amountText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A request goes out on every non-empty edit. Typing "1000" sends four requests,
                // for "1", "10", "100" and "1000". Clearing the field only hides the bottom bar
                // and leaves the last breakdown in the adapter.
                if (!TextUtils.isEmpty(amountText)) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    getCompute(etContent.getText().toString());
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });
        // The two loads run independently; neither waits for the other, and the pickers depend on
        // whichever has finished.
        getCaseCateData();
        getProvice();

    }

    private void getProvice() {
        Observable<HttpResult<List<ProviceModel>>> ob = Api.getDefault().getProvices();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ProviceModel>>(this) {
            private ProviceModel proviceModel;

            @Override
            protected void _onNext(List<ProviceModel> ls) {
                // Appends without clearing, so each response adds to what is already held.
                proviceModels.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    proviceStringList.add(ls.get(i).getCity());
                }
                // Defaults the selection to the first province, which is consistent with pos
                // starting at 0.
                if (ls.size() > 0) {
                    proviceModel = ls.get(0);
                    tvSf.setText(proviceModel.getCity());
                    tvYj.setText(proviceModel.getDesc_title());
                    param_provice = proviceModel.getLawyer_fee_id();
                }
            }
        }, "getProvices", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true, false);
    }

    private void getCompute(String money) {
        Map<String, String> map = MapUtils.createMap();
        if (lawer_id != null) {
            map.put("lawyer_id", lawer_id);
        }
        // Sends whatever is currently selected. A category that was never picked goes out as an
        // empty string.
        map.put("law_case_category_id", param_case);
        map.put("lawyer_fee_id", param_provice);
        map.put("money", money);
        Observable<HttpResult<List<ComputeModel>>> ob = Api.getDefault().getCompute(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ComputeModel>>(this) {

            @Override
            protected void _onNext(List<ComputeModel> ls) {
                // Only the first ComputeModel in the response is used. Its rows replace the
                // previous breakdown, and its total is shown in two places.
                adapter.clear();
                adapter.addAll(ls.get(0).getList());
                tvLsf.setText(ls.get(0).getTotal_amount());
                tv_total.setText("合计：" + ls.get(0).getTotal_amount());
            }
        }, "getCompute", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true, false);
    }

    private void getCaseCateData() {
        Observable<HttpResult<List<CaseCategoryModel>>> ob = Api.getDefault().getCateCategoryLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CaseCategoryModel>>(this) {
            @Override
            protected void _onNext(List<CaseCategoryModel> ls) {
                caseModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    caseStringList.add(ls.get(i).getTitle());
                }

            }
        }, "getCateCategoryLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.rl_ajlx, R.id.rl_sf, R.id.rl_yj, R.id.rl_jsgc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_ajlx:
                CommonUtils.hideSoft(this, rlAjlx);
                // The isShowing check keeps a repeated tap from calling show again while the
                // picker is open. The soft keyboard is hidden first so it does not cover the
                // picker.
                if (!buildajlx.isShowing()) {
                    buildajlx.show();
                }
                break;
            case R.id.rl_sf:
                // Only city names are passed to the chooser, which reports back an index under
                // "pos" that is applied in onActivityResult.
                if (proviceStringList.size() > 0) {
                    Intent intent = new Intent(this, ChooseProviceActivity.class);
                    intent.putStringArrayListExtra("provice", proviceStringList);
                    startActivityForResult(intent, 1000);
                }else {
                    ToastUtils.getInstance().toastShow("加载省份数据中...");
                }
                break;
            case R.id.rl_yj:
                // param_provice is non-empty only after provinces have loaded, so
                // proviceModels.get(pos) has data to read here.
                if (!TextUtils.isEmpty(param_provice)) {
                    Intent intent = new Intent(this, LawerDesActivity.class);
                    intent.putExtra("title", proviceModels.get(pos).getDesc_title());
                    intent.putExtra("des", proviceModels.get(pos).getDesc());
                    startActivity(intent);
                } else {
                    CommonUtils.setWorning(this, "请选择省份");
                }
                break;
            case R.id.rl_jsgc:
                // Toggles the breakdown list and total line together, and swaps the label and
                // arrow icon to match.
                if (easyrecycleview.getVisibility() == View.GONE) {
                    easyrecycleview.setVisibility(View.VISIBLE);
                    tv_total.setVisibility(View.VISIBLE);
                    tvZk.setText("收起");
                    ivNext4.setImageResource(R.mipmap.up);
                } else {
                    easyrecycleview.setVisibility(View.GONE);
                    tv_total.setVisibility(View.GONE);
                    tvZk.setText("展开");
                    ivNext4.setImageResource(R.mipmap.down);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK return is treated as a province choice. A
        // missing "pos" extra falls back to index 0.
        if (resultCode == RESULT_OK) {
            pos = data.getIntExtra("pos", 0);
            tvSf.setText(proviceModels.get(pos).getCity());
            tvYj.setText(proviceModels.get(pos).getDesc_title());
            param_provice = proviceModels.get(pos).getLawyer_fee_id();
        }
    }
}
