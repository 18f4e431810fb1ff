/*
 * Shows a form for adding a party to a case, or editing one when a PartyDetailModel arrives in the
 * intent, and sends it to the server. initData prefills the fields in edit mode, starts the
 * asynchronous category request and builds the character and agent pickers. The category picker
 * only exists once that request returns. Picker callbacks store codes in the param_ fields, which
 * submit() sends with the text fields. On success an AddPartyEvent is posted on EventBus and a
 * success message is shown.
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
import com.ellemex.yes.models.AddPartyEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.PartyDetailModel;
import com.ellemex.yes.models.PartyTypeModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 添加或者编辑当事人
 */

public class AddOrEditPartyActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_area_next)
    ImageView ivAreaNext;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.rl_cate)
    RelativeLayout rlCate;
    @BindView(R.id.iv_character_next)
    ImageView ivCharacterNext;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.rl_character)
    RelativeLayout rlCharacter;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.iv_agent_next)
    ImageView ivAgentNext;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    /**
     * Agent picker labels. The selected index is mapped to a code in initagent, so the order
     * matters: index 0 is 是 and index 1 is 否.
     */
    List<String> agentLsit = new ArrayList<>();
    /**
     * Character options. Index 0 sends name_type "1" and index 1 sends "2", so this order must
     * match initcharacter and the label mapping in initData.
     */
    List<String> characterLsit = new ArrayList<>();
    /**
     * Shared by all three picker init methods. Each one builds its picker right after creating the
     * builder, so overwriting this field later leaves earlier pickers unchanged.
     */
    private OptionsPickerBuilder optionsPickerBuilder;
    private OptionsPickerView buildagent;
    private OptionsPickerView buildChar;
    /**
     * Stays null until getPartyCate's response arrives and initCate runs.
     */
    private OptionsPickerView buildCate;
    /**
     * Kept index-aligned with partyTypeModelsString: the picker shows the titles, and the chosen
     * index reads the id back from this list.
     */
    private List<PartyTypeModel> partyTypeModels = new ArrayList<>();
    private List<String> partyTypeModelsString = new ArrayList<>();
    /**
     * Codes chosen in the pickers, or prefilled from the model in edit mode. Until something is
     * chosen they stay empty strings, and they are sent as they are.
     */
    private String param_agent = "";
    private String param_character = "";
    private String param_partyType = "";
    /**
     * Set only in edit mode, from the "id" extra, and sent as litigant_id.
     */
    private String id;
    private String case_id = "";
    /**
     * Non-null means edit mode; submit() checks it to decide whether to send litigant_id.
     */
    PartyDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_party);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // case_id is read in both modes. A serializable "model" extra switches the screen into
        // edit mode.
        case_id = getIntent().getStringExtra("case_id");
        model = (PartyDetailModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            tvTitle.setText("编辑当事人");
            id = getIntent().getStringExtra("id");
            tvCate.setText(model.getLitigant_type_text());
            param_partyType = model.getLitigant_type_id();
            tvCharacter.setText(model.getName_type_text());
            param_character = model.getName_type();
            etName.setText(model.getLitigant_name());
            etAddress.setText(model.getLitigant_phone());
            // Keeps the label above etCard in step with the stored name type, using the same
            // mapping as the character picker: "1" gives 证件号 and "2" gives 法人姓名.
            if (model.getName_type().equals("1")) {
                tvTip3.setText("证件号");
            } else if (model.getName_type().equals("2")) {
                tvTip3.setText("法人姓名");
            }
            etCard.setText(model.getLitigant_ex());
            tvAgent.setText(model.getIs_self_text());
            param_agent = model.getIs_self();
        } else {
            tvTitle.setText("添加当事人");
        }
        // Categories load asynchronously, so their picker is built later in the callback. The
        // character and agent pickers are ready before onCreate returns.
        getPartyCate();
        initcharacter();
        initagent();
        // What etCard holds depends on the chosen character. Focusing it before one is picked
        // shows a warning and disables it, and the character picker's callback re-enables it. In
        // edit mode param_character is prefilled, so this does not trigger.
        etCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(param_character)) {
                        CommonUtils.setWorning(AddOrEditPartyActivity.this, "请选择性质");
                        etCard.setEnabled(false);
                    }
                }
            }
        });

    }


    /**
     * Builds the agent picker. The chosen label goes into tvAgent and is mapped to the is_self
     * code: index 0 (是) gives "1" and index 1 (否) gives "0".
     */
    private void initagent() {
        agentLsit.add("是");
        agentLsit.add("否");
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvAgent.setText(agentLsit.get(options1));
                if (options1 == 0) {
                    param_agent = "1";
                } else if (options1 == 1) {
                    param_agent = "0";
                }
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        buildagent = optionsPickerBuilder.build();
        buildagent.setPicker(agentLsit);
    }


    /**
     * Builds the character picker. Index 0 (个人) sets code "1" and relabels etCard for an ID
     * number. Index 1 (企业) sets "2" and asks for 法人姓名 instead.
     */
    private void initcharacter() {
        characterLsit.add("个人");
        characterLsit.add("企业");
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvCharacter.setText(characterLsit.get(options1));
                if (options1 == 0) {
                    tvTip3.setText("证件号");
                    etCard.setHint("请输入证件号");
                    param_character = "1";
                } else if (options1 == 1) {
                    tvTip3.setText("法人姓名");
                    etCard.setHint("请输入法人姓名");
                    param_character = "2";
                }
                // Undoes the disable applied by etCard's focus listener once a character has been
                // chosen.
                etCard.setEnabled(true);
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        buildChar = optionsPickerBuilder.build();
        buildChar.setPicker(characterLsit);
    }

    /**
     * Called only from the category response, after both category lists are filled, so the picker
     * starts with every loaded title.
     */
    private void initCate() {
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes partyTypeModels directly because the titles were added in the
                // same order.
                tvCate.setText(partyTypeModels.get(options1).getTitle());
                param_partyType = partyTypeModels.get(options1).getId();
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        buildCate = optionsPickerBuilder.build();
        buildCate.setPicker(partyTypeModelsString);
    }

    /**
     * Requests party categories with the token map, fills both category lists and then builds the
     * category picker. The subscription is tagged "getPartyCate" and tied to lifecycleSubject with
     * ActivityLifeCycleEvent.DESTROY.
     */
    private void getPartyCate() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<PartyTypeModel>>> ob = Api.getDefault().getPartyCate(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<PartyTypeModel>>(this) {
            @Override
            protected void _onNext(List<PartyTypeModel> ls) {
                partyTypeModels.addAll(ls);
                // Titles are taken from partyTypeModels in order, so title i always belongs to
                // model i.
                for (int i = 0; i < partyTypeModels.size(); i++) {
                    partyTypeModelsString.add(partyTypeModels.get(i).getTitle());
                }
                initCate();
            }
        }, "getPartyCate", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @OnClick({R.id.rl_back, R.id.tv_submit, R.id.rl_cate, R.id.rl_character, R.id.rl_agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.rl_cate:
                // The picker is null until the categories have loaded. The isShowing guard keeps
                // repeated taps from stacking a second picker dialog.
                if (buildCate != null && !buildCate.isShowing()) {
                    buildCate.show();
                }
                break;
            case R.id.rl_character:
                // buildChar and buildagent are built in initData, so unlike buildCate they need no
                // null check.
                if (!buildChar.isShowing()) {
                    buildChar.show();
                }
                break;
            case R.id.rl_agent:
                if (!buildagent.isShowing()) {
                    buildagent.show();
                }
                break;
        }
    }

    /**
     * Sends the form with no local checks. The three picker codes are always sent, as empty
     * strings if unset, while the name, phone and card texts are added only when non-empty.
     * Example: in add mode with nothing picked and only a name typed, the map holds the token
     * entries plus law_case_id, litigant_type_id "", name_type "", litigant_name and is_self "".
     */
    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        // Only edit mode sends litigant_id.
        if (model != null) {
            map.put("litigant_id", id);
        }
        map.put("law_case_id", case_id);
        map.put("litigant_type_id", param_partyType);
        map.put("name_type", param_character);
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            map.put("litigant_name", etName.getText().toString());
        }
        // etAddress's text is sent under litigant_phone, the same key it was prefilled from.
        if (!TextUtils.isEmpty(etAddress.getText().toString())) {
            map.put("litigant_phone", etAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(etCard.getText().toString())) {
            map.put("litigant_ex", etCard.getText().toString());
        }
        map.put("is_self", param_agent);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().addOrEditParty(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Posts AddPartyEvent to any EventBus subscriber, then shows the message read from
                // Hawk under "msg".
                EventBus.getDefault().post(new AddPartyEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(AddOrEditPartyActivity.this, msg);
            }
        }, "addOrEditParty", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
