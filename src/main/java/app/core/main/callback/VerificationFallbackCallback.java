package app.core.main.callback;

import com.ixvavel.sixninexiu.activity.SendCodeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The fallback dialog's "send a voice code" action for SendCodeActivity: the dialog passes the
 * function to run once the code was sent, and the activity sends the voice code.
 */
public final class VerificationFallbackCallback implements Function1<Function0<Unit>, Unit> {
    public final SendCodeActivity activity;

    public VerificationFallbackCallback(SendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Function0<Unit> onResult) {
        activity.sendCodeWithCallback(onResult);
        return Unit.INSTANCE;
    }
}
