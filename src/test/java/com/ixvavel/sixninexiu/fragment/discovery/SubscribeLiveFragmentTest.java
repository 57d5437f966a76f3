package com.ixvavel.sixninexiu.fragment.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The followed anchors' grid, loaded page by page as the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeLiveFragmentTest {

    /** Once a page comes back empty, scrolling to the list's end asks for no further page. */
    @Test
    public void anEmptyPageEndsTheLoadingMore() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubscribeLiveFragment grid = new SubscribeLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        grid.getPresenter().detachView(); // the first page's answer is given below
        StringBuilder anchors = new StringBuilder("{\"data\":[{\"nickname\":\"阿木\"}");
        for (int i = 0; i < 39; i++) anchors.append(",{\"nickname\":\"阿木\"}");
        grid.onLoadSuccess(200, "", new Gson().fromJson(anchors + "]}", SubscribeResultInfo.class), 0);
        grid.onLoadSuccess(200, "", new Gson().fromJson("{\"data\":[]}", SubscribeResultInfo.class), 1);
        shadowOf(Looper.getMainLooper()).idle();

        grid.recyclerView.scrollBy(0, 100000);
        assertEquals(false, grid.ptrFrameLayout.isLoadingMore());
    }
}
