package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.LiveRemindMainBean;
import com.ixvavel.sixninexiu.fragment.AttentionAnchorFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（Attention onSwitchDataLoaded 回调）
 */
public final class AttentionAnchorBeanCallback implements Function1 {
    public final AttentionAnchorFragment fragment;

    public AttentionAnchorBeanCallback(AttentionAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object bean) {
        // bean must be a LiveRemindMainBean or null; a different type throws here, so the fragment
        // is never called.
        fragment.onLiveRemindSwitchSuccess((LiveRemindMainBean) bean);
        return null;
    }
}
