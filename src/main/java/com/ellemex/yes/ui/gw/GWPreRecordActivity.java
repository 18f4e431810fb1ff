/*
 * Shows a list of records fetched from the server for the object named by the intent's type and
 * id, and lets the user add or delete records. getData replaces both the adapter's items and the
 * parallel modelList with the server's list. add and delete each send one request and, on success,
 * call getData again, so the screen shows the server's list instead of a local edit. Every request
 * starts from the token map built by MapUtils.
 */
package com.ellemex.yes.ui.gw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ellemex.yes.models.RecordModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.RecordItemHolder;
import com.flyco.dialog.widget.NormalDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务记录: the follow-up records (use_log) of the object in "id", of the kind in "type" ("pre": an
 * appointment). A record is added from the inputs below the list; a long press deletes one.
 */
public class GWPreRecordActivity extends BaseActivity {
    private RecyclerArrayAdapter<RecordModel> adapter;
    /**
     * Mirrors the adapter's items in the same order, so a long-press position from the adapter
     * indexes the matching record here; getData clears and refills both together to keep them
     * aligned.
     */
    private List<RecordModel> modelList = new ArrayList<>();
    private EditText etTitle, etContent;
    private String type, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwpre_record);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText("服务记录");
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            // The title is checked after trimming, so a title of only spaces is rejected, while
            // the content may be empty.
            if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                ToastUtils.getInstance().toastShow("请输入标题");
            } else {
                add();
            }
        });
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<RecordModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecordItemHolder(parent);
            }
        });
        // Returning true consumes the long press; the record is looked up in modelList by this
        // position only when 删除 is pressed.
        adapter.setOnItemLongClickListener(position -> {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content("是否删除该记录？").title("温馨提示").btnText("取消", "删除");
            // The first listener belongs to the left button 取消 and only closes the dialog; the
            // second, for 删除, closes it and then deletes.
            dialog.setOnBtnClickL(dialog::dismiss, () -> {
                dialog.dismiss();
                delete(modelList.get(position).getId());
            });
            dialog.show();
            return true;
        });
        getData();
    }

    /**
     * type and id together select whose records are read and where a new one is written; delete
     * builds its own map because there id means the record itself.
     */
    private Map<String, String> params() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("type", type);
        map.put("id", id);
        return map;
    }

    private void getData() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getRecord(params()), new ProgressSubscriber<List<RecordModel>>(this) {
            @Override
            protected void _onNext(List<RecordModel> ls) {
                // Clearing before addAll replaces rather than appends, so reloading after add or
                // delete never duplicates rows, and an empty server list leaves both empty.
                adapter.clear();
                modelList.clear();
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "getRecord", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    private void add() {
        Map<String, String> map = params();
        map.put("title", etTitle.getText().toString().trim());
        // The title is sent trimmed, as it was validated, while the content is sent as typed.
        map.put("content", etContent.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().add_log(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // On success the inputs are emptied and the keyboard hidden before reloading, so
                // the new record appears through the server's list.
                etTitle.setText("");
                etContent.setText("");
                CommonUtils.hideSoft(GWPreRecordActivity.this, etContent);
                ToastUtils.getInstance().toastShow(Hawk.get("msg"));
                getData();
            }
        }, "add_log", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void delete(String logId) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", logId);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().del_log(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Shows whatever message is stored under "msg" in Hawk, then reloads so the
                // removed record drops out of the list.
                ToastUtils.getInstance().toastShow(Hawk.get("msg"));
                getData();
            }
        }, "del_log", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
