package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that, when too long for its width, is cut and ends in two dots ("..") instead of
 * the ellipsis character, like the nicknames cut by truncateWithTwoDots.
 */
public class CustomTwoDotTextView extends AppCompatTextView {

    private static final String DOTS = "..";

    private CharSequence fullText;
    private boolean fitting;

    public CustomTwoDotTextView(Context context) {
        this(context, null);
    }

    public CustomTwoDotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTwoDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (fullText == null) fullText = "";
        setSingleLine(true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!fitting) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    /** The whole text, before any cut. */
    public CharSequence getFullText() {
        return fullText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the whole text first, so a wider view shows more of it again.
        showText(fullText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || TextUtils.isEmpty(fullText)
                || getPaint().measureText(fullText, 0, fullText.length()) <= available) {
            return;
        }
        int end = fullText.length();
        float dotsWidth = getPaint().measureText(DOTS);
        while (end > 0 && getPaint().measureText(fullText, 0, end) + dotsWidth > available) {
            end--;
        }
        showText(end == 0 ? DOTS : fullText.subSequence(0, end) + DOTS);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showText(CharSequence text) {
        if (TextUtils.equals(getText(), text)) return;
        fitting = true;
        try {
            super.setText(text, BufferType.NORMAL);
        } finally {
            fitting = false;
        }
    }
}
