/*
 * Kotlin one-argument callback that casts its argument to BaseResultInfo, passes it to
 * invokeApplyResult on the held VoiceManager, and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import kotlin.jvm.functions.Function1;

public final class BaseResultCallback2 implements Function1 {
    public final VoiceManager voiceManager;

    public BaseResultCallback2(VoiceManager voiceManager) {
        this.voiceManager = voiceManager;
    }

    @Override
    public final Object invoke(Object result) {
        voiceManager.invokeApplyResult((BaseResultInfo) result);
        return null;
    }
}
