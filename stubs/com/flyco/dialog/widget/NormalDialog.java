/**
 * Stand-in for FlycoDialog's NormalDialog (library not served), written for this app's calls: an
 * alert built in code with a title, a content text and btnNum buttons (1 to 3, default 2, texts
 * from btnText). setOnBtnClickL's listeners go to the buttons from left to right; a button without
 * a listener dismisses the dialog. widthScale/heightScale are fractions of the screen (the height
 * one as a minimum). STYLE_ONE: left-aligned with a line under the title; STYLE_TWO: centred.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private final LinearLayout root;
    private final TextView title;
    private final View titleLine;
    private final TextView content;
    private final TextView[] buttons = new TextView[3];
    private final View[] separators = new View[2];
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];
    private float widthScale = 0.88f;
    private float heightScale;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        title = new TextView(context);
        title.setText("温馨提示");
        title.setTextColor(0xFF333333);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(pad, pad, pad, dp(8));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLine = new View(context);
        titleLine.setBackgroundColor(0xFF61AEDC);
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        content = new TextView(context);
        content.setTextColor(0xFF383838);
        content.setTextSize(15);
        content.setPadding(pad, dp(8), pad, pad);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        String[] texts = {"取消", "确定", "继续"};
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                separators[i - 1] = new View(context);
                separators[i - 1].setBackgroundColor(0xFFDDDDDD);
                row.addView(separators[i - 1], new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView b = new TextView(context);
            b.setText(texts[i]);
            b.setTextColor(0xFF8A8A8A);
            b.setTextSize(15);
            b.setGravity(Gravity.CENTER);
            b.setPadding(0, dp(12), 0, dp(12));
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[i] = b;
            row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        btnNum(2);
        style(STYLE_ONE);
    }

    /**
     * Counts outside 1 to 3 are not rejected here: 0 hides every button and any count above 3
     * shows all three. The library throws an IllegalStateException for such a count.
     */
    public NormalDialog btnNum(int num) {
        for (int i = 0; i < 3; i++) {
            buttons[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
            if (i > 0) {
                separators[i - 1].setVisibility(i < num ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }

    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 3; i++) {
            buttons[i].setText(texts[i]);
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... ls) {
        for (int i = 0; i < 3; i++) {
            listeners[i] = i < ls.length ? ls[i] : null;
        }
    }

    public NormalDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public NormalDialog heightScale(float scale) {
        heightScale = scale;
        return this;
    }

    public NormalDialog title(String text) {
        title.setText(text);
        return this;
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog style(int style) {
        boolean centred = style == STYLE_TWO;
        title.setGravity(centred ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        content.setGravity(centred ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        titleLine.setVisibility(centred ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        title.setTextSize(sp);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        content.setTextSize(sp);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        root.setMinimumHeight((int) (dm.heightPixels * heightScale));
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout((int) (dm.widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
