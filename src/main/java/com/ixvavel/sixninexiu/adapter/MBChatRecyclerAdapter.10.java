package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import app.core.AppGlobals;
import app.pass.view.RoundBgTextSpan;
import app.pass.view.ScalableImageSpan;
import n.f0.a.adapter.EmojiSpanCallback;
import n.f0.a.adapter.ChatSpanCallback;
import app.core.main.common.util.DensityUtil;
import app.util.DomainConfigManager;
import app.util.UrlKeyUtil;
import app.util.AppUtils;
import app.core.main.common.util.LogUtil;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Builds chat line spans (names, level, badge, car and tag icons) on a shared
 * SpannableStringBuilder. Icons that load asynchronously are attached later by callbacks that
 * receive the same builder and TextView.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;

    /**
     * The image span caches hold soft references, so the GC can drop entries. A hit counts only
     * when get() is non-null.
     */
    private LruCache<String, SoftReference<ScalableImageSpan>> littleCarCache;//小皮车缓存
    private LruCache<String, SoftReference<ScalableImageSpan>> littleLoveCache;//真爱徽章缓存
    private LruCache<Integer, String> littleLoveTittle;//真爱粉称号缓存
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;//用户等级缓存(新版)
    private LruCache<Integer, SoftReference<ScalableImageSpan>> otherLabelTag;//新手、老用户等标签
    /**
     * Pretty-number spans are held strongly and keyed by the number text.
     */
    private LruCache<String, RoundBgTextSpan> beautifulNumberCache;//靓号缓存

    /**
     * Each span covers the position of its text in content. If that text is missing or null, the
     * error is caught and logged for the nickname and most source branches, and that span is
     * skipped.
     */
    public void setEnterRoomTextSpan(TextView contentTv, String content, ChatMessage msg, SpannableStringBuilder spannableString, String attr, String adver, String isNewer, String isOlder) {
        int indexOfUserName = getStrIndex(content, msg.getNickname());
        int indexOthers;
        if (isMysteryMen(msg)) {
            try {
                //头衔
                setSmallSrcNameTag(contentTv, content, msg, spannableString, 1);
                indexOthers = indexOfUserName + msg.getNickname().length();
                if (msg.getNickname() != null) {
                    if (msg.getTrue_love_pink_name_show() == 1) {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                errorLog("setEnterRoomTextSpan", msg, e);
                e.printStackTrace();
            }
        } else {
            setSmallSrcNameTag(contentTv, content, msg, spannableString, 1);
            if (msg.getNickname() != null) {
                indexOthers = indexOfUserName + msg.getNickname().length();
                try {
                    if (msg.getTrue_love_pink_name_show() == 1) {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                    errorLog("setEnterRoomTextSpan", msg, e);
                }
            }
        }
        // Only the first matching branch applies. The order is fool plus enterfrom, then the "鱼塘"
        // source, then card type, then car id, then plain enterfrom.
        if (!TextUtils.isEmpty(adver) && !TextUtils.isEmpty(msg.getFool()) && !TextUtils.isEmpty(msg.getEnterfrom())) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                // A negative index means no span is set.
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver) && !TextUtils.isEmpty(msg.getEnterfrom()) && TextUtils.equals("鱼塘", msg.getEnterfrom())) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver) && msg.getCard_type() > 0) {
            // Unlike the other branches, this one is not wrapped in a try.
            int leng = getStrIndex(content, anchorFlowCardTip);
            if (leng >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + anchorFlowCardTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (!TextUtils.isEmpty(adver) && msg.getCarId() >= 2000000) {
            try {
                int leng = getStrIndex(content, msg.getCarName());
                int end = leng + msg.getCarName().length();
                // The cache key is the id as text. For example, id 2000005 gives key "2000005",
                // file "/car2000005" and an image URL ending in "car2000005.png".
                String key = "" + msg.getCarId();
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_nickname_red)), leng, leng + msg.getCarName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SoftReference<ScalableImageSpan> imageSpan = littleCarCache.get(key);
                if (imageSpan == null || imageSpan.get() == null) {
                    File folder = AppUtils.getZipFolder(mContext);
                    String fileName = "/car" + msg.getCarId();
                    String resLittleCar = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://img.cdn.example/resource/mobile/image/car/") + "car" + key + ".png";
                    // On a cache miss, the image is loaded asynchronously and the callback gets
                    // the builder and TextView to place it in leng..end. This branch does not set
                    // the text itself.
                    LiveFileManager.Companion.getInstance().loadBitmapRange(resLittleCar, folder, fileName, key, leng, end, new ChatSpanCallback(this, spannableString, contentTv));
                } else {
                    spannableString.setSpan(imageSpan.get(), leng, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // On a cache hit, the text is set again at once so the image shows without
                    // waiting.
                    contentTv.setText(spannableString);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver)) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        }
        if (!TextUtils.isEmpty(isNewer)) {
            int indexPositionNew = getStrIndex(content, isNewer);
            spannableString.setSpan(getCacheSpan(otherLabelTag, R.drawable.icon_public_chat_newer, true), indexPositionNew, indexPositionNew + isNewer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(isOlder)) {
            int indexPositionOld = getStrIndex(content, isOlder);
            spannableString.setSpan(getCacheSpan(otherLabelTag, R.drawable.icon_public_chat_older, true), indexPositionOld, indexPositionOld + isOlder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String beautifulNumberStr = getBeautifulNumbers(msg);
        // The span is only set when content actually contains the number.
        if (!TextUtils.isEmpty(beautifulNumberStr) && content.contains(beautifulNumberStr)) {
            int startIndex = getStrIndex(content, beautifulNumberStr);
            int endIndex = startIndex + beautifulNumberStr.length();
            RoundBgTextSpan roundBgTextSpan = beautifulNumberCache.get(beautifulNumberStr);
            if (roundBgTextSpan == null) {
                roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumberStr);
                beautifulNumberCache.put(beautifulNumberStr, roundBgTextSpan);
            }
            spannableString.setSpan(roundBgTextSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A clickable nickname that passes its message and name to onClickItem.
     */
    public class MessageNameSpan extends ClickableSpan {

        private String fname;
        private ChatMessage fmsg;
        private int textColor;

        public MessageNameSpan(String fname, ChatMessage fmsg, int textColor) {
            this.fname = fname;
            this.fmsg = fmsg;
            this.textColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            onClickItem(fmsg, fname);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan underlines by default. The super call is kept for the other paint
            // settings, then color and underline are overridden.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    private ArrayList<String> welcomes = new ArrayList<>();
    private ArrayList<String> sPeaks = new ArrayList<>();
    private FollowClickListener followClickListener;
    private String loveLeaderUid = "";
    private String anchorFlowCardTip = "";
    private int anchorLevelShow;
    private RoomInfo roomInfo;

    public interface FollowClickListener {
        void onFollowClick(View view);
    }

    /**
     * Sets the user level icon over startIndex..endIndex. Which drawable is used depends on
     * level_Shows, and a custom URL may override it.
     */
    public void setLevelDrawable(final TextView contentTv, final SpannableStringBuilder spannableString, int level_Shows, int level, int startIndex, int endIndex, String uid) {
// 用户等级图标
        try {
            int drawable = 0;
            // level_Shows -1 means mystery, 0 means host level (unless anchorLevelShow is 1) and 1
            // means wealth level. Any other value leaves drawable at 0.
            if (level_Shows == -1) {
                drawable = R.drawable.mystery_level_icon;
            } else if (level_Shows == 0 && anchorLevelShow != 1) {
                drawable = AppUtils.getHostLevelDrawable(level);
            } else if (level_Shows == 1) {
                drawable = getUserWealthLevelDrawable(mContext, level);
            }

            // The key is plain concatenation. For example, uid "123", level 5 and drawable id 42
            // give "123542".
            String cacheName = uid + level + drawable;
            String levelUrl = "";
            // A custom level URL is only looked up for wealth levels (level_Shows == 1) above 31.
            // Otherwise levelUrl stays empty and the bundled drawable is used.
            if (level > 31 && level_Shows == 1) {
                UserCustomLevel levelCustom = AppUtils.findCustomLevelByUid(uid);
                if (levelCustom != null) {
                    levelUrl = levelCustom.getLevelUrl();
                    levelUrl.substring(levelUrl.lastIndexOf("/"), levelUrl.lastIndexOf("."));

                }
            }
            // A GIF level icon is drawn over a transparent color span, so the placeholder text
            // stays hidden until the GIF is set, whether from the cache or the async load.
            if (!TextUtils.isEmpty(levelUrl) && levelUrl.contains(".gif")) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                LiveFileManager.Companion fileManager = LiveFileManager.Companion;
                GifDrawable cacheGif = fileManager.getInstance().getCachedGif(levelUrl);
                if (cacheGif != null) {
                    final int intrinsicWidth = cacheGif.getIntrinsicWidth();
                    final int intrinsicHeight = cacheGif.getIntrinsicHeight();
                    // 设置PX单位下的GIF图片宽度
                    int targetWidth = DensityUtil.dpToPx(AppGlobals.appContext, 43.0F);
                    // 按原始比例计算目标高度
                    int targetHeight = (int) ((float) intrinsicHeight / intrinsicWidth * targetWidth);
                    cacheGif.setBounds(0, 0, targetWidth, targetHeight);
                    ImageSpan imageSpan = new ImageSpan(cacheGif, ImageSpan.ALIGN_CENTER);
                    spannableString.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTv.setText(spannableString);
                } else {
                    fileManager.getInstance().loadGifIntoText(contentTv, spannableString, startIndex, endIndex, levelUrl, new Function6<TextView, SpannableStringBuilder, String, Integer, Integer, GifDrawable, Unit>() {
                        @Override
                        public Unit invoke(TextView textView, SpannableStringBuilder spannableStringBuilder, String s, Integer integer, Integer integer2, GifDrawable gifDrawable) {
                            // The async path sizes the GIF by a fixed 14 dp height. The cached
                            // path above sizes it by a 43 dp width.
                            int targetHeight = DensityUtil.dpToPx(AppGlobals.appContext, 14.0F);
                            applyGifToSpan(gifDrawable, spannableStringBuilder, integer, integer2, textView, targetHeight);
                            textView.setText(spannableStringBuilder);
                            return null;
                        }
                    });
                }
            } else {
                SoftReference<ScalableImageSpan> softDrawable = littleUserLevelNewCache.get(cacheName);
                // On a miss with no custom URL, the bundled drawable is decoded, scaled and
                // cached. A custom URL loads asynchronously through EmojiSpanCallback.
                if (softDrawable == null || softDrawable.get() == null) {
                    if (TextUtils.isEmpty(levelUrl)) {
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);
                        ScalableImageSpan scalableBitmapSpan = new ScalableImageSpan(mContext, ZalvoTiaApplication.scaleBitmapSmall(mContext, bitmap));
                        littleUserLevelNewCache.put(cacheName, new SoftReference<>(scalableBitmapSpan));
                        spannableString.setSpan(scalableBitmapSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentTv.setText(spannableString);
                    } else {
                        File folder = AppUtils.getZipFolder(mContext);
                        String fileName = UrlKeyUtil.getFileKey(levelUrl);
                        LiveFileManager.Companion.getInstance().loadBitmapRange(levelUrl, folder, fileName, cacheName, startIndex, endIndex, new EmojiSpanCallback(this, spannableString, contentTv));
                    }
                } else {
                    ScalableImageSpan tagDrawable = softDrawable.get();
                    spannableString.setSpan(tagDrawable, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTv.setText(spannableString);
                }
            }

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            errorLog("setLevelDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setLevelDrawable", null, null, e);
        }
    }

    /**
     * Sets the true love badge over startIndex..endIndex, building and caching its bitmap when
     * needed.
     */
    public void setLoveFansLevelDrawable(final SpannableStringBuilder spannableString, ChatMessage userMsg, int startIndex, int endIndex, boolean isLoveLeader) {
        try {
            LogUtil.logPrint("reallove", "isLoveLeader=" + isLoveLeader);
            int drawableLoveFansLevel = AppUtils.getLoveBadgeDrawable(userMsg.getLoveLevel(), userMsg.getSrcLoveBadge(), isLoveLeader, userMsg.getLoveTagStyle());
            LogUtil.logPrint("reallove", "drawableId=" + drawableLoveFansLevel);
            // The key combines drawable id and love level. For example, drawable 7 at level 3
            // gives "7_3".
            SoftReference<ScalableImageSpan> imageSpanSoft = littleLoveCache.get(drawableLoveFansLevel + "_" + userMsg.getLoveLevel());
            ScalableImageSpan loveFansSpan = null;
            if (null != imageSpanSoft) {
                loveFansSpan = imageSpanSoft.get();
            }
            // The title cache is keyed by drawable id only. The badge is redrawn whenever the
            // title differs from the last one drawn for that drawable.
            if (loveFansSpan == null || !TextUtils.equals(littleLoveTittle.get(drawableLoveFansLevel), userMsg.getSrcLoveTitle())) {
                Bitmap bitmap;
                // Only non-leader badges have the title text drawn onto them. The leader badge is
                // the bare resource.
                if (!isLoveLeader) {
                    bitmap = drawTextToBitmap(mContext, drawableLoveFansLevel, userMsg.getSrcLoveTitle(), userMsg.getLoveLevel());
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableLoveFansLevel);
                }
                // If no bitmap is produced, nothing is cached and any span found in the cache is
                // still used.
                if (bitmap != null) {
                    loveFansSpan = new ScalableImageSpan(mContext, bitmap, true);
                    littleLoveCache.put(drawableLoveFansLevel + "_" + userMsg.getLoveLevel(), new SoftReference<>(loveFansSpan));
                    littleLoveTittle.put(drawableLoveFansLevel, userMsg.getSrcLoveTitle());
                }
            }

            spannableString.setSpan(loveFansSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setLoveFansLevelDrawable", userMsg, e);
        } catch (OutOfMemoryError e) {
            errorLog("setLoveFansLevelDrawable", userMsg, null, e);
        }
    }

    public void setFollowClickListener(FollowClickListener fo) {
        followClickListener = fo;
    }

    /**
     * Loads the guard icon with Glide and places it over startIndex..endIndex when it arrives. An
     * empty URL does nothing.
     */
    public void setGuardLevelDrawable(final TextView contentTv, final SpannableStringBuilder spannableString, String guardIconUrl, final int startIndex, final int endIndex) {
        if (TextUtils.isEmpty(guardIconUrl)) {
            return;
        }
        // Glide.with throws for a destroyed Activity, so the load is skipped once the activity is
        // finishing.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        try {
            Glide.with(mContext).asBitmap().load(guardIconUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The activity can finish while the load is in flight, so this is checked
                    // again before touching the view.
                    if (mContext == null || (mContext instanceof Activity && mContext.isFinishing())) {
                        return;
                    }
                    try {
                        ScalableImageSpan guardIconSpan = new ScalableImageSpan(mContext, resource);
                        // Any image span already in the range is removed first, so a repeated or
                        // late load leaves exactly one guard icon.
                        ScalableImageSpan[] spans = spannableString.getSpans(startIndex, endIndex, ScalableImageSpan.class);
                        if (spans != null) {
                            for (ScalableImageSpan span : spans) {
                                spannableString.removeSpan(span);
                            }
                        }

                        spannableString.setSpan(guardIconSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentTv.setText(spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            errorLog("setGuardLevelDrawable", null, e);
        }
    }

    /**
     * Copies both lists into the adapter's own lists. welcomes must be non-null, and a null sPeaks
     * leaves the speak list empty.
     */
    public void setRobaticManegers(ArrayList<String> welcomes, ArrayList<String> sPeaks) {
        this.welcomes.clear();
        this.sPeaks.clear();
        this.welcomes.addAll(welcomes);
        if (sPeaks != null) {
            this.sPeaks.addAll(sPeaks);
        }
    }

    public void setLoveLeaderUid(String uid) {
        loveLeaderUid = uid;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // Replaces any uid set through setLoveLeaderUid. roomInfo must be non-null.
        loveLeaderUid = roomInfo.getTruelove_numberone();
    }

}
