/**
 * Stand-in for easyrecyclerview's EasyRecyclerView (library not served), written for this app's
 * calls: a RecyclerView inside a SwipeRefreshLayout (pull-to-refresh on once a listener is set),
 * plus a progress spinner for setAdapterWithProgress. Callers never stop the refresh spinner, so
 * any data change of the adapter stops it and hides the progress view. With a wrap_content
 * height (e.g. a grid inside a list item) it takes the height of its list.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {

    private RecyclerView recycler;
    private SwipeRefreshLayout swipe;
    private ProgressBar progress;
    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataArrived();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataArrived();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataArrived();
        }
    };

    public EasyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        recycler = new RecyclerView(context);
        swipe = new SwipeRefreshLayout(context) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                // SwipeRefreshLayout gives its list its own height; for wrap_content use the list's.
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                    int pad = getPaddingLeft() + getPaddingRight();
                    int w = Math.max(0, MeasureSpec.getSize(widthSpec) - pad);
                    recycler.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(widthSpec)), heightSpec);
                    int h = recycler.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                    heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        swipe.setEnabled(false);
        swipe.addView(recycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void dataArrived() {
        swipe.setRefreshing(false);
        progress.setVisibility(View.GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        dataArrived();
    }

    /** Like setAdapter, with the progress spinner shown until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        progress.setVisibility(View.VISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipe;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }
}
