/*
 * Stateless shared one-argument Kotlin function that casts its argument to GameExtInfo and hands
 * it to the static VoiceFragment.ignoreGameExtInfo; null passes the cast, other types throw.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.GameExtInfo;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（语音房 handleChatMessage 回调）
 */
public final class VoiceChatMessageCallback implements Function1 {
    public static final VoiceChatMessageCallback INSTANCE = new VoiceChatMessageCallback();

    @Override
    public final Object invoke(Object gameExtInfo) {
        VoiceFragment.ignoreGameExtInfo((GameExtInfo) gameExtInfo);
        return null;
    }
}
