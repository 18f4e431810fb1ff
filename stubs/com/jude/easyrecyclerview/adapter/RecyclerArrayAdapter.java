/**
 * Stand-in for easyrecyclerview's RecyclerArrayAdapter (library not served), written for this
 * app's calls: a list of items after optional headers, item clicks by data position (headers not
 * counted), and one footer after the data that shows the caller's "more", "no more" or "error"
 * layout. The "more" footer calls onLoadMore once when it is shown (again only after new data,
 * resumeMore() or a scroll/tap at the end); an empty page or stopMore() shows "no more",
 * pauseMore() shows "error". Show callbacks are posted, never run inside add/addAll/stopMore.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private static final int TYPE_HEADER = -1000; // header i has type TYPE_HEADER - i
    private static final int TYPE_FOOTER = -100;  // footer in state s has type TYPE_FOOTER - s
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListener itemClick;
    private OnItemLongClickListener itemLongClick;
    private int moreRes, noMoreRes, errorRes;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;

    private int status = NONE;    // which footer follows the data
    private boolean loading;      // onLoadMore fired, no answer yet
    private boolean resumed;      // resumeMore() inside a show callback: the next scroll to the end loads
    private boolean showPending;  // the no-more / error show callback is still to be called
    private boolean inShow;
    private int firedAt = -1;     // data size when onLoadMore last fired
    private boolean footerAttached;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The context argument is ignored in this stub, unlike the library's RecyclerArrayAdapter,
     * which keeps it for the adapter's own use.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ---- data ----

    public void add(T item) {
        data.add(item);
        onData(1);
    }

    public void addAll(Collection<? extends T> items) {
        int n = items == null ? 0 : items.size();
        if (n > 0) {
            data.addAll(items);
        }
        onData(n);
    }

    public void remove(T item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        loading = false;
        notifyDataSetChanged();
    }

    private void onData(int n) {
        loading = false;
        if (moreListener != null) {
            if (n > 0) {
                status = MORE;
                resumed = false;
            } else if (status != NO_MORE) {
                status = NO_MORE;
                showPending = true;
            }
        }
        notifyDataSetChanged();
    }

    // ---- headers and clicks ----

    public void addHeader(ItemView view) {
        headers.add(view);
        headerViews.add(null);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClick = listener;
    }

    // ---- footers ----

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        if (status == NONE) {
            status = MORE;
        }
        if (!data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
    }

    /** Shows the "more" footer again; outside a show callback it loads at once if the end is shown. */
    public void resumeMore() {
        if (moreListener == null) {
            return;
        }
        loading = false;
        if (inShow) {
            resumed = true;
            return;
        }
        firedAt = -1;
        setStatus(MORE);
        if (footerAttached) {
            handler.post(new Runnable() {
                public void run() {
                    loadMore(false);
                }
            });
        }
    }

    /** Shows the "no more" footer. */
    public void stopMore() {
        loading = false;
        resumed = false;
        setStatus(NO_MORE);
    }

    /** Shows the "error" footer. */
    public void pauseMore() {
        loading = false;
        resumed = false;
        setStatus(ERROR);
    }

    private int footerRes(int s) {
        return s == MORE ? moreRes : s == NO_MORE ? noMoreRes : s == ERROR ? errorRes : 0;
    }

    private boolean footerShown() {
        return !data.isEmpty() && footerRes(status) != 0;
    }

    private void setStatus(int s) {
        if (s == status) {
            return;
        }
        boolean was = footerShown();
        status = s;
        showPending = s == NO_MORE || s == ERROR;
        boolean now = footerShown();
        int pos = headers.size() + data.size();
        if (was && now) {
            notifyItemChanged(pos);
        } else if (was) {
            notifyItemRemoved(pos);
        } else if (now) {
            notifyItemInserted(pos);
        }
    }

    private void loadMore(boolean force) {
        if (moreListener == null || loading || data.isEmpty()) {
            return;
        }
        if (!force && (status != MORE || data.size() == firedAt)) {
            return;
        }
        loading = true;
        resumed = false;
        firedAt = data.size();
        setStatus(MORE);
        moreListener.onLoadMore();
    }

    private void onFooterBind() {
        if (status == MORE) {
            handler.post(new Runnable() {
                public void run() {
                    loadMore(false);
                }
            });
        } else if (showPending) {
            showPending = false;
            final int s = status;
            handler.post(new Runnable() {
                public void run() {
                    inShow = true;
                    try {
                        if (s == NO_MORE && noMoreListener != null) {
                            noMoreListener.onNoMoreShow();
                        } else if (s == ERROR && errorListener != null) {
                            errorListener.onErrorShow();
                        }
                    } finally {
                        inShow = false;
                    }
                }
            });
        }
    }

    private void onFooterClick() {
        if (status == MORE) {
            loadMore(true);
        } else if (status == NO_MORE && noMoreListener != null) {
            noMoreListener.onNoMoreClick();
        } else if (status == ERROR && errorListener != null) {
            errorListener.onErrorClick();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + data.size()) {
            return TYPE_FOOTER - status;
        }
        // Every data row gets view type 0 in this stub; the library instead asks an overridable
        // getViewType for the data position, so subclasses can have more than one item type there.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType <= TYPE_HEADER) {
            int i = TYPE_HEADER - viewType;
            v = headerViews.get(i);
            if (v == null) {
                v = headers.get(i).onCreateView(parent);
                headerViews.set(i, v);
            }
        } else if (viewType < 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(footerRes(TYPE_FOOTER - viewType), parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onFooterClick();
                }
            });
        } else {
            return OnCreateViewHolder(parent, viewType);
        }
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseViewHolder(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - type).onBindView(holder.itemView);
            return;
        }
        if (type < 0) {
            onFooterBind();
            return;
        }
        holder.headerCount = headers.size();
        holder.boundDataPosition = position - headers.size();
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int p = holder.getAdapterPosition() - headers.size();
                    if (itemClick != null && p >= 0 && p < data.size()) {
                        itemClick.onItemClick(p);
                    }
                }
            });
        }
        if (itemLongClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition() - headers.size();
                    return itemLongClick != null && p >= 0 && p < data.size() && itemLongClick.onItemLongClick(p);
                }
            });
        }
        holder.setData(data.get(position - headers.size()));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (isFooter(holder)) {
            footerAttached = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        if (isFooter(holder)) {
            footerAttached = false;
        }
    }

    private boolean isFooter(BaseViewHolder holder) {
        int t = holder.getItemViewType();
        return t < 0 && t > TYPE_HEADER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            // Headers and footers take a whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
        // A drag or fling that moves further down while the footer is shown loads the next page.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && footerAttached) {
                    loadMore(status == MORE || resumed);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        footerAttached = false;
    }
}
