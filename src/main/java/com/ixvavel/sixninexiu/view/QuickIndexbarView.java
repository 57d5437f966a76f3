/*
 * Draws a vertical A–Z index strip and turns touches on it into letter selections. onDraw splits
 * the measured height into equal rows, one per letter, and draws the row at currentIndex larger
 * and in pink. onTouchEvent maps the finger's y to a row and stores it in currentIndex. It reports
 * each new valid letter, and the start and end of a touch, to the registered TouchIndexListener,
 * then redraws.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.AppGlobals;

@SuppressLint({"ClickableViewAccessibility", "DrawAllocation"})
public class QuickIndexbarView extends View {

    // Order sets the rows top to bottom; row i shows letters[i], and that string is what
    // onIndexSelected receives.
    private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z" };
    private int itemHeight;
    private Paint paint;
    private int itemWidth;
    // Row to highlight; -1 means none, and indexes outside the array match no row.
    private int currentIndex = -1;
    private TouchIndexListener touchIndexListener;

    public QuickIndexbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept once non-zero: a height of 780 px gives 30 px per letter, and any remainder stays
        // blank at the bottom.
        if (itemHeight == 0) {
            itemHeight = getMeasuredHeight() / letters.length;
        }
        if (itemWidth == 0) {
            itemWidth = getMeasuredWidth();
        }
        // 绘制屏幕上的所有字母
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor(i == currentIndex ? "#FF638A" : "#666666"));
            int textSize = 20 ;
            int textSize1 = 20 ;
            // Plain and selected sizes by the screen's long side: at least 1920 gives 36/45, 1280
            // gives 30/37, 960 gives 24/30, 800 keeps 20 with 25 selected, 480 gives 16/20,
            // anything smaller gives 10/12.
            if (AppGlobals.getScreenLongSide(getContext()) >= 1920) {
                textSize = 36 ;
                textSize1 = 45 ;
            } else if (AppGlobals.getScreenLongSide(getContext()) >= 1280) {
                textSize = 30 ;
                textSize1 = 37 ;
            } else if (AppGlobals.getScreenLongSide(getContext()) >= 960) {
                textSize = 24 ;
                textSize1 = 30 ;
            } else if (AppGlobals.getScreenLongSide(getContext()) >= 800 ) {
                textSize1 = 25 ;
            } else if (AppGlobals.getScreenLongSide(getContext()) >= 480 ) {
                textSize = 16 ;
                textSize1 = 20 ;
            } else {
                textSize = 10 ;
                textSize1 = 12 ;
            }
            paint.setTextSize( i == currentIndex ? textSize1 : textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(letters[i], 0, letters[i].length(), bounds);

            // Integer math centers the glyph in its row: with width 40, bounds 14x20, row height
            // 50 and i 2, x is 13 and the baseline y is 25 + 10 + 100 = 135.
            float x = itemWidth / 2 - bounds.width() / 2;
            float y = itemHeight / 2 + bounds.height() / 2 + itemHeight * i;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    /**
     * 当按下屏幕，滑动屏幕，离开屏幕时会执行此方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y=(int)event.getY();
        // ACTION_DOWN has no break, so after reporting touch start it falls into the move logic
        // and selects the letter under the finger at once.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchIndexListener != null) {
                    touchIndexListener.onTouchStateChanged(true);
                }

            case MotionEvent.ACTION_MOVE:
                if (itemHeight!=0) {
                    // A y of 130 with 50 px rows gives index 2, "C"; the listener hears only row
                    // changes, and only for rows that exist.
                    int newIndex=y/itemHeight;
                    if (newIndex!=currentIndex) {
                        currentIndex=newIndex;
                        if(currentIndex>=0&&currentIndex<letters.length){
                            if (touchIndexListener != null) {
                                touchIndexListener.onIndexSelected(letters[currentIndex]);
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and reports that the touch ended.
                currentIndex = -1;
                if (touchIndexListener != null) {
                    touchIndexListener.onTouchStateChanged(false);
                }
                invalidate();
                break;
        }
        invalidate();
        return true;
    }

    // 字母改变接口
    public interface TouchIndexListener {
        // 当某一个字母被选中
        public void onIndexSelected(String index);

        // 当手指是否触摸屏幕
        public void onTouchStateChanged(boolean isTouch);
    }
    public void setmTouchIndexListener(TouchIndexListener mTouchIndexListener){
        this.touchIndexListener=mTouchIndexListener;
    }


    // Highlights a row without notifying the listener; -1 clears it.
    public void setChangeIndex(int index) {
        currentIndex = index;
        invalidate();
    }
}
