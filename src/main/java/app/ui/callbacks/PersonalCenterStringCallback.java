package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（PersonalCenter showRewardTip）
 */
public final class PersonalCenterStringCallback implements Function1 {
    public final PersonalCenterFragment fragment;

    public PersonalCenterStringCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object tip) {
        // tip must be a String or null; another type throws ClassCastException before
        // showRewardTip.
        fragment.showRewardTip((String) tip);
        return null;
    }
}
