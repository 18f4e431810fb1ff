/*
 * Loads all parties of the case in one request, with no paging, and keeps modelList aligned with
 * the adapter. Row events carry a position, and this alignment maps the position to a party's
 * litigant_id. Row taps, delete swipes and AddPartyEvent after a save all arrive through EventBus.
 * The activity registers in initData and unregisters in onDestroy. A tap fetches the party's
 * detail before opening the edit screen, and a delete reloads the whole list once the request
 * succeeds.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.PartyClickDeleteModel;
import com.ellemex.yes.event.PartyClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.AddPartyEvent;
import com.ellemex.yes.models.PartyDetailModel;
import com.ellemex.yes.models.PartyModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PartyListItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The parties of one case ("id" = case id). A row opens the party for editing, a swipe (lawyers
 * only, see PartyListItemHolder) deletes it, and "添加当事人" adds one; saved edits reload the list.
 */
public class PartyListActivity extends BaseActivity {
    private RecyclerArrayAdapter<PartyModel> adapter;
    /**
     * Holds the same items in the same order as the adapter, and the click and delete events index
     * into it with their position.
     */
    private final List<PartyModel> modelList = new ArrayList<>();
    private String caseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_list);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // The case id arrives as "id". It is sent as law_case_id and passed on as case_id to the
        // add/edit screen.
        caseId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText("当事人");
        EasyRecyclerView list = findViewById(R.id.easyrecycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new RecyclerArrayAdapter<PartyModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyListItemHolder(parent);
            }
        });
        // One listener serves both buttons. rl_back closes the screen; any other view (only tv_add
        // is wired) opens an empty add screen carrying just the case id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_back) {
                    finish();
                } else {
                    Intent intent = new Intent(PartyListActivity.this, AddOrEditPartyActivity.class);
                    intent.putExtra("case_id", caseId);
                    startActivity(intent);
                }
            }
        };
        findViewById(R.id.rl_back).setOnClickListener(click);
        findViewById(R.id.tv_add).setOnClickListener(click);
        // Registered before the first load, so events from holders created for that load reach
        // this activity.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("law_case_id", caseId);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getPartyList(map), new ProgressSubscriber<List<PartyModel>>(this) {
            @Override
            protected void _onNext(List<PartyModel> ls) {
                // Each load replaces the whole list, so a reload after an add, edit or delete
                // shows the server's current list.
                modelList.clear();
                adapter.clear();
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "getPartyList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /** A row: its details prefill AddOrEditPartyActivity in edit mode. */
    @Subscribe
    public void event(PartyClickModel event) {
        // The id is read when the event arrives and captured as final for the reply. The position
        // must lie within modelList.
        final String litigantId = modelList.get(event.getPosition()).getLitigant_id();
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("litigant_id", litigantId);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().partyDetail(map), new ProgressSubscriber<List<PartyDetailModel>>(this) {
            @Override
            protected void _onNext(List<PartyDetailModel> ls) {
                Intent intent = new Intent(PartyListActivity.this, AddOrEditPartyActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("id", litigantId);
                // Only the first detail record is passed. Sending case_id, id and model together
                // is what separates this edit path from the add path, which sends case_id alone.
                intent.putExtra("model", ls.get(0));
                startActivity(intent);
            }
        }, "partyDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @Subscribe
    public void event(PartyClickDeleteModel event) {
        Map<String, String> map = MapUtils.createMapWithToken();
        // The row stays on screen until the reload after a successful delete replaces the list.
        map.put("litigant_id", modelList.get(event.getPosition()).getLitigant_id());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().deleteParty(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData();
            }
        }, "deleteParty", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    @Subscribe
    public void event(AddPartyEvent event) {
        // Arrives after a party is saved and reloads the list.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
