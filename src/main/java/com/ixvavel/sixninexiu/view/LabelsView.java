/*
 * Builds one chip per data item and flows the chips into lines. setLabels rebuilds the chip views
 * and the parallel data list together, so child index i always matches data item i. onMeasure and
 * onLayout apply the same wrap rule: a chip moves to a new line when it would pass the right edge,
 * unless it is the first chip on its line. Styling is read once from XML attributes in the
 * constructor and copied onto each chip as it is created. Clicks come back to this view, which
 * turns the chip into its data item and position.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels (tags) as text chips flowing left to right and wrapping into lines. Each chip shows the
 * text its provider gives for its data item; selected chips are in the selected state, so the
 * label background and text colour selectors mark them. Clicks are reported with the chip, its
 * data item and position.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /** Gives the text a chip shows for its data item. */
    public interface LabelTextProvider<T> {
        /**
         * Called once per item while its chip is built; the returned text is set on that chip.
         */
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * A selector list lets selected chips take their own colour.
     */
    private ColorStateList textColor;
    private float textSize;
    private Drawable labelBackground;
    private int textPaddingLeft;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingBottom;
    private int wordMargin;
    private int lineMargin;
    /**
     * Data items in chip order, parallel to the child views.
     */
    private final List<Object> labels = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        textColor = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        // Without a labelTextColor attribute the chips use opaque black.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(0xFF000000);
        }
        textSize = a.getDimension(R.styleable.LabelsView_labelTextSize, sp(14));
        labelBackground = a.getDrawable(R.styleable.LabelsView_labelBackground);
        // labelTextPadding is the default for each side, and each side's own attribute overrides
        // it.
        int padding = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPadding, 0);
        textPaddingLeft = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingLeft, padding);
        textPaddingTop = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingTop, padding);
        textPaddingRight = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingRight, padding);
        textPaddingBottom = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingBottom, padding);
        // The gap between chips on a line and the gap between lines both default to 5dp.
        wordMargin = a.getDimensionPixelSize(R.styleable.LabelsView_wordMargin, dp(5));
        lineMargin = a.getDimensionPixelSize(R.styleable.LabelsView_lineMargin, dp(5));
        a.recycle();
    }

    /** One chip per string. */
    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                // Null strings become empty chips; other strings are trimmed.
                return data == null ? "" : data.trim();
            }
        });
    }

    /** One chip per data item, showing what {@code provider} gives for it. */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        // Views and data are cleared together so their indices stay aligned; a null list leaves
        // the view empty.
        removeAllViews();
        labels.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                T data = list.get(i);
                labels.add(data);
                TextView label = new TextView(getContext());
                label.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                label.setTextColor(textColor);
                label.setGravity(Gravity.CENTER);
                label.setSingleLine(true);
                if (labelBackground != null && labelBackground.getConstantState() != null) {
                    // Each chip gets its own mutated copy, so one chip's selected or pressed state
                    // doesn't change the other chips' backgrounds.
                    label.setBackground(labelBackground.getConstantState().newDrawable().mutate());
                }
                label.setText(provider.getLabelText(label, i, data));
                label.setOnClickListener(this);
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** Puts exactly the chips at {@code positions} in the selected state. */
    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            // contains compares boxed Integer values with i; a null list deselects every chip.
            getChildAt(i).setSelected(positions != null && positions.contains(i));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onLabelClickListener != null && v instanceof TextView) {
            // The chip's child index is also its index in labels, since both were filled in the
            // same order.
            int position = indexOfChild(v);
            onLabelClickListener.onLabelClick((TextView) v, labels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width puts all chips on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example with a 100px inner width, 5px wordMargin and chips 40, 40 and 30 wide: the
            // line grows to 40, then 85, then 85+5+30=120 is over 100, so the third chip starts
            // line two. The first chip of a line never wraps, even when it is wider than maxWidth.
            if (lineWidth > 0 && !unbounded && lineWidth + wordMargin + w > maxWidth) {
                totalHeight += lineHeight + lineMargin;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line's height is added without a trailing lineMargin; with no children both
        // sizes come to the padding only.
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The inner right edge, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the wordMargin after the previous chip, so this is the wrap test
            // of onMeasure, applied to the laid-out width instead of the measure spec.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Truncated to whole pixels, while sp keeps the fraction for the text size.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
