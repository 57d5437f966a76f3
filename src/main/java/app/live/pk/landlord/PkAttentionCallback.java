/*
 * Adapts a Kotlin two-argument function to LandlordPkManager.onFollowResultCallback. It passes the
 * anchor captured at construction ahead of the result and message.
 */
package app.live.pk.landlord;

import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import kotlin.jvm.functions.Function2;

public final class PkAttentionCallback implements Function2 {
    public final LandlordPkManager manager;
    public final PKAnchorInfo anchorInfo;

    public PkAttentionCallback(LandlordPkManager landlordPkManager, PKAnchorInfo pKAnchorInfo) {
        this.manager = landlordPkManager;
        this.anchorInfo = pKAnchorInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a PKAttentionResult and a String, or the casts throw.
        this.manager.onFollowResultCallback(this.anchorInfo, (PKAttentionResult) obj, (String) obj2);
        return null;
    }
}
