package com.ixvavel.sixninexiu.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread badge of a tab: a small text on a red pill (a circle for one character). Hidden while
 * it has no text.
 */
public class MsgView extends AppCompatTextView {

    private int badgeColor = Color.parseColor("#FF3B30");
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setIncludeFontPadding(false);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        background.setColor(badgeColor);
        setBackground(background);
        updateVisibility();
    }

    public void setBadgeColor(int color) {
        badgeColor = color;
        background.setColor(color);
        invalidate();
    }

    /** Shows the count; 0 or less hides the badge, above 99 shows "99+". */
    public void setMsgCount(int count) {
        setText(count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateVisibility();
    }

    private void updateVisibility() {
        if (background == null) return; // called from the super constructor
        setVisibility(getText() == null || getText().length() == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // One character gets a circle: width raised to the height.
        if (getText() != null && getText().length() <= 1 && getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
