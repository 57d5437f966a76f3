/*
 * Kotlin two-argument function that passes an image URL and its loaded Drawable to
 * MBChatRecyclerAdapter.applyNoticeBackground for the holder captured at construction; the casts
 * throw on other argument types.
 */
package n.f0.a.adapter;

import android.graphics.drawable.Drawable;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

public final class NoticeHolderCallback implements Function2 {
    public final MBChatRecyclerAdapter.MbCommonNoticeHolder holder;

    public NoticeHolderCallback(MBChatRecyclerAdapter.MbCommonNoticeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object imageUrl, Object drawable) {
        MBChatRecyclerAdapter.applyNoticeBackground(holder, (String) imageUrl, (Drawable) drawable);
        return null;
    }
}
