/*
 * Passes an Integer argument to the fragment's onPictureSourceSelected and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.PersonalInforFragment;

import kotlin.jvm.functions.Function1;

public final class PersonalInforIntCallback implements Function1 {

    public final PersonalInforFragment fragment;

    public PersonalInforIntCallback(final PersonalInforFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is fixed at construction; invoke only casts and forwards.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.onPictureSourceSelected((Integer) obj);
        return null;
    }
}
