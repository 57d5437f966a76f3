/*
 * Signs an anchor in and attaches AnchorDynamicFragment for that anchor's uid, then waits for its
 * adapter. It posts a new dynamic through the backend and checks that refresh brings it to the
 * top. TestBackend.await polls a condition between the asynchronous load steps.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** An anchor's dynamics list: refreshing it reloads the first page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorDynamicFragmentTest {

    @Test
    public void refreshShowsADynamicPostedSinceTheFirstLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        UserBase anchor = StandInSession.login("13800000002", "anchor02");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnchorDynamicFragment dynamics = new AnchorDynamicFragment();
        Bundle args = new Bundle();
        // The fragment takes the uid argument as a string, so the numeric uid is converted.
        args.putString("uid", String.valueOf(anchor.getUid()));
        dynamics.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dynamics).commitNow();
        // The adapter appears with the first load; waiting for it makes the refresh below a second
        // load, not the first.
        TestBackend.await(() -> dynamics.adapter != null);

        // Posted with the anchor's token only after the first load, so the new item can reach the
        // list only through refresh.
        TestBackend.call("/dynamic/dynamic/addDynamicV2", "content=刚发的动态&token=" + anchor.getToken());
        dynamics.refresh();
        // Item 0 is checked because the new dynamic is expected first on the reloaded first page.
        TestBackend.await(() -> "刚发的动态".equals(dynamics.adapter.getItem(0).getContent()));
        assertEquals("刚发的动态", dynamics.adapter.getItem(0).getContent());
    }
}
