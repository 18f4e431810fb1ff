/*
 * Lets the user pick one entry from a list of names passed in by the caller, and hands back the
 * pick's position. The names arrive as the string list extra "provice" and are shown with
 * ChooseProHolder rows. Tapping a row sets RESULT_OK with that row's index as "pos" and closes the
 * screen. The back button closes without setting a result.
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
import com.ellemex.yes.viewholders.ChooseProHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Province chooser of the fee calculator: lists the names of the extra "provice" and returns
 * RESULT_OK with the chosen index as int extra "pos".
 */
public class ChooseProviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_provice);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择省份");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseProHolder(parent);
            }
        };
        easyrecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the index goes back, so the caller must map it onto the same list it sent.
                // For example, tapping the third name returns pos 2.
                setResult(RESULT_OK, new Intent().putExtra("pos", position));
                finish();
            }
        });
        // Filled after the click listener is set. The rows come entirely from the intent, with no
        // request.
        adapter.addAll(getIntent().getStringArrayListExtra("provice"));
    }
}
