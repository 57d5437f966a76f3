/*
 * Adapts a PersonalInforDialog to a Kotlin one-argument function: invoke casts its argument to
 * MedalWallAnchorBaseBean, passes it to onMedalWallAnchorLoaded and returns null; another type
 * throws ClassCastException.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.bean.MedalWallAnchorBaseBean;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function1;

public final class PersonalInforDialogMedalWallAnchorCallback implements Function1 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogMedalWallAnchorCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        dialog.onMedalWallAnchorLoaded((MedalWallAnchorBaseBean) obj);
        return null;
    }
}
