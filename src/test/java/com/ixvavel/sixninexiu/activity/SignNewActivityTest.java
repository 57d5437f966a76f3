/*
 * Checks the Me tab's daily sign-in against the backend. The test reads today's gift from
 * /v2/sign/getSignInfo and records how many of it the backpack already holds. It then opens the
 * sign page through SignNewManager.checkSignOnEnter as PersonalCenterFragment and taps the button.
 * Finally it checks today's cell in the week grid, the backend's sign record and the backpack
 * count.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.common.util.SignNewManager;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab's daily sign-in: signing in marks today in the week and puts the day's gift into the backpack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignNewActivityTest {

    /**
     * The token argument is the whole query string, such as "token=…". A missing backpack or a
     * gift never held counts as 0 rather than failing.
     */
    private static int held(String token, String gid) throws Exception {
        JsonObject pack = call("/user/getuserinfo", token).getAsJsonObject("backpack");
        return pack == null || !pack.has(gid) ? 0 : pack.get(gid).getAsInt();
    }

    @Test
    public void signingInMarksTodayAndPutsTheDaysGiftIntoTheBackpack() throws Exception {
        String token = "token=" + signIn("13800000003", "anchor03").getToken();
        // getValue runs from 1 for Monday to 7 for Sunday, so today - 1 indexes the week lists:
        // Monday is 0 and Sunday is 6.
        int today = LocalDate.now().getDayOfWeek().getValue();
        JsonObject gift = call("/v2/sign/getSignInfo", token).getAsJsonArray("signGiftInfo").get(today - 1).getAsJsonObject();
        int before = held(token, gift.get("gid").getAsString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignNewManager.Companion.getInstance().checkSignOnEnter(host, PersonalCenterFragment.class.getName());
        SignNewActivity sign = (SignNewActivity) StandInSession.follow(host);
        TextView button = sign.findViewById(R.id.tv_sign_btn);
        assertEquals("签到", button.getText().toString());

        TestBackend.tap(button);
        // The button's text changes only after the sign-in succeeds, so waiting on it orders the
        // checks after the backend call.
        await(() -> "去看直播".contentEquals(button.getText()));

        RecyclerView days = sign.findViewById(R.id.rcl_sign_content);
        // A view holder is created and bound directly at today's position so the cell can be
        // inspected whether or not the grid has laid it out.
        RecyclerView.ViewHolder cell = days.getAdapter().createViewHolder(days, 0);
        days.getAdapter().bindViewHolder(cell, today - 1);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.iv_sign_result).getVisibility());
        // The list object is keyed by day number as a string, "1" to "7", and holds 1 for a signed
        // day.
        assertEquals(1, call("/v2/sign/getSignInfo", token).getAsJsonObject("list").get(String.valueOf(today)).getAsInt());
        // The backpack must grow by exactly the gift's num, starting from the count taken before
        // signing.
        assertEquals(before + gift.get("num").getAsInt(), held(token, gift.get("gid").getAsString()));
    }
}
