/*
 * Stateless no-argument Kotlin function, shared through a single INSTANCE, whose invoke calls the
 * static onEmojiSearchError and returns null.
 */
package app.live.fragment.im;

import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment;

import kotlin.jvm.functions.Function0;

public final class TencentChatInitAction implements Function0 {
    public static final TencentChatInitAction INSTANCE = new TencentChatInitAction();

    @Override
    public final Object invoke() {
        TencentChatFragment.onEmojiSearchError();
        return null;
    }
}
