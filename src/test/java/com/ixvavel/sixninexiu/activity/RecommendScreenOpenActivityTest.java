package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

/** Recommending an open-screen picture: the photo picked on the picture page goes on to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendScreenOpenActivityTest {

    @Test
    public void thePhotoPickedFromThePicturePageOpensInTheEditor() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000001", "anchor01");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        Photo first = new Photo();
        first.setPath("/sdcard/DCIM/first.jpg");
        Photo second = new Photo();
        second.setPath("/sdcard/DCIM/second.jpg");
        ArrayList<Photo> picked = new ArrayList<>(List.of(first, second));

        // a pick started by the page's fragment comes back with the fragment's index in the high bits
        activity.onActivityResult((1 << 16) | 101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));

        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/first.jpg", editor.intent.getStringExtra("path"));
        assertEquals(201, editor.requestCode);
    }

    @Test
    public void anAnchorWithNoPicturesYetSeesThePageEmptyWithoutAnError() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000003", "anchor03");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        // a refused or unknown request is toasted; the anchor's empty list is not
        StandInSession.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(com.ixvavel.sixninexiu.R.id.gpEmpty).getVisibility());
    }

    @Test
    public void lookAllOpensTheAnchorsApprovedPictureWithItsSize() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000001", "anchor01");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        // 查看全部 does nothing until the backend's pictures are on the banner
        StandInSession.await(() -> activity.findViewById(com.ixvavel.sixninexiu.R.id.tv_look_all).performClick() && shadowOf(activity).peekNextStartedActivity() != null);
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenScreenLookAllActivity.class.getName(), all.getComponent().getClassName());
        com.ixvavel.sixninexiu.bean.Recommend shown = all.getParcelableExtra("data");
        assertEquals("9:16", shown.getPhotos().get(0).getSizeDesc());
    }
}
