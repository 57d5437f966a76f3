package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatContent;
import com.ixvavel.sixninexiu.bean.ChatContentListItem;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.CommonJumpBean;
import com.ixvavel.sixninexiu.bean.CustomSystemMsgBubble;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import app.core.AppGlobals;
import app.pass.view.ScalableImageSpan;
import n.f0.a.adapter.SystemMsgBuddleCallback;
import n.f0.a.adapter.ChatContentIconCallback;
import n.f0.a.adapter.SystemMsgBubbleCallback;
import app.util.GlideImageLoader;
import app.util.DomainConfigManager;
import app.util.LiveRoomView2;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter for the live-room chat list. publicChatMsg is the list shown on screen, and tempChatMsg
 * is only scratch space used while trimming it.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatMessage> publicChatMsg;//聊天区域消息集合
    private List<ChatMessage> tempChatMsg;//聊天区域消息集合 - 临时删除用

    private Activity mContext;
    private LiveRoomView2 fragment;

    /**
     * Holds the pixel size last applied to each text view. Weak keys let recycled views be
     * collected without being removed here.
     */
    private final Map<TextView, Float> bindTextSizeCache = new WeakHashMap<>();

    private boolean foldDisplayLayout;

    /**
     * The key is the hashCode of the "content_width_height_circle" string. Soft references let the
     * system reclaim icons under memory pressure, so a lookup may find an empty reference.
     */
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;

    private LruCache<String, SoftReference<Bitmap>> bubbleBitmapCache = null;

    /**
     * Clears the old image first so a recycled view never shows the previous bubble. If index is
     * past the list or the URL is empty, the view stays blank.
     */
    private void setChatWrapContainerImg(ImageView imageView, List<String> urlPaths, int index, float finalRadio, int fix) {
        imageView.setBackground(null);
        imageView.setImageBitmap(null);
        if (urlPaths.size() > index && !TextUtils.isEmpty(urlPaths.get(index))) {
            String url = urlPaths.get(index);
            if (imageView.getTag() != null && TextUtils.equals(url, imageView.getTag().toString())) {
                url = imageView.getTag().toString();
            } else {
                imageView.setTag(url);
            }
            if (index == 0) {
                // index 0 is the bubble background, which may be a nine-patch
                if (bubbleBitmapCache != null && bubbleBitmapCache.get(url) != null && bubbleBitmapCache.get(url).get() != null) {
                    Bitmap bitmap = bubbleBitmapCache.get(url).get();
                    // The soft reference can be cleared between the check above and this read, so
                    // a null here falls back to loading.
                    if (bitmap != null) {
                        // A bitmap with a valid nine-patch chunk is set as a stretchable
                        // background. Any other bitmap is shown as a plain image.
                        if (bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                            imageView.setBackground(new NinePatchDrawable(mContext.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null));
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        loadBubbleBg(imageView, url);
                    }
                } else {
                    loadBubbleBg(imageView, url);
                }
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(fix, fix, fix, fix);
            } else {
                if (bubbleBitmapCache != null && bubbleBitmapCache.get(url) != null && bubbleBitmapCache.get(url).get() != null) {
                    Bitmap bitmap = bubbleBitmapCache.get(url).get();
                    // Decorations are scaled by finalRadio. For example, a 40x20 bitmap with
                    // finalRadio 1.5 becomes 60x30.
                    imageView.getLayoutParams().width = (int) (bitmap.getWidth() * finalRadio);
                    imageView.getLayoutParams().height = (int) (bitmap.getHeight() * finalRadio);
                    imageView.setImageBitmap(bitmap);
                } else {
                    loadBubbleWidget(imageView, url, finalRadio);
                }
            }
        }
    }

    /**
     * Builds the system bubble text. The HTML text wins over plain content, and nothing is changed
     * when both are empty.
     */
    private void setCustomSystemMsgBuddleData(CustomSystemMsgBubble customSystemMsgBubble, MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder, int msgId) {
        String contentText = customSystemMsgBubble.getContent();
        String contentTextHtml = customSystemMsgBubble.getTextHtml();
        float contentSize = customSystemMsgBubble.getContent_size();
        String contentColor = customSystemMsgBubble.getContent_color();
        String isJump = customSystemMsgBubble.is_jump();
        String h5url = customSystemMsgBubble.getH5_url();
        String rid = customSystemMsgBubble.getRid();
        String badge_url = "";
        String headText = customSystemMsgBubble.getIcon_img();

        if (!TextUtils.isEmpty(contentTextHtml))
            contentText = contentTextHtml;
        if (contentText != null && !TextUtils.isEmpty(contentText)) {
            Spanned htmlChatText = Html.fromHtml(contentText, Html.FROM_HTML_MODE_COMPACT);
            // leading placeholders are later replaced by the badge and icon image spans
            SpannableStringBuilder showText = new SpannableStringBuilder(" ");
            if (!TextUtils.isEmpty(customSystemMsgBubble.getBadge_id())) {
                showText.append(" ");
                if (!TextUtils.isEmpty(customSystemMsgBubble.getBadge_url()))
                    badge_url = customSystemMsgBubble.getBadge_url();
                else
                    badge_url = DomainConfigManager.Companion.getInstance().resolveUrl("https://img.cdn.example/public/img/badge/") + customSystemMsgBubble.getBadge_id() + ".png";
            }
            // Message 300 with an icon gets a ", " placeholder, which later gates the head-icon
            // load.
            if (msgId == 300 && !TextUtils.isEmpty(headText))
                showText.append(", ");
            showText.append(htmlChatText);

            // The same builder is shown now and handed to the image callbacks, which add spans to
            // it once the images arrive.
            holder.span.setTag(R.id.tag_key_data, showText);
            holder.span.setText(showText);
            if (!TextUtils.isEmpty(badge_url))
                LiveFileManager.Companion.getInstance().loadDrawable(badge_url, new SystemMsgBubbleCallback(holder, showText));
            // The head icon loads only when the text contains a comma, an icon URL exists and
            // msgId is 300.
            if (showText.toString().indexOf(",") != -1 && !TextUtils.isEmpty(headText) && msgId == 300)
                LiveFileManager.Companion.getInstance().loadDrawable(headText, new SystemMsgBuddleCallback(holder, showText));
            if (msgId == 3002 || msgId == 3009) {
                if (!TextUtils.isEmpty(headText)) {
                    holder.ivHead.setVisibility(View.VISIBLE);
                    ConstraintLayout.MarginLayoutParams lParams = (ConstraintLayout.MarginLayoutParams) holder.container.getLayoutParams();
                    lParams.setMarginStart(ViewFitterUtilKt.dpToPx(mContext, 4f));
                    // The head image reloads only when its URL differs from the tagged one. It is
                    // cleared first so the old picture does not show during loading.
                    if (holder.ivHead.getTag() == null || !TextUtils.equals(String.valueOf(holder.ivHead.getTag()), headText)) {
                        holder.ivHead.setImageDrawable(null);
                        holder.ivHead.setTag(headText);
                        GlideImageLoader.loadNormalImg(mContext, headText, holder.ivHead);
                    }
                }
            }
            setTextSizeSp(holder.span, contentSize);
            // A null or malformed colour is ignored, and the text keeps its current colour.
            try {
                holder.span.setTextColor(Color.parseColor(contentColor));//设置内容字体颜色
            } catch (Exception ex) {
            }
            CommonJumpBean commonJumpBean = new CommonJumpBean();
            commonJumpBean.setJump(isJump);
            commonJumpBean.setH5Url(h5url);
            commonJumpBean.setOpenRid(rid);
            commonJumpBean.setUid(customSystemMsgBubble.getUid());
            commonJumpBean.setChatText(customSystemMsgBubble.getChatText());
            commonJumpBean.setTip_msg(customSystemMsgBubble.getTip_msg());

            holder.span.setOnClickListener(v -> onCustomSystemMsgClick(commonJumpBean, v));
        }
    }

    /**
     * Joins HTML text parts and inline images into one line. Item types other than 0 and 1 are
     * skipped.
     */
    private void setMsgChatContent(ChatContent msgChatContent, MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder) {
        if (msgChatContent != null && msgChatContent.getContentList() != null) {
            try {
                if (!TextUtils.isEmpty(msgChatContent.getLefturl())) {
                    holder.ivHead.setVisibility(View.VISIBLE);
                    ((ViewGroup.MarginLayoutParams) holder.container.getLayoutParams()).setMarginStart(ViewFitterUtilKt.dpToPx(mContext, 4f));
                    if (holder.ivHead.getTag() == null || !TextUtils.equals(String.valueOf(holder.ivHead.getTag()), msgChatContent.getLefturl())) {
                        holder.ivHead.setImageDrawable(null);
                        holder.ivHead.setTag(msgChatContent.getLefturl());
                        GlideImageLoader.loadNormalImg(mContext, msgChatContent.getLefturl(), holder.ivHead);
                    }
                }
                SpannableStringBuilder showText = new SpannableStringBuilder();
                for (ChatContentListItem item : msgChatContent.getContentList()) {
                    // type 0: html text, type 1: image
                    if (item.getType() == 0) {
                        if (!TextUtils.isEmpty(item.getContent())) {
                            showText.append(Html.fromHtml(item.getContent()));
                        }
                        continue;
                    }
                    if (item.getType() == 1) {
                        String content = item.getContent();
                        // Sizes are converted from dp. For example, 20dp at density 3 gives 60px,
                        // so the key becomes "url_60_30_1".
                        int width = ViewFitterUtilKt.dpToPxInt(mContext, item.getWidth());
                        int height = ViewFitterUtilKt.dpToPxInt(mContext, item.getHeight());
                        int circle = item.isCircle();
                        if (!TextUtils.isEmpty(content)) {
                            int start = showText.length();
                            // Each image takes one space character, and its span covers the range
                            // [start, end).
                            showText.append(" ");
                            int end = showText.length();
                            String cacheKey = content + "_" + width + "_" + height + "_" + circle;
                            SoftReference<ScalableImageSpan> reference;
                            ScalableImageSpan cachedSpan;
                            if (littleGiftIconCache != null && (reference = littleGiftIconCache.get(cacheKey.hashCode())) != null) {
                                cachedSpan = reference.get();
                            } else {
                                cachedSpan = null;
                            }
                            // A cached span is applied straight away. On a miss, the callback gets
                            // the range and key so it can place the span and fill the cache after
                            // loading.
                            if (cachedSpan != null) {
                                showText.setSpan(cachedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                continue;
                            }
                            LiveFileManager.Companion.getInstance().loadDrawable(content, new ChatContentIconCallback(this, width, holder, height, circle, cacheKey, showText, start, end));
                        }
                    }
                }
                holder.span.setText(showText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing once the activity is null or finishing.
     */
    private void setNineImage(ImageView bubbleImg, int resourcesId, int fix) {
        if (mContext != null && !mContext.isFinishing()) {
            ((ViewGroup.MarginLayoutParams) bubbleImg.getLayoutParams()).setMargins(fix, fix, fix, fix);
            bubbleImg.setBackgroundResource(resourcesId);
        }
    }

    /**
     * Converts sp to px once and applies it in px. For example, 14sp at font scale 2.0 gives 28px,
     * which is also recorded in the cache.
     */
    private void setTextSizeSp(TextView textView, float textSizeSp) {
        if (textView == null) {
            return;
        }
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, mContext.getResources().getDisplayMetrics());
        bindTextSizeCache.put(textView, textSizePx);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    /**
     * A width of 0 with a dimension ratio lets ConstraintLayout derive the width from the height.
     * The height is capped at 30dp. For example, a 300x60 bitmap at density 3 gets height min(90,
     * 60) = 60 and width 300.
     */
    private void setValentineBitmap(Bitmap resource, ImageView ivValentineTopBg) {
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivValentineTopBg.getLayoutParams();
            layoutParams.dimensionRatio = width + ":" + height;
            layoutParams.height = Math.min(ViewFitterUtilKt.dpToPxInt(mContext, 30), height);
            layoutParams.width = 0;
            ivValentineTopBg.setLayoutParams(layoutParams);
            ivValentineTopBg.setImageBitmap(resource);
        }
    }

    /**
     * Redraws only when the mode actually changes and the list has items.
     */
    private void updateFoldDisplayLayout(boolean isFoldDisplayLayout) {
        if (foldDisplayLayout == isFoldDisplayLayout) {
            return;
        }
        foldDisplayLayout = isFoldDisplayLayout;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * When the chat fragment is not showing all messages, only ids -33 and 3 are accepted. A new
     * attention-guide message replaces the old one, and the list is trimmed before inserting.
     */
    public void addChatMsg(ChatMessage chatMsg) {
        if (fragment instanceof MBLiveChatFragment && !((MBLiveChatFragment) fragment).isShowAllChatMsg()
                && chatMsg.getMsgId() != -33 && chatMsg.getMsgId() != 3) {
            return;
        }
        if (isAttentionGuideMsg(chatMsg)) {
            removeAttentionGuideMsg();
        }
        checkClearData();
        // Leaving this block early skips the other append rules but still runs the gift check at
        // the end.
        append:
        {
            // Combo gifts with more than one hit go through checkHitCount. Only if it throws is
            // the message appended here using the normal rules.
            if (chatMsg != null && (chatMsg.getMsgId() == 1008 || chatMsg.getMsgId() == 8 || chatMsg.getMsgId() == 1021)
                    && chatMsg.getHit_count() > 1) {
                try {
                    checkHitCount(chatMsg);
                } catch (Exception e) {
                    errorLog("addChatMsg", chatMsg, e);
                    if (publicChatMsg.size() > 0) {
                        if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                            break append;
                        }
                    }
                    if (publicChatMsg.size() > 0) {
                        if (AppGlobals.currentUser != null) {
                            if (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid()
                                    || dstIdIsBroadcaster()) {
                                publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                                notifyItemInserted(getItemCount());
                                break append;
                            }
                        }
                        if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {//如果最后是礼物数据 则替换掉 变得排版好看
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                        } else {
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemInserted(getItemCount());
                        }
                    } else {
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemInserted(getItemCount());
                    }
                }
            } else {
                // Append rules: an award at the tail is replaced. If the tail sender is the
                // current user or dstIdIsBroadcaster holds, the message is appended. A gift or
                // game message at the tail is replaced. Otherwise the message is appended.
                if (publicChatMsg.size() > 0) {
                    if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                        break append;
                    }
                }
                if (publicChatMsg.size() > 0) {
                    if (AppGlobals.currentUser != null) {
                        if (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid()
                                || dstIdIsBroadcaster()) {
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemInserted(getItemCount());
                            break append;
                        }
                    }
                    if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {//如果最后是礼物数据 则替换掉 变得排版好看
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                    } else {
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemInserted(getItemCount());
                    }
                } else {
                    publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                    notifyItemInserted(getItemCount());
                }
            }
        }
        // After a gift or award is added, older gift entries are rechecked.
        if (isSendGiftOrPlayGameMsg(chatMsg) || isAward(chatMsg)) {
            checkGiftMsgValidity();
        }
    }

    /**
     * Ignored when the array is empty or the index is negative. A JSON error stops the loop but
     * keeps the messages already parsed, and the list is still refreshed.
     */
    public void addChatMsgs(JSONArray chatMsgs, int selfEnterIndex) {
        if (chatMsgs != null && chatMsgs.length() > 0 && selfEnterIndex >= 0) {
            try {
                for (int i = 0; i < chatMsgs.length(); i++) {
                    ChatMessage message = new ChatMessage();
                    message.parseChatJson(chatMsgs.getJSONObject(i));
                    Logger.d("xxxxxxxxxx    =  " + message.getContent());
                    if (publicChatMsg.isEmpty()) {
                        publicChatMsg.add(0, message);
                    } else if (selfEnterIndex >= publicChatMsg.size()) {
                        publicChatMsg.add(message);
                    } else {
                        // Every message is inserted at the same index, so inside the list later
                        // entries end up ahead of earlier ones. Past the end, they append in
                        // order.
                        publicChatMsg.add(selfEnterIndex, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorLog("addChatMsgs", null, e);
            }
            notifyDataSetChanged();
        }
    }

    public void checkClearData() {
        try {
            Logger.e("消息过多，消息数量=" + publicChatMsg.size());
            // keep only the latest 99 messages once the list grows past 100
            if (publicChatMsg.size() > 100) {
                tempChatMsg.clear();
                int startIndex = 0;
                // For example, 101 messages give startIndex 2, keeping indexes 2 to 100.
                if (publicChatMsg.size() - 99 > 0) {
                    startIndex = publicChatMsg.size() - 99;
                }
                Logger.e("消息过多，删除一部分   startIndex = " + startIndex);
                // subList is a view of publicChatMsg, so it must be copied before the list is
                // cleared.
                tempChatMsg.addAll(publicChatMsg.subList(startIndex, publicChatMsg.size()));
                publicChatMsg.clear();
                publicChatMsg.addAll(tempChatMsg);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            errorLog("checkClearData", null, e);
        }
    }
}
