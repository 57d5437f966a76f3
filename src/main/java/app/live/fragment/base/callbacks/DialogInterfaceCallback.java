/*
 * Forwards the DialogInterface handed to this one-argument Kotlin function to the fragment's
 * onNewNiuEggDismiss.
 */
package app.live.fragment.base.callbacks;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class DialogInterfaceCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public DialogInterfaceCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Casts the argument to Android's DialogInterface; a non-dialog argument throws
        // ClassCastException.
        fragment.onNewNiuEggDismiss((DialogInterface) o);
        return null;
    }
}
