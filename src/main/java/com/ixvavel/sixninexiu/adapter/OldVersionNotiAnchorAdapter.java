/*
 * Lists anchor go-live notifications with a checkbox for each row. It reverses the caller's list
 * in place when it is built, so the order on screen is the reverse of the order passed in. SVGA
 * decoding starts in the constructor and redraws every row once done. Until then, live rows are
 * bound with a null entity. Check state is kept on each AnchorNotification: binding reads it back
 * into the checkbox, and a checkbox tap writes it to the item and reports it to the listener.
 * Tapping a row opens the anchor's room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.data.Analytics;
import app.util.AppUtils;

public class OldVersionNotiAnchorAdapter extends RecyclerView.Adapter<OldVersionNotiAnchorAdapter.NotiAnchorViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the reversal in the constructor and every add() change the caller's
     * own list.
     */
    private List<AnchorNotification> mNotificationList;
    private boolean isShowCheck = false;

    private SVGAParser svgParser;
    private SVGAVideoEntity svgEntry;

    public OldVersionNotiAnchorAdapter(Context context, List<AnchorNotification> list){
        this.mContext = context;
        this.mNotificationList = list;
        // Reverses the list in place; for example, [a, b, c] becomes [c, b, a]. The list must be
        // non-null here, because Collections.reverse does not accept null.
        Collections.reverse(mNotificationList);
        svgParser = new SVGAParser(context);
        // Completion redraws the whole list, so rows first bound while svgEntry was null rebind
        // with the loaded animation. onError leaves it null.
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
    }

    /**
     * Appends at the end of the already reversed list, without notifying the adapter.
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

    public void isShowCheck(boolean isShow){
        this.isShowCheck = isShow;
        notifyDataSetChanged();
    }

    /**
     * Converts epoch seconds to a month-day string in the default time zone. Null or empty input
     * gives an empty string, and non-numeric input throws NumberFormatException.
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
     * Receives each checkbox change. The tap handler calls it without a null check, so it must be
     * set before check mode is used.
     */
    private OnItemCheckListener mOnItemClickListener;

    public interface OnItemCheckListener{
        void onItemCheckChanged(int position, boolean isChecked);
    }

    public void setOnItemClickListener(OnItemCheckListener OnItemClickListener){
        this.mOnItemClickListener = OnItemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull NotiAnchorViewHolder viewHolder,
                                 int i) {
        AnchorNotification conversation = mNotificationList.get(i);
        // Holders are reused, so the check state is restored from the item on every bind rather
        // than left over from an earlier row.
        viewHolder.anchor_check.setChecked(conversation.isCheck());
        // A click fires after the CheckBox has toggled, so isChecked() already holds the new
        // state. That state is saved on the item first and then reported with the bind-time
        // position.
        viewHolder.anchor_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean ischeck = viewHolder.anchor_check.isChecked();
                conversation.setCheck(viewHolder.anchor_check.isChecked());
                mOnItemClickListener.onItemCheckChanged(i,viewHolder.anchor_check.isChecked());
            }
        });

        viewHolder.imageView.setClear(false);
        // The avatar here comes from the host image field, not from the head image field.
        viewHolder.imageView.setAnchorInfo(conversation.getHostimage());
        if(conversation.getStatus().equals("1")){
            // svgEntry may still be null if decoding has not finished; the notify on completion
            // rebinds these rows.
            viewHolder.imageView.startAnchorAnimation(svgEntry);
            viewHolder.tvLiving.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageView.stopAnchorAnimation();
            viewHolder.tvLiving.setVisibility(View.GONE);
        }

        viewHolder.name.setText(conversation.getName());
        // Shows the time as month and day through secondToDate.
        viewHolder.time.setText(secondToDate(conversation.getTime()));
        if(conversation.getBody() == null){
            viewHolder.content_text.setText("您关注的主播"+conversation.getName()+"开播了,快来围观吧!");
        }else{
            viewHolder.content_text.setText(conversation.getBody());
        }

        // In check mode the checkbox takes the place of the time.
        if(isShowCheck){
            viewHolder.anchor_check.setVisibility(View.VISIBLE);
            viewHolder.time.setVisibility(View.GONE);
        }else{
            viewHolder.anchor_check.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.VISIBLE);
        }

        // Opens the anchor's room for every row, live or not. The status is passed on as 1 for "1"
        // and 0 otherwise.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.onEventGlobal("999056");
                AnchorInfo info = new AnchorInfo();
                info.setRid(conversation.getRoomid());
                info.setPhonehallposter(conversation.getHostimage());
                info.setHeadimage120(conversation.getHostimage());
                info.setStatus(conversation.getStatus().equals("1")?1:0);
                info.setRoomType(conversation.getRoom_type());
                info.setFromSoucre("开播提醒");
                info.setEnterFrom("开播提醒");
                AppUtils.openRoom(mContext, info);
                conversation.getMessageId();
            }
        });
    }

    @Override
    public long getItemId(int arg0) {
        // Returns 0 for every position.
        return 0;
    }

    @NonNull
    @Override
    public NotiAnchorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the second item layout, whose root holds a RelativeLayout with the rl_item id. It
        // is inflated without a parent.
        return new NotiAnchorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ns_anchormessage_item2, null));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NotiAnchorViewHolder holder) {
        // Restarts the avatar animation for live rows when they reattach after scrolling.
        super.onViewAttachedToWindow(holder);
        if (holder == null || holder.imageView == null
                || mNotificationList == null || mNotificationList.isEmpty()) {
            return;
        }
        int pos = holder.getAdapterPosition();
        // A negative position covers NO_POSITION for holders that no longer map to an item.
        if (pos < 0 || pos >= mNotificationList.size()) return;
        AnchorNotification anchorNotification = mNotificationList.get(pos);
        if (anchorNotification.getStatus().equals("1")) {
            holder.imageView.startAnchorAnimation(svgEntry);
        }
    }

    /**
     * Caches the row views for this older layout, which has no unread badge or friend icon.
     */
    public static class NotiAnchorViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_item;
        public TextView name;
        public TextView time;

        public TextView content_text;

        public CheckBox  anchor_check;
        public AnchorHeadView imageView;
        public TextView tvLiving;

        public NotiAnchorViewHolder(@NonNull View view) {
            super(view);
            rl_item = view.findViewById(R.id.rl_item);
            anchor_check = view.findViewById(R.id.item_anchor_check);
            name = view.findViewById(R.id.anchor_title);
            time = view.findViewById(R.id.anchor_time);
            imageView = view.findViewById(R.id.anchor_image);
            content_text = view.findViewById(R.id.anchor_content);
            tvLiving = view.findViewById(R.id.tvLiving);
        }


    }
}
