package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.banner.AppPreferences;

/** A topic push clicked with the app not running: the routing page opens the main tabs, which hand the push back to it once they are up, and the topic opens over the tabs. */
@RunWith(RobolectricTestRunner.class)
public class TransparentPushRoutingActivityTest {
    static {
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aColdTopicPushOpensTheTopicOverTheTabs() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TransparentPushRoutingActivity.class)
                .putExtra("customContent", "{\"click_type\":4,\"id\":\"1\",\"top_id\":\"1\"}");
        TransparentPushRoutingActivity cold = Robolectric.buildActivity(TransparentPushRoutingActivity.class, push).setup().get();
        Intent tabs = shadowOf(cold).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tabs).setup().get();
        Intent routed = PermissionPromptActivityTest.nextStarted(main);
        assertEquals(TransparentPushRoutingActivity.class.getName(), routed.getComponent().getClassName());
        TransparentPushRoutingActivity routing = Robolectric.buildActivity(TransparentPushRoutingActivity.class, routed).setup().get();
        Intent topic = shadowOf(routing).getNextStartedActivity();
        assertEquals(TranslucentSubPageActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(DynamicTopicDetailsFragment.class, topic.getSerializableExtra("CLASSFRAMENT"));
        assertEquals(1, topic.getBundleExtra("bundle").getInt("topic_id"));
        assertFalse(main.isFinishing());
    }
}
