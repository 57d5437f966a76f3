/*
 * Adapts a PersonalInforDialog to a Kotlin one-argument function: invoke casts its argument to
 * MedalWallBaseBean, passes it to onMedalWallLoaded and returns null; another type throws
 * ClassCastException.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.bean.MedalWallBaseBean;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function1;

public final class PersonalInforDialogMedalWallCallback implements Function1 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogMedalWallCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        dialog.onMedalWallLoaded((MedalWallBaseBean) obj);
        return null;
    }
}
