package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.storage.StorageDirs;
import backend.BackendServer;

/** The anchor's music library lists the songs of a type from the backend; using a downloaded song keeps it among my songs and closes the library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicLibraryActivityTest {

    @Test
    public void theFirstTypeListsItsSongsAndUsingOneKeepsItAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        ZalvoTiaApplication.musicTypeIds = "1";
        ZalvoTiaApplication.musicTypeTexts = "推荐";
        File song = new File(StorageDirs.baseDir, "502_502.mp3");
        song.getParentFile().mkdirs();
        song.createNewFile();

        MusicLibraryActivity activity = Robolectric.buildActivity(MusicLibraryActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("MusicType"))).findFirst().get();
        ListView list = page.getView().findViewById(R.id.listview);
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("山海", ((TextView) row.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("下载", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_music_state)).getText().toString());
        TextView use = row.findViewById(R.id.tv_music_state);
        assertEquals("使用", use.getText().toString());

        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("502", ZalvoTiaApplication.getMyMusicList().get(0).getId());
        assertTrue(activity.isFinishing());
    }
}
