/*
 * The screen's views are looked up and wired in initData, which also starts an asynchronous fetch
 * of the adviser list into advisers. The adviser dialog is built fresh on each tap from whatever
 * that list holds at that moment. A row's position is its index into advisers, and the chosen
 * index is kept in the static selectCounselar that DialogItemHolder reads to mark the checked row.
 * Submitting checks the name, then the phone number, and only then sends the form. The first
 * element of the response supplies the result extras.
 */
package com.ellemex.yes.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.LawerOrGwModel;
import com.ellemex.yes.models.PreSuccessModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.DialogItemHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约面谈 with the lawyer in "lawer_id" ("lawer_name"): name, phone, an optional adviser (picked
 * in a dialog of DialogItemHolder rows) and a remark go to appoint/create. The new appointment's
 * fee ("money", its talk_price) and id ("id") return with RESULT_OK, for the caller's pay screen.
 */
public class RequestPreConActivity extends BaseActivity {
    /** The adviser row checked in the dialog (-1: none); DialogItemHolder reads it. */
    public static int selectCounselar = -1;
    private EditText etName, etMobile, etRemark;
    private TextView tvCounselar;
    /**
     * Filled once by the getLawerGw response; its order must match the dialog rows, because
     * selectCounselar indexes into it.
     */
    private final List<LawerOrGwModel> advisers = new ArrayList<>();
    /**
     * Replaced on every showAdvisers call; the item click listener dismisses whichever dialog is
     * current.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_pre_con);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // The field is static and outlives earlier instances of this screen, so without this reset
        // an old choice would carry over. It could point past the end of this instance's advisers
        // list, which is still empty until the fetch returns.
        selectCounselar = -1;
        ((TextView) findViewById(R.id.tv_title)).setText("预约面谈");
        ((TextView) findViewById(R.id.tv_lawer)).setText("预约律师：" + getIntent().getStringExtra("lawer_name"));
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvCounselar = (TextView) findViewById(R.id.tv_counselar);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_counselar).setOnClickListener(v -> showAdvisers());
        // Name is checked before phone, so a form with both wrong only reports the name. Remark
        // and adviser are optional.
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtils.getInstance().toastShow("请输入姓名");
            } else if (!CommonUtils.isPhoneNumber(etMobile.getText().toString().trim())) {
                ToastUtils.getInstance().toastShow("请输入正确的手机号");
            } else {
                submit();
            }
        });
        // The list arrives asynchronously. If the user opens the dialog before the response, it
        // shows no rows.
        Map<String, String> map = MapUtils.createMap();
        map.put("type", "3");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getLawerGw(map), new ProgressSubscriber<List<LawerOrGwModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrGwModel> ls) {
                // Appends to the list rather than replacing it; initData runs once per onCreate
                // here.
                advisers.addAll(ls);
            }
        }, "getLawerGw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Names are copied in advisers order, so row position N in the dialog is advisers.get(N).
     */
    private void showAdvisers() {
        List<String> names = new ArrayList<>();
        for (LawerOrGwModel m : advisers) {
            names.add(m.getRealname());
        }
        final RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DialogItemHolder(parent);
            }
        };
        adapter.addAll(names);
        adapter.setOnItemClickListener(position -> {
            // DialogItemHolder reads this static value. notifyDataSetChanged redraws the rows so
            // the checked mark follows the new position.
            selectCounselar = position;
            tvCounselar.setText(advisers.get(position).getRealname());
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        dialog = new Dialog(this);
        dialog.setTitle("选择顾问");
        dialog.setContentView(list);
        dialog.show();
    }

    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("true_name", etName.getText().toString().trim());
        map.put("mobile", etMobile.getText().toString().trim());
        // Unlike name and mobile, the remark is sent untrimmed.
        map.put("remark", etRemark.getText().toString());
        map.put("lawyer_id", getIntent().getStringExtra("lawer_id"));
        // With -1 (nothing chosen) the adviser_user_id key is left out entirely rather than sent
        // empty.
        if (selectCounselar >= 0) {
            map.put("adviser_user_id", advisers.get(selectCounselar).getId());
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().addPre(map), new ProgressSubscriber<List<PreSuccessModel>>(this) {
            @Override
            protected void _onNext(List<PreSuccessModel> ls) {
                // Shows the message stored in Hawk under "msg".
                ToastUtils.getInstance().toastShow(Hawk.get("msg"));
                Intent data = new Intent();
                // Reads only the first returned element: its talk_price becomes "money" and its
                // appoint_id becomes "id".
                data.putExtra("money", ls.get(0).getTalk_price());
                data.putExtra("id", ls.get(0).getAppoint_id());
                setResult(RESULT_OK, data);
                finish();
            }
        }, "addPre", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
