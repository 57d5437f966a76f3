// Stand-in for DanmakuFlameMaster (master.flame.danmaku): lays a danmaku's text out with its
// spans (StaticLayout), padded by danmaku.padding, over the background the subclass draws.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.WeakHashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    private final WeakHashMap<BaseDanmaku, StaticLayout> layouts = new WeakHashMap<>();

    private static void applyStyle(BaseDanmaku danmaku, TextPaint paint) {
        if (danmaku.textSize > 0) paint.setTextSize(danmaku.textSize);
        paint.setColor(danmaku.textColor);
        if (danmaku.textShadowColor != 0) paint.setShadowLayer(3f, 0, 0, danmaku.textShadowColor);
        else paint.clearShadowLayer();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        applyStyle(danmaku, paint);
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setIncludePad(false).build();
        layouts.put(danmaku, layout);
        danmaku.paintWidth = layout.getWidth() + 2f * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2f * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        StaticLayout layout = layouts.get(danmaku);
        if (layout == null) {
            measure(danmaku, paint, false);
            layout = layouts.get(danmaku);
        }
        int save = canvas.save();
        canvas.translate(left, top);
        // No stroke pass follows in this stub, since drawStroke is never called, whereas the
        // library's text stuffers call it to outline each line, so a subclass override of
        // drawStroke has no effect here.
        drawBackground(danmaku, canvas, 0, 0);
        canvas.translate(danmaku.padding, danmaku.padding);
        applyStyle(danmaku, paint);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (lineText != null) canvas.drawText(lineText, left, top, paint);
    }
}
