/*
 * Opens the gift-number dialog over a bare activity and sets an eleven-digit string on its number
 * field. It then checks that the field ends up holding the cap, 9999.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The gift number field: a number longer than the field takes, pasted in, is capped at 9999. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MBInputGiftNumberDialogHelperTest {
    @Test
    public void aPastedElevenDigitNumberIsCappedAt9999() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper takes a Kotlin function, so the callback returns Unit.INSTANCE; the number it
        // receives is not inspected.
        MBInputGiftNumberDialogHelper dialog = new MBInputGiftNumberDialogHelper(room, number -> Unit.INSTANCE);
        // show(0) comes before the lookup, so the field is found through a dialog that is already
        // shown.
        dialog.show(0);

        EditText field = dialog.findViewById(R.id.et_gift_othernum2);
        // setText runs the field's text handling at once, so the capped value can be read on the
        // next line without idling the looper.
        field.setText("12345678901");
        assertEquals("9999", field.getText().toString());
    }
}
