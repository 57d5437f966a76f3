/*
 * Drives three flows of the dynamics feature through the app's screens against TestBackend. A
 * viewer's comment reaches the anchor's notice list, and its row opens the dynamic's detail.
 * Deleting a dynamic is checked by the result codes for the author and for someone else, and by
 * what remains in the list. The album browser must show its counter and save button. Each test
 * sets AppGlobals.appContext itself, since the class has no shared setup method. Screens are
 * started from a host activity, and StandInSession.follow picks up the activity that was started.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.tencentim.DynamicNoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.im.ImManager;
import app.live.callback.ServerApi;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/** 动态消息: a comment on the anchor's dynamic reaches her notices, and the notice's row opens that dynamic's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicDetailNewFragmentTest {

    @Test
    public void aNoticesRowOpensItsDynamic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both globals get the Robolectric application, and the file path manager's base path is
        // set from it before any screen opens.
        AppGlobals.appContext = app;
        AppGlobals.application = app;
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(app);
        // The viewer's token is kept as a ready "token=…" pair so it can be appended to the
        // comment's form body. The viewer only signs in at the backend, while the app's session
        // below belongs to the anchor.
        String viewer = "token=" + TestBackend.signIn("13900000002", "viewer02").getToken();
        TestBackend.call("/dynamic/comment/addComment", "type=1&subid=1&touid=0&content=几点开始&" + viewer);
        UserBase me = StandInSession.login("13800000001", "anchor01");
        // initTuiKit runs before the IM login, which uses the anchor's uid and the imUserSig the
        // backend returns for her token.
        ImManager.getInstance().initTuiKit();
        ImManager.getInstance().login(String.valueOf(me.getUid()), TestBackend.call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubPageActivity.start(host, DynamicNoticeFragment.class);
        // follow returns the activity that SubPageActivity.start launched from the host.
        SubPageActivity notices = (SubPageActivity) StandInSession.follow(host);
        RecyclerView rows = notices.findViewById(R.id.rv_dynamic);
        // The notices arrive asynchronously, so the first row is tapped only after the
        // RecyclerView has laid out at least one child.
        TestBackend.await(() -> rows.getChildCount() > 0);

        TestBackend.tap(rows.getChildAt(0));
        SubPageActivity detail = (SubPageActivity) StandInSession.follow(notices);
        TestBackend.await(() -> StandInSession.texts(detail.getWindow().getDecorView()).contains("今晚九点不见不散"));
        // The detail also opens in SubPageActivity, and its intent names the fragment class under
        // CLASSFRAMENT, the key the other tests use to choose a SubPageActivity's fragment.
        assertEquals(DynamicDetailNewFragment.class, detail.getIntent().getSerializableExtra("CLASSFRAMENT"));
    }

    /** Only its author deletes a dynamic; it is then gone from the square for everyone. */
    @Test
    public void onlyTheAuthorDeletesADynamic() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        String id = TestBackend.call("/dynamic/dynamic/addDynamicV2", "content=马上删掉&token=" + TestBackend.signIn("13800000002", "anchor02").getToken()).get("dynamicid").getAsString();
        // A one-element array lets the callback lambdas write the result code, because a captured
        // local must stay effectively final.
        int[] code = new int[1];
        StandInSession.login("13900000002", "viewer02");
        ServerApi.getInstance().deleteDynamic(Long.parseLong(id), c -> code[0] = c);
        TestBackend.await(() -> code[0] != 0);
        // The viewer is not the author, so this attempt is expected to be answered with 4403.
        assertEquals(4403, code[0]);
        StandInSession.login("13800000002", "anchor02");
        ServerApi.getInstance().deleteDynamic(Long.parseLong(id), c -> code[0] = c);
        // code[0] still holds 4403 from the refused attempt, so this wait looks for 200 rather
        // than for any non-zero code.
        TestBackend.await(() -> code[0] == 200);
        StandInSession.login("13900000002", "viewer02");
        List<String> left = new ArrayList<>();
        // The viewer reads the author's dynamics (uid 10000002, first page). Only the other
        // dynamic is expected to remain, which shows the delete is seen by other users.
        ServerApi.getInstance().getArtistDynamics(true, 10000002, 0, (result, c) -> result.getData().forEach(d -> left.add(d.getContent())));
        TestBackend.await(() -> !left.isEmpty());
        assertEquals(List.of("新买的吉他到了"), left);
    }

    /** The album a dynamic's pictures open: the pictures fill the screen, and its count and 保存 show over them. */
    @Test
    public void theAlbumShowsItsCountAndSave() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(AppGlobals.appContext, AlbumBrowerActivity.class)
                .putExtra("curPosition", 1).putStringArrayListExtra("photoList", new ArrayList<>(List.of("http://127.0.0.1/1.png", "http://127.0.0.1/2.png")));
        // curPosition 1 is zero-based, so with two photos the counter reads 2/2. Idling the main
        // looper runs the work posted during setup before the text and heights are read.
        AlbumBrowerActivity album = Robolectric.buildActivity(AlbumBrowerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = album.findViewById(R.id.photo_select_tag);
        assertEquals("2/2", count.getText().toString());
        assertTrue(count.getHeight() > 0 && album.findViewById(R.id.photo_save_btn).getHeight() > 0);
    }
}
