/*
 * Checks the guard and manager pages against TestBackend. The first test registers a new viewer by
 * SMS code, and the signed-in anchor makes that viewer a room manager. It then opens
 * GuardAndManagerFragment, removes the viewer through the row's cancel button and a confirm
 * dialog, and checks the backend's own manager list. The second test buys a guard and turns off
 * its car switch. The switch must still be off when LoveAndGuardFragment is opened again, and
 * carSwitch opens a fresh page each time.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.MyToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.live.callback.ServerApi;

/** An anchor makes a viewer a manager of the room (the user card's 设为管理), finds them in 房间管理 and removes them there; a guard's 守护座驾 in 我的守护 stays as set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuardAndManagerFragmentTest {

    @Test
    public void theAnchorSeesTheManagerSetAndRemovesThem() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700002602");
        // The login code is read back with BackendServer.smsTo, so this call registers and signs
        // in a new user whose JSON parses straight into UserBase.
        UserBase viewer = new Gson().fromJson(TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700002602&icode=" + backend.BackendServer.smsTo("13700002602")), UserBase.class);
        String token = StandInSession.login("13800000001", "anchor01").getToken(); // 小鹿, room 100001
        int[] answered = {0};
        // setRoomManager runs in the anchor's session from the login above, and the wait holds
        // until the backend answers 200.
        ServerApi.getInstance().setRoomManager(viewer, "100001", code -> answered[0] = code);
        TestBackend.await(() -> answered[0] == 200);

        Bundle bundle = new Bundle();
        // type 0 selects the list the viewer is expected in. The bundle travels under the bundle
        // extra next to CLASSFRAMENT.
        bundle.putInt("type", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", GuardAndManagerFragment.class).putExtra("bundle", bundle);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.guard_me_list);
        StandInSession.await(() -> StandInSession.texts(list).contains(viewer.getNickname()));
        assertTrue(StandInSession.texts(list).toString(), StandInSession.texts(list).contains(viewer.getNickname()));

        View row = null;
        // Only on-screen children are scanned, and the last row whose texts hold the viewer's
        // nickname is kept.
        for (int i = 0; i < list.getChildCount(); i++) if (StandInSession.texts(list.getChildAt(i)).contains(viewer.getNickname())) row = list.getChildAt(i);
        TestBackend.tap(row.findViewById(R.id.ll_cancel_btn));
        TestBackend.tapInDialog("确定");
        StandInSession.await(() -> !StandInSession.texts(list).contains(viewer.getNickname()));
        assertFalse(StandInSession.texts(list).contains(viewer.getNickname()));
        // The backend is also asked directly: the viewer's uid in quotes must not appear in the
        // anchor's myManager answer.
        assertFalse(TestBackend.call("/ucenter/usermanager/myManager", "token=" + token + "&page=1").toString().contains("\"" + viewer.getUid() + "\""));
    }

    /** 看客老王 guards 小鹿: in 我的真爱's 我的守护 the row's 守护座驾 (on as a guard starts) turned off is still off when the page opens again. */
    @Test
    public void aGuardsCarSwitchStaysAsSet() throws Exception {
        String token = TestBackend.signIn("13900000001", "viewer01").getToken();
        new java.net.URL(System.getProperty("backend.url") + "/shop/buyGuard?token=" + token + "&anchor_uid=10000001&gid=90001&month=1").openStream().readAllBytes(); // its data is a list
        // A newly bought guard's car switch is expected to start on.
        MyToggleButton car = carSwitch();
        assertTrue(car.getStatus());
        TestBackend.tap(car);
        // The toast text shows that the switch-off request has finished.
        TestBackend.await(() -> "专属进场特效已关闭".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // carSwitch builds a new activity, so this status comes from a page that was opened again,
        // not from the one just tapped.
        assertFalse(carSwitch().getStatus());
    }

    /** Opens Me's 我的真爱 on its 我的守护 tab and answers the first row's 守护座驾 switch. */
    private MyToggleButton carSwitch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", LoveAndGuardFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The click on rl_guard_me switches the page to its 我的守护 list before the rows are awaited.
        page.findViewById(R.id.rl_guard_me).performClick();
        ListView list = page.findViewById(R.id.guard_me_list);
        TestBackend.await(() -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(R.id.gurad_btn);
    }
}
