/*
 * Runs the short-video download sheet end to end with a signed-in anchor. It first opens the
 * user's video list and waits for an existing video, then starts the sheet, which in turn starts
 * UpdateService; the test runs that service by hand. Once the button reads 打开视频, the test taps it
 * and builds the recorder from the intent started for a result. It then feeds the recorder a
 * gallery pick, types a title and publishes. The recorder's result is handed back to the sheet,
 * and the list that is already open is polled until the new title shows.
 */
package com.ixvavel.sixninexiu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppRunner;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.MyVideoFragment;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.ixvavel.video.activity.TXUGCVideoRecordActivity;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.tencent.shadow.sample.introduce_shadow_lib.InitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * 拍视频's download sheet fetches the short-video plugin; its 打开视频 opens the plugin's recording screen (a stand-in),
 * whose 发布 publishes the chosen video; the sheet passes the result on, and the user's 直播短视频 list then shows the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDialogDownloadActivityTest {

    @Test
    public void aVideoPublishedFromTheSheetsRecorderShowsInTheUsersVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitApplication.onApplicationCreate(app); // the plugin host and the files' place, as NSApp sets them up
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // Granting camera, audio and storage up front keeps the recorder and the picker from
        // stopping at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the test gallery under the MediaStore authority so the content URI handed back
        // from the picker resolves.
        Robolectric.setupContentProvider(AppRunner.Gallery.class, MediaStore.AUTHORITY);
        UserBase me = TestBackend.signIn("13800000001", "anchor01");
        // SubPageActivity hosts the fragment class named in CLASSFRAMENT; the uid extra makes it
        // the signed-in anchor's own list.
        Intent mine = new Intent(app, SubPageActivity.class).putExtra("CLASSFRAMENT", MyVideoFragment.class).putExtra("uid", String.valueOf(me.getUid()));
        View list = Robolectric.buildActivity(SubPageActivity.class, mine).setup().get().findViewById(R.id.recycler_view);
        // Seeing the existing video first proves the list has loaded, so the final check is really
        // about an added row.
        TestBackend.await(() -> StandInSession.texts(list).contains("晚风里的一首歌"));

        VideoDialogDownloadActivity sheet = Robolectric.buildActivity(VideoDialogDownloadActivity.class,
                new Intent(app, VideoDialogDownloadActivity.class).putExtra("loadtype", VideoDialogDownloadActivity.LOADTYPE_SHORTVIDEO)).setup().get();
        // Robolectric does not run started services by itself, so the intent the sheet started is
        // taken and driven through create and one startCommand.
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TextView open = sheet.findViewById(R.id.bt_cancel);
        // The label switching to 打开视频 is the sign the sheet is ready, so the tap waits for it.
        TestBackend.await(() -> "打开视频".contentEquals(open.getText()));
        TestBackend.tap(open);
        TestBackend.await(() -> shadowOf(sheet).peekNextStartedActivityForResult() != null);
        // Kept so its intent can be passed back with the recorder's result at the end.
        ShadowActivity.IntentForResult started = shadowOf(sheet).getNextStartedActivityForResult();
        TXUGCVideoRecordActivity recorder = Robolectric.buildActivity(TXUGCVideoRecordActivity.class, started.intent).setup().get();
        // The recorder's buttons are reached by child index in the content root, so indices 2 and
        // 4 below depend on that screen's child order.
        ViewGroup screen = (ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.tap(screen.getChildAt(2)); // 选择视频: the system's picker, where the gallery's first item is chosen
        // Answers the picker's request with OK and the gallery's first item, as the system picker
        // would when a user chooses it.
        shadowOf(recorder).receiveResult(shadowOf(recorder).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        ((EditText) recorder.findViewById(R.id.et_content)).setText("第一支小视频");
        TestBackend.tap(screen.getChildAt(4)); // 发布
        TestBackend.await(recorder::isFinishing);
        // Results are not carried between separately built activities, so the recorder's result
        // code and data are handed to the sheet by hand.
        shadowOf(sheet).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        RecyclerView rows = (RecyclerView) list; // the new video is the list's last row
        TestBackend.await(() -> {
            // Scrolls to the last row on each poll so the RecyclerView binds it; rows off screen
            // have no views for texts to read.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return StandInSession.texts(list).contains("第一支小视频");
        });
    }
}
