/*
 * Passes a two-argument Kotlin function callback on to MBChatRecyclerAdapter.onBubbleBgLoaded,
 * adding the ImageView fixed at construction, and returns null.
 */
package n.f0.a.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

public final class ChatBitmapInvoker implements Function2 {
    public final MBChatRecyclerAdapter adapter;
    public final ImageView imageView;

    public ChatBitmapInvoker(MBChatRecyclerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object url, Object bitmap) {
        // A URL that is not a String or an image that is not a Bitmap throws ClassCastException
        // here.
        adapter.onBubbleBgLoaded(imageView, (String) url, (Bitmap) bitmap);
        return null;
    }
}
