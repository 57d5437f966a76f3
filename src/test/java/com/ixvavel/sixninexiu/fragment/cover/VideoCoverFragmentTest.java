/*
 * Signs in as an anchor, starts SubPageActivity hosting VideoCoverFragment from a bare
 * FragmentActivity, and waits for the list's adapter to hold two videos. It then deletes the one
 * at position 1 through its long-press dialogs. Finally it checks that both the adapter and the
 * backend's /anchor/videoList are down to one entry.
 */
package com.ixvavel.sixninexiu.fragment.cover;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.SubPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** 视频封面: an anchor's cover videos are listed, and one that passed the audit is deleted with a long press and its two confirmations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCoverFragmentTest {

    @Test
    public void anAnchorListsHerCoverVideosAndDeletesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        TestBackend.signIn("13800000001", "anchor01");
        // The plain FragmentActivity serves only to launch the page; StandInSession.follow then
        // builds the activity it started.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubPageActivity.start(host, null, VideoCoverFragment.class);
        SubPageActivity page = (SubPageActivity) StandInSession.follow(host);
        RecyclerView list = page.findViewById(R.id.videoCoverList);
        // The adapter may not be set yet, so the null check has to come before the cast and the
        // size read.
        TestBackend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // Position 1 needs a bound view holder before its itemView can be read below.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(1) != null);

        // the older video passed the audit: 删除, then 删除 again in the confirmation
        View passed = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoLayout);
        passed.performLongClick();
        TestBackend.tapInDialog("删除");
        TestBackend.tapInDialog("删除");
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The backend's own list is checked too, so the deletion must have reached it and not only
        // the screen.
        assertEquals(1, TestBackend.call("/anchor/videoList", "token=" + AppGlobals.currentUser.getToken()).getAsJsonArray("list").size());
    }
}
