package com.ellemex.yes.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab and guide pages. onCreateView inflates setLayout(); subclasses bind their views
 * on the returned root. initFragmentData() runs once the view exists (onViewCreated, i.e. after the
 * subclass's onCreateView has bound it); lazyLoad() runs whenever the page is visible to the user
 * with its view in place.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean viewReady;

    protected abstract int setLayout();

    protected abstract void initFragmentData();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        initFragmentData();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    public void openActivity(Context ctx, Class<?> cls) {
        Context c = ctx != null ? ctx : getActivity();
        c.startActivity(new Intent(c, cls));
    }
}
