/*
 * Guide page fragment that only supplies its layout; its data-init and lazy-load hooks do nothing.
 */
package com.ellemex.yes.ui.home.guide;

import com.ellemex.yes.R;
import com.ellemex.yes.base.LazyLoadFragment;

public class SecondFragment extends LazyLoadFragment {


    @Override
    protected int setLayout() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initFragmentData() {


    }


    @Override
    protected void lazyLoad() {


    }

}
