/*
 * Opens ConversationActivity through LiveNavKt.openConversation on a bare FragmentActivity host,
 * with each test signed in as a viewer, and polls the chat's views for texts that the backend or
 * the IM service supplies. The dynamic-card test and the message test first initialise the IM kit
 * and log in with a user signature fetched from the backend. They then wait until V2TIMManager
 * reports that user. Every test ends with chat.finish().
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.tencent.imsdk.v2.V2TIMManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.banner.BroadcastReminderHelper;
import app.core.AppGlobals;
import app.im.ImManager;
import app.util.LiveNavKt;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

/**
 * Opening a private chat shows the peer as the backend holds them: their name, and that they are on air now; what the
 * peer sends through the IM service arrives in the open chat, and one's own messages show there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h780dp") // a phone's screen, as the start command's, on which the chat's list shows its messages and the cards after them at once
public class ConversationActivityTest {

    @Test
    public void theChatShowsThePeersNameAndLiveState() throws Exception {
        signIn("13900000001", "viewer01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNavKt.openConversation("10000001", host, null);
        ConversationActivity chat = (ConversationActivity) StandInSession.follow(host);
        TextView title = chat.findViewById(R.id.title);
        await(() -> "小鹿".contentEquals(title.getText()));
        // Read without waiting once the name has arrived, so the live state must be set no later
        // than the title.
        assertEquals("直播中 >", ((TextView) chat.findViewById(R.id.tv_chat_online)).getText().toString());
        chat.finish(); // leaving the chat detaches it from the IM kit
    }

    @Test
    public void aLiveAnchorsReminderShowsAsItsCard() throws Exception {
        signIn("13900000001", "viewer01");
        AnchorNotification notice = new AnchorNotification(); // the live notice of 小鹿, as the message center stores it
        notice.setUid("10000001");
        notice.setRoomid("100001");
        notice.setBody("你关注的小鹿开播了");
        // The notice is merged into BroadcastReminderHelper before the chat opens, so the chat can
        // find it when it starts.
        BroadcastReminderHelper.INSTANCE.mergeNotifications(java.util.Collections.singletonList(notice));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNavKt.openConversation("10000001", host, null);
        ConversationActivity chat = (ConversationActivity) StandInSession.follow(host);
        // The view is null-checked before the cast because it may not exist yet; a set drawable
        // marks the card as filled.
        await(() -> chat.findViewById(R.id.ivHead) != null && ((ImageView) chat.findViewById(R.id.ivHead)).getDrawable() != null); // the anchor's poster
        assertTrue(StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("你关注的小鹿开播了"));
        chat.finish();
    }

    @Test
    public void theChatShowsThePeersLatestDynamicAsACardThatOpensHim() throws Exception {
        UserBase me = signIn("13900000002", "viewer02");
        AppGlobals.application = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.application); // as NSApp does at start (the card's voice view)
        ImManager.getInstance().initTuiKit(); // the card waits for the IM service's conversation
        // The IM user id is the uid as a String, and the signature comes from the backend's
        // getUserSig for this user's token.
        ImManager.getInstance().login(String.valueOf(me.getUid()), call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        // The IM user is polled until it matches, so the chat opens only after login completes.
        await(() -> "20000002".equals(V2TIMManager.getInstance().getLoginUser()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNavKt.openConversation("10000002", host, null);
        ConversationActivity chat = (ConversationActivity) StandInSession.follow(host);
        await(() -> StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("新买的吉他到了"));
        ((android.view.View) chat.findViewById(R.id.tv_chat_dynamic_time).getParent()).performClick();
        // The activity started from the chat must carry the peer's uid as a long extra; 0 is the
        // default when the extra is absent.
        assertEquals(10000002L, StandInSession.follow(chat).getIntent().getLongExtra("uid", 0));
        chat.finish();
    }

    @Test
    public void thePeersMessagesArriveAndOwnOnesShow() throws Exception {
        UserBase me = signIn("13900000001", "viewer01");
        AppGlobals.application = RuntimeEnvironment.getApplication();
        ImManager.getInstance().initTuiKit();
        ImManager.getInstance().login(String.valueOf(me.getUid()), call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        await(() -> "20000001".equals(V2TIMManager.getInstance().getLoginUser()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNavKt.openConversation("10000001", host, null);
        ConversationActivity chat = (ConversationActivity) StandInSession.follow(host);
        await(() -> StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("今晚九点开播，记得来听歌哦"));

        // The peer logs in through a raw backend call rather than through the app, to get a token
        // and then its own IM signature.
        String token = call("/oAuth/regLogin/login", "accountname=13800000001&password=anchor01").get("token").getAsString();
        String sig = call("/tcmsg/tim/getUserSig", "token=" + token).get("imUserSig").getAsString();
        // The signature and the text are URL-encoded because they travel in the query string; to
        // names the viewer's IM user id, which was awaited above.
        call("/im/c2c/send", "usersig=" + URLEncoder.encode(sig, "UTF-8") + "&to=20000001&type=1&text=" + URLEncoder.encode("来了吗", "UTF-8"));
        // The peer's message is polled for in the chat that is already open, with no reload.
        await(() -> StandInSession.texts(chat.findViewById(R.id.im_chat_layout)).contains("来了吗"));
        chat.finish();
    }
}
