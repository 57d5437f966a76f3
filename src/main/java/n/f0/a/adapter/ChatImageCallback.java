/*
 * Kotlin two-argument function that passes an image load result to
 * MBChatRecyclerAdapter.onBindViewHolderBitmapLoaded, together with the source string and view
 * holder captured when it was built.
 */
package n.f0.a.adapter;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

public final class ChatImageCallback implements Function2 {
    public final MBChatRecyclerAdapter adapter;
    public final String source;
    public final RecyclerView.ViewHolder holder;

    public ChatImageCallback(MBChatRecyclerAdapter adapter, String source, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object imageUrl, Object bitmap) {
        // The arguments arrive untyped: the first must be a String and the second a Bitmap, or the
        // casts throw.
        adapter.onBindViewHolderBitmapLoaded(source, holder, (String) imageUrl, (Bitmap) bitmap);
        return null;
    }
}
