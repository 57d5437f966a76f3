package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.SoftReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import app.pass.view.RoundBgTextSpan;
import app.pass.view.ScalableImageSpan;
import n.f0.a.adapter.ChatEmojiCallback;
import app.live.core.common.util.DensityUtil2;
import app.util.UrlKeyUtil;
import app.live.core.common.util.AppNavigator;
import app.live.core.common.util.LogUtil;
import app.core.AppGlobals;

import t1.a.a.d_2;

/**
 * Adapter for live-room chat rows. Placeholder tags inside a message's text are covered with image
 * or text spans, so the placeholder characters stay in the text and the span is drawn over them.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //用户等级
    private String  mLevelTag= "[level]";
    /**
     * These tag strings must match the placeholder text in the content. Each span covers exactly
     * tag.length() characters from where the tag is found, so changing a tag changes every
     * computed range.
     */
    private String  mVipTag= "[vip]";
    private String  mNobleTag= "[noble]";
    private String  mGuardTag= "[guard]";
    private String  mLoveTag = "[love]";




    //获得勋章标签
    private String mSignTag = "[badge]";
    //运营标签
    private String  mOperator= "[yunying]";
    private String  mAnchorTag= "[anchor]";
    private String  mManagerTag = "[manage]";
    private RoomInfo roomInfo;

    private int tenYearStatus;


    private Activity mContext;

    /**
     * Level spans are keyed by uid, level and icon id joined together. The SoftReference lets the
     * spans be reclaimed under memory pressure, which is why readers check get() for null before
     * reuse.
     */
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserOperaterCache;
    /**
     * Spans are kept per number string with a strong reference, so the same number reuses one
     * span.
     */
    private LruCache<String, RoundBgTextSpan> beautifulNumberCache;
    private LruCache<Integer,SoftReference<ScalableImageSpan>> anchorCache;
    private LruCache<Integer,SoftReference<ScalableImageSpan>> managerCache;

    /**
     * Empty means no love leader is known. When it is not empty it must hold only digits, because
     * it is read with Long.parseLong.
     */
    private String loveLeaderUid = "";



    //返回有标签位置
    public  int setSmallSrcNameTag(TextView textView, String content, ChatMessage item, SpannableStringBuilder stringBuffer, int startIndex) {
        int endIndex = 0;
        try{
            // Only the level tag is drawn, with status -1 (the mystery icon), and every other tag
            // is skipped.
            if (isMysteryMen(item)) {
                int startIndex1 = getStrIndex(content, mLevelTag);
                int endIndex1 = startIndex1 + mLevelTag.length();
                endIndex = endIndex1;
                setLevelDrawable(textView, stringBuffer, -1, item.getSrclevel(), startIndex1, endIndex1, item.getUid() + "");
            } else {
                //运营
                if (content.contains(mOperator)) {
                    int startIndex1 = getStrIndex(content, mOperator);
                    int endIndex1 = startIndex1 + mOperator.length();
                    endIndex = endIndex1;
                    stringBuffer.setSpan(getCacheSpan(littleUserOperaterCache, R.drawable.chat_operator_icon), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                //爱慕
                if (content.contains(mLoveTag)){
                    int startIndex1 = getStrIndex(content, mLoveTag);
                    int endIndex1 = startIndex1 + mLoveTag.length();
                    endIndex = endIndex1;
                    LogUtil.e("json  ->"+loveLeaderUid+"------"+item.getUid());
                    boolean isLoveLeader = false;
                    // -1 means not yet decided. The result is stored as 1 or 0 on the item, so
                    // later rebinds of the same message skip the check. && binds tighter than ||:
                    // the user leads if (rank 1 and loveRep is not 2) or (room is set and the uid
                    // equals loveLeaderUid).
                    if (item.getLoveLeaderState() == -1) {
                        if (item.getLoveFansPointsRank() == 1 && item.getLoveRep() != 2 || roomInfo != null && !TextUtils.isEmpty(loveLeaderUid) && Long.parseLong(loveLeaderUid) == item.getUid()) {
                            isLoveLeader = true;
                        }
                        item.setLoveLeaderState(isLoveLeader ? 1 : 0);
                    }else if(item.getLoveLeaderState() == 1){
                        isLoveLeader = true;
                    }

                    setLoveFansLevelDrawable(stringBuffer, item, startIndex1, endIndex1,isLoveLeader);
                }

                //vip
                if (content.contains(mVipTag)) {
                    int startIndex1 = getStrIndex(content, mVipTag);
                    int endIndex1 = startIndex1 + mVipTag.length();
                    endIndex = endIndex1;
                    setVipLevelDrawable(stringBuffer, item.getVipId(), startIndex1, endIndex1);
                }
                //贵族
                if (content.contains(mNobleTag)) {
                    int startIndex1 = getStrIndex(content, mNobleTag);
                    int endIndex1 = startIndex1 + mNobleTag.length();
                    endIndex = endIndex1;
                    setBadgeResultDrawable(textView, stringBuffer, item.getNoble_badge(), startIndex1, endIndex1);
                }

                //主播
                if(content.contains(mAnchorTag)){
                    int startIndex1 = getStrIndex(content, mAnchorTag);
                    int endIndex1 = startIndex1 + mAnchorTag.length();
                    endIndex = endIndex1;
                    stringBuffer.setSpan(getCacheSpan(anchorCache, R.drawable.ns_live_chat_anchor_tag), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                //等级
                if (content.contains(mLevelTag)) {
                    int startIndex1 = getStrIndex(content, mLevelTag);
                    int endIndex1 = startIndex1 + mLevelTag.length();
                    endIndex = endIndex1;
                    // Identity "2" draws the host level derived from credit. A stored credit level
                    // of 0 or less is recomputed and written back to the item.
                    if (TextUtils.equals(item.getSrcidentity(), "2")){
                        if(item.getCreditlevel() <= 0){
                            item.setCreditlevel(AppNavigator.getHostLevel(item.getCredit()));
                        }
                        setLevelDrawable(textView, stringBuffer, 0, item.getCreditlevel(), startIndex1, endIndex1, item.getUid()+"");
                    }else{
                        // -1 for both level and wealth means there is no wealth data. The method
                        // returns 1 at once and skips every tag after this one, including any tag
                        // already spanned being counted in the result.
                        if(item.getSrclevel() == -1){
                            if(item.getSrcwealth() == -1f) {
                                return 1;
                            }
                            // The cast to long drops the fractional part of the wealth before the
                            // level lookup.
                            item.setSrclevel(AppNavigator.getWealthLevel((long) item.getSrcwealth().doubleValue()));
                        }
                        setLevelDrawable(textView, stringBuffer, 1, item.getSrclevel(), startIndex1, endIndex1, item.getUid()+"");
                    }
                }
                String beautifulNumStr = getBeautifulNumbers(item);
                if (!TextUtils.isEmpty(beautifulNumStr) && content.contains(beautifulNumStr)){
                    int startIndex1 = getStrIndex(content, beautifulNumStr);
                    int endIndex1 = startIndex1 + beautifulNumStr.length();
                    endIndex = endIndex1;
                    RoundBgTextSpan roundBgTextSpan=beautifulNumberCache.get(beautifulNumStr);
                    if (null==roundBgTextSpan){
                        roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumStr);
                        beautifulNumberCache.put(beautifulNumStr,roundBgTextSpan);
                    }
                    stringBuffer.setSpan(roundBgTextSpan, startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (OutOfMemoryError e){
            errorLog("setSmallSrcNameTag", item, null, e);
        }catch (Exception e){
            errorLog("setSmallSrcNameTag", item, e);
        }
        // Turns the end of the last matched tag into the position just after it.
        return ++endIndex;
    }

    //返回字符串后一个位置
    public int setSrcNameTag(TextView textView, String content, ChatMessage item, SpannableStringBuilder stringBuffer) {
        int endIndex = 0;
        if (isMysteryMen(item)) {
            //神秘人等级
            int startIndex = getStrIndex(content, item.getNickname());
            // The mystery icon spans from 0 to one character before the nickname. A nickname found
            // at 8 gives a span of 0..7.
            endIndex = startIndex - 1;
            setLevelDrawable(textView, stringBuffer, -1, item.getSrclevel(), 0, endIndex,item.getUid()+"");
        } else {
            String beautifulNumStr = getBeautifulNumbers(item);
            if (!TextUtils.isEmpty(beautifulNumStr) && content.contains(beautifulNumStr)){
                int startIndex1 = getStrIndex(content, beautifulNumStr);
                int endIndex1 = startIndex1 + beautifulNumStr.length();
                RoundBgTextSpan roundBgTextSpan=beautifulNumberCache.get(beautifulNumStr);
                if (null==roundBgTextSpan){
                    roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumStr);
                    beautifulNumberCache.put(beautifulNumStr,roundBgTextSpan);
                }
                stringBuffer.setSpan(roundBgTextSpan, startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }
            //运营
            if (content.contains(mOperator)) {
                int startIndex = getStrIndex(content, mOperator);
                int endIndex1 = startIndex + mOperator.length();
                stringBuffer.setSpan(getCacheSpan(littleUserOperaterCache, R.drawable.chat_operator_icon, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }
            //守护
            if (content.contains(mGuardTag)) {
                int startIndex = getStrIndex(content, mGuardTag);
                int endIndex1 = startIndex + mGuardTag.length();
                // A guard icon URL takes precedence over the numeric guard level. With neither
                // present the placeholder stays as plain text, but endIndex still moves past it.
                if (!TextUtils.isEmpty(item.getGuard_icon())){
                    setGuardLevelDrawable(textView, stringBuffer, item.getGuard_icon(), startIndex, endIndex1);
                }else if (item.getGuardLevel() > 0){
                    setGuardLevelDrawable(stringBuffer, item.getGuardId(), item.getGuardLevel(), startIndex, endIndex1);
                }
                endIndex = endIndex1;
            }

            //主播
            if(content.contains(mAnchorTag)){
                int startIndex = getStrIndex(content, mAnchorTag);
                int endIndex1 = startIndex + mAnchorTag.length();
                stringBuffer.setSpan(getCacheSpan(anchorCache, R.drawable.ns_live_chat_anchor_tag, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }

            //场内工作人员
            if (content.contains(mManagerTag)) {
                int startIndex = getStrIndex(content, mManagerTag);
                int endIndex1 = startIndex + mManagerTag.length();
                stringBuffer.setSpan(getCacheSpan(managerCache, R.drawable.ns_live_audience_user_manager, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }

            //等级
            if (content.contains(mLevelTag)) {
                int startIndex = getStrIndex(content, mLevelTag);
                int endIndex1 = startIndex + mLevelTag.length();
                if (TextUtils.equals(item.getSrcidentity(), "2")){
                    if(item.getCreditlevel() <= 0){
                        item.setCreditlevel(AppNavigator.getHostLevel(item.getCredit()));
                    }
                    setLevelDrawable(textView, stringBuffer, 0, item.getCreditlevel(), startIndex, endIndex1, item.getUid()+"");
                    endIndex = endIndex1;
                }else{
                    if(item.getSrclevel() == -1){
                        if(item.getSrcwealth() == -1f){
                            return 1;
                        }
                        item.setSrclevel(AppNavigator.getWealthLevel((long) item.getSrcwealth().doubleValue()));
                    }
                    setLevelDrawable(textView, stringBuffer, 1, item.getSrclevel(), startIndex, endIndex1, item.getUid()+"");
                    endIndex = endIndex1;
                }
            }
            //vip
            if (content.contains(mVipTag)) {
                int startIndex = getStrIndex(content, mVipTag);
                int endIndex1 = startIndex + mVipTag.length();
                setVipLevelDrawable(stringBuffer, item.getVipId(), startIndex, endIndex1);
                endIndex = endIndex1;
            }
            //贵族
            if (content.contains(mNobleTag)) {
                int startIndex = getStrIndex(content, mNobleTag);
                int endIndex1 = startIndex + mNobleTag.length();
                setBadgeResultDrawable(textView, stringBuffer, item.getNoble_badge(), startIndex, endIndex1);
                endIndex = endIndex1;
            }
            //爱慕
            if (content.contains(mLoveTag)) {
                int startIndex = getStrIndex(content, mLoveTag);
                int endIndex1 = startIndex + mLoveTag.length();
                LogUtil.e("json  ->"+loveLeaderUid+"------"+item.getUid());
                boolean isLoveLeader = false;
                if (item.getLoveLeaderState() == -1) {
                    if (item.getLoveFansPointsRank() == 1 && item.getLoveRep() != 2 || roomInfo != null && !TextUtils.isEmpty(loveLeaderUid) && Long.parseLong(loveLeaderUid) == item.getUid()) {
                        isLoveLeader = true;
                    }
                    item.setLoveLeaderState(isLoveLeader ? 1 : 0);
                }else if(item.getLoveLeaderState() == 1){
                    isLoveLeader = true;
                }

                setLoveFansLevelDrawable(stringBuffer, item, startIndex, endIndex1,isLoveLeader);
                endIndex = endIndex1;
            }


            //活动标签
            try {
                if (content.contains(mSignTag) && !isMysteryMen(item)) {
                    int startIndex = getStrIndex(content, mSignTag);

                    // Badges are laid out back to back from the first [badge] found. Each one
                    // covers tag.length() characters and is followed by one separator, so a tag at
                    // 20 spans 20..27 and the next starts at 28. Activity badges come first, and
                    // regular badges continue from there. The content must hold one tag plus
                    // separator per badge.
                    if (item.getActivityBadge() != null) {
                        for (String badgeUrl : item.getActivityBadge()) {
                            endIndex = startIndex + mSignTag.length();
                            loadGifBadge(badgeUrl, textView, stringBuffer, startIndex, endIndex);
                            startIndex = endIndex + 1;
                        }
                    }

                    if (item.getBadge() != null) {
                        for (int i = 0; i < item.getBadge().size(); i++) {
                            Badge badge = item.getBadge().get(i);
                            endIndex = startIndex + mSignTag.length();

                            LogUtil.d("livechat"," content  = "+content+"        startIndex = "+startIndex+"           endIndex = "+endIndex+" badgeid =  "+badge.getId());
                            //勋章
                            setBadgeResultDrawable(textView, stringBuffer, badge.getId(), badge.getUrl(), startIndex, endIndex);
                            startIndex = endIndex + 1;
                        }
                    }
                }

            } catch (Exception e) {
                // A badge failure is reported and logged. Spans set before it stay on the text.
                CrashReport.postCatchedException(new Exception("直播间公聊徽章解析异常捕获 e=" + e));
                errorLog("setSrcNameTag", item, e);
            }
        }

        return ++endIndex;
    }

    public void setTenYearStatus(int tenYearStatus) {
        this.tenYearStatus = tenYearStatus;
    }



    /**
     * status -1 draws the mystery icon, 0 the host level and 1 the wealth level. Each path sets
     * the span and also resets the TextView text, unless the image is loaded asynchronously.
     */
    public void setUpdateLevelDrawable(final TextView textView, final SpannableStringBuilder stringBuffer, final int status, final int level, final int startIndex, final int endIndex, final String uid) {

        try {
            int levelIcon = 0;
            if (status == -1) {
                levelIcon = R.drawable.mystery_level_icon;
            } else {
                if (status == 0) {
                    levelIcon = AppNavigator.getHostLevelDrawable(level);
                } else if (status == 1) {
                    levelIcon = getUserWealthLevelDrawable(mContext,level);
                }
            }
            String levelIconStr = uid + level + levelIcon;
            String levelUrl = "" ;

            // Custom level art is looked up only for wealth levels above 31 and only when the uid
            // has a custom level record.
            if(level > 31 && status == 1){
                UserCustomLevel customLevel = AppNavigator.findCustomLevelByUid(uid);
                if(customLevel != null){
                    levelUrl = customLevel.getLevelUrl();
                    levelUrl.substring(levelUrl.lastIndexOf("/"),levelUrl.lastIndexOf("."));
                }
            }

            //处理图片等级
            if(!TextUtils.isEmpty(levelUrl) && levelUrl.contains(".gif")){
                //处理图片等级
                stringBuffer.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                //有缓存取缓存图片
                d_2 cachedGif = LiveFileManager.Companion.getInstance().getCachedGif(levelUrl);
                // A cached gif is drawn 43dp wide with its aspect ratio kept. At density 3 and an
                // intrinsic size of 200x50 it becomes 129px wide and 50/200*129 = 32px tall. Float
                // division keeps short images from truncating to a height of 0.
                if(cachedGif != null){
                    int showWith = cachedGif.getIntrinsicWidth();
                    int showHeight = cachedGif.getIntrinsicHeight();
                    int showTargetWith = DensityUtil2.dip2px(AppGlobals.appContext, 43);
                    int showTargetHeight = (int)((float)showHeight / showWith * showTargetWith);
                    cachedGif.setBounds(0,0,showTargetWith,showTargetHeight);
                    stringBuffer.setSpan(new ImageSpan(cachedGif, ImageSpan.ALIGN_CENTER),startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuffer);
                }else {
                    //回掉处理gif
                    LiveFileManager.Companion.getInstance().loadGifIntoText(textView, stringBuffer, startIndex, endIndex, levelUrl, new Function6<TextView, SpannableStringBuilder, String,Integer, Integer, d_2, Unit>() {
                        @Override
                        public Unit invoke(TextView textView, SpannableStringBuilder stringBuffer, String uid, Integer startIndex, Integer endIndex, d_2 cachedGif) {
                            int showWith = DensityUtil2.dip2px(AppGlobals.appContext, 14);
                            applyGifToSpan(cachedGif,stringBuffer,startIndex,endIndex,textView, showWith);
                            textView.setText(stringBuffer);
                            return null;
                        }
                    });
                }

            }else {
                // Reuses the cached span only while its soft reference still holds it.
                SoftReference<ScalableImageSpan> littleLevelSpanSoft = littleUserLevelNewCache.get(levelIconStr);
                if (littleLevelSpanSoft != null && littleLevelSpanSoft.get() != null) {
                    stringBuffer.setSpan(littleLevelSpanSoft.get(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuffer);
                } else {
                    if(TextUtils.isEmpty(levelUrl)){
                        //处理通用静态等级
                        Bitmap levelBit = BitmapFactory.decodeResource(mContext.getResources(), levelIcon);
                        ScalableImageSpan span = new ScalableImageSpan(mContext, ZalvoTiaApplication.scaleBitmap(mContext, levelBit));
                        littleUserLevelNewCache.put(levelIconStr, new SoftReference<>(span));
                        stringBuffer.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(stringBuffer);
                    }else{
                        //处理自定义等级
                        File zipFolder = AppNavigator.getZipFolder(mContext);
                        String levelName = UrlKeyUtil.getUrlKey(levelUrl);
                        LiveFileManager.Companion.getInstance().loadBitmapRange(levelUrl, zipFolder, levelName, levelIconStr, startIndex, endIndex, new ChatEmojiCallback(this, stringBuffer, textView));
                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            errorLog("setUpdateLevelDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setUpdateLevelDrawable", null, null, e);
        } catch (NullPointerException e) {
            errorLog("setUpdateLevelDrawable", null, e);
            e.printStackTrace();
        }
    }
}
