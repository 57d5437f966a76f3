// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the chat's message list
// (a RecyclerView over MessageListAdapter), its look, click / resend listeners, the long-press
// menu (copy, delete) and resending a failed message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo info, int type);
    }

    public interface OnItemClickSendListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    /** Told when the top of the list is reached, to load older messages. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    OnItemClickListener onItemClickListener;
    OnItemClickSendListener onItemClickSendListener;
    IOnCustomMessageDrawListener customDrawListener;
    IOnPersonalDynamicClick personalDynamicClick;
    private OnLoadMoreHandler loadMoreHandler;

    /**
     * The radius is stored but never read by this stub's rows, so avatars stay square, unlike
     * TUIKit, whose rows round avatars by it.
     */
    int avatarRadius;
    int[] avatarSize = {40, 40};
    /**
     * Name size and color are stored but unused, since this stub's rows show no sender name,
     * unlike TUIKit, whose rows show nicknames with them.
     */
    int nameFontSize = 12;
    int nameFontColor = Color.GRAY;
    Drawable leftBubble = new ColorDrawable(Color.WHITE);
    Drawable rightBubble = new ColorDrawable(Color.parseColor("#FF6F8B"));
    int leftChatContentFontColor = Color.BLACK;
    int rightChatContentFontColor = Color.WHITE;
    Drawable chatTimeBubble;
    int chatTimeFontSize = 11;
    int chatTimeFontColor = Color.GRAY;
    /**
     * The tips bubble, size and color are never read here because this stub draws no tips rows,
     * unlike TUIKit, whose tips rows use them.
     */
    Drawable tipsMessageBubble;
    int tipsMessageFontSize = 12;
    int tipsMessageFontColor = Color.GRAY;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
    }

    public void setAdapter(MessageListAdapter adapter) {
        adapter.layout = this;
        super.setAdapter(adapter);
    }

    @Override
    public MessageListAdapter getAdapter() {
        return (MessageListAdapter) super.getAdapter();
    }

    /**
     * Loads more each time the header row is bound, unlike TUIKit, which calls loadMore when
     * scrolling stops with the first row fully visible.
     */
    void onHeaderShown() {
        if (loadMoreHandler != null) loadMoreHandler.loadMore();
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickSendListener(OnItemClickSendListener listener) {
        onItemClickSendListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDrawListener = listener;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setOnPersonalDynamicClick(IOnPersonalDynamicClick listener) {
        personalDynamicClick = listener;
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /** Long-press menu of a message (index into the messages): copy its text, or delete it. */
    public void showItemPopMenu(Activity activity, final int index, final MessageInfo messageInfo, View anchor) {
        if (activity == null || messageInfo == null || anchor == null) return;
        PopupMenu menu = new PopupMenu(activity, anchor);
        // Offers only copy and delete, unlike TUIKit, whose menu also offers revoking one's own
        // message.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else if (item.getItemId() == 2) {
                if (messageInfo.getTimMessage() != null) {
                    V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(messageInfo.getTimMessage()), null);
                }
                C2CChatManagerKit.getInstance().getProvider().getDataSource().remove(messageInfo);
                if (getAdapter() != null) getAdapter().removeMessageInfo(messageInfo);
            }
            return true;
        });
        menu.show();
    }

    /** Sends a failed message (index into the messages) again. */
    public void sendMessage(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) return;
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, true, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) avatarSize = size;
    }

    public void setNameFontSize(int size) {
        nameFontSize = size;
    }

    public void setNameFontColor(int color) {
        nameFontColor = color;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
    }

    public void setChatTimeBubble(Drawable bubble) {
        chatTimeBubble = bubble;
    }

    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
    }

    public void setTipsMessageBubble(Drawable bubble) {
        tipsMessageBubble = bubble;
    }

    public void setTipsMessageFontSize(int size) {
        tipsMessageFontSize = size;
    }

    public void setTipsMessageFontColor(int color) {
        tipsMessageFontColor = color;
    }
}
