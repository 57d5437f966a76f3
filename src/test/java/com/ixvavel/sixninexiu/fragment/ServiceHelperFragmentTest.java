/*
 * Opens ServiceHelperFragment inside SubPageActivity and checks its native rows and its web page's
 * hooks. The first test reads the service hours, follows the call row through its dialog to a dial
 * intent, and then calls the WebView's JavaScript bridge directly, as the page's script would. It
 * builds the recruit activity from the intent that call started. The second test feeds an article
 * address to the WebView client's onPageFinished and checks that the bottom bar appears.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.ServiceCenterActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** 客服中心 shows the service's hours, its call row dials the feedback line, and the page's 公会招募 lists the recruiting contacts, whose QQ row opens QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceHelperFragmentTest {

    @Test
    public void theCallRowDialsAndTheRecruitPageListsItsContacts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        Intent intent = new Intent(app, SubPageActivity.class).putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        TextView hours = page.findViewById(R.id.tv_service_time);
        // The hours arrive from the backend, so the test waits until the text is non-empty.
        StandInSession.await(() -> hours.getText().length() > 0);
        assertEquals("在线客服：00:00-24:00", hours.getText().toString());

        TestBackend.tap(page.findViewById(R.id.tv_service_call));
        TestBackend.tapInDialog("反馈电话：400-000-0001");
        // Only the dial intent's data is checked. Robolectric records the intent and nothing is
        // dialed.
        assertEquals("tel:400-000-0001", shadowOf(app).getNextStartedActivity().getDataString());

        // The bridge object is fetched under the name it was registered with, and its method is
        // called reflectively, the same entry the page's script uses.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.helperservice_web)).getJavascriptInterface("myFun");
        bridge.getClass().getMethod("pushToUnionRecruitVC").invoke(bridge); // the page's 公会招募
        ServiceCenterActivity recruit = Robolectric.buildActivity(ServiceCenterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView contacts = recruit.findViewById(R.id.lv_service);
        List<String> shown = StandInSession.texts(contacts);
        // Two rows are expected, and the message shows the list's text if the count differs.
        assertEquals(shown.toString(), 2, contacts.getChildCount());
        assertEquals(shown.toString(), true, shown.contains("公会招募") && shown.contains("400-000-0101"));
        Thread.sleep(1000); // the list drops a tap within a second of the last one
        // Tapping row 0 should start a chat intent for that contact, and its data string is
        // compared in full.
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000101&version=1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A help article whose link ends with its id opens as an article, with the bar under it. */
    @Test
    public void anArticleLinkEndingWithItsIdOpensAsAnArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        Intent intent = new Intent(app, SubPageActivity.class).putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.helperservice_web);
        // Calls onPageFinished by hand with an address whose last parameter is id=12, so the case
        // of a link ending with its id runs without loading any page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example.com/mobile_customer/problemText?type=1&id=12");
        assertEquals(View.VISIBLE, page.findViewById(R.id.detailsservice_ll_bottom).getVisibility());
    }
}
