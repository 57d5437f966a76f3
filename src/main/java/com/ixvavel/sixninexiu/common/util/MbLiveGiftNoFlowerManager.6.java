package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftSkinAdapter;
import com.ixvavel.sixninexiu.adapter.giftpanel.GiftParentAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.CommonItemDecoration;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.dialog.DiscountGiftDialog;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter2;
import app.core.base.common.GiftPanelHelper;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.BaseBroadcastReceiver;
import app.util.LiveRoomView;
import app.util.Logger;
import app.util.NoFlowerGiftCallback3;
import app.util.NoFlowerGiftFlushAction;
import app.util.RoomTypes;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils3;
import app.pass.view.GiftListener;
import app.ui.viewpager.ViewPagerUtils;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class MbLiveGiftNoFlowerManager extends BaseBroadcastReceiver implements View.OnClickListener , LiveRoomView{
	private static final String SWITCH_KEY = "MbLiveGiftNoFlowerManager_Switch";
	private static final String LOG_PREFIX = "MbLiveGiftNoFlowerManager : ";

	private static final String CUR_CARD_ID_KEY = "cur_card_id";
	private static final String TMP_ID_KEY = "tmp_id";
	private static final String CONFIRM_PROMPT = "神秘人参与亲密玩法将以真实身份展示，是否继续赠送";
	private static final String CANCEL_TEXT = "取消";
	private static final String CONFIRM_TEXT = "赠送";

	/**
	 * On the mic-user send path this gift may go only to a single selected host. Otherwise a toast
	 * is shown and nothing is sent.
	 */
	public static final int FLOWER_GIFT_ID = 2000424;
	public static final String GIFT_UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";

	private VoiceRoomGiftView voiceRoomGiftView;
	private GiftPanelHelper giftPanelHelper;
	private GiftExperienceLayout experienceLayout;
	private View relationTipLayout;
	private GiftGridAdapter2 gridAdapter;
	private TextView relationLeftText;
	private TextView relationRightText;
	private RecyclerView skinRecyclerView;
	private RecyclerView festivalRecyclerView;
	private GiftSkinAdapter festivalAdapter;
	private GiftSkinAdapter skinAdapter;
	private List<GiftInfo> giftList;
	private ArrayAdapter<String> numberAdapter;
	private ArrayList<String> numberOptions;
	private TextView giftBagText;
	private ConstraintLayout giftBagLayout;
	private TabLayout tabLayout;
	private View giftBagIndicator;
	private View giftBagDot;
	private GiftParentAdapter parentAdapter; //礼物分类分页控件的适配器
	private List<Integer> tabIndexList;
	private UserBase userBase;
	private List<Integer> tabPageCountList;
	private FrameLayout voiceGiftLayout;
	private MoreVoiceUserInfo clickedUser;
	private TextView sendObjectName;
	private GiftBottomLayout bottomLayout;
	public ViewPager2 giftViewPager; //tab的viewpage
	private String sortOrder;
	private View contentView;
	private int currentPageIndex;
	private String curCardId;
	private String tmpId;
	private boolean requesting;
	private boolean refreshPending;
	public int selectNum; //当前选择的礼物数量
	private int savedSelectNum;
	private ArrayList<MoreVoiceUserInfo> micUsers;
	private int panelType;
	private String pendingRid;
	private String pendingCardId;
	private String pendingGid;
	private boolean pendingSend;
	private int defaultTabIndex;
	private boolean adapterReady;
	private View loadingView;
	private boolean bagTabSelected;
	private int selectedParentIndex;
	private ArrayList<GiftInfo> storageGifts;
	private int lastTabIndex;
	private int lastPageIndex;
	private boolean bagLoaded;
	private VoiceRoomGiftView.OnVoiceRoomGiftClickListener voiceGiftClickListener;
	private boolean skipRefresh;
	private GiftParentAdapter.OnPageSelectListener pageSelectListener;
	private Context context;
	private View giftRootView;
	private RoomInfo roomInfo;

	/**
	 * Pairs with restoreSelectNum: the current count is kept in savedSelectNum and the visible
	 * count drops to 1.
	 */
	private void saveAndResetSelectNum() {
		savedSelectNum = selectNum;
		selectNum = 1;
		if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
			bottomLayout.getSendLayout().setSelectNum(selectNum);
		}
	}

	public static TextView getGiftBagText(MbLiveGiftNoFlowerManager manager) {
		return manager.giftBagText;
	}

	/**
	 * The single-target branch needs a clicked user, "all mics" unchecked and the single-target
	 * row visible. Otherwise the gift goes to mic users. If both voiceRoomGiftView and micUsers
	 * are null, nothing is sent and no toast is shown.
	 */
	private void sendGift2(final GiftInfo giftInfo, boolean isBackPackGift, View animList){
		if (voiceRoomGiftView !=null && clickedUser !=null && !voiceRoomGiftView.isCheckedAllMic() && voiceRoomGiftView.isSingleTargetRootVisible()){
			sendGiftToUser(giftInfo, selectNum, clickedUser.getUid(), isBackPackGift, animList);
		} else if (micUsers != null) {
			if (micUsers.size() > 0) {
				// 鲜花只能送给单独选中的主持人
				if (giftInfo.getGid()==FLOWER_GIFT_ID&&(getSelectedMicCount()>1||!isHostSelected())){
					ToastUtils3.showShort("鲜花只能送给主持人");
					return;
				}
				sendGiftToMicUsers(giftInfo, "" + selectNum, isBackPackGift, animList);
			} else {
				ToastUtils3.show(AppGlobals.appContext, "操作对象为空");
			}
		}
	}

	/**
	 * refreshPending makes sure only one delayed refresh is queued, however many confirmations
	 * arrive. onGiftListLoaded clears it after a successful load. A failed confirmation changes
	 * nothing.
	 */
	private Unit onMysteryConfirm(boolean suc, Integer code, String msg) {
		if (suc) {
			requesting = false;
			if (!refreshPending) {
				refreshPending = true;
				SvgSafeExecutor.postDelayed(() -> refreshGifts(), 200L);
			}
		}
		// The Kotlin-facing callback returns Unit, and null is returned in its place.
		return null;
	}

	private void resetPagerToFirst() {
		ViewPager2 viewPager = getChildPager(selectedParentIndex);
		// Jumps straight to page 0 without animation. There is no call when the child pager is
		// missing or already at 0.
		if (viewPager != null && viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0, false);
		}
	}

	public static int getSelectedParentIndex(MbLiveGiftNoFlowerManager manager) {
		return manager.selectedParentIndex;
	}

	/**
	 * -1 marks "nothing saved". It is written back after a restore, so a second call does nothing.
	 */
	private void restoreSelectNum() {
		if (savedSelectNum != -1) {
			selectNum = savedSelectNum;
			if (bottomLayout != null && bottomLayout.getSendLayout() != null) {
				bottomLayout.getSendLayout().setSelectNum(selectNum);
			}
			savedSelectNum = -1;
		}
	}

	public static void callRefreshGiftBag(MbLiveGiftNoFlowerManager manager) {
		manager.refreshGiftBag();
	}

	private void bindViews(View dialogView) {
		if (dialogView == null) {
			return;
		}
		giftBagLayout = (ConstraintLayout) dialogView.findViewById(R.id.llGiftBag);
		giftBagText = (TextView) dialogView.findViewById(R.id.tvGiftBag);
		tabLayout = (TabLayout) dialogView.findViewById(R.id.tabLayout);
		giftBagDot = dialogView.findViewById(R.id.viewDotBag);
		giftBagIndicator = dialogView.findViewById(R.id.viewGiftBagIndicator);
		giftViewPager = (ViewPager2) dialogView.findViewById(R.id.mblive_room_gift_viewpager);
		// ViewPager2's first child is its internal RecyclerView. Turning off its overscroll
		// removes the edge glow when paging.
		View recyclerChild = giftViewPager.getChildAt(0);
		if (recyclerChild != null && recyclerChild instanceof RecyclerView) {
			recyclerChild.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		ViewPagerUtils.setChildAnimationsEnabled(giftViewPager, false);
		// The pager gets an adapter here only once adapterReady is set and parentAdapter exists.
		// Otherwise it stays unattached.
		if (adapterReady) {
			if (parentAdapter != null) {
				giftViewPager.setAdapter(parentAdapter);
			}
		}
		sendObjectName = (TextView) dialogView.findViewById(R.id.send_object_name);
		voiceGiftLayout = (FrameLayout) dialogView.findViewById(R.id.voiceGiftLayout);
		experienceLayout = (GiftExperienceLayout) dialogView.findViewById(R.id.experience_layout);

		relationTipLayout = dialogView.findViewById(R.id.no_flower_relation_tip_layout);
		relationLeftText = dialogView.findViewById(R.id.no_flower_relation_left_tv);
		relationRightText = dialogView.findViewById(R.id.no_flower_relation_right_tv);
		updateRelationTip();

		bottomLayout = dialogView.findViewById(R.id.gift_bottom_layout);

		festivalRecyclerView = dialogView.findViewById(R.id.double_festival_gift_rv);
		festivalRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
		// When isRestore is true, the gift cached before any festival pick is reselected.
		// Otherwise the current gift is cached only the first time, so later picks don't overwrite
		// the original selection.
		festivalAdapter = new GiftSkinAdapter(context, new Function3<GiftInfo, Integer, Boolean, Unit>() {
			@Override
			public Unit invoke(GiftInfo giftInfo, Integer integer, Boolean isRestore) {
				MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
				if (getBottomLayout(manager)!=null&& getBottomLayout(manager).getSendLayout()!=null){
					if (isRestore){
						getBottomLayout(manager).getSendLayout().setSelectGiftInfo(getCachedGift(manager),getPageIndex(manager),roomInfo);
					}else{
						if (getCachedGift(manager)==null){
							setCachedGift(manager, getCurrentGift(manager));
						}
						getBottomLayout(manager).getSendLayout().setSelectGiftInfo(giftInfo,getPageIndex(manager),roomInfo);
					}
				}
				return null;
			}
		});
		// Each festival item is 45% of the screen's short side, e.g. 1080 px gives 486 px after
		// the int cast.
		festivalAdapter.setItemWidth((int) (AppGlobals.screenShortSide*0.45));
		festivalRecyclerView.setAdapter(festivalAdapter);

		skinRecyclerView = dialogView.findViewById(R.id.gift_skin_layout);
		skinRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
		int widthSpace = (int) context.getResources().getDimensionPixelSize(R.dimen.dp_16);
		int heightSpace = (int) context.getResources().getDimensionPixelSize(R.dimen.dp_4);
		skinRecyclerView.addItemDecoration(new CommonItemDecoration(widthSpace,heightSpace));
		festivalRecyclerView.addItemDecoration(new CommonItemDecoration(widthSpace,heightSpace));
		skinAdapter = new GiftSkinAdapter(context, new Function3<GiftInfo, Integer, Boolean, Unit>() {
			@Override
			public Unit invoke(GiftInfo giftInfo, Integer integer, Boolean isRestore) {
				MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
				if (isRestore){
					updateSelectedGift(manager, getCachedGift(manager), true);
				}else{
					if (getCachedGift(manager)==null){
						setCachedGift(manager, getCurrentGift(manager));
					}
					updateSelectedGift(manager, giftInfo, true);
				}
				return null;
			}
		});
		skinRecyclerView.setAdapter(skinAdapter);
		if (bottomLayout!=null){
			bottomLayout.setGiftBottomListener(new GiftBottomLayout.GiftBottomListener() {

				@Override
				public boolean isPopupShowing() {
					return getPopupWindow(MbLiveGiftNoFlowerManager.this)!=null
							&& getPopupWindow(MbLiveGiftNoFlowerManager.this).isShowing();
				}

				@Override
				public void onStockSort(@NotNull String orderBy) {
					setStockOrder(MbLiveGiftNoFlowerManager.this, orderBy);
					reloadGiftList("stock sort",true);
				}
			});
			if (bottomLayout!=null&& bottomLayout.getSendLayout()!=null){
				if (roomInfo!=null){
					bottomLayout.getSendLayout().setRid(roomInfo.getRid());
				}
				bottomLayout.getSendLayout().setGiftRootView(giftRootView);
				if (roomInfo!=null){
					bottomLayout.getSendLayout().setIsMoreAudioRoom(roomInfo.getRoomType()==19);
				}
				bottomLayout.getSendLayout().setGiftSendListener(new GiftListener() {
					private Unit doSendSelectedGift() {
						sendSelectedGift(MbLiveGiftNoFlowerManager.this);
						return null;
					}

					private void runUpdateSelectState() {
						updateSelectState(MbLiveGiftNoFlowerManager.this);
					}

					@Override
					public void onGiftNumChanged(@NotNull GiftInfo info) {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// Acts only while a grid item is selected (selectedPosition != -1). The
						// grid item at that position is replaced with the updated info.
						if (getParentAdapter(manager) !=null && GiftGridAdapter2.selectedPosition!=-1){
							setCurrentGift(manager, info);
							getParentAdapter(manager).updateGiftAt(GiftGridAdapter2.selectedPosition,info);
							// When the count reaches zero or below, the selection is cleared, the
							// tabs are rebuilt and the gift list is reloaded.
							if (info.getGift_num()<=0){  //礼物数量归零
								resetTabPosition();
								if (getBottomLayout(manager)!=null&& getBottomLayout(manager).getSendLayout()!=null){
									getBottomLayout(manager).getSendLayout().setSelectGiftInfo(null, getPageIndex(manager),roomInfo);
									getBottomLayout(manager).getSendLayout().changeState(3,"");
								}
								refreshTabs(false);
								reloadGifts(-2);
							}
						}
					}

					@Override
					public void onSendClick() {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// 打折礼物先弹出打折卡确认框
						if (getHostContext(manager)!=null&& getCurrentGift(manager)!=null&&getCurrentGift(manager).getGift_type()==101){
							new DiscountGiftDialog(getHostContext(manager),getCurrentGift(manager).getDiscount_card_price(),
									getCurrentGift(manager).getName(),getCurrentGift(manager).getGid(),
									getCurrentGift(manager).getZhekou_tag(),getCurrentGift(manager).getPrice(),
									getCurrentGift(manager).getDiscount_card_desc(), new NoFlowerGiftFlushAction(this)).show();
						}else{
							Analytics.onEventGlobal("81551");
							sendSelectedGift(manager);
						}

					}

					@Override
					public void onClosePopup() {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// The dismiss listener is removed before dismissing, so closing the popup
						// here doesn't also trigger that listener.
						if (getPopupWindow(manager)!=null&&getPopupWindow(manager).isShowing()){
							getPopupWindow(manager).setOnDismissListener(null);
							getPopupWindow(manager).dismiss();
						}
						resetSendState(manager);
					}

					@Override
					public void onSelectNumChanged(int num, boolean isShowGift) {
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// Only a changed count is stored. When gifts are not being shown, the
						// select state is updated straight away.
						if (manager.selectNum !=num){
							manager.selectNum =num;
							if (!isShowGift){
								updateSelectState(manager);
							}
						}
						// The select state is updated 200 ms after showAllGifts is called, not in
						// the same pass. This also happens when the count did not change.
						if (isShowGift){
							showAllGifts(MbLiveGiftNoFlowerManager.this);
							SvgSafeExecutor.postDelayed(() -> runUpdateSelectState(), 200L);
						}
					}

					public Unit onDiscountConfirmed() {
						doSendSelectedGift();
						return null;
					}
				});
			}

		}
		updateRelationTip();
		// Old children are removed before adding, so repeated binds never stack gift views. An
		// existing VoiceRoomGiftView is reused rather than rebuilt.
		if (roomInfo != null && RoomTypes.isRoomType19(roomInfo.getRoomType())) {
			voiceGiftLayout.removeAllViews();
			if (voiceRoomGiftView == null) {
				voiceRoomGiftView = new VoiceRoomGiftView(context);
			}
			voiceRoomGiftView.setRoomInfo(roomInfo);
			voiceRoomGiftView.initView();
			voiceRoomGiftView.setOnVoiceRoomGiftClickListener(voiceGiftClickListener);
			voiceGiftLayout.addView(voiceRoomGiftView);
		}
		// The bag entry's clicks go to this object's onClick.
		giftBagLayout.setOnClickListener(this);
	}

	/**
	 * requesting and refreshPending are cleared only on success. Returned data is still applied on
	 * failure, and onGiftLoadFinished runs on every call.
	 */
	private Unit onGiftListLoaded(boolean suc, int index, GiftInfoResultNew resultNew, String msg) {
		if (suc) {
			requesting = false;
			refreshPending = false;
		}
		if (resultNew != null && resultNew.getData() != null) {
			applyGiftList(resultNew, index);
			refreshGiftPanel();
		}
		onGiftLoadFinished();
		return null;
	}

	/**
	 * Does nothing on an empty adapter. A saved position outside 0..itemCount-1 is also ignored
	 * and leaves currentPageIndex unchanged.
	 */
	private void syncPageIndex() {
		if (giftViewPager == null || parentAdapter == null || parentAdapter.getItemCount() == 0) {
			return;
		}
		int expectedPage = getSavedTabPosition(giftViewPager.getCurrentItem());
		if (expectedPage < 0 || expectedPage >= parentAdapter.getItemCount()) {
			return;
		}
		currentPageIndex = expectedPage;
		if (giftViewPager.getCurrentItem() != expectedPage) {
			// Jumps without animation, and only when the pager isn't already on that page.
			giftViewPager.setCurrentItem(expectedPage, false);
		}
	}

	/**
	 * Returns the value it stores, so callers can use it inside an expression.
	 */
	public static boolean setSkipRefresh(MbLiveGiftNoFlowerManager manager, boolean skip) {
		manager.skipRefresh = skip;
		return skip;
	}

	/**
	 * Pending state is cleared only when rid, card id and gid all match. TextUtils.equals treats
	 * two nulls as equal, but a null and "" do not match.
	 */
	private void clearPendingIfMatch(String rid, String cardId, String gid) {
		if (TextUtils.equals(pendingRid, rid) && TextUtils.equals(pendingCardId, cardId) && TextUtils.equals(pendingGid, gid)) {
			pendingSend = false;
			pendingRid = "";
			pendingCardId = "";
			pendingGid = "";
		}
	}

	/**
	 * A null room or gift returns without feedback. If showStealthConfirm returns true, this send
	 * stops here, and any later send goes through the sendAfterMysteryConfirm lambda.
	 */
	private void requestSendGift(@Nullable GiftInfo giftInfo, boolean mysteryConfirmed) {
		if (roomInfo == null || giftInfo == null) {
			return;
		}
		if (!mysteryConfirmed && showStealthConfirm(giftInfo,
				() -> sendAfterMysteryConfirm(giftInfo))) {
			return;
		}
		HttpHelper.Companion.getInstance()
				.sendComboGift(BaseLiveCommonFragment.class, giftInfo, roomInfo.getRid(), String.valueOf(userBase.getUid()), new Function2<Integer, JSONObject, Unit>() {
					@Override
					public Unit invoke(Integer status, JSONObject content) {
						Logger.logDebug("content 200"+status);
						MbLiveGiftNoFlowerManager manager = MbLiveGiftNoFlowerManager.this;
						// Statuses not listed here fall through to default and get no visible
						// response.
						switch (status) {
							case 200:
								if (getComboListener(manager) != null) {
									getComboListener(manager).onComboSuccess();
								}
								break;
							case 4202:
								if (getHostContext(manager) != null) {
									showPriceChangedDialog(manager, getHostContext(manager), content);
								}
								break;
							case 9004:
								AppUtils.exitActivity(getHostContext(manager));
								break;
							case 9002:
							case 9003:
								if (getHostContext(manager) != null) {
									showSendErrorDialog(manager, getHostContext(manager), String.valueOf(status), content.optString("message"));
								}
								break;
							default:
								break;

						}
				return null;
					}
				}
			, buildSendExtra());
	}

	public static void callOnGiftItemClick(MbLiveGiftNoFlowerManager manager, AdapterView parent, View itemView, int position,
			int pageIndex, int parentIndex, boolean fromUser) {
		manager.onGiftItemClick(parent, itemView, position, pageIndex, parentIndex, fromUser);
	}

	private void loadGiftBagIfNeeded() {
		// The bag is requested only for panelType 1. Other panel types skip the request.
		if (panelType == 1) {
			HttpHelper.Companion.getInstance().getUserBatInfo(MbLiveGiftNoFlowerManager.class, new NoFlowerGiftCallback3(this));
		}
	}

	private void refreshGifts() {
		reloadGifts(-1);
	}

	private void updateTabVisibility(int changeIndex, boolean visible, String msg) {
		// The third argument of updateTabState is always false through this helper.
		updateTabState(changeIndex, visible, false, msg);
	}

	public static RoomInfo getRoomInfo(MbLiveGiftNoFlowerManager manager) {
		return manager.roomInfo;
	}
}
