/*
 * Drives the cat picker activity after signing a viewer in through TestBackend. An Intent carries
 * the cat id, the user class type, the send or want mode and the room id, and the activity is
 * built and set up. The second fragment's list is polled until the followed anchors' nicknames
 * appear. A row is then found by its nickname text, its tv_friend_send button is clicked, and the
 * latest toast is awaited as the backend's answer. The first test sends twice to prove a cat given
 * away can't be given again.
 */
package com.ixvavel.sixninexiu.cat;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cat picker lists the anchors the user follows and gives one of the user's cats to the one tapped, as long as the user has one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NYCatChoseActivityTest {

    @Test
    public void theUsersOnlyCatOfAKindGoesToAFollowedAnchorOnce() throws Exception {
        TestBackend.signIn("13900000001", "viewer01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NYCatChoseActivity.class)
                .putExtra(NYCatChoseActivity.PARAMS_MIAO_ID, "2")
                .putExtra(NYCatChoseActivity.PARAMS_CLASS_TYPE, NYCatChoseActivity.CLASS_TYPE_USER)
                .putExtra(NYCatChoseActivity.PARAMS_MIAO_TYPE, NYCatChoseActivity.TYPE_SEND)
                .putExtra(NYCatChoseActivity.PARAMS_ROOM_ID, "100001");

        NYCatChoseActivity activity = Robolectric.buildActivity(NYCatChoseActivity.class, intent).setup().get();
        // Fragment index 1 holds the followed-anchors list. requireView throws if that fragment
        // has no view yet, which is why setup() runs first.
        View followed = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        // The list fills from an asynchronous backend reply, so the test waits for both nicknames
        // before it reads any row.
        TestBackend.await(() -> StandInSession.texts(followed.findViewById(R.id.rvCatList)).containsAll(List.of("小鹿", "夜歌")));

        ArrayList<View> named = new ArrayList<>();
        // findViewsWithText collects views whose text contains the nickname. The first match's
        // parent is taken as the row that holds the send button.
        followed.findViewById(R.id.rvCatList).findViewsWithText(named, "小鹿", View.FIND_VIEWS_WITH_TEXT);
        View giveTo小鹿 = ((View) named.get(0).getParent()).findViewById(R.id.tv_friend_send);
        giveTo小鹿.performClick();
        // The toast is the only outcome read. 发送成功 means the backend took the gift.
        TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        giveTo小鹿.performClick();
        // The same click on the same anchor now gets 你没有这只喵了. This shows the first send used up
        // the user's only cat with id 2.
        TestBackend.await(() -> "你没有这只喵了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askingAFollowedAnchorForACatIsSent() throws Exception {
        TestBackend.signIn("13900000002", "viewer02"); // follows 阿木
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NYCatChoseActivity.class)
                .putExtra(NYCatChoseActivity.PARAMS_MIAO_ID, "3")
                .putExtra(NYCatChoseActivity.PARAMS_CLASS_TYPE, NYCatChoseActivity.CLASS_TYPE_USER)
                .putExtra(NYCatChoseActivity.PARAMS_MIAO_TYPE, NYCatChoseActivity.TYPE_WANT)
                .putExtra(NYCatChoseActivity.PARAMS_ROOM_ID, "100002");

        NYCatChoseActivity activity = Robolectric.buildActivity(NYCatChoseActivity.class, intent).setup().get();
        View followed = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        // Only 阿木 is awaited, since this viewer's followed list is expected to hold that anchor.
        TestBackend.await(() -> StandInSession.texts(followed.findViewById(R.id.rvCatList)).contains("阿木"));
        ArrayList<View> named = new ArrayList<>();
        followed.findViewById(R.id.rvCatList).findViewsWithText(named, "阿木", View.FIND_VIEWS_WITH_TEXT);
        ((View) named.get(0).getParent()).findViewById(R.id.tv_friend_send).performClick();
        TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
