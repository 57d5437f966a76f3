// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the rows of a chat: a header
// row at position 0, then one row per message (time line when 5 minutes passed, avatar, bubble).
// Text is shown in the bubble; custom messages are drawn by the app's draw listener; failed sends
// show a resend mark.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IMessageLoadFinish;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -99;
    private static final long TIME_GAP_S = 5 * 60;

    public int pageType;
    public int isplay;

    private final List<MessageInfo> data = new ArrayList<>();
    MessageLayout layout;
    private IMessageLoadFinish messageLoadFinish;

    public void setMessageLoadFinish(IMessageLoadFinish finish) {
        messageLoadFinish = finish;
    }

    /** Called by the chat once its first page of messages is shown. */
    public void loadFinished() {
        if (messageLoadFinish != null) messageLoadFinish.finish();
    }

    public void setDataSource(List<MessageInfo> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    List<MessageInfo> getData() {
        return data;
    }

    public int getChatMessageSize() {
        return data.size();
    }

    /** Adapter position (0 is the header row). */
    public MessageInfo getItem(int position) {
        if (position <= 0 || position > data.size()) return null;
        return data.get(position - 1);
    }

    public void addMessageInfo(MessageInfo info) {
        if (info == null || data.contains(info)) return;
        data.add(info);
        notifyItemInserted(data.size());
    }

    public void removeMessageInfo(MessageInfo info) {
        int i = data.indexOf(info);
        if (i < 0) return;
        data.remove(i);
        notifyItemRemoved(i + 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : data.get(position - 1).getMsgType();
    }

    private static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        if (viewType == TYPE_HEADER) {
            View header = new View(c);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 8)));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new Row(c);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Row)) {
            if (layout != null) layout.onHeaderShown();
            return;
        }
        MessageInfo msg = data.get(position - 1);
        MessageInfo prev = position >= 2 ? data.get(position - 2) : null;
        ((Row) holder).bind(msg, prev == null || msg.getMsgTime() - prev.getMsgTime() > TIME_GAP_S, position);
    }

    final class Row extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout root;
        final TextView time;
        final LinearLayout line;
        final ImageView avatar;
        final FrameLayout bubble;
        final TextView status;
        final FrameLayout itemSlot;

        Row(Context c) {
            super(new LinearLayout(c));
            root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(c, 12), dp(c, 6), dp(c, 12), dp(c, 6));
            time = new TextView(c);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            line = new LinearLayout(c);
            line.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(c);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bubble = new FrameLayout(c);
            bubble.setPadding(dp(c, 10), dp(c, 8), dp(c, 10), dp(c, 8));
            status = new TextView(c);
            status.setText("!");
            status.setTextColor(Color.RED);
            status.setPadding(dp(c, 6), 0, dp(c, 6), 0);
            itemSlot = new FrameLayout(c);
            root.addView(itemSlot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(final MessageInfo msg, boolean showTime, final int position) {
            Context c = root.getContext();
            MessageLayout l = layout;
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            // Always shows the full date and time, unlike TUIKit, which formats the time relative
            // to today.
            time.setText(DateFormat.format("yyyy-MM-dd HH:mm", new Date(msg.getMsgTime() * 1000)));
            if (l != null) {
                time.setTextSize(l.chatTimeFontSize);
                time.setTextColor(l.chatTimeFontColor);
                time.setBackground(l.chatTimeBubble);
            }
            line.removeAllViews();
            bubble.removeAllViews();
            itemSlot.removeAllViews();
            itemSlot.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            boolean self = msg.isSelf();
            // Only the first entry of avatarSize is read, for both sides of a square avatar,
            // unlike TUIKit, which takes width and height from the two entries.
            int size = l != null ? dp(c, l.avatarSize[0]) : dp(c, 40);
            LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(size, size);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            line.setGravity(self ? Gravity.END : Gravity.START);
            FrameLayout bubbleBox = new FrameLayout(c);
            if (bubble.getParent() != null) ((ViewGroup) bubble.getParent()).removeView(bubble); // a row bound again: its bubble leaves the old box
            bubbleBox.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    self ? Gravity.END : Gravity.START));
            if (self) {
                line.addView(bubbleBox, bp);
                line.addView(avatar, ap);
            } else {
                line.addView(avatar, ap);
                line.addView(bubbleBox, bp);
            }
            // Only failed sends get a mark, and no progress shows while a message is still
            // sending, unlike TUIKit.
            if (self && msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                line.addView(status, 0);
                status.setOnClickListener(v -> {
                    if (layout != null && layout.onItemClickSendListener != null)
                        layout.onItemClickSendListener.onMessageClick(v, position, msg);
                });
            }
            String face = msg.getTimMessage() != null ? msg.getTimMessage().getFaceUrl() : null;
            if (face != null && !face.isEmpty()) Glide.with(avatar).load(face).into(avatar);
            else avatar.setImageDrawable(null);
            Drawable bg = l == null ? null : self ? l.rightBubble : l.leftBubble;
            // each bubble draws its own copy: one drawable shared by the rows keeps the bounds of the last row sized
            bubble.setBackground(bg == null || bg.getConstantState() == null ? bg : bg.getConstantState().newDrawable(c.getResources()).mutate());
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM || msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM_FACE) {
                if (l != null && l.customDrawListener != null) {
                    l.customDrawListener.onDraw(this, msg, l.personalDynamicClick, msg.getMsgType(), self ? 1 : 0, position);
                }
                if (bubble.getChildCount() == 0 && itemSlot.getChildCount() == 0) addText(msg, self);
            } else {
                // Every non-custom type, including images, sounds, videos and files, shows only
                // the text of its extra, unlike TUIKit, which gives each type its own row.
                addText(msg, self);
            }
            avatar.setOnClickListener(v -> {
                if (layout != null && layout.onItemClickListener != null)
                    layout.onItemClickListener.onUserIconClick(v, position, msg, self ? 1 : 0);
            });
            bubble.setOnClickListener(v -> {
                if (layout != null && layout.onItemClickListener != null)
                    layout.onItemClickListener.onMessageClick(v, position, msg);
            });
            bubble.setOnLongClickListener(v -> {
                if (layout != null && layout.onItemClickListener != null) {
                    layout.onItemClickListener.onMessageLongClick(v, position, msg);
                    return true;
                }
                return false;
            });
        }

        private void addText(MessageInfo msg, boolean self) {
            TextView text = new TextView(root.getContext());
            text.setText(msg.getExtra() == null ? "" : String.valueOf(msg.getExtra()));
            MessageLayout l = layout;
            if (l != null) text.setTextColor(self ? l.rightChatContentFontColor : l.leftChatContentFontColor);
            bubble.addView(text);
        }

        @Override
        public void addMessageItemView(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            line.setVisibility(View.GONE);
            itemSlot.removeAllViews();
            itemSlot.addView(view);
            itemSlot.setVisibility(View.VISIBLE);
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            bubble.removeAllViews();
            bubble.addView(view);
        }
    }
}
