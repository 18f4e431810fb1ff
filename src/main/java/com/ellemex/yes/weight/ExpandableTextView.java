/*
 * A vertical LinearLayout built in code with a content TextView and a toggle TextView below it;
 * setText shows the full text, waits for layout, and collapses it to three lines with the toggle
 * visible only when the text needs more; tapping the toggle flips the expanded flag and the line
 * limit.
 */
package com.ellemex.yes.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Long text shown collapsed to a few lines, with a "展开"/"收起" toggle below it when the text is
 * longer than that.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    /**
     * Whether the content currently shows all lines; setText resets it to false.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xff666666);
        content.setMaxLines(COLLAPSED_LINES);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#00adff"));
        toggle.setGravity(Gravity.END);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and applying it keeps the label in step: expanded shows 收起,
                // collapsed shows 展开.
                expanded = !expanded;
                content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                toggle.setText(expanded ? "收起" : "展开");
            }
        });
    }

    public void setText(String text) {
        expanded = false;
        // The limit is lifted first so the line count read after layout is the text's true count
        // and not one capped at three.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        // Line count is known only after layout: collapse then if the text is long.
        content.post(new Runnable() {
            @Override
            public void run() {
                // E.g. five lines exceed three, so the text collapses and the toggle appears; text
                // of three lines or fewer stays fully shown with the toggle hidden.
                if (content.getLineCount() > COLLAPSED_LINES) {
                    content.setMaxLines(COLLAPSED_LINES);
                    toggle.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Returns the full text even when collapsed, since collapsing changes only the line limit.
     */
    public CharSequence getText() {
        return content.getText();
    }
}
