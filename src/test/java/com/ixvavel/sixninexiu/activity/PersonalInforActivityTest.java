package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

import java.util.stream.IntStream;

/** An anchor's profile page shows the name and fans the backend holds, and no follow button to a viewer who already follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalInforActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen, on which the profile lays out its tab strip
    public void theProfileShowsTheAnchorAsTheBackendHoldsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        StandInSession.login("13900000001", "viewer01"); // follows 小鹿 (10000001)
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInforActivity.start(from, true, 10000001L);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class, intent).setup().get();
        // the header's name: an anchor's data page holds a level banner with a tv_name of its own
        ViewGroup header = (ViewGroup) profile.findViewById(R.id.rv_photo).getParent();
        TextView name = (TextView) IntStream.range(0, header.getChildCount()).mapToObj(header::getChildAt).filter(v -> v.getId() == R.id.tv_name).findFirst().get();
        StandInSession.await(() -> "小鹿".contentEquals(name.getText()));

        assertEquals("小鹿", name.getText().toString());
        assertEquals("2粉丝", ((TextView) profile.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.fl_attention).getVisibility());
        // the tab strip's 作品集, the way to her videos, shows its word
        java.util.ArrayList<View> works = new java.util.ArrayList<>();
        TestBackend.await(() -> {
            works.clear();
            profile.findViewById(R.id.tab_layout).findViewsWithText(works, "作品集", View.FIND_VIEWS_WITH_TEXT);
            return works.size() == 1 && works.get(0).getHeight() > 0;
        });
    }

    /** Opens the user's profile as a tap does; the app ignores one opened within half a second of another (an earlier test's clock may count too), so it is tried again a moment later. */
    private static PersonalInforActivity openOwnProfile(long uid) throws InterruptedException {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 3 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(600);
            PersonalInforActivity.start(from, true, uid);
        }
        return Robolectric.buildActivity(PersonalInforActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editsOfOnesOwnProfileShowOnItAfterwards() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000027");
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000027&icode=" + backend.BackendServer.smsTo("13700000027"));
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        long uid = me.get("uid").getAsLong();

        for (String nickname : new String[]{"小鹿", "晚风"}) { // a name another user has, then a free one
            PersonalInforActivity profile = openOwnProfile(uid);
            StandInSession.await(() -> "用户0027".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText())); // the profile as the backend holds it
            TestBackend.tap(profile.findViewById(R.id.iv_right));
            FragmentActivity editor = (FragmentActivity) StandInSession.follow(profile);
            ((EditText) editor.findViewById(R.id.et_nickname)).setText(nickname);
            ((EditText) editor.findViewById(R.id.et_sign)).setText("今晚也唱歌");
            TestBackend.tap(editor.findViewById(R.id.tv_save));
            if (nickname.equals("小鹿")) {
                TestBackend.await(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(false, editor.isFinishing());
            } else {
                TestBackend.await(editor::isFinishing);
            }
        }

        PersonalInforActivity profile = openOwnProfile(uid);
        TextView name = profile.findViewById(R.id.tv_name);
        StandInSession.await(() -> "晚风".contentEquals(name.getText()));
        assertEquals("晚风", name.getText().toString());
        assertEquals("今晚也唱歌", TestBackend.call("/userPerson/index", "suid=" + uid).get("signature").getAsString());
    }

    /** A profile's 礼物展馆 strip shows the catalogue's gifts, the one she was given lit first, and how many are lit. */
    @Test
    public void theGiftExhibitionShowsLitAndUnlitGifts() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        String token = StandInSession.login("13900000001", "viewer01").getToken();
        TestBackend.call("/rooms/gift/sendGift", "token=" + token + "&rid=100005&gid=1002&count=1"); // 棒棒糖 to 阿声
        PersonalInforActivity profile = openOwnProfile(10000005L);
        androidx.recyclerview.widget.RecyclerView strip = profile.findViewById(R.id.giftExhibitionRecycler);
        StandInSession.await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 4);
        java.util.List<com.ixvavel.sixninexiu.bean.ExhibitionGiftInfo> gifts = ((com.ixvavel.sixninexiu.adapter.PersonalGiftExhibitionAdapter) strip.getAdapter()).getData();
        assertEquals(java.util.List.of("棒棒糖", 1, 0), java.util.List.of(gifts.get(0).getGName(), gifts.get(0).getLightStatus(), gifts.get(1).getLightStatus()));
        assertEquals("1/5", ((TextView) profile.findViewById(R.id.giftExhibitionWallNum)).getText().toString());
    }

    /** 添加标签 on one's own profile: the labels chosen in the dialog are saved on 保存 and shown on the profile when it opens again. */
    @Test
    public void labelsChosenAreSavedAndShown() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.call("/message/sendQuickLoginCode", "mobile=13700000029");
        JsonObject me = TestBackend.call("/oAuth/regLogin/quickMobileLogin", "mobile=13700000029&icode=" + backend.BackendServer.smsTo("13700000029"));
        AppGlobals.currentUser = new Gson().fromJson(me, UserBase.class);
        PersonalInforActivity profile = openOwnProfile(me.get("uid").getAsLong());
        StandInSession.await(() -> com.ixvavel.sixninexiu.common.pickerutil.PickerUntil.create().mLabelInfo != null && StandInSession.texts(profile.findViewById(R.id.lv_label)).contains("添加标签"));
        java.util.ArrayList<View> add = new java.util.ArrayList<>();
        profile.findViewById(R.id.lv_label).findViewsWithText(add, "添加标签", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();
        StandInSession.await(() -> StandInSession.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("夜猫子")); // its pages laid out
        TestBackend.tapInDialog("夜猫子");
        Thread.sleep(1000); // the dialog drops a tap within a second of the last one
        TestBackend.tapInDialog("保存");
        PersonalInforActivity again = openOwnProfile(me.get("uid").getAsLong());
        StandInSession.await(() -> StandInSession.texts(again.findViewById(R.id.lv_label)).contains("夜猫子"));
        assertEquals(java.util.List.of("夜猫子", "添加标签"), StandInSession.texts(again.findViewById(R.id.lv_label)));
    }

    /** One's own profile opened on its 动态 tab keeps the 发布动态 button after the profile has loaded. */
    @Test
    public void ownProfileOpenedOnItsDynamicsTabOffersPublishing() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        UserBase me = StandInSession.login("13900000001", "viewer01");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 3 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(600); // as openOwnProfile: a profile opened within half a second of another is ignored
            PersonalInforActivity.start(from, me.getUid(), 1);
        }
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewGroup header = (ViewGroup) profile.findViewById(R.id.rv_photo).getParent(); // the data page holds a tv_position of its own
        TextView position = (TextView) IntStream.range(0, header.getChildCount()).mapToObj(header::getChildAt).filter(v -> v.getId() == R.id.tv_position).findFirst().get();
        StandInSession.await(() -> position.getText().toString().startsWith("IP地址")); // the profile as the backend holds it
        assertEquals(java.util.List.of(true, View.VISIBLE), java.util.List.of(position.getText().toString().startsWith("IP地址"), profile.findViewById(R.id.fl_public).getVisibility()));
    }
}
