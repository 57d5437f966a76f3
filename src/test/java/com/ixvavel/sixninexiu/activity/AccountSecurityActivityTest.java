package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Account security shows the signed-in user's bound phone, masked, as the backend holds it, and its row leads to changing that phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSecurityActivityTest {

    @Test
    public void theBoundPhoneIsShownMaskedAndItsRowOpensChangePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent(app, AccountSecurityActivity.class)).setup().get();
        TextView phone = security.findViewById(R.id.itemPhone).findViewById(R.id.tvThirdNickName);
        StandInSession.await(() -> phone.getText().length() > 0);
        assertEquals("1390****001", phone.getText().toString());

        security.findViewById(R.id.itemPhone).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(AccountBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountBindPhoneActivity.TYPE_CHANGE_PHONE, next.getIntExtra(AccountBindPhoneActivity.TYPE, -1));
    }
}
