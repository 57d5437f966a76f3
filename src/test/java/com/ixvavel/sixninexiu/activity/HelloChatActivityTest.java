/*
 * Signs the peer in at the backend and then the viewer, then opens HelloChatActivity with a
 * ChatInfo for the peer's id under the IM kit's chat-info key and chat_type 3. The test waits
 * until the online label reads 在线 and checks that the title carries the peer's name.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import n.f0.a.m.chat.IntentExtraKeys;

/** The half-screen greeting chat opened from a card: it shows the peer the backend holds, online since they are signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelloChatActivityTest {

    @Test
    public void theHalfChatShowsThePeerOnline() throws Exception {
        call("/oAuth/regLogin/login", "accountname=13900000002&password=viewer02"); // 小月 signs in on her phone
        // The viewer signs in last, after the peer's login.
        signIn("13900000001", "viewer01");
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", 3);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId("20000002");
        chatInfo.setChatName("小月");
        // The ChatInfo is stored under the IM kit's own bundle key, so the chat can read it from
        // its arguments.
        bundle.putSerializable(IntentExtraKeys.BundleKeys.getChatInfoKey(), chatInfo);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HelloChatActivity.Companion.start(host, bundle);
        HelloChatActivity chat = (HelloChatActivity) StandInSession.follow(host);
        TextView online = chat.findViewById(R.id.tv_chat_online);
        // The online state arrives only after the peer's status is fetched, hence the wait.
        await(() -> "在线".contentEquals(online.getText()));
        assertEquals("小月", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        chat.finish(); // leaving the chat detaches it from the IM kit
    }
}
