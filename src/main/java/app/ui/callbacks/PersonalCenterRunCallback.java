/*
 * Wraps a PersonalCenterFragment as a no-argument Kotlin function; each invoke calls
 * startRecommendScreen on that fragment and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（PersonalCenter startRecommendScreen 回调）
 */
public final class PersonalCenterRunCallback implements Function0 {
    public final PersonalCenterFragment fragment;

    public PersonalCenterRunCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.startRecommendScreen();
        return null;
    }
}
