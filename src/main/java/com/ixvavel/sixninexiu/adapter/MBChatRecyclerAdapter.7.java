package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppGlobals;
import app.util.AppUtils;
import app.live.core.module.util.DensityUtil2;
import app.util.LiveRoomView2;
import app.pass.view.RoundBgTextSpan;
import app.pass.view.ScalableImageSpan;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import io.reactivex.disposables.Disposable;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Adapter for the public chat list. It keeps publicChatMsg in step with RecyclerView through the
 * notify calls, and holds per-message span and bitmap caches that cleanCache empties.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Disposable mDisposable;
    /**
     * These caches hold SoftReference values, so the garbage collector may clear an entry while
     * the LruCache still counts it. A lookup can return a reference whose get() is null.
     */
    private LruCache<String, SoftReference<Bitmap>> bubbleBitmapCache = null;
    private List<ChatMessage> publicChatMsg;
    private LiveRoomView2 fragment;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserLevelCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleLoveCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleCarCache;
    private LruCache<Integer, String> littleLoveTittle;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserOperaterCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> anchorCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> managerCache;
    /**
     * Unlike most of the caches here, this one holds its spans directly, with no SoftReference.
     */
    private LruCache<String, RoundBgTextSpan> beautifulNumberCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> giftTagCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> otherLabelTag;
    private LruCache<String, SoftReference<Bitmap>> bitmapLruCache;

    /**
     * 重复连击数执行
     * 需要把相同的礼物放再一起
     */
    public void checkHitCount(ChatMessage chatMsg) {
        // A repeated combo gift replaces its earlier entry rather than adding a row. Two messages
        // match when hit_time, uid, gid, dstuid and giftCount are equal and the stored hit count
        // is lower than the new one. If the list is null or empty, the message is dropped and
        // nothing is added.
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            if (publicChatMsg.get(getItemCount() - 1) != null
                    && publicChatMsg.get(getItemCount() - 1).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 1).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 1).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 1).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 1).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 1).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                // The newer message takes the older one's slot, so the item count stays the same.
                // The payload 10 reaches the payload form of bind, which can redraw just that row.
                publicChatMsg.set(getItemCount() - 1, chatMsg);
                notifyItemChanged(getItemCount() - 1, 10);
            } else if (publicChatMsg.get(getItemCount() - 2) != null
                    && publicChatMsg.get(getItemCount() - 2).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 2).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 2).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 2).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 2).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 2).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                publicChatMsg.set(getItemCount() - 2, chatMsg);
                notifyItemChanged(getItemCount() - 2, 10);
            } else if (publicChatMsg.get(getItemCount() - 3) != null
                    && publicChatMsg.get(getItemCount() - 3).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 3).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 3).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 3).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 3).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 3).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                publicChatMsg.set(getItemCount() - 3, chatMsg);
                notifyItemChanged(getItemCount() - 3, 10);
            } else {
                // If none of the last three slots match, scan the whole list and remove only the
                // first match. The new message is then appended below rather than put in that
                // slot.
                for (int i = 0; i < publicChatMsg.size(); i++) {
                    if (publicChatMsg.get(i).getHit_time() == chatMsg.getHit_time()
                            && publicChatMsg.get(i).getUid() == chatMsg.getUid()
                            && publicChatMsg.get(i).getGid() == chatMsg.getGid()
                            && publicChatMsg.get(i).getDstuid() == chatMsg.getDstuid()
                            && publicChatMsg.get(i).getHit_count() < chatMsg.getHit_count()
                            && publicChatMsg.get(i).getGiftCount() == chatMsg.getGiftCount()
                            ) {
                        deleteMsgByPosition(i);
                        break;
                    }
                }
                //就算没有匹配到相同条件的数据也执行插入
                if (publicChatMsg.size() > 0) {
                    // An award message in the last slot is swapped for the new message instead of
                    // being kept. The size does not change, so this is a change notification, not
                    // an insertion.
                    if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                        return;
                    }
                }
                if (publicChatMsg.size() > 0) {
                    // When the last row is the current user's own message, or dstIdIsBroadcaster()
                    // holds, the new message is always appended and the last row is kept.
                    if (AppGlobals.currentUser != null && (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid() ||
                            dstIdIsBroadcaster())) {
                        publicChatMsg.add(chatMsg);
                        notifyItemInserted(getItemCount() - 1);
                    } else {
                        //如果最后一条是送礼或游戏消息，删除之后，再添加新的消息
                        if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                        } else {
                            publicChatMsg.add(chatMsg);
                            notifyItemInserted(getItemCount() - 1);
                        }
                    }
                } else {
                    publicChatMsg.add(chatMsg);
                    notifyItemInserted(getItemCount() - 1);
                }
            }
        }
    }

    public void cleanCache() {

        if (littleCarCache != null) {
            littleCarCache.evictAll();
        }

        if (littleUserLevelCache != null) {
            littleUserLevelCache.evictAll();
        }

        if (littleGiftIconCache != null) {
            littleGiftIconCache.evictAll();
        }

        if (littleLoveCache != null) {
            littleLoveCache.evictAll();
        }

        if (littleUserLevelNewCache != null) {
            littleUserLevelNewCache.evictAll();
        }

        if (giftTagCache != null) {
            giftTagCache.evictAll();
        }

        if (otherLabelTag != null) {
            otherLabelTag.evictAll(); // 清空缓存
        }

        if (littleLoveTittle != null) {
            littleLoveTittle.evictAll();
        }

        if (littleUserOperaterCache != null) {
            littleUserOperaterCache.evictAll();
        }

        if (anchorCache != null) {
            anchorCache.evictAll();
        }

        if (managerCache != null) {
            managerCache.evictAll();
        }

        if (beautifulNumberCache != null) {
            beautifulNumberCache.evictAll();
        }

        if (bubbleBitmapCache != null) {
            bubbleBitmapCache.evictAll();
        }

        if (bitmapLruCache != null) {
            bitmapLruCache.evictAll();
        }
    }

    /**
     * mDisposable is not cleared here. A repeated call disposes the same Disposable again, which
     * RxJava treats as a no-op.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void deleteMsgByPosition(int position) {
        // Remove from the list before notifying, so RecyclerView already sees the new size when it
        // handles the removal.
        publicChatMsg.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * @param text  文字
     */
    public Bitmap drawTextToBitmap(Context gc,
                                   int resId,
                                   String text, int loveNum) {
        try {
            Resources resources = gc.getResources();
            float scale = resources.getDisplayMetrics().density;
            // Decoded resource bitmaps are immutable, so text can only be drawn on the mutable
            // copy made below. On any exception or OutOfMemoryError this method returns null.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // text size in pixels
            paint.setTextSize((int) (8 * scale));

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Offsets scale with the bitmap size. For a 46 px high, 82 px wide image:
            // yShadowYOffset = 2, yShadowXOffset = 1 and XShadowXOffset = 23 - 4 = 19.
            double yShadowYOffset = bitmap.getHeight() / 23.0;
            double yShadowXOffset = bitmap.getWidth() / 82.0;
            double XShadowXOffset = bitmap.getHeight() / 2.0 - 2 * yShadowYOffset;
            //纯数字等宽的数字情况下
            if (AppUtils.isNumeric(text)) {
                // With that image, the x position is 33 * 1 + 9 * 2 + 1 = 52. The baseline is 19 +
                // bounds.height() / 2 + 1, using integer division on the height.
                canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                        paint);
            } else {
                if (AppUtils.isAlphabetic(text)) {
                    canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                            paint);
                } else {
                    if (text.length() == 1) {
                        // A single non-numeric, non-alphabetic character starts further right: 33
                        // + 13 * 2 + 1 = 60 in the example. Three or more such characters start at
                        // 34.
                        canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 13) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    } else if (text.length() == 2) {
                        canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    } else {
                        canvas.drawText(text, (float) (yShadowXOffset * 33) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    }
                }
            }

            paint.setTextSize((int) (6 * scale));
            paint.setShadowLayer(1f, 1f, 1f, Color.parseColor("#33000000"));
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            //等级信息
            canvas.drawText(String.valueOf(loveNum), DensityUtil2.dip2px(gc, 12.0F), (float) (XShadowXOffset + bounds.height()), paint);

            return bitmap;
        } catch (Exception e) {
            errorLog("drawTextToBitmap", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("drawTextToBitmap", null, null, e);
        }
        return null;
    }

    /**
     * 获取对应的剪刀石头布
     *
     * @param msg
     * @return -1表示没有这个emotion，只显示文字就行了
     */
    public int get2MorraDrawing(ChatMessage msg) {
        int drawable;
        // 1 maps to scissor, 2 to stone and 0 to cloth. Any other result gives -1, which is not a
        // drawable id.
        switch (msg.getEmotionResult()) {
            case 1:
                drawable = R.drawable.phiz_morra_scissor_icon;
                break;
            case 2:
                drawable = R.drawable.phiz_morra_stone_icon;
                break;
            case 0:
                drawable = R.drawable.phiz_morra_cloth_icon;
                break;
            default:
                drawable = -1;//不显示
                break;
        }
        return drawable;
    }

    @Override
    public int getItemCount() {
        return publicChatMsg.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list falls back to type 0 instead of throwing.
        if (position >= publicChatMsg.size()) {
            return 0;
        } else {
            ChatMessage chat = publicChatMsg.get(position);
            // Type 2 needs all three conditions: non-empty content, content containing "<img
            // style=", and room type 8. Every other case, emoji or not, is type 0. fragment must
            // be set before this branch runs.
            if (chat.getMsgId() == 3 || chat.getMsgId() == -33) {
                if (!TextUtils.isEmpty(chat.getContent()) && chat.getContent().indexOf("<img style=") != -1 &&
                        fragment.getRoomInfo().getRoomType() == 8) {
                    return 2;
                } else if (chat.getEmojiId() != -1) {
                    return 0;
                } else {
                    return 0;
                }
            } else if (chat.getMsgId() == -34) {
                // The same msgId -34 gives two view types, depending on getType().
                if (TextUtils.equals(chat.getType(), "1")) {
                    return 27;
                } else {
                    return 3;
                }
            } else if (chat.getMsgId() == -35) {
                return 4;
            } else if (chat.getMsgId() == -36) {
                return 6;
            } else if (chat.getMsgId() == -536) {
                return 8;
            } else if (chat.getMsgId() == 223) {
                return 7;
            } else if (chat.getMsgId() == 545) {
                return 12;
            } else if (chat.getMsgId() == 414) {
                return 13;
            } else if (chat.getMsgId() == 551) {
                return 14;
            } else if (chat.getMsgId() == 234) {
                return 15;
            } else if (chat.getMsgId() == 561) {
                return 17;
            } else if (chat.getMsgId() == 562) {
                return 19;
            } else if (chat.getMsgId() == 706) {
                return 20;
            } else if (chat.getMsgId() == -535) {
                return 18;
            } else if (chat.getMsgId() == -37) {
                return 22;
            } else if (417 == chat.getMsgId()) {
                return 23;
            } else if (418 == chat.getMsgId()) {
                return 24;
            } else if (419 == chat.getMsgId()) {
                return 25;
            } else if (420 == chat.getMsgId()) {
                return 26;
            } else if (chat.getMsgId() == 424) {
                return 29;
            } else if (chat.getMsgId() == 1001 || chat.getMsgId() == 1100) {
                return 28;
            } else if (627 == chat.getMsgId()) {
                return 30;
            } else if (628 == chat.getMsgId()) {
                return 31;
            } else if (-25123 == chat.getMsgId()) {
                return 32; // 体彩消息
            } else {
                return 0;
            }
        }
    }

    public boolean handlerGuardCPL(ChatMessage chat) {
        // Guard styling applies only to a visible user with a positive guard id. A mystery sender
        // never gets it.
        if (!isMysteryMen(chat) && chat.getGuardId() > 0) {
            return true;
        }
        return false;
    }

    public boolean isMysteryMen(ChatMessage chat) {
        // Any one of the three conditions marks the sender as a mystery user.
        return chat.getStealthState() == 1 || chat.getStealthCard() == 1 || "神秘人".equals(chat.getNickname());
    }

}
