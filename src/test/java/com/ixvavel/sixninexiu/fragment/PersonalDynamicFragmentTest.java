/*
 * Checks how PersonalDynamicFragment handles a delete the server refuses. An anchor posts a
 * dynamic over the API and the page is shown in a bare activity. The dynamic is then deleted on
 * the server, so that the page's own delete through its more menu fails. The result is judged by
 * toasts: the server's reason must be the latest toast and 删除成功 must never have shown.
 */
package com.ixvavel.sixninexiu.fragment;

import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static com.ixvavel.sixninexiu.TestBackend.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

/** A user's own dynamics on their profile, and the delete of one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalDynamicFragmentTest {

    /** A delete the server refuses (the dynamic went from another phone) says why, not 删除成功. */
    @Test
    public void aRefusedDeleteShowsNoSuccess() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        UserBase me = StandInSession.login("13800000002", "anchor02");
        // addDynamicV2 returns the new dynamic's id, which is needed to delete it without the
        // page.
        String id = call("/dynamic/dynamic/addDynamicV2", "content=琴弦断了&token=" + me.getToken()).get("dynamicid").getAsString();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalDynamicFragment page = PersonalDynamicFragment.newInstance(1, me.getUid());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The post must be on screen first, so that the page holds a row whose delete can be
        // tried.
        StandInSession.await(() -> StandInSession.texts(page.getView()).contains("琴弦断了"));
        // Deleting on the server now leaves the shown row stale, as a delete from another phone
        // would.
        call("/dynamic/dynamic/delDynamic", "id=" + id + "&token=" + me.getToken());

        tap(page.requireView().findViewById(R.id.iv_dynamic_more));
        // tvDelete is in the menu dialog that the more icon opened. The confirm dialog that
        // follows offers 删除.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        tapInDialog("删除");
        StandInSession.await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("动态不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(false, ShadowToast.showedToast("删除成功"));
    }
}
