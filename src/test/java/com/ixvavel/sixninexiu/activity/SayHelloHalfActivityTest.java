/*
 * Drives the half-screen greeting page against the test backend. One test signs a viewer in and
 * logs the IM SDK in with a signature fetched from the backend. It then opens the page for an
 * anchor, sends typed text, and looks for that text in the C2C history with the anchor. The other
 * test saves a greeting word in the app settings and checks that the page's list shows every entry
 * of getWordList. Both set AppGlobals.application and the file-path base before opening the page.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.banner.AppSettings;
import app.core.AppGlobals;
import app.im.ImManager;

/** Saying hello to an anchor from the half-screen greeting: the typed greeting goes out as a private message to them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SayHelloHalfActivityTest {

    @Test
    public void theTypedGreetingIsSentToTheAnchor() throws Exception {
        UserBase me = signIn("13900000002", "viewer02");
        AppGlobals.application = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.application); // as NSApp does at start
        ImManager.getInstance().initTuiKit();
        // The IM user id is the numeric uid as a string, and the signature is the imUserSig field
        // the backend returns for this token.
        ImManager.getInstance().login(String.valueOf(me.getUid()), call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        // IM login finishes asynchronously, so without this wait the send could start before the
        // SDK has a logged-in user.
        await(() -> String.valueOf(me.getUid()).equals(V2TIMManager.getInstance().getLoginUser()));

        AnchorInfo anchor = new AnchorInfo();
        anchor.setUid("10000001");
        anchor.setNickname("小鹿");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHelloHalfActivity.Companion.start(host, anchor);
        // The cast only holds if start launched a SayHelloHalfActivity from host, so a different
        // target fails here rather than later.
        SayHelloHalfActivity hello = (SayHelloHalfActivity) StandInSession.follow(host);
        assertEquals("小鹿", ((TextView) hello.findViewById(R.id.tv_nickname)).getText().toString());
        ((EditText) hello.findViewById(R.id.edit_click_input)).setText("晚上好呀");
        hello.findViewById(R.id.halfgreet_tv_send).performClick();
        // The page finishes after sending, so the history is read only once the send has been
        // issued.
        await(hello::isFinishing);

        List<V2TIMMessage> sent = new ArrayList<>();
        // Reads up to 10 messages exchanged with uid 10000001; passing null as the last message
        // starts from the newest, which sent.get(0) relies on.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10000001", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                sent.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> !sent.isEmpty());
        assertEquals("晚上好呀", sent.get(0).getTextElem().getText());
    }

    @Test
    public void everySavedGreetingWordIsListed() throws Exception {
        signIn("13900000002", "viewer02");
        AppGlobals.application = RuntimeEnvironment.getApplication();
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(AppGlobals.application);
        // The word is saved before the page opens, so it is present when the page builds its list.
        AppSettings.getInstance().addSayHiWord("今天也要开心");

        AnchorInfo anchor = new AnchorInfo();
        anchor.setUid("10000001");
        anchor.setNickname("小鹿");
        anchor.setAnchorLiaoLiao(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SayHelloHalfActivity.Companion.start(host, anchor);
        SayHelloHalfActivity hello = (SayHelloHalfActivity) StandInSession.follow(host);
        RecyclerView words = hello.findViewById(R.id.wordRecy);
        // The expected count comes from getWordList rather than a fixed number, so the check holds
        // however many words are saved.
        assertEquals(hello.getWordList().size(), words.getAdapter().getItemCount());
    }
}
