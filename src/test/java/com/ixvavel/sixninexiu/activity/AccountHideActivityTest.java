package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Privacy (hiding) settings: a switch turned on and confirmed is saved when the user leaves, and shows on at the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHideActivityTest {

    /** Opens the settings and answers the in-room switch once the saved settings are shown. */
    private static AccountHideActivity open(Application app) throws Exception {
        AccountHideActivity hide = Robolectric.buildActivity(AccountHideActivity.class, new Intent(app, AccountHideActivity.class)).setup().get();
        ImageView inRoom = hide.findViewById(R.id.ivLabelSwitch);
        // The switch has no drawable until the saved settings are shown, so a null drawable means
        // the page is still loading.
        await(() -> inRoom.getDrawable() != null);
        return hide;
    }

    private static int shown(AccountHideActivity hide) {
        // Resource ids are compared instead of images, because Robolectric's drawable shadow
        // records the id each drawable was created from.
        return shadowOf(((ImageView) hide.findViewById(R.id.ivLabelSwitch)).getDrawable()).getCreatedFromResId();
    }

    private static int savedInRoom(UserBase user) {
        // The backend call throws checked exceptions, which the BooleanSupplier given to await
        // cannot throw, so they are rethrown unchecked.
        try {
            return call("/ucenter/userSetting/getStealthSetting", "token=" + user.getToken()).get("at_room").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theInRoomStatusTurnedOnIsSavedOnLeavingAndShownNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        UserBase user = StandInSession.login("13900000001", "viewer01");
        AccountHideActivity hide = open(app);
        // The account starts with the in-room switch off.
        assertEquals(R.drawable.checkbox_normal, shown(hide));

        hide.findViewById(R.id.containerLabel).performClick();
        tapInDialog("确定");
        hide.onBackPressed();
        // The page saves only after the back press, and the backend answers on other threads, so
        // the stored flag is polled until it reads 1.
        await(() -> savedInRoom(user) == 1);
        // A second, new page must load the saved value to show the pressed box.
        assertEquals(R.drawable.checkbox_pressed, shown(open(app)));
    }

    /** A setting changed while the spending-limit picker stays shut leaves the saved limit as it was. */
    @Test
    public void anotherSettingSavedKeepsTheSpendingLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        UserBase user = StandInSession.login("13900000002", "viewer02");
        // A spending reminder is set at the backend before the page opens, so the page opens with
        // a limit already set.
        call("/ucenter/userSetting/setStealthSetting", "remind_sendgift_status=1&remind_sendgift_money=1&token=" + user.getToken());
        AccountHideActivity hide = open(app);
        hide.findViewById(R.id.containerLabel).performClick();
        tapInDialog("确定");
        hide.onBackPressed();
        await(() -> savedInRoom(user) == 1);
        // The limit is read only after the in-room flag shows that the save went through, and it
        // is expected to read "5000".
        assertEquals("5000", call("/ucenter/userSetting/getStealthSetting", "token=" + user.getToken()).get("remind_sendgift_money").getAsString());
    }
}
