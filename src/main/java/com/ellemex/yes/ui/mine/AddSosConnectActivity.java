/*
 * Shows a form for one emergency contact, filled from the intent's serialized model when editing,
 * and checks name, phone and relation before sending them with the addConnect request. The
 * relation is held as a zero-based index in the static selectRelation. choose sets it either from
 * the loaded model or from a tap in the list dialog, and save sends it as that index plus one. On
 * success the activity posts an AddConnectEvent and shows the message stored in Hawk under "msg".
 */
package com.ellemex.yes.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.AddConnectEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ConnectModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.DialogSosItemHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Adds an emergency contact, or edits the one passed as extra "model" (from SosConnectActivity):
 * name, mobile and relation (codes "1".."6", picked in a list dialog). Saving posts AddConnectEvent.
 */
public class AddSosConnectActivity extends BaseActivity implements View.OnClickListener {
    /** The relation row checked in the dialog (read by DialogSosItemHolder); -1 for none. */
    public static int selectRelation = -1;
    /**
     * Position i stands for relation code i+1, so this order must match the codes that save sends
     * and initData parses.
     */
    private static final List<String> RELATIONS = Arrays.asList("父亲", "母亲", "配偶", "子女", "同事", "朋友");

    private EditText etName;
    private EditText etPhone;
    private TextView tvRelation;
    private ConnectModel model;
    /**
     * The open relation dialog, kept so a row tap can dismiss it; each call to showRelations
     * replaces it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sos_connect);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvRelation = (TextView) findViewById(R.id.tv_relation);
        for (int id : new int[]{R.id.rl_back, R.id.rl_relation, R.id.tv_add}) {
            findViewById(id).setOnClickListener(this);
        }
        model = (ConnectModel) getIntent().getSerializableExtra("model");
        // Reset here because the field is static and would otherwise still hold the choice from an
        // earlier screen.
        selectRelation = -1;
        if (model == null) {
            ((TextView) findViewById(R.id.tv_title)).setText("添加联系人");
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("编辑联系人");
            etName.setText(model.getRealname());
            etPhone.setText(model.getMobile());
            // Only a single digit from 1 to 6 is accepted. For example, "3" becomes index 2, while
            // null, "0", "7" or "12" leave no relation chosen.
            choose(model.getRelation() != null && model.getRelation().matches("[1-6]")
                    ? Integer.parseInt(model.getRelation()) - 1 : -1);
        }
    }

    private void choose(int position) {
        selectRelation = position;
        // A negative position clears the label. Callers pass only -1 or 0 to 5, since a larger
        // value would throw from the list.
        tvRelation.setText(position < 0 ? "" : RELATIONS.get(position));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_relation:
                showRelations();
                break;
            case R.id.tv_add:
                // The checks run in order and stop at the first failure, so only one warning shows
                // at a time; the text is trimmed the same way save trims it.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    CommonUtils.setWorning(this, "请输入联系人姓名");
                } else if (!CommonUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    CommonUtils.setWorning(this, "请输入正确的手机号");
                } else if (selectRelation < 0) {
                    CommonUtils.setWorning(this, "请选择关系");
                } else {
                    save();
                }
                break;
        }
    }

    private void showRelations() {
        // The dialog body is a plain RecyclerView built in code, with one DialogSosItemHolder row
        // per relation.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DialogSosItemHolder(parent);
            }
        };
        adapter.addAll(RELATIONS);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // choose updates the label and the static index before the dialog closes; dialog
                // is assigned below, before any row can be tapped.
                choose(position);
                dialog.dismiss();
            }
        });
        list.setAdapter(adapter);
        dialog = new Dialog(this);
        dialog.setTitle("选择关系");
        dialog.setContentView(list);
        dialog.show();
    }

    private void save() {
        // The map starts with the token already in it; only an edit adds the model's id.
        Map<String, String> map = MapUtils.createMapWithToken();
        if (model != null) {
            map.put("id", model.getId());
        }
        map.put("true_name", etName.getText().toString().trim());
        map.put("mobile", etPhone.getText().toString().trim());
        // Converts the index back to a code; for example, index 2 is sent as "3".
        map.put("relation", "" + (selectRelation + 1));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().addConnect(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Lets any subscriber to AddConnectEvent react to the saved contact before the
                // success message is shown.
                EventBus.getDefault().post(new AddConnectEvent());
                CommonUtils.showSuccess(AddSosConnectActivity.this, Hawk.get("msg"));
            }
        }, "addConnect", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
