package app.ui.widget.view.refresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.ui.widget.view.refresh.constant.SpinnerStyle;

/**
 * Base view of the app's refresh headers: a RelativeLayout that is its own header view and keeps
 * the way it moves while pulled.
 */
public abstract class ComponentBase extends RelativeLayout {

    public SpinnerStyle spinnerStyle = SpinnerStyle.DEFAULT;

    public ComponentBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public View getView() {
        return this;
    }
}
