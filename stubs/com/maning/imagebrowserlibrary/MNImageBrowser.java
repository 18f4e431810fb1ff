/**
 * Stand-in for com.maning.imagebrowserlibrary's MNImageBrowser (library not served), written for
 * this app's calls: shows the given images full screen in a Dialog with a ViewPager (loaded with
 * Glide), starting at position, with an "n/total" counter; a tap closes it.
 */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MNImageBrowser {

    /**
     * The view argument is ignored in this stub, and the images open in a full-screen Dialog; the
     * library opens its own browser activity and uses the view as the start of its opening
     * transition.
     */
    public static void showImageBrowser(Context context, View view, int position, final ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(close);
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(container.getContext()).load(urls.get(i)).into(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object o) {
                container.removeView((View) o);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, 48, 0, 0);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                counter.setText((i + 1) + "/" + urls.size());
            }
        });
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + urls.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
