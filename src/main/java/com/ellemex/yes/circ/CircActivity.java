package com.ellemex.yes.circ;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;

/**
 * The services grid's circ entry (mark 23): a page with its title bar and no content yet.
 */
public class CircActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circ);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("圈子");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
