package app.shared.core.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

/**
 * Download callback of a chat bubble's widget image: hands the key and bitmap, with the image
 * view, scale ratio and url fixed at construction, to onBubbleWidgetLoaded. Always returns null.
 */
public final class ChatBubbleWidgetInvoker implements Function2 {
    public final MBChatRecyclerAdapter adapter;
    public final ImageView imageView;
    public final float ratio;
    public final String url;

    public ChatBubbleWidgetInvoker(MBChatRecyclerAdapter adapter, ImageView imageView, float ratio, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.ratio = ratio;
        this.url = url;
    }

    @Override
    public final Object invoke(Object key, Object bitmap) {
        adapter.onBubbleWidgetLoaded(imageView, ratio, url, (String) key, (Bitmap) bitmap);
        return null;
    }
}
