/*
 * Adapts a PersonalInforDialog to a Kotlin one-argument function: invoke casts its argument to
 * PersonalInfoWebBean, passes it to onWebConfigLoaded and returns null; another type throws
 * ClassCastException.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.bean.PersonalInfoWebBean;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function1;

public final class PersonalInforDialogWebConfigCallback implements Function1 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogWebConfigCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        dialog.onWebConfigLoaded((PersonalInfoWebBean) obj);
        return null;
    }
}
