package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.OldUserInteractionChatView;
import java.util.List;
import app.pass.view.ChatEventBus;

/**
 * Chat list adapter over publicChatMsg; the view type picks the row layout and holder, and the
 * fold listener is dropped again when the adapter is detached.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity mContext;
    private String mLevelTag = "[level]", mGuardTag = "[guard]", mLoveTag = "[love]", mRankTag = "[rank]";

    private List<ChatMessage> publicChatMsg;

    private final WindowManagerConfig.FoldListener foldStateListener;
    private int anchorLevelShow;

    // Picks the item layout by view type; unknown types fall back to the plain chat row.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Types 3 and 27 share MBChatPassCheckHolder but inflate different layouts.
        if(type == 3){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_daily_task, viewGroup, false);
            return new MBChatPassCheckHolder(view);
        }
        if(type == 27){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_new_daily_task, viewGroup, false);
            return new MBChatPassCheckHolder(view);
        }

        if(type == 4){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_guide, viewGroup, false);
            return new MBChatGuideHolder(view);
        }
        if (type == 7){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_custom_nomal, viewGroup, false);
            return new MBChatCustomNomalHolder(view);
        }
        if (type == 6){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_interaction, viewGroup, false);
            return new MBChatNewUserInteractionHolder(view);
        }
        if(type == 8){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_old_user_return_v4, viewGroup, false);
            return new MBChatOldUserReturnV4Holder(view);
        }
        if (type == 12) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_week_start, viewGroup, false);
            return new MBChatWeekStartViewHolder(view);
        }
        if (type == 13) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_noble_birthday, viewGroup, false);
            return new MBChatNobleBirthdayHolder(view);
        }
        if (type == 15) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_upgrade, viewGroup, false);
            return new MBChatUpgradeHolder(view);
        }
        if (type == 17) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_love_revelation, viewGroup, false);
            return new MBChatLoveRevelationHolder(view);
        }
        if (type == 19){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_task_center, viewGroup, false);
            return new MBChatTaskGuideHolder(view);
        }

        if (type == 20) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_dragon_boat, viewGroup, false);
            return new MBChatDragonBoatHolder(view);
        }
        if (type == 18) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_party_type, viewGroup, false);
            return new MbPartyHolder(view);
        }
        if (type == 22){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_check_in, viewGroup, false);
            return new MbCheckInHolder(view);
        }
        //MSG_COMMON_NOTICE
        if (type == 23){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_notice, viewGroup, false);
            return new MbCommonNoticeHolder(view);
        }

        if (type == 24){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_valentine, viewGroup, false);
            return new MbCommonValentineolder(view);
        }
        if (type == 25){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_god_level_on_line, viewGroup, false);
            return new MBChatGodLevelHolder(view);
        }
        if (type == 26){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_affection_layout, viewGroup, false);
            return new MBChatAffectionHolder(view);
        }
        if (type == 29){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_gift_notice, viewGroup, false);
            return new MbChatGiftNoticeHolder(view);
        }
        if (type == 28){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_enter_room_layout, viewGroup, false);
            return new MBChatEnterRoomHolder(view);
        }
        if (type == 30){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_star_wars, viewGroup, false);
            return new MBChatStarWardsHolder(view);
        }
        if (type == 31){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_svg, viewGroup, false);
            return new SVGACommonHolder(view);
        }

        if (type == 32){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_msg_tips_layout, viewGroup, false);
            return new CommonMsgTipsHolder(view);
        }
        // Any type not matched above, including any added later without a branch, gets the plain
        // chat row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_chat, viewGroup,false);
        return new MBChatRecyclerHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The WindowManagerConfig instance holds the listener, so it has to be removed here or it
        // keeps this adapter after the list is gone.
        WindowManagerConfig.Companion.getInstance().removeFoldListener(foldStateListener);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MBChatRecyclerHolder) {
            MBChatRecyclerHolder chatHolder = (MBChatRecyclerHolder) holder;
            // Only plain chat rows register their container with ChatEventBus. Unregistering on
            // recycle stops a reused holder from still receiving events for its previous message.
            ChatEventBus.getInstance().unregister(chatHolder.container);
        }
    }

    public class MbCommonNoticeHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iconIv;
        public TextView titleTv;
        public TextView descTv;
        public ImageView buttonIv;

        public ConstraintLayout ll_chat_container;

        public MbCommonNoticeHolder(View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            iconIv = itemView.findViewById(R.id.iconIv);
            titleTv = itemView.findViewById(R.id.titleTv);
            descTv = itemView.findViewById(R.id.descTv);
            buttonIv = itemView.findViewById(R.id.buttonIv);
        }
    }

    public class MbChatGiftNoticeHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout chatContainer;
        public ImageView ivGiftNoticeBg;
        public TextView tvContent;
        public ImageView ivGift;


        public MbChatGiftNoticeHolder(View itemView) {
            super(itemView);
            chatContainer = itemView.findViewById(R.id.chatContainer);
            ivGiftNoticeBg = itemView.findViewById(R.id.ivGiftNoticeBg);
            tvContent = itemView.findViewById(2131301485);
            ivGift = itemView.findViewById(2131298536);
        }
    }

    public class MbCheckInHolder extends RecyclerView.ViewHolder {
        public ImageView getBt;
        public MbCheckInHolder(View itemView) {
            super(itemView);
            getBt = itemView.findViewById(R.id.get_bt);
        }
    }

    public class MBChatDragonBoatHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public MBChatDragonBoatHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    public class MBChatGodLevelHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public MBChatGodLevelHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MBChatCustomNomalHolder extends RecyclerView.ViewHolder {
        public TextView nomalContent;
        public LinearLayout containerView;
        public ImageView ivHead;

        public MBChatCustomNomalHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_chat_container);
            nomalContent = itemView.findViewById(R.id.content);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

    public class MBChatNewUserInteractionHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_chat_container;
        public NewUserInteractionChatView newUserInteractionView;

        public MBChatNewUserInteractionHolder(@NonNull View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            newUserInteractionView = itemView.findViewById(R.id.newUserInteractionView);
        }
    }

    public class MBChatOldUserReturnV4Holder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_chat_container;
        public OldUserInteractionChatView oldUserInteractionChatView;

        public MBChatOldUserReturnV4Holder(@NonNull View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            oldUserInteractionChatView = itemView.findViewById(R.id.oldUserInteractionChatView);
        }
    }

    public class MBChatWeekStartViewHolder extends RecyclerView.ViewHolder {
        public TextView weekStartTv;

        public MBChatWeekStartViewHolder(@NonNull View itemView) {
            super(itemView);
            weekStartTv = itemView.findViewById(R.id.weekStartTv);
        }
    }

    public class MBChatNobleBirthdayHolder extends RecyclerView.ViewHolder {
        public TextView nameContent;

        public MBChatNobleBirthdayHolder(@NonNull View itemView) {
            super(itemView);
            nameContent = itemView.findViewById(R.id.nameContent);
        }
    }

    public void removeAttentionGuideMsg() {
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            boolean isNeedNotifyDataChange = false;
            // Walks backwards so a removal does not shift the indices still to be visited.
            for (int i = publicChatMsg.size() - 1; i >= 0 ; i --) {
                ChatMessage chatMessage = publicChatMsg.get(i);
                if (isAttentionGuideMsg(chatMessage)) {
                    publicChatMsg.remove(i);
                    notifyItemRemoved(i);
                    isNeedNotifyDataChange = true;
                }
            }
            if (isNeedNotifyDataChange) {
                notifyDataSetChanged();
            }
        }
    }



    /**
     * Strips placeholder tags the sender has no right to show. Most tags are matched with a
     * trailing space so their gap goes too. The rank tag is always removed, and mystery senders
     * lose the guard, love, anchor, manager, sign and level tags.
     */
    public String removeTagForContent(String mFilterContent, ChatMessage msg){
        String content = removeTagForSmallContent(mFilterContent, msg);
        // && binds tighter than ||, so the guard tag goes when the guard id is none of the four
        // listed values, or for any mystery sender whatever the guard id.
        if (msg.getGuardId() != 90001 && msg.getGuardId() != 90002
                && msg.getGuardId() != 90003 && msg.getGuardId() != 90004 || isMysteryMen(msg)) {
            content = content.replace(mGuardTag + " ", "");
        }
        if (msg.getLoveLevel() == 0 || isMysteryMen(msg)) {
            content = content.replace(mLoveTag + " ", "");
        }
        content = content.replace(mRankTag + " ", "");
        // A second love-tag pass with its own condition: it also goes when there is no source love
        // badge and the sender is not loveLeaderUid.
        if (msg.getSrcLoveBadge() == 0 && !TextUtils.equals(loveLeaderUid, String.valueOf(msg.getUid())) || isMysteryMen(msg)) {
            content = content.replace(mLoveTag + " ", "");
        }

        if (!TextUtils.equals(msg.getSrcidentity(), "2") || isMysteryMen(msg)) {
            content = content.replace(mAnchorTag + " ", "");
        }
        if (msg.getManagerLevel() == 0 || isMysteryMen(msg)) {
            content = content.replace(mManagerTag + " ", "");
        }
        if ((msg.getBadge() == null && msg.getActivityBadge() == null) ||
                (msg.getBadge().size() < 1 && msg.getActivityBadge().size() < 1) || isMysteryMen(msg)) {
            // For these two message ids the sign tag is removed together with its trailing space;
            // for all others only the bare tag is removed.
            if (msg.getMsgId() == 1001 || msg.getMsgId() == 1100) {
                content = content.replace(mSignTag + " ", "");
            } else {
                content = content.replace(mSignTag, "");
            }
        }
        // Precedence again: the level tag goes for ids 1001/1100 with the robot level hidden, or
        // for any mystery sender regardless of id.
        if((msg.getMsgId() == 1001 || msg.getMsgId() == 1100) && msg.getRobotLevelHidden() == 1 || isMysteryMen(msg)){
            content = content.replace(mLevelTag, "");
        }

        // With no beautiful number, every space directly before the nickname is dropped, so "x
        // Tom" becomes "xTom".
        if (TextUtils.isEmpty(getBeautifulNumbers(msg)))
            content = content.replace(" " + msg.getNickname(), msg.getNickname());
        // replaceAll matches non-overlapping pairs in one pass, so two spaces become one but three
        // become two and four become two.
        content = content.replaceAll("  ", " ");
        return  content;
    }

    /**
     * Drops the operator, vip and noble tags unless the sender holds them, and always for mystery
     * senders. The level tag goes only when both srclevel and srcwealth are -1; the mystery check
     * does not apply to it here.
     */
    public String removeTagForSmallContent(String nickname, ChatMessage msg) {
        if (TextUtils.isEmpty( msg.getSrcidentity()) || !TextUtils.equals(msg.getSrcidentity(), "3") || isMysteryMen(msg)) {
            nickname = nickname.replace(mOperator + " ", "");
        }
        if (msg.getVipId() != 800001 && msg.getVipId() != 800002&&msg.getVipId() != 800003&&msg.getVipId() != 800004 || isMysteryMen(msg)) {
            nickname = nickname.replace(mVipTag + " ", "");
        }

        if (TextUtils.isEmpty( msg.getNoble_badge()) || TextUtils.equals(msg.getNoble_badge(), "0") || isMysteryMen(msg)) {
            nickname = nickname.replace(mNobleTag + " ", "");
        }
        // srcwealth must be non-null here; both values must equal -1 for the tag to go.
        if(msg.getSrclevel() == -1 && msg.getSrcwealth().doubleValue() == -1.0){
            nickname = nickname.replace(mLevelTag, "");
        }
        return nickname;
    }

    /**
     * Marks unsent 551 messages from the given uids as sent. Uids are matched as strings. A null
     * or empty list changes nothing. The isSend check means each message flips at most once.
     */
    public void sendSilk(List<String> uids) {
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            if (uids == null || uids.size() <= 0) {
                return;
            }
            for (int i = 0; i < publicChatMsg.size(); i++) {
                ChatMessage msg = publicChatMsg.get(i);
                if (msg.getMsgId() == 551 && uids.contains("" + msg.getUid()) && msg.getIsSend() == 0) {
                    msg.setIsSend(1);
                    // Notifies with payload 20 so the row gets a partial rebind instead of a full
                    // one.
                    notifyItemChanged(i, 20);
                }
            }
        }
    }

    public void setAnchorLevelShow(int anchor_level_show) {
        this.anchorLevelShow = anchor_level_show;
    }

    /**
     * This overload passes null as the fourth argument to the full version.
     */
    public void setBadgeResultDrawable(TextView contentTv, SpannableStringBuilder spannableStringBuilder, String badgeId, int index, int smallNameLength) {
        setBadgeResultDrawable(contentTv, spannableStringBuilder, badgeId, null, index, smallNameLength);
    }

    /**
     * Puts the clickable name span from the nickname's index up to the end of nickname, using the
     * pink colour when true_love_pink_name_show is 1. Message 212 gets no name span. Index and
     * null errors are logged and swallowed, leaving the builder with whatever spans were already
     * set.
     */
    public void setChatContentSpan(TextView contentTv, String nickname, ChatMessage msg, SpannableStringBuilder spannableStringBuilder) {
        try {
            setSrcNameTag(contentTv, nickname, msg, spannableStringBuilder);
            int nicknameIndex = getStrIndex(nickname, dealName(msg.getNickname()));
            int smallNameLength = nickname.length();

            if(msg.getMsgId() != 212){
                if (msg.getTrue_love_pink_name_show() == 1){
                    spannableStringBuilder.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), nicknameIndex, smallNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else {
                    spannableStringBuilder.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), nicknameIndex, smallNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setChatContentSpan", msg, e);
        }
    }

    /**
     * The result image covers the last character of nickname; with a length of 8, the span is
     * 7..8. Emotion types other than 1 and 2 leave the builder untouched, and an empty nickname
     * gives start -1, which ends in the logged IndexOutOfBoundsException.
     */
    public void setEmotionResultContentSpan(String nickname, ChatMessage msg, SpannableStringBuilder spannableStringBuilder) {
        try {
            if(msg.getEmotionType() ==1) {
                setEmotionResultDrawable(spannableStringBuilder, get1DiceDrawing(msg), nickname.length() - 1, nickname.length());
            }else if(msg.getEmotionType() ==2) {
                setEmotionResultDrawable(spannableStringBuilder, get2MorraDrawing(msg), nickname.length() - 1, nickname.length());
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setEmotionResultContentSpan", msg, e);
        }
    }

    /**
     * OutOfMemoryError is caught as well, so a failed image load leaves the row without the image
     * instead of crashing the list.
     */
    public void setEmotionResultDrawable(SpannableStringBuilder spannableStringBuilder, int drawable, int start, int end) {
        try {
            spannableStringBuilder.setSpan(getCacheSpan(littleUserOperaterCache, drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            errorLog("setEmotionResultDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            errorLog("setEmotionResultDrawable", null, null, error);
        }
    }

}
