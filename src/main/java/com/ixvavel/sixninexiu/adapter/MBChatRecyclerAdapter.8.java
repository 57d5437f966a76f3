package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import app.core.AppGlobals;
import app.gift.cache.GiftBitmapCache;
import app.pass.view.ScalableImageSpan;
import app.live.core.module.util.AppNavigator;
import app.live.core.module.util.DensityUtil3;
import app.live.core.module.util.LiveBaseInterface;
import app.util.LiveUserActionManager;
import app.live.core.module.util.LogUtil;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Adapter for the live room public chat list. Payload binds can redraw only the gift line of a
 * gift message, and taps on a name open the personal dialog for that user.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private String loveLeaderUid = "";
    private List<ChatMessage> publicChatMsg;
    private LiveUserActionManager mbOperationManager;
    private LiveBaseInterface fragment;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;
    private RoomInfo roomInfo;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The text size is reset before binding, and applyFoldTextSize runs in the finally block
        // so it is applied even when binding throws.
        resetTextSizeForBind(holder.itemView);
        try {
            if (!payloads.isEmpty()) {
                if (payloads.get(0) instanceof Integer) {
                    int payloadType = (Integer) payloads.get(0);
                    int ytTYpe = getItemViewType(position);
                    ChatMessage msgBean = publicChatMsg.get(position);
                    if (publicChatMsg != null && publicChatMsg.size() <= position) {
                        if (ytTYpe == 0) {
                            LogUtil.logInfo("chat IndexOutOfBoundsException");
                        }
                    }
                    // payload 10 refreshes only the gift line of these message types
                    if (msgBean != null && payloadType == 10 &&
                            (msgBean.getMsgId() == 1021 || msgBean.getMsgId() == 8 || msgBean.getMsgId() == 1008)) {
                        MBChatRecyclerHolder chatHolder = (MBChatRecyclerHolder) holder;
                        chatHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_msg));
                        // Side effect of binding: the sender becomes loveLeaderUid when their fans
                        // rank is 1 and loveRep is 0 or 1.
                        if (msgBean.getLoveFansPointsRank() == 1 &&
                                (msgBean.getLoveRep() == 1 || msgBean.getLoveRep() == 0)) {
                            loveLeaderUid = msgBean.getUid() + "";
                        }
                        chatHolder.span.setVisibility(View.VISIBLE);
                        String chatContent = "";
                        // Mystery senders get the stealth text only, with no beautiful number,
                        // badge or tag processing.
                        if (isMysteryMen(msgBean)) {
                            chatContent = mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(msgBean.getNickname()));
                        } else {
                            // The glory string is used for the viewer's own messages or when
                            // dstIdIsBroadcaster() holds. Everyone else gets glory2.
                            if ((AppGlobals.currentUser != null && msgBean.getUid() == AppGlobals.currentUser.getUid()) ||
                                    dstIdIsBroadcaster()) {
                                chatContent = mContext.getString(R.string.mb_live_chat_lager_glory, getBeautifulNumbers(msgBean), dealName(msgBean.getNickname()));
                            } else {
                                chatContent = mContext.getString(R.string.mb_live_chat_lager_glory2, getBeautifulNumbers(msgBean), dealName(msgBean.getNickname()));
                            }
                            chatContent = setBadgeLeavel(msgBean, chatContent);
                            chatContent = removeTagForContent(chatContent, msgBean);
                        }
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(chatContent);
                        setChatContentSpan(chatHolder.span, chatContent, msgBean, stringBuilder);
                        String giftInfo = msgBean.getGiftCount() + "个" + msgBean.getGiftName();
                        int endIndex;
                        int startIndex;
                        SpannableStringBuilder spannableStringBuilderTemp;
                        // Uids are compared as strings. A gift to the room's artist omits the
                        // recipient name, and any other recipient's name is coloured separately.
                        if (roomInfo != null && TextUtils.equals(roomInfo.getArtistuid() + "", msgBean.getDstuid() + "")) {
                            String text = mContext.getString(R.string.mb_live_chat_gift_1, giftInfo);
                            spannableStringBuilderTemp = new SpannableStringBuilder(text);
                            //赠送文字
                            startIndex = getStrIndex(text, giftInfo);
                            endIndex = startIndex + giftInfo.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            chatContent = text;
                        } else {
                            String text = mContext.getString(R.string.mb_live_chat_gift_2, msgBean.getDstusername(), giftInfo);
                            spannableStringBuilderTemp = new SpannableStringBuilder(text);
                            startIndex = getStrIndex(text, msgBean.getDstusername());
                            endIndex = startIndex + msgBean.getDstusername().length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mb_live_chat_dst_user_name)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            //赠送文字
                            startIndex = getStrIndex(text, giftInfo);
                            endIndex = startIndex + giftInfo.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            chatContent = text;
                        }
                        // act_desc is skipped when it is empty, the literal "null" or "0".
                        if (!TextUtils.isEmpty(msgBean.getAct_desc()) && !TextUtils.equals(msgBean.getAct_desc(), "null") && !TextUtils.equals(msgBean.getAct_desc(), "0")) {
                            // chatContent must stay the same length as spannableStringBuilderTemp,
                            // because the icon position below is taken from it.
                            chatContent = chatContent + "(" + msgBean.getAct_desc() + ")";
                            spannableStringBuilderTemp.append("(" + msgBean.getAct_desc() + ")");
                        }
                        chatHolder.container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_chat_bg));
                        // Two spaces are appended and the icon span covers only the last one. For
                        // example, a 10-character text gives flag length 12 and a span of [11,
                        // 12), which leaves one visible gap before the icon.
                        String flag = chatContent + "  ";
                        spannableStringBuilderTemp.append("  ");
                        startIndex = flag.length() - 1;
                        endIndex = flag.length();
                        if (msgBean.getMsgId() == 8) {
                            spannableStringBuilderTemp.setSpan(GiftBitmapCache.getInstance().getGiftDrawable(mContext, msgBean.getGid() + ""), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 11) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendheart), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 23) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendsofa), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 1008) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 1010) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // The combo suffix is shown only for more than one hit. For example, 3
                        // appends " ×3连击", and only "×3连击" gets the highlight colour.
                        if (msgBean.getHit_count() > 1) {
                            spannableStringBuilderTemp.append(" ");
                            String content = "×" + msgBean.getHit_count() + "连击";
                            spannableStringBuilderTemp.append(content);
                            // The start is counted back from the end so the span holds whatever
                            // came before it.
                            startIndex = spannableStringBuilderTemp.length() - content.length();
                            endIndex = spannableStringBuilderTemp.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fabc0a)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // The gift line goes after the sender line built in stringBuilder, and
                        // both are set as one text.
                        stringBuilder.append(spannableStringBuilderTemp);
                        chatHolder.span.setText(stringBuilder);
                    } else {
                        setBindViewHolder(holder, position);
                    }
                }
            } else {
                setBindViewHolder(holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog("onBindViewHolder", null, e);
        } finally {
            applyFoldTextSize(holder.itemView);
        }
    }

    /**
     * Opens the personal dialog for a name tapped in a chat message. The checks run in order: a
     * logged-out viewer gets a toast, then an empty name, a fast repeat tap and a hidden robot
     * level each return silently.
     */
    public void onClickItem(ChatMessage fmsg, String fname) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast(mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (TextUtils.isEmpty(fname)) return;
        if (DensityUtil3.isFastDoubleClick()) return;
        if (fmsg.getRobotLevelHidden() == 1) {
            return;
        }
        String uidTemp = "";
        // The uid is found by matching the tapped name against the sender first, then the
        // recipient. If neither matches, uid stays empty.
        if (TextUtils.equals(fname, fmsg.getNickname())) {
            uidTemp = String.valueOf(fmsg.getUid());
        } else if (TextUtils.equals(fname, fmsg.getDstusername())) {
            uidTemp = String.valueOf(fmsg.getDstuid());
        }
        String uid = uidTemp;
        if (mbOperationManager == null) {
            mbOperationManager = new LiveUserActionManager();
        }
        // When the viewer is the room's artist, the last role argument is 1. Otherwise it is 2 for
        // a viewer with managerLevel above 0 and 3 for any other viewer.
        if (AppGlobals.currentUser != null && fragment.getRoomInfo() != null && AppGlobals.currentUser.getUid() == fragment.getRoomInfo().getArtistuid()) {
            // A tap on the artist passes no UserBase and uses 4. Anyone else is passed as a
            // UserBase built from the uid and name and uses 5.
            if (!TextUtils.isEmpty(uid) && TextUtils.equals(uid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, 1, fname));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(uid), fname), fragment.getRoomInfo(), 1, 5, 1, fname));
            }
        } else {
            if (!TextUtils.isEmpty(uid) && TextUtils.equals(uid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fname));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(uid), fname), fragment.getRoomInfo(), 1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fname));
            }
        }
    }

    /**
     * Same flow as onClickItem, but the uid comes from the caller and there is no robot check.
     */
    public void onClickItem2(String fName, String fUid) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast(mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (TextUtils.isEmpty(fName)) return;
        if (DensityUtil3.isFastDoubleClick()) return;
        if (mbOperationManager == null) {
            mbOperationManager = new LiveUserActionManager();
        }
        if (AppGlobals.currentUser != null && fragment.getRoomInfo() != null && AppGlobals.currentUser.getUid() == fragment.getRoomInfo().getArtistuid()) {
            if (!TextUtils.isEmpty(fUid) && TextUtils.equals(fUid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, 1, fName));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(fUid), fName), fragment.getRoomInfo(), 1, 5, 1, fName));
            }
        } else {
            if (!TextUtils.isEmpty(fUid) && TextUtils.equals(fUid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fName));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(fUid), fName), fragment.getRoomInfo(), 1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fName));
            }
        }
    }

}
