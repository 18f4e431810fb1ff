/*
 * A TextView that measures itself square, paints a red circle filling its bounds, then lets
 * TextView draw the centred white text over it.
 */
package com.ellemex.yes.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Badge: white text centred on a red circle (e.g. an unread count).
 */
public class CircleTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour, centring and text colour are set in this constructor, which the other two
        // constructors chain to, so every construction path gets them.
        paint.setColor(Color.RED);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, so the background is a circle and not an oval.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // The larger measured side wins, e.g. text measuring 30x20 becomes 30x30; the parent's
        // measure spec is not consulted again.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the circle still fits if layout gives a size
        // that is not square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        // Calling super after the circle is drawn puts the text on top of it.
        super.onDraw(canvas);
    }
}
