/*
 * Lists notifications that an anchor has gone live, bound from a caller-owned list of
 * AnchorNotification. The constructor starts decoding an SVGA asset into svgEntry, which every row
 * shares. Rows whose status is "1" play that animation around the avatar. When svgEntry is still
 * null, startSvgAnim decodes the asset again and redraws the list once the result arrives.
 * onViewAttachedToWindow restarts the animation for live rows that scroll back into view. Tapping
 * a row opens a chat, tapping the avatar opens the room or a chat depending on live status, and a
 * long press reports the position to the registered listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.data.Analytics;
import app.util.AppUtils;
import app.util.LiveNavKt;

public class NotiAnchorAdapter extends RecyclerView.Adapter<NotiAnchorAdapter.NotiAnchorViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so add() and binding work on the caller's list. getItemCount
     * needs it to be non-null.
     */
    private List<AnchorNotification> mNotificationList;
    /**
     * When true, rows show the checkbox in place of the time.
     */
    private boolean isShowCheck = false;

    private SVGAParser svgParser;
    /**
     * Null until a decode completes. Every live row starts its animation from this one entity.
     */
    private SVGAVideoEntity svgEntry;

    public NotiAnchorAdapter(Context context, List<AnchorNotification> list){
        this.mContext = context;
        this.mNotificationList = list;

        svgParser = new SVGAParser(context);
        // Completion only stores the entity and does not redraw. Rows bound before then go through
        // startSvgAnim, which starts its own decode. onError leaves svgEntry null.
        svgParser.decodeFromAssets("anchor_focus_head.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                svgEntry = svgaVideoEntity;
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    /**
     * Appends without notifying the adapter, so the new row appears only after a later notify
     * call.
     */
    public void add(AnchorNotification antiNotification){
        if (mNotificationList != null){
            mNotificationList.add(antiNotification);
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    /**
     * Switches check mode and rebinds every row, so all visible rows swap time and checkbox
     * together.
     */
    public void isShowCheck(boolean isShow){
        this.isShowCheck = isShow;
        notifyDataSetChanged();
    }

    /**
     * Treats the input as epoch seconds and multiplies by 1000 for Date; for example, "90" becomes
     * 90000 ms. It formats month and day in the default time zone. Null or empty input returns an
     * empty string, and non-numeric input throws NumberFormatException.
     */
    public String secondToDate(String sstr){
        String str="";
        if(!TextUtils.isEmpty(sstr)){
            Long s = Long.parseLong(sstr);
            Date da = new Date(s*1000);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            str = sdf.format(da);
        }
        return str;
    }


    /**
     * Called on long press without a null check, so it must be set before rows can be
     * long-pressed.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener){
        this.mOnItemClickListener = OnItemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull NotiAnchorViewHolder viewHolder,
                                 int i) {
        // The status must be non-null, because the code calls equals on it directly; only the
        // exact string "1" counts as live.
        AnchorNotification conversation = mNotificationList.get(i);

        viewHolder.imageView.setClear(false);
        viewHolder.imageView.setAnchorInfo(conversation.getHeadImage());
        if(conversation.getStatus().equals("1")){
            startSvgAnim(viewHolder.imageView);
            viewHolder.tvLiving.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageView.stopAnchorAnimation();
            viewHolder.tvLiving.setVisibility(View.GONE);
        }

        viewHolder.name.setText(conversation.getName());
        // The secondToDate text is replaced at once by the DateTimeUtil text below. That line
        // parses the time itself, with no empty check, so the time must be numeric seconds.
        viewHolder.time.setText(secondToDate(conversation.getTime()));
        String text = DateTimeUtil.getTimeFormatText(new Date(Long.parseLong(conversation.getTime()) * 1000));
        viewHolder.time.setText(text);
        // Only a null body falls back to the built-in message with the anchor's name; an empty
        // body is shown as is.
        if(conversation.getBody() == null){
            viewHolder.content_text.setText("您关注的主播"+conversation.getName()+"开播了,快来围观吧!");
        }else{
            viewHolder.content_text.setText(conversation.getBody());
        }
        // The unread badge shows only when the reminder flag is 0.
        ViewFitterUtilKt.setViewVisibility(viewHolder.tvUnReadNum, conversation.getIsReadReminder() == 0);

        if(isShowCheck){
            viewHolder.anchor_check.setVisibility(View.VISIBLE);
            viewHolder.time.setVisibility(View.GONE);
        }else{
            viewHolder.anchor_check.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.VISIBLE);
        }

        // A row tap always opens a chat with the anchor, whatever the live status.
        viewHolder.rl_item.setOnClickListener(view -> {
            Analytics.onEventGlobal("999420");
            LiveNavKt.openConversationWithNick(conversation.getUid(), this.mContext, "", conversation.getName());
        });

        // Only an is_friend value of 1 hides the icon; every other value shows it.
        if (conversation.getIs_friend() == 1){
            viewHolder.conversation_isFiend.setVisibility(View.GONE);
        } else {
            viewHolder.conversation_isFiend.setVisibility(View.VISIBLE);
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals accepts a null status and treats it as not live. Live anchors
                // open the room built by getAnchorInfo; others open a chat.
                if(TextUtils.equals(conversation.getStatus(), "1")){//直播
                    Analytics.onEventGlobal("999056");
                    AnchorInfo info = getAnchorInfo(conversation);
                    AppUtils.openRoom(mContext, info);
                }else{//非直播
                    Analytics.onEventGlobal("999420");
                    LiveNavKt.openConversationWithNick(conversation.getUid(), mContext, "", conversation.getName());
                }
            }
        });

        viewHolder.rl_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Reports the position captured when the row was bound. Returning false marks the
                // long press as not consumed.
                mOnItemClickListener.onItemClick(i);
                return false;
            }
        });
    }

    @NonNull
    private static AnchorInfo getAnchorInfo(AnchorNotification conversation) {
        AnchorInfo info = new AnchorInfo();
        info.setRid(conversation.getRoomid());
        info.setPhonehallposter(conversation.getHostimage());
        info.setHeadimage120(conversation.getHostimage());
        info.setStatus(conversation.getStatus().equals("1")?1:0);
        info.setRoomType(conversation.getRoom_type());
        info.setFromSoucre("开播提醒");
        info.setEnterFrom("开播提醒");
        return info;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @NonNull
    @Override
    public NotiAnchorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout_ attributes on the item root are not resolved
        // against the RecyclerView.
        return new NotiAnchorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ns_anchormessage_item, null));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NotiAnchorViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Skips when there is no holder, no avatar view or no data, so a reattach never indexes an
        // empty list.
        if (holder == null || holder.imageView == null
                || mNotificationList == null || mNotificationList.isEmpty()) {
            return;
        }
        int pos = holder.getAdapterPosition();
        // NO_POSITION means the holder no longer maps to an item. Positions past the end are
        // skipped as well, which covers items removed from the list.
        if (pos == RecyclerView.NO_POSITION || pos >= mNotificationList.size()) return;
        AnchorNotification anchorNotification = mNotificationList.get(pos);
        if (anchorNotification.getStatus().equals("1")) {
            // Passes svgEntry even while it is still null, before decoding has finished.
            holder.imageView.startAnchorAnimation(svgEntry);
        }
    }

    /**
     * Caches the row views that onBindViewHolder fills.
     */
    public static class NotiAnchorViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rl_item;
        public TextView name;
        public TextView time;

        public TextView content_text;

        public CheckBox  anchor_check;
        public AnchorHeadView imageView;
        public TextView tvLiving;
        public TextView tvUnReadNum;
        public ImageView conversation_isFiend;

        public NotiAnchorViewHolder(@NonNull View view) {
            super(view);
            rl_item = view.findViewById(R.id.rl_item);
            anchor_check = view.findViewById(R.id.item_anchor_check);
            name = view.findViewById(R.id.anchor_title);
            time = view.findViewById(R.id.anchor_time);
            imageView = view.findViewById(R.id.anchor_image);
            content_text = view.findViewById(R.id.anchor_content);
            tvLiving = view.findViewById(R.id.tvLiving);
            tvUnReadNum = view.findViewById(R.id.tvUnReadNum);
            conversation_isFiend = view.findViewById(R.id.conversation_isFiend);
        }


    }

    /**
     * When the entity is missing, this starts a new decode and notifies on completion. The rebind
     * that follows then reaches the else branch with the loaded entity. Each live row bound before
     * completion starts a decode of its own.
     */
    private void startSvgAnim(AnchorHeadView anchorView) {
        if (svgEntry == null) {
            svgParser.decodeFromAssets("anchor_focus_head.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    svgEntry = svgaVideoEntity;
                    notifyDataSetChanged();
                }

                @Override
                public void onError() {
                }
            }, null);
        } else {
            anchorView.startAnchorAnimation(svgEntry);
        }
    }
}
