/*
 * Checks that a length filter with a limit of 5 refuses a seven-character insert into an empty
 * field entirely. The field stays empty rather than keeping the first five characters.
 */
package app.ui.popup;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditTextLengthFilterTest {
    @Test
    public void aPasteOverTheLimitIntoAnEmptyFieldIsRefused() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        EditTextLengthFilter filter = new EditTextLengthFilter(edit, 5);
        // Toasts are switched off so the filter runs without trying to show one.
        filter.setShowToast(false);
        edit.setFilters(new InputFilter[]{filter});
        edit.getText().insert(0, "abcdefg");
        assertEquals("", edit.getText().toString());
    }
}
