/**
 * Stand-in for com.zhy.view.flowlayout's TagFlowLayout (library not served), written for this
 * app's calls: a FlowLayout of checkable tags from a TagAdapter. A click toggles the tag (at most
 * app:max_select tags, default 1: a click on another tag moves the selection; -1 means no limit,
 * 0 not checkable), tells the OnSelectListener the new set (empty when deselected) and then the
 * OnTagClickListener. A selected tag is setSelected(true) and checked, so selector drawables
 * (state_selected or state_checked) show it.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final int maxSelect;
    private final Set<Integer> selected = new TreeSet<>();
    private TagAdapter<?> adapter;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without app:max_select the limit here is 1, so only one tag is selected at a time; the
        // library's TagFlowLayout defaults to -1, which sets no limit.
        int max = 1;
        // app:max_select, found by name (compiled XML may carry the app's own namespace uri)
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                max = attrs.getAttributeIntValue(i, 1);
            }
        }
        maxSelect = max;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onAdapterChanged(adapter, true);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    void onAdapterChanged(TagAdapter<?> source, boolean resetSelection) {
        if (source != adapter) {
            return;
        }
        if (resetSelection) {
            selected.clear();
            selected.addAll(adapter.getPreChecked());
        }
        removeAllViews();
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            int p = it.next();
            if (p < 0 || p >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            addView(wrap(adapter, i));
        }
        refreshStates();
    }

    @SuppressWarnings("unchecked")
    private View wrap(TagAdapter<?> a, final int position) {
        TagAdapter<Object> raw = (TagAdapter<Object>) a;
        View tag = raw.getView(this, position, raw.getItem(position));
        ViewGroup.LayoutParams clp = tag.getLayoutParams();
        int w = clp == null ? LayoutParams.WRAP_CONTENT : clp.width;
        int h = clp == null ? LayoutParams.WRAP_CONTENT : clp.height;
        MarginLayoutParams lp = clp instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) clp) : new MarginLayoutParams(w, h);
        TagView holder = new TagView(getContext());
        tag.setDuplicateParentStateEnabled(true);
        holder.addView(tag, new FrameLayout.LayoutParams(w, h));
        holder.setLayoutParams(lp);
        holder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClicked(v, position);
            }
        });
        return holder;
    }

    private void onTagClicked(View view, int position) {
        boolean changed = true;
        if (maxSelect == 0) {
            changed = false;
        } else if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
        } else {
            changed = false;
        }
        if (changed) {
            refreshStates();
            if (selectListener != null) {
                selectListener.onSelected(new HashSet<>(selected));
            }
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(view, position, this);
        }
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean on = selected.contains(i);
            child.setSelected(on);
            ((Checkable) child).setChecked(on);
        }
    }

    /** Holds one tag view and passes its checked state down (the tag duplicates the parent state). */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }
    }
}
