/*
 * Adapts a PersonalInforDialog to a Kotlin two-argument function: invoke casts its arguments to
 * String and Drawable, hands them to onDanBackgroundLoaded and returns null, so other argument
 * types throw ClassCastException.
 */
package app.ui.popup;

import android.graphics.drawable.Drawable;

import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import kotlin.jvm.functions.Function2;

public final class PersonalInforDialogDanBackgroundCallback implements Function2 {
    public final PersonalInforDialog dialog;

    public PersonalInforDialogDanBackgroundCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        dialog.onDanBackgroundLoaded((String) obj, (Drawable) obj2);
        return null;
    }
}
