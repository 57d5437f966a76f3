package app.login2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.login.LoginEntryActivity;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * Captures the container and status view so a two-argument result can be passed to
 * handleOperatorInfo together with them.
 */
public final class LoginEntryBindAction implements Function2 {
    public final LoginEntryActivity activity;
    public final LinearLayout container;
    public final TextView statusView;
    public LoginEntryBindAction(LoginEntryActivity loginEntryActivity, LinearLayout linearLayout, TextView textView) {
        this.activity = loginEntryActivity;
        this.container = linearLayout;
        this.statusView = textView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be an Integer and a Map, otherwise ClassCastException; null passes
        // through both casts.
        activity.handleOperatorInfo(container, statusView, (Integer) obj, (Map) obj2);
        return null;
    }
}
