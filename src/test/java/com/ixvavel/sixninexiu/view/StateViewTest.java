/*
 * Calls showLoading before setHeightMode(false), measures the StateView at 1080 by 1920, and
 * checks the first child's layout height.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The state overlay's loading view follows the height mode set after it showed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateViewTest {

    @Test
    public void theLoadingViewTakesTheHeightModeSetAfterItShowed() {
        StateView state = new StateView(RuntimeEnvironment.getApplication());
        state.showLoading();
        state.setHeightMode(false);
        state.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Height mode false must give the loading view
        // wrap-content height even though it was shown before the mode changed.
        assertEquals(-2, state.getChildAt(0).getLayoutParams().height);
    }
}
