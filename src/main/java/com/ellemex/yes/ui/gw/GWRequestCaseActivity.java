/*
 * Shows the activity_gwrequest_case layout with the status bar set up; initData is empty, so this
 * class loads no data and attaches no handlers.
 */
package com.ellemex.yes.ui.gw;

import android.os.Bundle;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;

public class GWRequestCaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwrequest_case);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {

    }
}
