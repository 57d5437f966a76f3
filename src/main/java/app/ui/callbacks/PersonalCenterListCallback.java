/*
 * Casts its argument to a raw List and passes it to the fragment's onGrideDataReceived.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterListCallback implements Function1 {

    public final PersonalCenterFragment fragment;

    public PersonalCenterListCallback(final PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The raw cast checks only that the value is a List, not its element type.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.onGrideDataReceived((List) obj);
        return null;
    }
}
