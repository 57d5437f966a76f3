/*
 * Shows a static greeting help layout in an outside-touchable popup built on BasePopup. Instances
 * come only from create(), which passes the context to BasePopup through setContext.
 */
package app.ui.popup2;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

public class GreetHelpPopup extends BasePopup<GreetHelpPopup> implements View.OnClickListener {
    private Context context;

    public static GreetHelpPopup create(Context context) {
        return new GreetHelpPopup(context);
    }

    private GreetHelpPopup(Context context) {
        this.context = context;
        setContext(this.context);
    }

    @Override
    public void bindViews(View rootView, GreetHelpPopup popup) {

    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.popwindow_greet_help);
        setOutsideTouchable(true);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
    }


    @Override
    public void onClick(View v) {
        // Taps that isFastDoubleClick flags are ignored, and no view id is acted on.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        v.getId();
    }

}
