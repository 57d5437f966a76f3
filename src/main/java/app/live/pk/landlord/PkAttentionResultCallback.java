/*
 * Adapts a Kotlin two-argument function to PKChatModeManager.handleAttentionResult. It puts the
 * int fixed at construction before the PKAttentionResult and String arguments.
 */
package app.live.pk.landlord;

import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.common.pk.PKChatModeManager;

import kotlin.jvm.functions.Function2;

public final class PkAttentionResultCallback implements Function2 {
    public final PKChatModeManager manager;
    public final int value;

    public PkAttentionResultCallback(PKChatModeManager pKChatModeManager, int i) {
        this.manager = pKChatModeManager;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of the wrong type throw ClassCastException at these casts.
        this.manager.handleAttentionResult(this.value, (PKAttentionResult) obj, (String) obj2);
        return null;
    }
}
