/*
 * Stateless shared two-argument Kotlin function: invoke casts code to Integer and msg to String,
 * passes both to the static OldVersionMessageListAnchorFragment.onStatusError, and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.OldVersionMessageListAnchorFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（AnchorRoomMessageList getRoomStatus 回调）
 */
public final class OldVersionStatusStaticCallback implements Function2 {
    public static final OldVersionStatusStaticCallback INSTANCE = new OldVersionStatusStaticCallback();

    @Override
    public final Object invoke(Object code, Object msg) {
        OldVersionMessageListAnchorFragment.onStatusError((Integer) code, (String) msg);
        return null;
    }
}
