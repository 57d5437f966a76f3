package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.LiveNavKt;

/** Opening a private chat shows the peer as the backend holds them: their name, and that they are on air now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationActivityTest {

    @Test
    public void theChatShowsThePeersNameAndLiveState() throws Exception {
        signIn("13900000001", "viewer01");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNavKt.openConversation("10001", host, null);
        ConversationActivity chat = (ConversationActivity) StandInSession.follow(host);
        TextView title = chat.findViewById(R.id.title);
        await(() -> "小鹿".contentEquals(title.getText()));
        assertEquals("直播中 >", ((TextView) chat.findViewById(R.id.tv_chat_online)).getText().toString());
        chat.finish(); // leaving the chat detaches it from the IM kit
    }
}
