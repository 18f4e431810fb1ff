/*
 * Edits the fields of a court session record and sends them all to courtEdit in one request.
 * Whether an "id" extra is present chooses the mode: with it, the screen first loads the record
 * and fills every input, including the three area strings; without it, the request carries the
 * case id instead. The area strings live in fields rather than being read back from tvArea, so
 * showArea and getDetail must set them, and submit sends them as they stand.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import chihane.jdselector.BottomDialog;
import chihane.jdselector.DataProvider;
import chihane.jdselector.ISelectAble;
import chihane.jdselector.SelectedListener;
import chihane.jdselector.Selector;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddCourtEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.home.CourtDetailModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds a hearing to a case ("law_case_id", from CourtListActivity) or edits one ("id", from
 * CourtDetailActivity, prefilled from court/detail). Saving posts AddCourtEvent so the list and
 * the detail reload.
 */
public class AddCourtActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName, etAddress, etNote;
    private TextView tvArea, tvTime, tvEndTime;
    private String id, caseId;
    /**
     * These start as empty strings, so a submit before any area is picked sends three empty
     * values, not null.
     */
    private String province = "", city = "", district = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_court);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        caseId = getIntent().getStringExtra("law_case_id");
        etName = findViewById(R.id.et_name);
        etAddress = findViewById(R.id.et_address);
        etNote = findViewById(R.id.et_note);
        tvArea = findViewById(R.id.tv_area);
        tvTime = findViewById(R.id.tv_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // All five views share the onClick below, which dispatches on the view id.
        for (int v : new int[]{R.id.rl_back, R.id.tv_area, R.id.tv_time, R.id.tv_end_time, R.id.tv_submit}) {
            findViewById(v).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(id) ? "添加法庭" : "编辑法庭");
        // Only edit mode loads the record; in add mode the inputs start empty.
        if (!TextUtils.isEmpty(id)) {
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_area:
                showArea();
                break;
            case R.id.tv_time:
                // submit reads the time back from tvTime's text, so whatever text the picker
                // leaves there is what the server receives.
                CommonUtils.getPickTime(this, tvTime);
                break;
            case R.id.tv_end_time:
                CommonUtils.getPickTime(this, tvEndTime);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void getDetail() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().courtDetail(map), new ProgressSubscriber<List<CourtDetailModel>>(this) {
            @Override
            protected void _onNext(List<CourtDetailModel> ls) {
                // Only the first record of the returned list is used.
                CourtDetailModel m = ls.get(0);
                etName.setText(m.getCourt_name());
                // The area parts are stored in the fields, not only shown, so saving an edit
                // without reopening the picker keeps the loaded area.
                province = m.getCourt_province();
                city = m.getCourt_city();
                district = m.getCourt_district();
                tvArea.setText(province + " " + city + " " + district);
                etAddress.setText(m.getCourt_address());
                tvTime.setText(m.getOpen_time());
                tvEndTime.setText(m.getEnd_time());
                etNote.setText(m.getNote());
            }
        }, "courtDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /** Province, city and district from the stored city table (rows of a level share the pid). */
    private void showArea() {
        // Every time the picker opens, all city rows are loaded from the local database, and each
        // level below is filtered in memory from this one list.
        final List<City> cities = MyApplication.getInstances().getDaoSession().getCityDao().loadAll();
        final BottomDialog dialog = new BottomDialog(this);
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, int position, DataReceiver receiver) {
                List<ISelectAble> level = new ArrayList<>();
                for (City c : cities) {
                    // The top level asks for pid "0", and deeper levels ask for the id picked one
                    // level up, as text: for example, picking a row whose id is 12 makes the next
                    // level the rows whose pid is "12".
                    if (c.getPid().equals("" + (currentDeep == 0 ? 0 : preId))) {
                        level.add(c);
                    }
                }
                receiver.send(level);
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> picked) {
                // With a depth of 3, the picked list holds province, city and district in that
                // order, so indexes 0 to 2 are present.
                province = picked.get(0).getName();
                city = picked.get(1).getName();
                district = picked.get(2).getName();
                tvArea.setText(province + " " + city + " " + district);
                dialog.dismiss();
            }
        });
        dialog.init(this, selector);
        dialog.show();
    }

    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        // Exactly one of law_case_id or id is sent, so edit mode never sends the case id and add
        // mode never sends a record id.
        if (TextUtils.isEmpty(id)) {
            map.put("law_case_id", caseId);
        } else {
            map.put("id", id);
        }
        map.put("court_name", etName.getText().toString());
        map.put("court_province", province);
        map.put("court_city", city);
        map.put("court_district", district);
        map.put("court_address", etAddress.getText().toString());
        map.put("open_time", tvTime.getText().toString());
        map.put("end_time", tvEndTime.getText().toString());
        map.put("note", etNote.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().courtEdit(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Posts AddCourtEvent on the default EventBus first, then shows the message stored
                // under "msg" through CommonUtils.showSuccess.
                EventBus.getDefault().post(new AddCourtEvent());
                CommonUtils.showSuccess(AddCourtActivity.this, Hawk.get("msg"));
            }
        }, "courtEdit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
