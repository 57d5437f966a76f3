/*
 * Signs a user in and logs the IM SDK in with the signature the backend issues for that user. Two
 * conversations are then seeded: one by sending a message to 10000003 and one by receiving a
 * message from 10000004. Once both appear in ConversationManagerKit's list, the manager activity
 * is started from a plain host activity. The row for 10000003 is checked by binding and clicking
 * it. Deleting through the confirmation dialog must remove only that conversation, from both the
 * kit and the manager's adapter.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.im.ImManager;

/** Managing the chats: the checked conversation is deleted from the IM account, the others stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NsTConversationManagerActivityTest {

    /**
     * Reads the kit's list afresh on each call. A null list counts as not listed, so await can
     * poll before the first load finishes.
     */
    private static boolean listed(String id) {
        List<ConversationInfo> list = ConversationManagerKit.getInstance().getConversationInfoList();
        return list != null && list.stream().anyMatch(c -> id.equals(c.getId()));
    }

    @Test
    public void theCheckedChatIsDeleted() throws Exception {
        UserBase me = signIn("13900000001", "viewer01");
        AppGlobals.application = RuntimeEnvironment.getApplication();
        ImManager.getInstance().initTuiKit();
        ImManager.getInstance().login(String.valueOf(me.getUid()), call("/tcmsg/tim/getUserSig", "token=" + me.getToken()).get("imUserSig").getAsString());
        // IM login completes asynchronously, so no message is sent until the SDK reports this user
        // as the logged-in one.
        await(() -> String.valueOf(me.getUid()).equals(V2TIMManager.getInstance().getLoginUser()));
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("在吗"), "10000003", null);
        V2TIMManager.getMessageManager().receiveC2CMessage("10000004", "夜歌", null, V2TIMManager.getMessageManager().createTextMessage("晚上好"));
        // Loading starts at offset 0; the wait below polls the kit until both seeded chats are in
        // its list.
        ConversationManagerKit.getInstance().loadConversation(0, true, null);
        await(() -> listed("10000003") && listed("10000004"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NsTConversationManagerActivity.Companion.start(host, host.findViewById(android.R.id.content));
        NsTConversationManagerActivity manager = (NsTConversationManagerActivity) StandInSession.follow(host);
        RecyclerView rows = manager.findViewById(R.id.rv_conversaion_manager);
        int position = 0;
        while (!"10000003".equals(manager.managerAdapter.getConversationList().get(position).getId())) position++;
        // A holder is created and bound by hand, so the click lands on exactly that row without
        // depending on the recycler's layout.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        TextView delete = manager.findViewById(R.id.tv_delete_conversaion);
        // One checked row gives a count of 1 in the delete label.
        assertEquals("删除聊天 （1）", delete.getText().toString());

        TestBackend.tap(delete);
        // Deletion asks for confirmation, and 是 confirms it.
        TestBackend.tapInDialog("是");
        await(() -> !listed("10000003"));
        // 10000004 staying in the kit shows that only the checked conversation was removed.
        assertEquals(true, listed("10000004"));
        assertEquals(true, manager.managerAdapter.getConversationList().stream().noneMatch(c -> "10000003".equals(c.getId())));
    }
}
