/*
 * Exercises the 发布动态 screen opened from the square's publish menu. A text dynamic is published
 * with a topic offer and a province, the content box is held to 150 characters, and a photo
 * dynamic's upload is compared byte for byte with what the backend serves. The in-app picker is
 * also checked for opening a preview. Every test starts the backend session, signs in the same
 * viewer and calls setShowDynamic(1), then opens the screen through
 * LiveUserActionManager.onPublishTypeSelected and StandInSession.follow. After publishing,
 * DiscoveryParentFragment is added to the same host so the square's feed can be read. feedOf and
 * rowOf walk view trees to find the feed and a list row by its text.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppRunner;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.PreviewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.live.callback.ServerApi;
import app.util.LiveUserActionManager;

/** Publishing a dynamic: the user writes it, picks its province from the city list, publishes, and the square then shows it first, with its place, from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicPublicFragmentTest {

    @Test
    public void aPublishedDynamicShowsFirstOnTheSquareWithItsPlace() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.appContext); // as NSApp does at start
        StandInSession.start();
        StandInSession.login("13900000002", "viewer02");
        AppPreferences.getInstance().setShowDynamic(1);

        FragmentActivity square = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUserActionManager.onPublishTypeSelected(null, square, 0); // "publish a dynamic" in the square's menu
        Activity publish = StandInSession.follow(square);
        TestBackend.tap(publish.findViewById(R.id.tv_add_topic)); // #话题 offers the topics
        // The topic list fills asynchronously, so the test waits for the offered topic to appear
        // before asserting it.
        StandInSession.await(() -> StandInSession.texts(publish.findViewById(R.id.rv_topic_recommend)).contains("#我的乐器"));
        assertTrue(StandInSession.texts(publish.findViewById(R.id.rv_topic_recommend)).contains("#我的乐器"));
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末一起去爬山");

        TestBackend.tap(publish.findViewById(R.id.tvDynamicProvince));
        Activity cities = StandInSession.follow(publish);
        // rowOf builds rows from the adapter rather than from the visible children, so a province
        // that is off screen is still found. The click goes to that row's simple_content view.
        rowOf(cities.findViewById(R.id.quick_listview_noSwipe), "广东").findViewById(R.id.simple_content).performClick();
        // Choosing a province must both close the city list and write the name into
        // tvDynamicProvince.
        assertTrue(cities.isFinishing());
        assertEquals("广东", ((TextView) publish.findViewById(R.id.tvDynamicProvince)).getText().toString());

        TestBackend.tap(publish.findViewById(R.id.tv_public));
        StandInSession.await(publish::isFinishing);
        assertTrue(publish.isFinishing());

        DiscoveryParentFragment tab = DiscoveryParentFragment.newInstance();
        // commitNow attaches the tab synchronously, so getView is non-null for the wait that
        // follows.
        square.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StandInSession.await(() -> StandInSession.texts(tab.getView()).contains("周末一起去爬山"));
        List<String> shown = StandInSession.texts(tab.getView());
        // The message built from the shown texts makes a failure print everything the feed
        // displayed.
        assertTrue(shown.toString(), shown.contains("周末一起去爬山") && shown.contains("广东") && shown.contains("小月"));
        // The new dynamic must sit above a dynamic the backend already held.
        assertTrue(shown.toString(), shown.indexOf("周末一起去爬山") < shown.indexOf("今晚九点不见不散"));

        // her profile's 动态 tab (getArtistDynamicList, uid 0: the signed-in user) lists it too
        int[] state = {0};
        List<Dynamic> mine = new ArrayList<>();
        // state starts at 0 and the callback stores the response code, so any answer, success or
        // not, ends the wait. A null result leaves mine empty.
        ServerApi.getInstance().getArtistDynamics(true, 0, 0, (result, code) -> { state[0] = code; if (result != null) mine.addAll(result.getData()); });
        StandInSession.await(() -> state[0] != 0);
        // The first entry is expected to be the dynamic just published.
        assertEquals("周末一起去爬山", mine.get(0).getContent());
    }

    @Test
    public void theEmptyBoxTakesNoTextBeyond150Characters() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.appContext);
        StandInSession.start();
        StandInSession.login("13900000002", "viewer02");
        AppPreferences.getInstance().setShowDynamic(1);
        FragmentActivity square = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUserActionManager.onPublishTypeSelected(null, square, 0);
        Activity publish = StandInSession.follow(square);

        EditText content = publish.findViewById(R.id.et_content);
        // new char[151] holds 151 '\0' characters, and each is replaced by '山'. That offers 151
        // characters, and the box must keep at most 150.
        content.setText(new String(new char[151]).replace('\0', '山'));
        assertTrue(content.getText().toString(), content.length() <= 150);
    }

    @Test
    public void aPhotoDynamicIsUploadedAndTheSquareShowsItsPicture() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        AppGlobals.appContext.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build: the system album picker
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.appContext);
        String backend = StandInSession.start();
        StandInSession.login("13900000002", "viewer02");
        AppPreferences.getInstance().setShowDynamic(1);

        FragmentActivity square = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUserActionManager.onPublishTypeSelected(null, square, 0);
        Activity publish = StandInSession.follow(square);
        ((EditText) publish.findViewById(R.id.et_content)).setText("山顶的日出");
        TestBackend.tap(publish.findViewById(R.id.iv_photos));
        // The album intent is captured so the result below is delivered against the same request.
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picked = new File(publish.getCacheDir(), "sunrise.png");
        // The 6×4 PNG is written before picked.length() is read for the Photo below. Read earlier,
        // the length would be 0 for a file not yet on disk.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The Photo's width 6 and height 4 match the image just written, and its size is the
        // file's length.
        ArrayList<Photo> photos = new ArrayList<>(List.of(new Photo("sunrise.png", Uri.fromFile(picked), picked.getPath(), 0, 6, 4, picked.length(), 0, "image/png")));
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent() // as the picker answers
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", photos).putExtra("extra_result_from_system_picker", true));

        TestBackend.tap(publish.findViewById(R.id.tv_public));
        StandInSession.await(publish::isFinishing);
        assertTrue(publish.isFinishing());

        DiscoveryParentFragment tab = DiscoveryParentFragment.newInstance();
        square.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StandInSession.await(() -> StandInSession.texts(tab.getView()).contains("山顶的日出"));
        RecyclerView feed = feedOf(tab.getView());
        // The adapter's own dynamic list is searched by content, since the feed can hold other
        // dynamics besides the one published.
        List<Dynamic> list = ((DynamicDataAdapter) feed.getAdapter()).getDynamicList();
        Dynamic shown = list.stream().filter(d -> "山顶的日出".equals(d.getContent())).findFirst().get();
        // Adapter positions include items ahead of the dynamics, so the offset itemCount −
        // list.size() is added to the list index. With 7 items, 5 dynamics and the photo dynamic
        // at index 0, the row is at position 2.
        View row = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - list.size() + list.indexOf(shown)).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_dynamic_images).getVisibility());
        // Only the path of the large picture's URL is kept and joined to the address returned by
        // start, so the file is fetched from the running backend whatever host the URL names. Its
        // bytes must equal the picked file's.
        try (InputStream served = new URL(backend + new URL(shown.getPhoto().get(0).getPicturelargeurl()).getPath()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), served.readAllBytes());
        }
    }

    /** In 发布动态's own picker (not a debug build) a tap on a photo of the gallery opens its preview. */
    @Test
    public void aTapOnAPhotoInThePickerOpensItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        StandInSession.start();
        StandInSession.login("13900000002", "viewer02");
        AppPreferences.getInstance().setShowDynamic(1);
        Robolectric.setupContentProvider(AppRunner.Gallery.class, MediaStore.AUTHORITY); // the phone's gallery: two pictures
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FragmentActivity square = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUserActionManager.onPublishTypeSelected(null, square, 0);
        Activity publish = StandInSession.follow(square);
        TestBackend.tap(publish.findViewById(R.id.iv_photos)); // with no keyboard reported the panel counts as shown: this tap folds it
        TestBackend.tap(publish.findViewById(R.id.iv_photos));
        // The gallery's thumbnails load asynchronously, and the wait ends once an iv_photo view
        // exists in the screen.
        StandInSession.await(() -> publish.findViewById(R.id.iv_photo) != null);
        TestBackend.tap(publish.findViewById(R.id.iv_photo));
        // The preview is expected as the next activity that the publish screen starts.
        assertEquals(PreviewActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    /** The square's list of dynamics under the view. */
    private static RecyclerView feedOf(View v) {
        // The search is depth-first. The view itself matches only when it is a RecyclerView whose
        // adapter is a DynamicDataAdapter. Otherwise each child of a ViewGroup is searched in
        // order, and the first match wins.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof DynamicDataAdapter) return (RecyclerView) v;
        // For a view that is not a ViewGroup the loop condition fails at once, so a leaf returns
        // null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = feedOf(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the list that shows the name. */
    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row for each index, so
            // rows that are not on screen are searched too.
            View row = list.getAdapter().getView(i, null, list);
            if (StandInSession.texts(row).contains(name)) return row;
        }
        // Reaching the end without a match fails the test and names the missing entry.
        throw new AssertionError(name + " is not in the list");
    }
}
