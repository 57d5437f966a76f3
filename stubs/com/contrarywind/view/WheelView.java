// Stand-in for Android-PickerView's wheel (com.contrarywind, not on Maven Central): a vertical
// wheel of items; the current one is drawn centred and bold, neighbours above and below. Dragging
// moves the selection one item per row height; the listener is told when it settles.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private float textSizePx;
    private String label;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = count() == 0 ? 0 : Math.max(0, Math.min(item, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        // The library also adds two rows for the partly shown items at the edges, so its wheel
        // draws more rows than this count. Here exactly this count is drawn.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Only the lower bound of 1 is kept here. The library also caps the multiplier at 4.
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return textSizePx * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object o = adapter.getItem(index);
        String s = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        return label == null || label.isEmpty() ? s : s + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float row = rowHeight();
        float cy = getHeight() / 2f;
        int half = visibleCount / 2;
        for (int off = -half; off <= half; off++) {
            int index = currentItem + off;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            boolean centre = off == 0;
            paint.setTextSize(textSizePx);
            paint.setColor(centre ? Color.parseColor("#2a2a2a") : Color.parseColor("#a8a8a8"));
            paint.setTypeface(centre ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float baseline = cy + off * row - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(textAt(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // There is no fling: the item moves one step per row height of drag and stops
                // where the finger lifts. The library keeps scrolling with the fling's speed.
                int steps = Math.round((downY - event.getY()) / rowHeight());
                int target = downItem + steps;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && steps == 0) {
                    target += Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                }
                target = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(n - 1, target));
                if (target != currentItem) {
                    currentItem = target;
                    invalidate();
                }
                // The listener is called at once on finger-up here. The library reports the item
                // only after its scroll settles, in a delayed post.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) listener.onItemSelected(currentItem);
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
