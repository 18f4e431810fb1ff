/**
 * Stand-in for chihane.jdselector's Selector (library not served), written for this app's calls:
 * a level-by-level picker of `deep` levels. Its view is a row of tabs (the names picked so far and
 * "请选择" for the open level; a tab click goes back to that level) above a list of the open
 * level's entries. Level 0 is asked for as provideData(0, 0, 0, r); a pick at level d asks for
 * provideData(d + 1, item.getId(), position, r); a pick at the last level calls
 * onAddressSelected with exactly `deep` entries. Sent lists are copied (callers reuse one list).
 */
package chihane.jdselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Selector {
    private static final int ACTIVE = Color.parseColor("#E4393C");
    private static final int NORMAL = Color.parseColor("#333333");

    private final int deep;
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    private final ISelectAble[] picked;
    private int current;
    private int request;
    private DataProvider provider;
    private SelectedListener listener;

    private final LinearLayout root;
    private final TextView[] tabs;
    private final BaseAdapter adapter;

    public Selector(Context context, int deep) {
        this.deep = deep;
        picked = new ISelectAble[deep];
        float dp = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabBar = new LinearLayout(context);
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        tabs = new TextView[deep];
        for (int i = 0; i < deep; i++) {
            levels.add(null);
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (levels.get(level) != null) {
                        current = level;
                        refresh();
                    }
                }
            });
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        ListView list = new ListView(context);
        adapter = new LevelAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refresh();
    }

    public View getView() {
        return root;
    }

    public void setDataProvider(DataProvider provider) {
        this.provider = provider;
        load(0, 0, 0);
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    private void load(final int level, int preId, int position) {
        current = level;
        levels.set(level, new ArrayList<ISelectAble>());
        refresh();
        final int token = ++request;
        provider.provideData(level, preId, position, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                if (token == request && data != null) {
                    levels.set(level, new ArrayList<>(data));
                    refresh();
                }
            }
        });
    }

    private void pick(int position) {
        ISelectAble item = levels.get(current).get(position);
        picked[current] = item;
        for (int i = current + 1; i < deep; i++) {
            picked[i] = null;
            levels.set(i, null);
        }
        if (current < deep - 1) {
            load(current + 1, item.getId(), position);
        } else {
            refresh();
            if (listener != null) {
                listener.onAddressSelected(new ArrayList<>(Arrays.asList(picked)));
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < deep; i++) {
            tabs[i].setText(picked[i] != null ? picked[i].getName() : "请选择");
            tabs[i].setVisibility(i == 0 || picked[i - 1] != null ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == current ? ACTIVE : NORMAL);
        }
        adapter.notifyDataSetChanged();
    }

    private class LevelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            List<ISelectAble> items = levels.get(current);
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return levels.get(current).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = (int) (parent.getResources().getDisplayMetrics().density * 12);
                tv.setPadding(pad, pad, pad, pad);
            }
            ISelectAble item = levels.get(current).get(position);
            tv.setText(item.getName());
            tv.setTextColor(item == picked[current] ? ACTIVE : NORMAL);
            return tv;
        }
    }
}
