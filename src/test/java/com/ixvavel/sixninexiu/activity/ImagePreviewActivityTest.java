/*
 * Opens ImagePreviewActivity in two ways: through Companion.start from a plain activity, and
 * through a hand-built intent carrying extra_image_urls and extra_initial_position. The tests
 * check the ViewPager2 page, the "n/total" counter in tvPosition and each page fragment's
 * image_url argument, plus the clamping of an out-of-range position and finishing when no pictures
 * are given.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The image preview pages through the pictures passed in, opening at the one tapped and counting "n/total". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePreviewActivityTest {

    @Test
    public void opensAtTheTappedPictureAndSwipesToTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        Activity caller = Robolectric.setupActivity(Activity.class);
        List<String> urls = List.of("https://img.example/p/1.jpg", "https://img.example/p/2.jpg", "https://img.example/p/3.jpg");
        // Index 1 is the second url, which the 1-based counter shows as "2/3".
        ImagePreviewActivity.Companion.start(caller, urls, 1);
        // start only issues an intent; the test reads it back from the caller's shadow and builds
        // the preview from it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        // Running the queued work lets the pager attach its page fragments before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        TextView position = activity.findViewById(R.id.tvPosition);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("2/3", position.getText().toString());
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which by
        // default is the position, so "f1" is the second page.
        assertEquals(urls.get(1), activity.getSupportFragmentManager().findFragmentByTag("f1").requireArguments().getString("image_url"));

        // With smoothScroll false, the page changes at once, without a scroll animation.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", position.getText().toString());
        assertEquals(urls.get(2), activity.getSupportFragmentManager().findFragmentByTag("f2").requireArguments().getString("image_url"));

        activity.findViewById(R.id.photo_album_close_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPositionPastTheEndOpensAtTheLastPictureAndNoPicturesCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImagePreviewActivity.class)
                .putStringArrayListExtra("extra_image_urls", new ArrayList<>(List.of("https://img.example/p/1.jpg", "https://img.example/p/2.jpg")))
                .putExtra("extra_initial_position", 5);
        // Position 5 with only two urls is clamped to the last index, 1, which shows as "2/2".
        ImagePreviewActivity last = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) last.findViewById(R.id.tvPosition)).getText().toString());
        assertEquals(1, ((ViewPager2) last.findViewById(R.id.viewPager)).getCurrentItem());

        // An intent with no extras at all makes the activity finish during setup.
        ImagePreviewActivity none = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent(app, ImagePreviewActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }
}
