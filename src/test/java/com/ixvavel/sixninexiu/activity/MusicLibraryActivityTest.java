/*
 * Runs the music library against a backend started on a free port. The app config is fetched
 * first, and the library is built only once the music type ids it stores in ZalvoTiaApplication
 * are present. The test finds the fragment for MusicType "1" and checks its list from the backend.
 * It then taps a song's download label and runs the download service from the intent that tap
 * started. The saved file is compared byte for byte with what the backend serves. Tapping the
 * relabelled button adds the song to my music list and finishes the activity.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.AppInitHelper;
import com.ixvavel.sixninexiu.service.DownLoadMusicServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.storage.StorageDirs;
import backend.BackendServer;

/** The anchor's music library shows the types of the app config and lists a type's songs from the backend; a song downloaded into the app's folder can be used, which keeps it among my songs and closes the library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicLibraryActivityTest {

    @Test
    public void theConfiguredTypesListTheirSongsAndADownloadedSongIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // start(0) takes any free port; the returned port goes into backend.url, which the byte
        // check below also reads.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        AppInitHelper.getLazyInstance().fetchAppConfig(null);
        // The config arrives asynchronously, so the activity is not built until its music types
        // are stored.
        TestBackend.await(() -> !ZalvoTiaApplication.getMusicTypeIds().isEmpty());

        MusicLibraryActivity activity = Robolectric.buildActivity(MusicLibraryActivity.class).setup().get();
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.moretab_viewPager)).getAdapter();
        // Titles are compared as a list in pager order, so both the names and their order are part
        // of the check.
        assertEquals(List.of("本地", "推荐", "宅舞"), List.of(tabs.getPageTitle(0), tabs.getPageTitle(1), tabs.getPageTitle(2)));
        // The page is picked by its MusicType argument rather than by index, so the check does not
        // depend on which pages the pager happened to create.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("MusicType"))).findFirst().get();
        ListView list = page.getView().findViewById(R.id.listview);
        TestBackend.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter with no recycled view, so the check does not
        // need the list to be laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚风", ((TextView) row.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("下载", ((TextView) row.findViewById(R.id.tv_music_state)).getText().toString());

        row.findViewById(R.id.tv_music_state).performClick();
        // The tap only records a service start and Robolectric does not run it. The service is
        // therefore built from that intent by hand, and its start command is delivered with start
        // id 1.
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownLoadMusicServer.class, download).create().startCommand(0, 1);
        File song = new File(StorageDirs.baseDir, "501_501.mp3");
        // A new row is built on each poll because a row built earlier keeps the label it was bound
        // with.
        TestBackend.await(() -> "使用".contentEquals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_music_state)).getText()));
        // The expected bytes come from the same backend address, so the comparison checks the
        // whole download, not just the label change.
        byte[] served = new URL(System.getProperty("backend.url") + "/files/music/501.mp3").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(song.toPath()));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_music_state).performClick();
        // Idling the main looper lets the work posted by the click run before my music list and
        // the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("501", ZalvoTiaApplication.getMyMusicList().get(0).getId());
        assertTrue(activity.isFinishing());
    }
}
