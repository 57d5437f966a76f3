/*
 * Signs an anchor in, builds a plain FragmentActivity as the host room, and starts AnchorPicker's
 * job for a viewer uid in room 100001. The picker's options arrive asynchronously from the
 * backend, so the test waits for a dialog to be showing. It then searches that dialog's view tree
 * for the duration prompt.
 */
package com.ixvavel.sixninexiu.common.pickerutil;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user card's 禁言 in an anchor's own room: the picker offers the ban times the stand-in gives her for that room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorPickerTest {

    @Test
    public void anAnchorsBanOffersItsTimes() throws Exception {
        TestBackend.signIn("13800000001", "anchor01");
        Activity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserBase viewer = new UserBase();
        viewer.setUid(20000001);
        // initJobData takes the job type, the room id and the target user. The dialog appears only
        // after the backend reply arrives.
        new AnchorPicker(room).initJobData(1, "100001", viewer);
        // ShadowDialog keeps the latest dialog even after it is dismissed, so isShowing is checked
        // as well as non-null.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandInSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择禁言时长"));
    }
}
