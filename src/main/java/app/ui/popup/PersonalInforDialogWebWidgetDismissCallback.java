/*
 * Adapts a PersonalInforDialog to a Kotlin no-argument function: each invoke calls the dialog's
 * onWebWidgetDismiss and returns null, with the dialog fixed at construction.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function0;

public final class PersonalInforDialogWebWidgetDismissCallback implements Function0 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogWebWidgetDismissCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.onWebWidgetDismiss();
        return null;
    }
}
