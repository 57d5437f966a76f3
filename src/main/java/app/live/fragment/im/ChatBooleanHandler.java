/*
 * One-argument Kotlin function bound to a chat fragment; each call casts its argument to Boolean
 * and passes it to handleLivingState.
 */
package app.live.fragment.im;

import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment;

import kotlin.jvm.functions.Function1;

public final class ChatBooleanHandler implements Function1 {
    public final TencentChatFragment tencentChatFragment;

    public ChatBooleanHandler(TencentChatFragment tencentChatFragment) {
        this.tencentChatFragment = tencentChatFragment;
    }

    @Override
    public final Object invoke(Object living) {
        // A non-Boolean argument throws ClassCastException at this cast.
        this.tencentChatFragment.handleLivingState((Boolean) living);
        return null;
    }
}
