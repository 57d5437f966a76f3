package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.GameExtInfo;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（语音房 applyGameExtInfo 回调）
 */
public final class VoiceGameInfoCallback implements Function1 {
    public final VoiceFragment fragment;

    public VoiceGameInfoCallback(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object info) {
        // info must be a GameExtInfo or null; other types throw ClassCastException before
        // applyGameExtInfo.
        fragment.applyGameExtInfo((GameExtInfo) info);
        return null;
    }
}
