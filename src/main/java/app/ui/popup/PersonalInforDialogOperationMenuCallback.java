/*
 * Adapts a PersonalInforDialog to a Kotlin one-argument function: invoke casts its argument to
 * MenuData, passes it to onOperationConfigLoaded and returns null; another type throws
 * ClassCastException.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.bean.MenuData;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function1;

public final class PersonalInforDialogOperationMenuCallback implements Function1 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogOperationMenuCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        dialog.onOperationConfigLoaded((MenuData) obj);
        return null;
    }
}
