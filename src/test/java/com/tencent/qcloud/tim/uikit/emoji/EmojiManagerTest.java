/*
 * Passes getNetworkImageSelector one tab built with empty strings and waits for the callback. It
 * expects exactly one entry back.
 */
package com.tencent.qcloud.tim.uikit.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.EmojiTabList;

import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The emoji panel's tab icons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiManagerTest {

    @Test
    public void aTabWhoseIconFailsToLoadStillGetsItsTab() throws Exception {
        // Most of the tab's text fields are empty strings, which is the failing-icon case the test
        // name describes.
        EmojiTabList face = new EmojiTabList(2, 0, "表情", "", "", "face", "", 0, 0);
        List<?>[] icons = new List<?>[1];
        EmojiManager.INSTANCE.getNetworkImageSelector(RuntimeEnvironment.getApplication(), List.of(face), list -> {
            // The callback is a Kotlin function, so the lambda returns Unit.INSTANCE. The
            // one-element array lets the lambda store the list.
            icons[0] = list;
            return Unit.INSTANCE;
        });
        TestBackend.await(() -> icons[0] != null);
        assertEquals(1, icons[0].size());
    }
}
