/*
 * Adapts a PersonalInforDialog to a Kotlin no-argument function: each invoke calls the dialog's
 * onVolumeToggleDismiss and returns null, with the dialog fixed at construction.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function0;

public final class PersonalInforDialogVolumeToggleDismissCallback implements Function0 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogVolumeToggleDismissCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.onVolumeToggleDismiss();
        return null;
    }
}
