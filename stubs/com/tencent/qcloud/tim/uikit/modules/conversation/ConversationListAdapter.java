// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): conversation rows: avatar,
// title, last message (or the row's preset text), time and unread count; pinned rows are tinted.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationBaseHolder> implements IConversationAdapter {
    private List<ConversationInfo> datas = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener onItemClickListener;
    private ConversationListLayout.OnItemLongClickListener onItemLongClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 12;
    private int dateTextSize = 10;
    private int avatarRadius;
    private boolean unreadDotDisabled;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        datas = provider == null ? new ArrayList<>() : provider.getDataSource();
        if (provider != null) provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getDatas() {
        return datas;
    }

    @Override
    public ConversationInfo getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void addItem(int position, ConversationInfo info) {
        datas.add(Math.max(0, Math.min(position, datas.size())), info);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= datas.size()) return;
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    /**
     * The radius is only stored in this stub and no row reads it, so avatars are drawn square,
     * unlike TUIKit, which rounds each row's avatar to this radius.
     */
    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    @Override
    public ConversationBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ConversationBaseHolder holder, int position) {
        holder.layoutViews(datas.get(position), position);
    }

    final class Row extends ConversationBaseHolder {
        final ConversationIconView icon;
        final TextView title, text, time, unread;

        Row(Context c) {
            super(new LinearLayout(c));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(dp(c, 16), dp(c, 10), dp(c, 16), dp(c, 10));
            icon = new ConversationIconView(c);
            root.addView(icon, new LinearLayout.LayoutParams(dp(c, 48), dp(c, 48)));
            LinearLayout middle = new LinearLayout(c);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(c, 12), 0, dp(c, 12), 0);
            title = new TextView(c);
            title.setSingleLine();
            title.setTextColor(Color.parseColor("#333333"));
            text = new TextView(c);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setTextColor(Color.parseColor("#999999"));
            middle.addView(title);
            middle.addView(text);
            root.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout right = new LinearLayout(c);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(c);
            time.setTextColor(Color.parseColor("#BBBBBB"));
            unread = new TextView(c);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.parseColor("#FF3B30"));
            unread.setPadding(dp(c, 5), 0, dp(c, 5), 0);
            right.addView(time);
            right.addView(unread);
            root.addView(right);
        }

        @Override
        public void layoutViews(final ConversationInfo c, final int position) {
            Context ctx = itemView.getContext();
            icon.setIconUrls(c.getIconUrlList());
            title.setTextSize(topTextSize);
            title.setText(c.getTitle());
            text.setTextSize(bottomTextSize);
            String preview = c.getLastMessage() != null && c.getLastMessage().getExtra() != null
                    ? String.valueOf(c.getLastMessage().getExtra()) : null;
            text.setText(!TextUtils.isEmpty(preview) ? preview : c.getAtInfoText());
            time.setTextSize(dateTextSize);
            long ms = c.getLastMessageTime() * 1000;
            time.setText(ms <= 0 ? "" : DateUtils.isToday(ms) ? DateFormat.format("HH:mm", new Date(ms))
                    : DateFormat.format("MM-dd", new Date(ms)));
            unread.setVisibility(!unreadDotDisabled && c.getUnRead() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(c.getUnRead() > 99 ? "99+" : String.valueOf(c.getUnRead()));
            itemView.setBackgroundColor(c.isTop() ? Color.parseColor("#F6F6F6") : Color.WHITE);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, c);
            });
            itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener == null) return false;
                onItemLongClickListener.OnItemLongClick(v, position, c);
                return true;
            });
        }
    }
}
