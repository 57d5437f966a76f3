package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.WishUserInfo;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.AppGlobals;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.RoomTypes;
import app.pass.view.ScalableImageSpan;
import kotlin.Unit;
import t1.a.a.d_2;

public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity mContext;

	/** 自动聊天机器人Robot时间控制 */
	private int robotTime = 0;
	private int robotTimeSpeak = 0;
	private RoomInfo roomInfo;

	private LiveRoomView2 fragment;

	/**
	 * 判断当前用户是否是主播
	 */
	private boolean dstIdIsBroadcaster() {
		if (roomInfo != null){
			// Room type 19 also requires the current user to appear in the mic list. Other room
			// types only check that the user owns the room and has is_anchor set to 1. A null
			// roomInfo always yields false.
			if (RoomTypes.isRoomType19(roomInfo.getRoomType())){
				if (fragment != null && fragment instanceof VoiceFragment && ((VoiceFragment) fragment).getMicListData() != null) {
					for (MoreVoiceUserInfo o : ((VoiceFragment) fragment).getMicListData()) {
						if (AppGlobals.currentUser != null && roomInfo != null && roomInfo.getUid() == AppGlobals.currentUser.getUid() && TextUtils.equals(o.getUid(), String.valueOf(AppGlobals.currentUser.getUid())) && AppGlobals.currentUser.getIs_anchor() == 1) {
							return true;
						}
					}
				}
			}else {
				if (AppGlobals.currentUser != null && roomInfo != null && roomInfo.getUid() == AppGlobals.currentUser.getUid() && AppGlobals.currentUser.getIs_anchor() == 1) {
					return true;
				} else {
					return false;
				}
			}

		}
		return false;
	}

	private void errorLog(String functionName, ChatMessage t, Exception e, OutOfMemoryError ooe) {
		StringBuilder logMsg = new StringBuilder("functionName = " + functionName);
		// Any of t, e and ooe may be null. Only an Exception adds its stack trace, one frame per
		// line.
		if (t != null) {
			logMsg.append(" msgId = ").append(t.getMsgId());
		}
		if (e != null) {
			logMsg.append("  errorMsg = ").append(e.toString());
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				logMsg.append("\n").append(stackTraceElement.toString());
			}
		}
		if (ooe != null) {
			logMsg.append("  outOfMemoryErrorMsg = ").append(ooe.toString());
		}
		Logger.logPrint("chat", String.valueOf(logMsg));
	}

	/** 根据流量卡类型返回提示文案，并记录主播提示 */
	private String getFlowCardAdver(int card_type) {
		String content = "";
		switch (card_type) {
			case 1:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_sign);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_sign_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_sign_user);
				}
				break;
			case 2:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_dance);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_dance_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_dance_user);
				}
				break;
			case 4:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_pk);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_pk_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_pk_user);
				}
				break;
			case 5:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_city);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_city);
				break;
			case 6:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_new_user);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_new_user);
				break;
			case 7:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_selected);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_selected);
				break;
			case 90001:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_main);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_main);
				break;
			case 2000339:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_top);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_top);
				break;
			case 2000591:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_top);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_top);
				break;
			case 2001046:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_sole);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_sole);
				break;
		}
		return content;
	}

	private ScalableImageSpan getCacheSpan(LruCache<Integer, SoftReference<ScalableImageSpan>> cacheImageSpan, int resource) {
		return getCacheSpan(cacheImageSpan, resource, false);
	}

	private String getBeautifulNumbers(ChatMessage chatMessage) {
		String accountid = chatMessage.getAccountid();
		// The account id is shown only when is_show_account is 1 and the nickname is not the
		// mystery-user name.
		if (!TextUtils.isEmpty(accountid) && !TextUtils.equals("神秘人", chatMessage.getNickname())
				&& chatMessage.getIs_show_account() == 1) {
			return "靓号" + accountid;
		}
		return "";
	}

	private int getChatColor(ChatMessage chatMessage) {
		// A guard that is neither normal nor masonry falls through to white and skips the VIP seat
		// colour. Levels outside 1 to 9 get the base colour of the guard kind.
		if (handlerGuardCPL(chatMessage)) {
			if (isNorGuard(chatMessage.getGuardId())) {
				if (chatMessage.getGuardLevel() >= 1 && chatMessage.getGuardLevel() <= 3) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_1_3);
				} else if (chatMessage.getGuardLevel() >= 4 && chatMessage.getGuardLevel() <= 6) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_4_6);
				} else if (chatMessage.getGuardLevel() >= 7 && chatMessage.getGuardLevel() <= 9) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_7_9);
				} else {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal);
				}
			} else if (isMasonryGuard(chatMessage.getGuardId())) {
				if (chatMessage.getGuardLevel() >= 1 && chatMessage.getGuardLevel() <= 3) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_1_3);
				} else if (chatMessage.getGuardLevel() >= 4 && chatMessage.getGuardLevel() <= 6) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_4_6);
				} else if (chatMessage.getGuardLevel() >= 7 && chatMessage.getGuardLevel() <= 9) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_7_9);
				} else {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher);
				}
			}
		} else if ((chatMessage.getIsVipSeat() == 1)) {
			return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_vip_higher);
		}
		return ContextCompat.getColor(mContext, R.color.white);
	}

	//判断聊天内容是否为进入房间消息
	private boolean isEnterRoomMsg(ChatMessage chatMessage) {
		return chatMessage.getMsgId() == 1001
				|| chatMessage.getMsgId() == 1100;
	}

	private boolean isEnterPoorLevel(ChatMessage chatMessage) {
		return chatMessage.getWealthlevel() <= 5;
	}

	private boolean isSendGiftOrPlayGameMsg(ChatMessage chatMessage) {
		// Messages 8 and 1021 count here only without special effect 1. With effect 1 they are
		// awards, so the two checks never both hold.
		return ((chatMessage.getMsgId() == 8 || chatMessage.getMsgId() == 1021) && chatMessage.getSpecialeffect() != 1)
				|| chatMessage.getMsgId() == 11 || chatMessage.getMsgId() == 23
				|| chatMessage.getMsgId() == 1008 || chatMessage.getMsgId() == 1010
				|| chatMessage.getMsgId() == 78 || chatMessage.getMsgId() == 26
				|| chatMessage.getMsgId() == 74 || chatMessage.getMsgId() == 1013
				|| chatMessage.getMsgId() == 1014
				|| chatMessage.getMsgId() == 1016
				|| chatMessage.getMsgId() == 1017
				|| chatMessage.getMsgId() == 90
				|| chatMessage.getMsgId() == 335;
	}

	private boolean isAward(ChatMessage chatMessage) {
		return (chatMessage.getMsgId() == 8 || chatMessage.getMsgId() == 1021) && chatMessage.getSpecialeffect() == 1;
	}

	private static String getWishUserName(List<WishUserInfo> wishInfos) {
		StringBuilder usernames = new StringBuilder();
		for (WishUserInfo wishInfo : wishInfos) {
			usernames.append(wishInfo.getNickname()).append("、");
		}
		// This drops the trailing separator: [A, B] gives "A、B". An empty list gives "".
		if (!usernames.toString().isEmpty()) {
			usernames.deleteCharAt(usernames.length() - 1);
		}
		return usernames.toString();
	}

	private int getUserWealthLevelDrawable(Context context, int lev) {
		// Level lev maps to the drawable user_level_(lev+1), so 0 gives user_level_1.
		// getIdentifier returns 0 when no such drawable exists.
		return context.getResources().getIdentifier("user_level_" + (lev + 1), "drawable", context.getPackageName());
	}

	private boolean isAttentionGuideMsg(ChatMessage chatMessage) {
		// Null-safe. Only guide types 0 and 1 qualify.
		return chatMessage != null && chatMessage.getMsgId() == -35
				&& (chatMessage.getGuideType() == 0 || chatMessage.getGuideType() == 1);
	}

	/** 设置进入房间的欢迎语 */
	private ChatMessage filterEnterRoomMsg(ChatMessage chatMessage) {
		// The robot rewrite must run before the 1001 check. Only 1001 messages get a welcome here;
		// a rewritten 1100 message keeps the text set by filterModifyRobotMsg.
		ChatMessage model = filterModifyRobotMsg(chatMessage);
		if (model.getMsgId() == 1001) {
			if (!TextUtils.isEmpty(model.getEnterMsg())) {
				model.setWelcome(model.getEnterMsg());
			} else {
				// The order decides the priority: card type first, then the entry source, then
				// wealth. Only the wealth branch keeps an existing welcome; the earlier branches
				// overwrite it.
				if (model.getCard_type() == 1 || model.getCard_type() == 2 || model.getCard_type() == 4) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
				} else if (TextUtils.equals(model.getEnterfrom(), "邂逅")) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_rich));
				} else if (TextUtils.equals(model.getEnterfrom(), "鱼塘")) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
				} else {
					if (TextUtils.isEmpty(model.getWelcome())) {
						// Wealth above 20 gives the richest text, 11 to 20 the rich text, and 10
						// or less the poor text.
						if (model.getWealthlevel() > 20) {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more));
						} else if (model.getWealthlevel() > 10) {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich));
						} else {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
						}
					}
				}
			}
		}
		return model;
	}

	private ChatMessage filterModifyRobotMsg(ChatMessage chatMessage) {
		if (chatMessage != null && chatMessage.getMsgId() == 1100) {
			// Robot entries are turned into speech only when the counter hits 5 or matches a
			// random draw from 5 to 11. At most five of them are converted, because robotTimeSpeak
			// stops at 4. The counter advances on every branch, so each 1100 message moves the
			// schedule forward.
			if (robotTime == 5 || (new Random().nextInt(7) + 5) == robotTime) {
				if (robotTimeSpeak <= 4 && !TextUtils.isEmpty(getSpeak())) {
					robotTimeSpeak++;
					chatMessage.setContent(getSpeak());
					// The converted entry is re-tagged as -33 with no emoji. From then on it no
					// longer matches 1100, and filterEnterRoomMsg gives it no welcome text.
					chatMessage.setMsgId(-33);
					chatMessage.setEmojiId(-1);
					robotTime++;
				} else {
					if (TextUtils.isEmpty(chatMessage.getWelcome())) {
						if (TextUtils.isEmpty(getWelcome())) {
							chatMessage.setWelcome("进入房间");
						} else {
							chatMessage.setWelcome(getWelcome());
						}
					}
					robotTime++;
				}
			} else {
				if (TextUtils.isEmpty(chatMessage.getWelcome())) {
					if (TextUtils.isEmpty(getWelcome())) {
						chatMessage.setWelcome("进入房间");
					} else {
						chatMessage.setWelcome(getWelcome());
					}
				}
				robotTime++;
			}
			if (mRandom == null) {
				mRandom = new Random();
			}
			// The displayed levels of a robot entry are random, from 0 to 3. srclevel and
			// wealthlevel always get the same value.
			int result = mRandom.nextInt(4);
			chatMessage.setSrclevel(result);
			chatMessage.setWealthlevel(result);
		}
		return chatMessage;
	}

	private int getStrIndex(String characters, String measure) {
		int result = 0;
		if (characters != null && measure != null) {
			// A missing substring and a match at index 0 both return 0. A null argument also
			// returns 0.
			result = characters.indexOf(measure);
			if (result < 0) {
				result = 0;
			}
		}
		return result;
	}

	private ArrayList<String> welcomes = new ArrayList<String>();

	private String getWelcome() {
		// Returns null for an empty list. Callers check with TextUtils.isEmpty and fall back to a
		// fixed text.
		if (welcomes == null || welcomes.size() == 0) {
			return null;
		}
		int index = new Random().nextInt(welcomes.size());
		return welcomes.get(index);
	}

	private ArrayList<String> sPeaks = new ArrayList<String>();

	private String getSpeak() {
		if (sPeaks == null || sPeaks.size() == 0) {
			return null;
		}
		int index = new Random().nextInt(sPeaks.size());
		return sPeaks.get(index);
	}

	private Random mRandom = new Random();

	private int get1DiceDrawing(ChatMessage chatMessage) {
		// Results 0 to 5 map to dice faces 1 to 6. Anything else returns -1, which is not a
		// drawable id.
		switch (chatMessage.getEmotionResult()) {
			case 0:
				return R.drawable.phiz_dice_1_icon;
			case 1:
				return R.drawable.phiz_dice_2_icon;
			case 2:
				return R.drawable.phiz_dice_3_icon;
			case 3:
				return R.drawable.phiz_dice_4_icon;
			case 4:
				return R.drawable.phiz_dice_5_icon;
			case 5:
				return R.drawable.phiz_dice_6_icon;
			default:
				return -1;
		}
	}

	private String anchorFlowCardTip = "";

	private LruCache<String, SoftReference<Bitmap>> bubbleBitmapCache = null;

	private Unit onBubbleBgLoaded(ImageView v, String key, Bitmap bitmap) {
		// These return null because a Kotlin Unit callback expects a value.
		if (bitmap == null) return null;
		if (bubbleBitmapCache == null) {
			bubbleBitmapCache = new LruCache<>(40);
		}
		// An entry is replaced only when it is missing or its soft reference was cleared. LruCache
		// counts each entry as 1 by default, so the limit is 40 bitmaps. The bubble background is
		// keyed by key; the widget is keyed by url.
		if (bubbleBitmapCache.get(key) == null || bubbleBitmapCache.get(key).get() == null) {
			bubbleBitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
		}
		// A bitmap with a valid nine-patch chunk is set as the background so it stretches with the
		// view. A plain bitmap is shown as the image.
		if (bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
			v.setBackground(new NinePatchDrawable(mContext.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null));
		} else {
			v.setImageBitmap(bitmap);
		}
		return null;
	}

	private Unit onBubbleWidgetLoaded(ImageView v, float badgeRatio, String url, String key, Bitmap bitmap) {
		if (bitmap == null) return null;
		// The view is sized from the bitmap times badgeRatio, truncated. For example, 60x20 at 0.5
		// gives 30x10.
		v.getLayoutParams().width = (int) (bitmap.getWidth() * badgeRatio);
		v.getLayoutParams().height = (int) (bitmap.getHeight() * badgeRatio);
		if (bubbleBitmapCache == null) {
			bubbleBitmapCache = new LruCache<>(40);
		}
		if (bubbleBitmapCache.get(url) == null || bubbleBitmapCache.get(url).get() == null) {
			bubbleBitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		v.setImageBitmap(bitmap);
		return null;
	}

	private Bitmap getRoundedBitmap(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff000000;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn. The
		// ARGB_8888 output therefore has transparent corners of radius pixels.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	private Unit onGifBadgeLoaded(int imageSpan, TextView userNameTv, SpannableStringBuilder spannable, String key, Integer statIndex, Integer endIndex, d_2 drawable2) {
		if (drawable2 != null) {
			LiveFileManager.Companion.getInstance().cacheGif(key, drawable2);
			// The gif is cached first, then applied to the span. Setting the text again makes the
			// changed span show.
			applyGifToSpan(drawable2, spannable, statIndex, endIndex, userNameTv, imageSpan);
			userNameTv.setText(spannable);
		}
		return null;
	}

	private void onHeadClickFirst(ChatMessage message, View v) {
		onClickItem(message, message.getNickname());
	}

	private void onHeadClickSecond(ChatMessage message, View v) {
		onClickItem(message, message.getNickname());
	}
}
