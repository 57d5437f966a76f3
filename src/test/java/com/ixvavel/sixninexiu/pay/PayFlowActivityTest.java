/*
 * Exercises the data-package screen against the test backend. signIn logs a test account in, the
 * screen loads its package list, and taps on a package type, a buy button and the popup's confirm
 * drive the purchase. Balance checks read both the screen's text and the backend's getuserinfo
 * reply. Other tests cover a malformed phone number, a logged-out buyer sent to the login dialog,
 * and a picked contact with no number. The last of these is served by the nested Contacts
 * provider, registered under the contacts authority.
 */
package com.ixvavel.sixninexiu.pay;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static com.ixvavel.sixninexiu.TestBackend.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.LoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import app.core.AppGlobals;
import app.util.SessionManager;

/** 充流量: a data package is paid in coins; one beyond the balance is refused, one within it takes its price off the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFlowActivityTest {

    @Test
    public void xiaoYueBuysA100MPackageWithHerCoinsAndOneBeyondThemIsRefused() throws Exception {
        // This account's coins cover the local package but not the national one, as the two toasts
        // below show.
        UserBase user = signIn("13900000002", "viewer02");
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phoneNum)).setText("13900000002");
        // Waits for the package list, which is filled asynchronously, before choosing a type.
        await(() -> !activity.flowBeanList.isEmpty());
        tap(activity.findViewById(R.id.flowtype_01));

        tap(activity.findViewById(R.id.tv_national_flowbuy));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.tv_location_flowbuy));
        // The popup confirms the local package's price of 300 before anything is bought.
        assertEquals("300九币", ((TextView) activity.popbuy.getContentView().findViewById(R.id.consume_money)).getText().toString());
        tap(activity.popbuy.getContentView().findViewById(R.id.tv_gotobuy));
        TextView balance = activity.findViewById(R.id.tv_money);
        // The 300-coin price leaves this account at 0, which the screen shows once the purchase
        // reply lands.
        await(() -> "九币余额 ：0".contentEquals(balance.getText()));
        assertEquals(true, ShadowToast.showedToast("购买成功"));
        // The backend's own record agrees, so the 0 is not just a change on the screen.
        assertEquals("0", call("/user/getuserinfo", "token=" + user.getToken()).get("money").getAsString());
    }

    @Test
    public void aMistypedNumberIsToldItIsNoPhoneNumber() throws Exception {
        signIn("13900000002", "viewer02");
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance(); // as the app's start does
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phoneNum)).setText("23900000002");
        // The toast follows from typing alone; no button is tapped.
        await(() -> ShadowToast.showedToast("手机号格式不正确"));
    }

    /** A logged-out user who picks a package and taps buy is asked to log in. */
    @Test
    public void aLoggedOutBuyerIsAskedToLogIn() throws Exception {
        signIn("13900000002", "viewer02");
        // The backend session remains, but the app holds no user, as for a logged-out buyer.
        AppGlobals.currentUser = null;
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phoneNum)).setText("13900000002");
        await(() -> !activity.flowBeanList.isEmpty());
        tap(activity.findViewById(R.id.flowtype_01));
        tap(activity.findViewById(R.id.tv_location_flowbuy));
        // Instead of a purchase popup, the buy tap starts the login dialog.
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A contact picked for the number who has no phone stored leaves the number as it was. */
    @Test
    public void aContactWithoutAPhoneLeavesTheNumberAsItWas() throws Exception {
        signIn("13900000002", "viewer02");
        // Registers Contacts under the system contacts authority, so the screen's contact queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PayFlowActivity activity = Robolectric.buildActivity(PayFlowActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.ed_phoneNum);
        number.setText("13900000002");
        tap(activity.findViewById(R.id.about_phone));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Returns from the picker as if contact 7 had been chosen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("13900000002", number.getText().toString());
    }

    /** The phone's contacts: 小月 (id 7), with no phone number stored. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Phone-number queries are matched by URI prefix and get a cursor with the number column
         * but no rows. Every other URI gets the single contact row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{7, "小月"});
            return contact;
        }
        /**
         * The remaining operations are not reached by these tests and do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
