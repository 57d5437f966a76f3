package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（PersonalCenter onOldUserUrlReceived）
 */
public final class PersonalCenterStringsCallback implements Function2 {
    public final PersonalCenterFragment fragment;

    public PersonalCenterStringsCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Argument order is kept: p1 is the first String and p2 the second, and both casts accept
        // null.
        fragment.onOldUserUrlReceived((String) p1, (String) p2);
        return null;
    }
}
