/*
 * Posts a dynamic under a topic through the backend and opens the topic page in a SubPageActivity.
 * It then deletes the same dynamic on the server while the page still shows it, so the in-app
 * delete is refused. The test checks the refusal toast and that the row stays listed.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static com.ixvavel.sixninexiu.TestBackend.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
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

/** A topic's page: its dynamics, and the author's delete of one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicTopicDetailsFragmentTest {

    /** A delete the server refuses (the dynamic went from another phone) leaves the row and says why. */
    @Test
    public void aRefusedDeleteKeepsTheDynamic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        UserBase me = StandInSession.login("13800000002", "anchor02");
        // The id the add call returns is kept for the backend delete further down.
        String id = call("/dynamic/dynamic/addDynamicV2", "content=琴弦断了&topic=我的乐器&token=" + me.getToken()).get("dynamicid").getAsString();
        Bundle args = new Bundle();
        // Topic id 1 goes into the bundle extra under the fragment's TOPIC_ID_KEY.
        args.putInt(DynamicTopicDetailsFragment.TOPIC_ID_KEY, 1);
        Intent intent = new Intent(app, SubPageActivity.class).putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment.class).putExtra("bundle", args);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.topic_details_rv);
        await(() -> StandInSession.texts(list).contains("琴弦断了"));
        // Deleted only after the row is on screen, so the page still lists it while the server no
        // longer has it.
        call("/dynamic/dynamic/delDynamic", "id=" + id + "&token=" + me.getToken());

        // The delete path is the row's more icon, then the dialog's delete item, then a confirm
        // button in a further dialog.
        tap(list.findViewById(R.id.iv_dynamic_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        tapInDialog("删除");
        // The refusal is seen through the latest toast's text; the row must still be in the list
        // afterwards.
        await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, StandInSession.texts(list).contains("琴弦断了"));
    }
}
