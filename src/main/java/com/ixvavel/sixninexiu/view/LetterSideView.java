package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The index bar beside the friend lists: 28 equal slots, "主" (anchors), A to Z and "#", from top
 * to bottom. Letters that have rows (added with {@link #addLetter}) are drawn dark, the others
 * light. Touching or sliding over the bar reports the slot's letter, the list position of its
 * first row (-1 when it has none), the slot index and whether the finger is still down.
 */
public class LetterSideView extends View {

    public interface OnSideTouchListener {
        void onSideTouch(String letter, int position, int index, boolean touching);
    }

    private static final String[] LETTERS = {"主", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Map<String, Integer> positions = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSideTouchListener listener;
    private int touchedIndex = -1;

    public LetterSideView(Context context) {
        this(context, null);
    }

    public LetterSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** The rows of {@code letter} start at list position {@code position}; the first call per letter counts. */
    public void addLetter(String letter, int position) {
        if (letter == null) {
            return;
        }
        String key = letter.toUpperCase();
        if (!positions.containsKey(key)) {
            positions.put(key, position);
            invalidate();
        }
    }

    public void clearLetters() {
        positions.clear();
        invalidate();
    }

    public void setOnSideTouchListener(OnSideTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineOffset = (slot - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean present = positions.containsKey(LETTERS[i]);
            paint.setColor(i == touchedIndex ? 0xFFFF567B : present ? 0xFF333333 : 0xFFBBBBBB);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + slot * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        if (slot <= 0) {
            return false;
        }
        int index = (int) ((event.getY() - getPaddingTop()) / slot);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        int action = event.getActionMasked();
        boolean touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || !touching) {
            touchedIndex = touching ? index : -1;
            invalidate();
            if (listener != null) {
                String letter = LETTERS[index];
                Integer position = positions.get(letter);
                listener.onSideTouch(letter, position == null ? -1 : position, index, touching);
            }
        }
        return true;
    }
}
