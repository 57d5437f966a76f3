package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** An anchor's profile page shows the name and fans the backend holds, and no follow button to a viewer who already follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalInforActivityTest {

    @Test
    public void theProfileShowsTheAnchorAsTheBackendHoldsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01"); // follows 小鹿 (10001)
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInforActivity.start(from, true, 10001L);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.tv_name);
        StandInSession.await(() -> "小鹿".contentEquals(name.getText()));

        assertEquals("小鹿", name.getText().toString());
        assertEquals("2粉丝", ((TextView) profile.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.fl_attention).getVisibility());
    }
}
