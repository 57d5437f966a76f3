/*
 * Adapts a raw four-argument Kotlin callback to XCDanmuView.cacheAndApplyImage. The view, the
 * spannable text and the target TextView are fixed at construction, so each call supplies only the
 * key, start, end and bitmap.
 */
package app.pass.view;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.view.XCDanmuView;

import kotlin.jvm.functions.Function4;

/**
 * Raw Kotlin Function4 that forwards its four arguments to XCDanmuView.cacheAndApplyImage.
 */
public final class DanmuBitmapCallback implements Function4 {
    public final XCDanmuView danmuView;
    public final SpannableStringBuilder text;
    public final TextView textView;

    public DanmuBitmapCallback(XCDanmuView danmuView,  SpannableStringBuilder text, TextView textView) {
        this.danmuView = danmuView;
        this.text = text;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object key, Object start, Object end, Object bitmap) {
        // Arguments of any other type make the casts throw ClassCastException. The result is
        // always null.
        danmuView.cacheAndApplyImage(text, textView, (String) key, (Integer) start, (Integer) end, (Bitmap) bitmap);
        return null;
    }
}
