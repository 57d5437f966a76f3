package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core.AppGlobals;

/** A signed-in user opens the short-video feed: it lists the videos the backend serves, plays the first one's URL, shows its details, follows its uploader and likes the video, then takes the like back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortVideoActivityTest {
    @Test
    public void theFeedListsAndPlaysTheServedVideosAndFollowsTheUploader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        String token = StandInSession.login("13900000002", "viewer02").getToken();
        JsonArray served = videos();
        String url = served.get(0).getAsJsonObject().get("videourl").getAsString();
        int views = served.get(0).getAsJsonObject().get("viewnum").getAsInt();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 10));

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ShortVideoActivity.Companion.start(caller, ShortVideoActivity.FROM_ATTENTION_VIDEO_LIST, 0, 0L, 1, false, null, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShortVideoActivity feed = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();

        RecyclerView list = feed.findViewById(R.id.video_list_rv);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == served.size());
        TestBackend.await(() -> player(feed.getWindow().getDecorView()) != null && player(feed.getWindow().getDecorView()).isPlaying());
        assertEquals(url, player(feed.getWindow().getDecorView()).getVideoPath());
        String desc = served.get(0).getAsJsonObject().get("desc").getAsString();
        TestBackend.await(() -> StandInSession.texts(feed.findViewById(R.id.fl_show_frag)).stream().anyMatch(t -> t.contains(desc)));
        assertEquals(views + 1, videos().get(0).getAsJsonObject().get("viewnum").getAsInt());

        assertFalse(followed(token).contains("\"100001\""));
        TestBackend.tap(feed.findViewById(R.id.layout_attention)); // a finger's tap, not within 0.8 s of the last test's (CommonUtils.isFastDoubleClick)
        TestBackend.await(() -> followed(token).contains("\"100001\""));
        assertTrue(followed(token).contains("\"100001\""));

        // liking the video counts the like at the backend and shows the new count; a second tap takes it back
        int likes = videos().get(0).getAsJsonObject().get("likenum").getAsInt();
        TextView hearts = feed.findViewById(R.id.fl_show_frag).findViewById(R.id.tv_video_hearts);
        TestBackend.tap(feed.findViewById(R.id.fl_show_frag).findViewById(R.id.iv_like));
        TestBackend.await(() -> String.valueOf(likes + 1).equals(hearts.getText().toString()));
        assertEquals(likes + 1, videos().get(0).getAsJsonObject().get("likenum").getAsInt());
        TestBackend.tap(feed.findViewById(R.id.fl_show_frag).findViewById(R.id.iv_like));
        TestBackend.await(() -> String.valueOf(likes).equals(hearts.getText().toString()));
        assertEquals(likes, videos().get(0).getAsJsonObject().get("likenum").getAsInt());
    }

    /** Opened from a user's video list, the feed lists that user's videos only and shows the first one's details, with no delete icon for a viewer. */
    @Test
    public void aUsersFeedListsOnlyThatUsersVideos() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.login("13900000002", "viewer02");
        JsonObject theirs = null;
        for (JsonElement v : videos()) if (v.getAsJsonObject().get("uid").getAsLong() == 10000002) theirs = v.getAsJsonObject();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theirs.get("videourl").getAsString()), new ShadowMediaPlayer.MediaInfo(15000, 10));

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ShortVideoActivity.Companion.start(caller, ShortVideoActivity.FROM_PERSON_VIDEO_LIST, 0, 10000002L, 0, false, null, true);
        ShortVideoActivity feed = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        RecyclerView list = feed.findViewById(R.id.video_list_rv);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        String desc = theirs.get("desc").getAsString();
        TestBackend.await(() -> StandInSession.texts(feed.findViewById(R.id.fl_show_frag)).stream().anyMatch(t -> t.contains(desc)));
        assertFalse(feed.findViewById(R.id.fl_show_frag).findViewById(R.id.delete_iv).isShown()); // another user's video: no delete icon
    }

    /** 小鹿 opens her own video from her list: its delete icon has a size where a finger reaches it and asks to confirm; 确定 deletes the video at the backend (gone from the feed) and closes the page. */
    @Test
    public void theAuthorDeletesHerOwnVideoFromItsPage() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.login("13800000001", "anchor01");
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ShortVideoActivity.Companion.start(caller, ShortVideoActivity.FROM_PERSON_VIDEO_LIST, 1, 10000001L, 0, false, null, true);
        ShortVideoActivity feed = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> StandInSession.texts(feed.findViewById(R.id.fl_show_frag)).stream().anyMatch(t -> t.contains("昨晚直播的精彩片段")));
        View delete = feed.findViewById(R.id.fl_show_frag).findViewById(R.id.delete_iv);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
        TestBackend.tap(delete);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.tapInDialog("确定");
        TestBackend.await(feed::isFinishing);
        assertFalse(videos().toString().contains("昨晚直播的精彩片段"));
    }

    /** The recommended short videos, as the feed gets them from the backend. */
    private static JsonArray videos() throws Exception {
        String body = new String(new URL(System.getProperty("backend.url") + "/dynamic/videoshort/recommendList?page=1").openStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
    }

    /** The feed's player, in the row shown. */
    private static ZalvoTiaVideoView player(View v) {
        if (v instanceof ZalvoTiaVideoView) return (ZalvoTiaVideoView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ZalvoTiaVideoView found = player(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The rooms the user follows, as the attention tab gets them from the backend. */
    private static String followed(String token) {
        try {
            return TestBackend.call("/channel/main/openFollow", "token=" + token).getAsJsonArray("follow").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
