/**
 * Stand-in for sweet-alert-dialog's SweetAlertDialog (library not served; no served version has
 * setTiming), written for this app's calls: an alert built in code with a type mark, a title, a
 * content text and a confirm button that dismisses it. setTiming(ms) dismisses it ms after show().
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int WARNING_TYPE = 3;

    private final TextView title;
    private final TextView content;
    private final TextView confirm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timing;

    private final Runnable autoDismiss = new Runnable() {
        public void run() {
            if (isShowing()) {
                try {
                    dismiss();
                } catch (RuntimeException ignored) {
                    // the window's activity is already gone
                }
            }
        }
    };

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        int color = alertType == WARNING_TYPE ? 0xFFF8BB86 : 0xFFAEDEF4;
        TextView mark = new TextView(context);
        mark.setText("!");
        mark.setTextColor(color);
        mark.setTextSize(30);
        mark.setGravity(Gravity.CENTER);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(3), color);
        mark.setBackground(ring);
        root.addView(mark, new LinearLayout.LayoutParams(dp(64), dp(64)));

        title = text(context, 19, 0xFF575757);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title, margins(dp(14)));
        content = text(context, 14, 0xFF797979);
        content.setVisibility(View.GONE);
        root.addView(content, margins(dp(8)));

        confirm = text(context, 16, Color.WHITE);
        confirm.setText("OK");
        confirm.setPadding(dp(28), dp(10), dp(28), dp(10));
        GradientDrawable btn = new GradientDrawable();
        btn.setColor(0xFFAEDEF4);
        btn.setCornerRadius(dp(4));
        confirm.setBackground(btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(18);
        root.addView(confirm, lp);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    /** Closes the dialog ms milliseconds after show(). */
    public SweetAlertDialog setTiming(long ms) {
        timing = ms;
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (timing > 0) {
            handler.removeCallbacks(autoDismiss);
            handler.postDelayed(autoDismiss, timing);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        super.dismiss();
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private LinearLayout.LayoutParams margins(int top) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = top;
        return lp;
    }

    private int dp(int v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
