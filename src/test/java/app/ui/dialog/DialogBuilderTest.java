/*
 * Builds a dialog through DialogBuilder on a started activity, sets both button texts, shows the
 * dialog, and reads the texts back from the views with ids tv_left and tv_right.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.dialog.CommonDialog;
import com.zalvotia.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {
    @Test
    public void theButtonsShowTheTextsSet() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // activity to show over.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new DialogBuilder(activity).setLeftButtonText("不了").setRightButtonText("好的").build();
        // Shown before the lookups, so the dialog's content views exist when findViewById runs.
        dialog.show();
        assertEquals("不了", ((TextView) dialog.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("好的", ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
    }
}
