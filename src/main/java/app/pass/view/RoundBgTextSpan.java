/*
 * Replaces a span of text with a small rounded badge: a filled round rectangle 13dp tall, centred
 * vertically on the line, with its own label drawn centred inside in 8sp text. The constructor
 * resolves every size from display metrics and measures the badge width once; draw and getSize
 * reuse that width. The label is fixed when the span is built, and the characters the span covers
 * are never drawn.
 */
package app.pass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class RoundBgTextSpan extends ReplacementSpan {

    private Context context;

    private String text;
    /**
     * Serves both as the badge height and as the width of single-character badges.
     */
    private float bgPadding;
    private float spanWidth;
    private float radius;
    private float textSize;
    private float horizontalPadding; //左右间隔

    private Paint bgPaint;
    private int bgColorResId;
    private int textColor;
    private Paint textPaint;

    /**
     * 构造函数
     */
    public RoundBgTextSpan(Context context, int textColor, int bgColorResId, String text) {
        // Empty or null text leaves every field unset. draw then returns early and getSize yields
        // 0, so the span takes no room.
        if (TextUtils.isEmpty(text)) return;

        this.bgColorResId = bgColorResId;
        this.textColor = textColor;
        // Must run before measureTextWidth, which needs the textSize and application context set
        // here.
        initDimensions(context, text);
        spanWidth = measureTextWidth(text);
        initPaints();
    }

    private float measureTextWidth(String text) {
        // Longer labels get their pixel bounds plus 5dp on each side. A single character uses the
        // 13dp height as its width, which gives a square badge.
        if (text.length()>1){
            Rect textBounds = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            return textBounds.width() + padding * 2;
        } else {
            return this.bgPadding;
        }
    }

    private void initDimensions(Context context, String text) {
        this.context = context.getApplicationContext();
        this.text = text;

        bgPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, this.context.getResources().getDisplayMetrics());
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.context.getResources().getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.context.getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, this.context.getResources().getDisplayMetrics());
    }

    private void initPaints() {
        bgPaint = new Paint();
        // Both colour arguments are resource ids resolved through the context, not ARGB values.
        bgPaint.setColor(context.getResources().getColor(bgColorResId));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence textNew, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(text)) return;
        Paint bgPaintR = new Paint();
        bgPaintR.setColor(context.getResources().getColor(bgColorResId));
        bgPaintR.setStyle(Paint.Style.FILL);
        bgPaintR.setAntiAlias(true);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Top of the badge. The line spans y+ascent to y+descent, and this offset leaves equal
        // space above and below the bgPadding-tall box.
        float baseLine = y +(fm.descent - fm.ascent - bgPadding)/2f +fm.ascent; //让背景位于中部

        RectF bgRect = new RectF(x, baseLine, x + spanWidth, baseLine + bgPadding);
        canvas.drawRoundRect(bgRect, radius, radius, bgPaintR);

        TextPaint textPaintI = new TextPaint();
        textPaintI.setColor(context.getResources().getColor(textColor));
        textPaintI.setTextSize(textSize);
        textPaintI.setAntiAlias(true);
        textPaintI.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fmI = textPaintI.getFontMetrics();
        // The baseline centres the label's top-to-bottom extent inside the box. The x is the badge
        // middle because the paint aligns text to the centre.
        canvas.drawText(
                text, x + spanWidth / 2,
                baseLine +(bgPadding -(fmI.bottom -fmI.top))/2f -fmI.top,
                textPaintI);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (spanWidth + horizontalPadding);
    }


}
