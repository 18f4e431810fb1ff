/*
 * Whether the screen adds or edits depends only on whether "law_case_history_id" is empty. That
 * choice sets the title, prefills time and content when editing, and picks which id submit sends.
 * The three clickable views share one onClick. Submitting sends the time text and content to
 * case_recep_visit_edit. On success it posts an AddChatRecordEvent and shows the returned message.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.AddChatRecordEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Adds a communication record to a case ("case_id") or edits one ("law_case_history_id" with its
 * "time" and "content"), as ChatRecordActivity starts it. Saving posts AddChatRecordEvent.
 */
public class AddOrEditChatRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTime;
    private EditText etContent;
    /**
     * Null or empty means add mode; otherwise it is the record being edited.
     */
    private String historyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_chat_record);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        historyId = getIntent().getStringExtra("law_case_history_id");
        tvTime = findViewById(R.id.tv_time);
        etContent = findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(historyId) ? "添加沟通记录" : "编辑沟通记录");
        if (!TextUtils.isEmpty(historyId)) {
            tvTime.setText(getIntent().getStringExtra("time"));
            etContent.setText(getIntent().getStringExtra("content"));
        }
        // The same handler is registered for all three ids.
        for (int v : new int[]{R.id.rl_back, R.id.tv_time, R.id.tv_submit}) {
            findViewById(v).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_time) {
            // getPickTime writes the chosen time into tvTime, and submit reads it back from there.
            CommonUtils.getPickTime(this, tvTime);
        } else {
            // Any view other than back or time lands here, which is only tv_submit among the
            // registered ids.
            submit();
        }
    }

    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        // Exactly one of the two ids is sent: the case id when adding, the record id when editing.
        if (TextUtils.isEmpty(historyId)) {
            map.put("law_case_id", getIntent().getStringExtra("case_id"));
        } else {
            map.put("law_case_history_id", historyId);
        }
        // Time and content are not checked. If no time was picked, the label's text as shown is
        // sent.
        map.put("talk_time", tvTime.getText().toString());
        map.put("resume", etContent.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().case_recep_visit_edit(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Posted before the success message, so subscribers to this event can reload their
                // records. This method does not finish the activity.
                EventBus.getDefault().post(new AddChatRecordEvent());
                CommonUtils.showSuccess(AddOrEditChatRecordActivity.this, Hawk.get("msg"));
            }
        }, "case_recep_visit_edit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
