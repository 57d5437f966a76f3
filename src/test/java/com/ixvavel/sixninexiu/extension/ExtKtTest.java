/*
 * Calls the Kotlin top-level readAndClearClipboardText with a null context and expects an empty
 * string back rather than an exception.
 */
package com.ixvavel.sixninexiu.extension;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reading the clipboard without a context gives empty text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtKtTest {

    @Test
    public void noContextReadsEmptyClipboardText() {
        assertEquals("", ExtKt.readAndClearClipboardText(null));
    }
}
