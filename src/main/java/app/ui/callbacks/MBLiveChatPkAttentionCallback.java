/*
 * Follow callback that ignores its argument and passes the captured activity and view to the
 * static MBLiveChatFragment.onPkAnchorFollowed.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

public final class MBLiveChatPkAttentionCallback implements Function1 {

    /**
     * Both values are fixed at construction and used on every invoke.
     */
    public final FragmentActivity activity;
    public final View view;

    public MBLiveChatPkAttentionCallback(final FragmentActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The argument is never read or cast, so any value, null included, is accepted.
     */
    @Override
    public final Object invoke(final Object obj) {
        MBLiveChatFragment.onPkAnchorFollowed(activity, view);
        return null;
    }
}
