/*
 * Adapts a Kotlin one-argument function to PKChatModeManager.onSvgPlayed by casting the argument
 * to Boolean, and always returns null.
 */
package app.live.pk.landlord;

import com.ixvavel.sixninexiu.common.pk.PKChatModeManager;

import kotlin.jvm.functions.Function1;

public final class ChatModeCallback implements Function1 {
    public final PKChatModeManager manager;

    public ChatModeCallback(PKChatModeManager pKChatModeManager) {
        this.manager = pKChatModeManager;
    }

    @Override
    public final Object invoke(Object obj) {
        this.manager.onSvgPlayed((Boolean) obj);
        return null;
    }
}
