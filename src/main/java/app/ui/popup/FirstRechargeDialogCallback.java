/*
 * Adapts a FirstRechargeDialog to a Kotlin one-argument function: invoke casts its argument to
 * Boolean, passes it to onSureDismiss and returns null, so any other argument type throws
 * ClassCastException.
 */
package app.ui.popup;

import com.ixvavel.sixninexiu.view.dialog.FirstRechargeDialog;

import kotlin.jvm.functions.Function1;

public final class FirstRechargeDialogCallback implements Function1 {
    public final FirstRechargeDialog dialog;

    public FirstRechargeDialogCallback(FirstRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        dialog.onSureDismiss((Boolean) obj);
        return null;
    }
}
