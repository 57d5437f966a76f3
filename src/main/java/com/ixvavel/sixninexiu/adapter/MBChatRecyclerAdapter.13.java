package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.OldUserInteractionChatView;
import com.opensource.svgaplayer.SVGAImageView;
import java.lang.ref.WeakReference;
import java.util.List;
import app.core.AppGlobals;
import app.shared.core.common.util.AppNavigator;
import app.shared.core.common.util.DensityUtil3;
import app.shared.core.common.util.LiveBaseInterface;
import app.shared.core.common.util.LogUtil;
import app.config.LabelConstants;

/**
 * Adapter for the live-room chat list. The span classes are inner (non-static) so their clicks can
 * reach the adapter's mContext, roomInfo and fragment. As a result, any text holding one of these
 * spans keeps the adapter, and its Activity, reachable.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RoomInfo roomInfo;

    private Activity mContext;

    private LiveBaseInterface fragment;

    /**
     * Opens the span's url in AdvertiseActivity under the "url" extra. Unlike the other spans
     * here, it applies no fast-tap guard.
     */
    public class ActivityLinkSpan extends ClickableSpan {
        private String url;

        public ActivityLinkSpan(String url) {
            this.url = url;
        }

        public void onClick(View widget) {
            LogUtil.e("ActivityLink onClick " + this.url);
            Intent intent = new Intent(MBChatRecyclerAdapter.this.mContext, AdvertiseActivity.class);
            intent.putExtra("url", this.url);
            MBChatRecyclerAdapter.this.mContext.startActivity(intent);
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Link text uses the system chat color, without underline, so it reads as part of the
            // message.
            ds.setColor(MBChatRecyclerAdapter.this.mContext
                    .getResources()
                    .getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(false);
        }
    }

    /**
     * type selects the tap action. 0 opens registration, 1 opens the photo picker, and 2 opens the
     * photo picker when no user is logged in or the payment screen otherwise. Any other value does
     * nothing.
     */
    public class ChatActionSpan extends ClickableSpan {

        private int type;

        public ChatActionSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A second tap inside DensityUtil3's fast-click window is dropped, so one gesture
            // cannot start the same activity twice.
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            switch (type) {
                case 0:
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    // The request code 0 result comes back to fragment.getContext(), which starts
                    // the activity, not to mContext.
                    intent.putExtra("isfromliveroom", true);
                    fragment.getContext().startActivityForResult(intent, 0);
                    break;
                case 1:
                    if (fragment.getContext() != null) {
                        if (fragment.getContext() != null) {
                            AppNavigator.initPhotoPicker(fragment.getContext(), 12);
                        } else {
                            Intent photoIntent = new Intent(mContext, LoginActivity.class);
                            photoIntent.putExtra("isfromliveroom", true);
                            fragment.getContext().startActivityForResult(photoIntent, 1);
                        }
                    }
                    break;
                case 2:
                    // Only a logged-in user reaches the payment screen.
                    if (AppGlobals.currentUser == null) {
                        if (fragment.getContext() != null) {
                            if (fragment.getContext() != null) {
                                AppNavigator.initPhotoPicker(fragment.getContext(), 12);
                            } else {
                                Intent photoIntent = new Intent(mContext, LoginActivity.class);
                                photoIntent.putExtra("isfromliveroom", true);
                                fragment.getContext().startActivityForResult(photoIntent, 1);
                            }
                        }
                    } else {
                        Intent zhiFuIntent = new Intent(mContext, ZhiFuActivity.class);
                        // getRoomId() must hold a decimal integer, e.g. "12345" becomes 12345.
                        // Integer.parseInt throws NumberFormatException on null, empty or
                        // non-numeric text.
                        zhiFuIntent.putExtra("rid", Integer.parseInt(fragment.getRoomId()));
                        fragment.getContext().startActivity(zhiFuIntent);
                    }
                    break;
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext
                    .getResources()
                    .getColor(R.color.public_selece_textcolor));
            ds.setUnderlineText(false);
        }
    }

    public class RoomLinkSpan extends ClickableSpan {

        private String roomId;

        private String playFlag;

        private int roomType;

        /**
         * This field shadows the adapter's roomInfo, which is why the adapter's copy is always
         * reached through MBChatRecyclerAdapter.this.
         */
        private RoomInfo roomInfo;

        public RoomLinkSpan(RoomInfo currentRoomInfo, String rid, String isPlay, int roomtype) {
            roomId = rid;
            playFlag = isPlay;
            roomType = roomtype;
            roomInfo = currentRoomInfo;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Room links do nothing while no user is logged in.
            if (AppGlobals.currentUser == null) {
                return;
            }
            // Tapping a link to the room already shown is ignored. The comparison is on strings,
            // with getRid() rendered in decimal, so a roomId of "0123" would not match a rid of
            // 123.
            if ((MBChatRecyclerAdapter.this.roomInfo != null) &&
                    TextUtils.equals(roomId, String.valueOf(MBChatRecyclerAdapter.this.roomInfo.getRid()))) {
                return;
            }
            // Room 99001 always opens with room type 2
            if (("99001").equals("" + roomId)) {
                roomType = 2;
            }

            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(roomId);
            anchorInfo.setRoomType(roomType);
            anchorInfo.setStatus(1);
            anchorInfo.setFromType(0);
            // Both the enter source and the from source are tagged as chat, so the room entry is
            // attributed to this link.
            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
            anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_CHAT);

            // This passes the span's own roomInfo, captured when the span was built, not the
            // adapter's current roomInfo used in the check above.
            AppNavigator.enterRoomWithHistory(mContext, roomInfo, anchorInfo, true);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public class GameLinkSpan extends ClickableSpan {
        private String gameId;

        public GameLinkSpan(String game_id) {
            this.gameId = game_id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Repeat taps within AppNavigator's recent-tap window are ignored.
            if (AppNavigator.isRecentlyTapped()) {
                return;
            }
            List<Version> gameList = GameCenterHelper.getRoomVersionListData();

            // Every version whose game id matches is opened, because the loop does not stop at the
            // first hit. With no match or an empty list, the tap does nothing.
            for (Version version : gameList) {
                if (TextUtils.equals(version.getGameId(), gameId)) {
                    GameCenterHelper.onClick(mContext, version, MBChatRecyclerAdapter.this.roomInfo,
                            GameCenterHelper.GAME_TYPE_LIVE, true);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext
                    .getResources()
                    .getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(false);
        }
    }

    public class UserNameSpan extends ClickableSpan {
        private String fName;
        private String fUid;
        private int textColor;

        /**
         * The color is fixed per span at construction, so differently ranked names in one message
         * can carry different colors.
         */
        public UserNameSpan(String fName, String fUid, int txtColor) {
            this.fUid = fUid;
            this.fName = fName;
            this.textColor = txtColor;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Delegates to the adapter with the name and uid captured at construction, not with
            // values read from the view.
            onClickItem2(fName, fUid);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    public class MessageNameSpan extends ClickableSpan {
        private String fname;
        private ChatMessage fmsg;
        private int textColor;

        public MessageNameSpan(String fname, ChatMessage fmsg, int txtColor) {
            this.fname = fname;
            this.fmsg = fmsg;
            this.textColor = txtColor;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Passes the whole ChatMessage along with the name, so the handler sees the message
            // this name was attached to.
            onClickItem(fmsg, fname);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Draws at baseSize + extraSize but remembers baseSize, so a differently sized span can be
     * rebuilt from the same base. For example, base 14 with extra 2 draws at 16, while
     * getBaseSize() still returns 14. The dip flag is passed through, so both sizes share one
     * unit.
     */
    public static final class FoldAbsoluteSizeSpan extends AbsoluteSizeSpan {
        private final int baseSize;

        /**
         * Private, so only the adapter creates these spans.
         */
        private FoldAbsoluteSizeSpan(int baseSize, boolean dip, int extraSize) {
            super(baseSize + extraSize, dip);
            this.baseSize = baseSize;
        }

        private int getBaseSize() {
            return baseSize;
        }
    }

    // Holds the adapter weakly and unregisters itself once the adapter is gone.
    public static final class FoldDisplayListener implements WindowManagerConfig.FoldListener {
        private final WeakReference<MBChatRecyclerAdapter> adapterRef;

        @Override
        public void onFoldDisplayChanged(boolean isFoldDisplayLayout) {
            MBChatRecyclerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.updateFoldDisplayLayout(isFoldDisplayLayout);
            } else {
                // Removal happens on the first fold callback after the adapter has been collected,
                // not at collection time. Until then, the listener stays registered.
                WindowManagerConfig.Companion.getInstance().removeFoldListener(this);
            }
        }

        private FoldDisplayListener(MBChatRecyclerAdapter adapter) {
            // Held weakly so that WindowManagerConfig's instance-wide listener list does not keep
            // the adapter and its Activity alive.
            adapterRef = new WeakReference<>(adapter);
        }
    }

    /**
     * findViewById returns null for any id that is absent from the inflated layout, so each holder
     * must be built from the layout that contains its ids.
     */
    public class MBChatNobleBirthdayHolder extends RecyclerView.ViewHolder {

        public TextView nameContent;

        public MBChatNobleBirthdayHolder(@NonNull View itemView) {
            super(itemView);
            nameContent = itemView.findViewById(R.id.nameContent);
        }
    }

    public class CommonMsgTipsHolder extends RecyclerView.ViewHolder {

        public LinearLayout llChatContainer;

        public ImageView ivHead;

        public TextView tvContent;

        public CommonMsgTipsHolder(@NonNull View itemView) {
            super(itemView);
            llChatContainer = itemView.findViewById(R.id.ll_chat_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MBChatGuideHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerView;

        public TextView guideContentTv;

        public MBChatGuideHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_chat_container);
            guideContentTv = itemView.findViewById(R.id.guide_content);
        }
    }

    public class MBChatUpgradeHolder extends RecyclerView.ViewHolder {

        public ImageView bgIv;

        public TextView contentTv;

        public TextView goRoomTv;

        public ImageView goRoomIv;

        public MBChatUpgradeHolder(@NonNull View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.bgIv);
            contentTv = itemView.findViewById(R.id.contentTv);
            goRoomTv = itemView.findViewById(R.id.goRoomTv);
            goRoomIv = itemView.findViewById(R.id.goRoomIv);
        }
    }

    public class MBChatLoveRevelationHolder extends RecyclerView.ViewHolder {

        public ImageView bgIv;

        public MBChatLoveRevelationHolder(@NonNull View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.bgIv);
        }
    }

    public class MBChatTaskGuideHolder extends RecyclerView.ViewHolder {

        public ImageView taskIcon;

        public TextView taskContent;

        public TextView goButton;

        public MBChatTaskGuideHolder(@NonNull View itemView) {
            super(itemView);
            taskIcon = itemView.findViewById(R.id.taskIcon);
            taskContent = itemView.findViewById(R.id.taskContent);
            goButton = itemView.findViewById(R.id.goButton);
        }
    }

    public class MBChatWeekStartViewHolder extends RecyclerView.ViewHolder {

        public TextView weekStartTv;

        public MBChatWeekStartViewHolder(@NonNull View itemView) {
            super(itemView);
            weekStartTv = itemView.findViewById(R.id.weekStartTv);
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

    public class MBChatCustomNomalHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerView;

        public TextView nomalContent;

        public ImageView ivHead;

        public MBChatCustomNomalHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_chat_container);
            nomalContent = itemView.findViewById(R.id.content);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

    public class MBChatAffectionHolder extends RecyclerView.ViewHolder {

        public ImageView leftUserHead;

        public ImageView rightUserHead;

        public TextView tvContent;

        public MBChatAffectionHolder(@NonNull View itemView) {
            super(itemView);
            leftUserHead = itemView.findViewById(R.id.left_user_head);
            rightUserHead = itemView.findViewById(R.id.right_user_head);
            tvContent = itemView.findViewById(R.id.tv_content);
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

    public class MBChatDragonBoatHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public MBChatDragonBoatHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    public class MBChatPassCheckHolder extends RecyclerView.ViewHolder {

        public android.view.View receive;

        public androidx.constraintlayout.widget.ConstraintLayout ll_chat_container;

        public androidx.constraintlayout.widget.ConstraintLayout ll_chat_container_ten;

        public android.view.View receive_ten;

        public MBChatPassCheckHolder(@NonNull View itemView) {
            super(itemView);
            receive = itemView.findViewById(R.id.receive);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            ll_chat_container_ten = itemView.findViewById(R.id.ll_chat_container_ten);
            receive_ten = itemView.findViewById(R.id.receive_ten);
        }
    }

    public class MBChatEnterRoomHolder extends RecyclerView.ViewHolder {

        public LinearLayout llChatContainer;

        public ImageView ivHead;

        public TextView tvContent;

        public MBChatEnterRoomHolder(@NonNull View itemView) {
            super(itemView);
            llChatContainer = itemView.findViewById(R.id.ll_chat_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MBChatStarWardsHolder extends RecyclerView.ViewHolder {

        public ImageView chatBg;

        public ImageView ivHead;

        public TextView tvContent;

        public MBChatStarWardsHolder(@NonNull View itemView) {
            super(itemView);
            chatBg = itemView.findViewById(R.id.chat_bg);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MbPartyHolder extends RecyclerView.ViewHolder {

        public TextView tvPartyChatTitle;

        public TextView tvPartyChatTopic;

        public ConstraintLayout consParty;

        public MbPartyHolder(@NonNull View itemView) {
            super(itemView);
            tvPartyChatTitle = itemView.findViewById(R.id.tv_party_chat_title);
            tvPartyChatTopic = itemView.findViewById(R.id.tv_party_chat_topic);
            consParty = itemView.findViewById(R.id.consParty);
        }
    }

    public class MbChatSevenDayHolder extends RecyclerView.ViewHolder {

        public ImageView chatItemContainer;


        public MbChatSevenDayHolder(@NonNull View itemView) {
            super(itemView);
            chatItemContainer = itemView.findViewById(R.id.iv_public_chat_seven_day);
        }
    }

    public class MBChatRecyclerHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout chatSuperContainer;

        public ImageView ivChatSuperLeft;

        public ImageView ivChatSuperRight;

        public ConstraintLayout chatItemContainer;

        public ImageView ivHead;

        public TextView span;

        public ImageView emoji;

        public Group collectEmoji;

        public ImageView ivCollectEmoji;

        public TextView follow;

        public LinearLayout container;
        public ConstraintLayout chatWrapContainer;

        /**
         * Only the views looked up here are set, and every other field stays null until assigned
         * elsewhere.
         */
        public MBChatRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            chatItemContainer = itemView.findViewById(R.id.chat_item_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            span = itemView.findViewById(R.id.tv_span);
            emoji = itemView.findViewById(R.id.iv_emoji);
            collectEmoji = itemView.findViewById(R.id.gp_collect_emoji);
            ivCollectEmoji = itemView.findViewById(R.id.iv_collect_emoji);
            follow = itemView.findViewById(R.id.tv_follow_too);
            container = itemView.findViewById(R.id.ll_chat_container);
            chatWrapContainer = itemView.findViewById(R.id.chatWrapContainer);
        }
    }

    public class SVGACommonHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout chatSvgContainer;

        public SVGAImageView svgaView;

        /**
         * svgaView hosts the animated background that sits inside chatSvgContainer.
         */
        public SVGACommonHolder(View itemView) {
            super(itemView);
            chatSvgContainer = itemView.findViewById(R.id.chatSvgContainer);
            svgaView = itemView.findViewById(R.id.svg_common_bg);
        }
    }

    public class MBChatGodLevelHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;

        public MBChatGodLevelHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
