/**
 * Stand-in for mehdi.sakout.fancybuttons' FancyButton (library not served), written for this app's
 * calls: a LinearLayout that shows its text centred in a TextView built in code. The text comes
 * from android:text or app:fb_text, its colour from android:textColor or app:fb_textColor (white
 * by default), the background from app:fb_defaultColor if given.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only the text, the text colour and fb_defaultColor are read from XML in this stub, so the
 * library's other fb_ attributes, such as radius, border, icon and focus colour, are ignored
 * rather than drawn as FancyButton does.
 */
public class FancyButton extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (attrs != null) {
            String text = readText(attrs, ANDROID_NS, "text");
            textView.setText(text != null ? text : readText(attrs, null, "fb_text"));
            Integer color = readColor(attrs, ANDROID_NS, "textColor");
            if (color == null) {
                color = readColor(attrs, null, "fb_textColor");
            }
            if (color != null) {
                textView.setTextColor(color);
            }
            Integer background = readColor(attrs, null, "fb_defaultColor");
            if (background != null) {
                setBackgroundColor(background);
            }
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Index of attribute name in ns; ns null means an app attribute, matched by name only. */
    private static int find(AttributeSet attrs, String ns, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))
                    && (ns != null ? ns.equals(attrs.getAttributeNamespace(i)) : !ANDROID_NS.equals(attrs.getAttributeNamespace(i)))) {
                return i;
            }
        }
        return -1;
    }

    private String readText(AttributeSet attrs, String ns, String name) {
        int i = find(attrs, ns, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(i);
    }

    private Integer readColor(AttributeSet attrs, String ns, String name) {
        int i = find(attrs, ns, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return getResources().getColor(res);
        }
        try {
            return Color.parseColor(attrs.getAttributeValue(i));
        } catch (RuntimeException e) {
            return attrs.getAttributeIntValue(i, Color.WHITE);
        }
    }
}
