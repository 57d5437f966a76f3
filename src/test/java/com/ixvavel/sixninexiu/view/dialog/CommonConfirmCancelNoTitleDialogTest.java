/*
 * Shows a CommonConfirmCancelNoTitleDialog from a started activity. It checks that the message
 * lands in tvInfo and that no tvTitle view exists.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The confirm box without a title, as the room's 下麦 and 真爱粉 questions show it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonConfirmCancelNoTitleDialogTest {

    @Test
    public void theQuestionShowsAloneWithNoTitleAboveIt() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first string is the message asserted below. The two trailing arguments are null.
        CommonConfirmCancelNoTitleDialog dialog = new CommonConfirmCancelNoTitleDialog(activity, "是否成为该主播真爱粉", "再想想", "确认", null, null);
        dialog.show();

        assertEquals("是否成为该主播真爱粉", ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString());
        // findViewById returns null only when no view with that id is in the dialog's content. The
        // layout must therefore leave tvTitle out entirely, not just hide it.
        assertNull(dialog.findViewById(R.id.tvTitle));
    }
}
