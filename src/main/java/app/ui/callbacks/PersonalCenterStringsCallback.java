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
    public final Object invoke(Object icon, Object url) {
        // Argument order is kept: icon is the first String and url the second, and both casts
        // accept null.
        fragment.onOldUserUrlReceived((String) icon, (String) url);
        return null;
    }
}
