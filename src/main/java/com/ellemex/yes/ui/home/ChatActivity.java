/*
 * Shows the conversation with one other user and lets the current user add to it. initData reads
 * the partner's id, wires the back and send buttons, builds a list with ChatHolder rows and then
 * calls getData. getData replaces the whole list with the server's messages. send posts the typed
 * text and, once the server accepts it, clears the input, hides the keyboard and calls getData
 * again so the new message shows up. userId is the state both requests share, so initData must set
 * it before either request runs.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.ReadMsgEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.message.MessageDetailModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChatHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Chat with one person ("user_id", their name in "title"): the messages between us
 * (message/message, which also marks theirs read) and an input to send one (message/send). Each
 * load posts ReadMsgEvent so the conversation list shows the new state.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Holds the shown messages; getData clears it before each fill, so after a load it holds
     * exactly the latest response.
     */
    private RecyclerArrayAdapter<MessageDetailModel> adapter;
    private EditText etContent;
    /**
     * The partner's id from the "user_id" extra, sent under the same key with both the load and
     * the send request.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("user_id");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Empty input is refused with a toast and no request. Whitespace-only text is not
            // empty to TextUtils.isEmpty, so it still goes through.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.getInstance().toastShow("请输入内容");
            } else {
                send();
            }
        });
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<MessageDetailModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChatHolder(parent);
            }
        });
        getData();
    }

    /**
     * Fetches the whole conversation in one request, with no paging, and swaps it into the
     * adapter.
     */
    private void getData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("user_id", userId);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().messageDetail(map), new ProgressSubscriber<List<MessageDetailModel>>(this) {
            @Override
            protected void _onNext(List<MessageDetailModel> ls) {
                // Clearing first makes the reload after a send replace the list instead of
                // appending the whole history a second time.
                adapter.clear();
                adapter.addAll(ls);
                // Posted after every successful load, including the one that follows a send, so
                // subscribers hear of each reload.
                EventBus.getDefault().post(new ReadMsgEvent());
            }
        }, "messageDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Sends the current input text. The input is cleared only in the success callback, so a failed
     * send leaves the text in place for another try.
     */
    private void send() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("user_id", userId);
        map.put("message", etContent.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().sendMsg(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                etContent.setText("");
                CommonUtils.hideSoft(ChatActivity.this, etContent);
                // Reloads instead of adding the message locally, so the list shows what the server
                // returns.
                getData();
            }
        }, "sendMsg", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
