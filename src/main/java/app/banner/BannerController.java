/*
 * Keeps the list of banner items for one live room and drives a looping, auto-playing pager with
 * it. setBanners has to run first, because it stores the pager, rebuilds the list from the room's
 * activity entries, sizes the pager, then shows or hides it. Taps on a page go through
 * handleBannerClick, which picks a target from the item's type and open type: a callback, a
 * navigation helper, a new activity or an event broadcast. removeBannersBySubType, deleteBanner
 * and updateBanner edit the shared list in place and hand it back to the pager. release tears down
 * the pager and web views and empties the list.
 */
package app.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader.DefaultLoader;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;

import app.config.LabelConstants;
import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.DomainConfigManager;
import app.util.PartyDialogState;

public class BannerController {
    /**
     * Null until setBanners runs, and setBanners stores it even when the room is null; the update
     * and visibility methods do nothing while it is null.
     */
    private MVPager2 bannerView;
    /**
     * Indexes in this list are the positions the pager reports on a tap, so handleBannerClick
     * reads this list directly by position.
     */
    private LinkedList<IBanner> banners;
    /**
     * Emptied and set to null in release, but only when it held entries at that moment.
     */
    private LinkedList<BannerWebView> webViews;
    private Activity activity;
    /**
     * Optional; every use checks it for null, so the actions that depend on it are skipped when no
     * callback is set.
     */
    private BannerCallback callback;

    /**
     * Both lists are created here so setBanners and release can clear them without null checks;
     * the activity is the Context for intents, dp conversion and navigation.
     */
    public BannerController(Activity activity) {
        this.banners = new LinkedList<>();
        this.webViews = new LinkedList<>();
        this.activity = activity;
    }

    /**
     * Launches the games screen only when a current user exists and the activity is not finishing.
     * Any exception is swallowed, so a failed launch just does nothing.
     */
    private void openGameActivity(RoomInfo roomInfo, String url, String gameName, int show_type, int status, String bag_type, String dataJson) {
        if (roomInfo != null) {
            try {
                if (AppGlobals.currentUser != null && activity != null && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, LiveRoomGamesActivity.class);
                    intent.putExtra("roomId", roomInfo.getRid());
                    intent.putExtra("anchorUid", roomInfo.getArtistuid());
                    int RoomType = roomInfo.getRoomType();
                    intent.putExtra("roomType", RoomType);
                    // A failed serialization drops only the roomInfo extra; the launch still goes
                    // ahead without it.
                    try {
                        Gson gson = new Gson();
                        intent.putExtra("roomInfo", gson.toJson(roomInfo));
                    } catch (Exception ex) {
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("show_type", show_type);
                    intent.putExtra("gameName", gameName);
                    intent.putExtra("isIntercept", false);
                    intent.putExtra("isResumeLoad", false);
                    // Only status 3 adds the title flag; for any other status the extra is left
                    // out entirely.
                    if (status == 3) {
                        intent.putExtra("isShowTitle", 1);
                    }
                    activity.startActivity(intent);
                    // The transition override has to follow startActivity for the bottom slide
                    // animation to apply to this launch.
                    activity.overridePendingTransition(R.anim.activity_games_bottom_in,
                            R.anim.activity_games_bottom_out);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The conditions short-circuit, so remove runs only on a non-empty list. The list can still
     * shrink while bannerView is null; in that case the pager is just not refreshed.
     */
    private Unit removeBanner(ActivityInformation info) {
        // The item is matched by equals, and the pager is refreshed when it was present. Entries
        // with sub type "webDelete" are then dropped too.
        if (this.banners != null && this.banners.size() > 0 && this.banners.remove(info) && bannerView != null) {
            if (this.banners.size() == 0) {
                bannerView.setVisibility(View.GONE);
            }
            bannerView.updateData(this.banners);
        }
        removeBannersBySubType("webDelete");
        return null;
    }

    /**
     * Passes the live list itself, so the callback sees later edits to it.
     */
    private void onLookMoreClick(View view) {
        if (this.callback != null)
            this.callback.onBannerLookMoreClick(banners, view);
    }

    private void onBannerItemClick(RoomInfo roomInfo, int position) {
        handleBannerClick(position, roomInfo);
    }

    /**
     * Calling this again replaces the list instead of adding to it. For example, two activity
     * entries with room type 3 make the pager visible and set its offscreen limit to 1. Room type
     * 8 hides the pager even when entries exist, but the data is still set on it.
     */
    public void setBanners(RoomInfo roomInfo, MVPager2 bannerContainer) {
        this.bannerView = bannerContainer;
        if (this.bannerView == null || roomInfo == null) {
            return;
        }

        banners.clear();
        if (roomInfo.getActivity() != null) {
            for (ActivityInformation information : roomInfo.getActivity()) {
                if (!TextUtils.isEmpty(information.getBannerUrl())) {
                    // Types 10 and 0 both fall into the default branch of handleBannerClick, which
                    // then dispatches on the open type.
                    information.setType(10);
                } else {
                    information.setType(0);
                }
                banners.add(information);
            }
        }
        if (banners.size() > 0 && roomInfo.getRoomType() != 8) {
            bannerView.setVisibility(View.VISIBLE);
            int activityMaxWidth = roomInfo.getActivityMaxWidth();
            int activityMaxHeight = roomInfo.getActivityMaxHeight();
            // If either max dimension is zero, the pager keeps its current layout size; otherwise
            // both dp values are converted to pixels for this activity.
            if (activityMaxWidth != 0 && activityMaxHeight != 0) {
                ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = DensityUtil3.dpToPx(activity, roomInfo.getActivityMaxWidth());
                    layoutParams.height = DensityUtil3.dpToPx(activity, roomInfo.getActivityMaxHeight());
                    bannerView.setLayoutParams(layoutParams);
                }
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // one page kept off screen only when there is more than one banner, otherwise the default (-1)
        boolean infinite = banners.size() > 1;
        // Pages turn every 5000 ms and looping stays on even with one item. Tap positions reach
        // handleBannerClick together with the roomInfo captured here.
        bannerView.setData(banners, 5)
                .setAutoPlay(true)
                .setOffscreenPageLimit(infinite ? 1 : -1)
                .setImageLoader(new DefaultLoader(roomInfo, new ActivityInfoCallback(this)))
                .setStartPosition(0)
                .setCanLoop(true)
                .setShowIndicator(true)
                .setAutoTurningTime(5000L)
                .setOnLookMoreClickListener(view -> onLookMoreClick(view))
                .setOnBannerClickListener(position -> onBannerItemClick(roomInfo, position))
                .start();
    }

    /**
     * Public entry point that passes an empty JSON string for the extra data.
     */
    public void openGames(RoomInfo roomInfo, String url, String gameName, int show_type, int status, String bag_type) {
        openGameActivity(roomInfo, url, gameName, show_type, status, bag_type, "");
    }

    /**
     * Removal goes through the iterator so the list can shrink during the walk. TextUtils.equals
     * treats two nulls as equal, so a null subType removes the entries whose subtype is null.
     * Nothing changes while bannerView is null, and the pager is refreshed only if an entry was
     * actually removed.
     */
    public void removeBannersBySubType(String subType) {
        if (this.banners != null && bannerView != null && this.banners.size() > 0) {
            boolean hasChanged = false;
            Iterator<IBanner> iterator = this.banners.iterator();
            while (iterator.hasNext()) {
                IBanner banner = iterator.next();
                if (banner != null && banner instanceof com.ixvavel.sixninexiu.bean.ActivityInformation) {
                    com.ixvavel.sixninexiu.bean.ActivityInformation activityInformation = (com.ixvavel.sixninexiu.bean.ActivityInformation) banner;
                    if (TextUtils.equals(activityInformation.getSubType(), subType)) {
                        iterator.remove();
                        hasChanged = true;
                    }
                }
            }
            if (hasChanged) {
                if (this.banners.size() == 0) {
                    bannerView.setVisibility(View.GONE);
                }
                bannerView.updateData(this.banners);
            }
        }
    }

    /**
     * The position must be a valid index into banners, because get throws otherwise. Each branch
     * drops a tap that comes too soon after the previous one before doing anything else.
     */
    public void handleBannerClick(int position, BaseRoomInfo baseRoomInfo) {
        IBanner banner = this.banners.get(position);
        if (banner.getType() == 2) {
            if (DensityUtil3.isFastDoubleClick()) { return; }
            if (callback != null) {
                callback.onDialogShow(2);
            }
        } else if (banner.getType() == 9) {
            if (DensityUtil3.isFastDoubleClick()) { return; }
            // Opens a web view at the main URL from the domain config, with a fixed title and mode
            // 1.
            AppNavigator.openGameWebView(activity, baseRoomInfo, DomainConfigManager.Companion.getInstance()
                    .resolveMainUrl("https://www.liveshow.example/mActive/index.html#/new-users"), "充值任务", 1);
        } else if (banner.getType() == 4) {
            if (DensityUtil3.isFastDoubleClick()) { return; }
            // A signed-out user is sent to login, and neither the stat nor the counter below is
            // touched.
            if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
                if (callback != null) {
                    callback.onStartLogin();
                }
                return;
            }
            
            // Reports the stat and bumps the global session counter once for each accepted
            // signed-in tap, then asks for dialog 1.
            PartyDialogState.INSTANCE.reportPackBagStat(1);
            AppGlobals.sessionCount++;
            if (callback != null) {
                callback.onDialogShow(1);
            }
        } else {
            if (DensityUtil3.isFastDoubleClick()) { return; }
            if (banner instanceof ActivityInformation) {
                ActivityInformation info = (ActivityInformation) banner;
                // Open types other than 0, 1, 3, 4 and 5 do nothing, and so do items that are not
                // ActivityInformation.
                switch (info.getNewOpenType()) {
                    case 0:
                        if (callback != null) {
                            callback.onShowWebActivityDialog(info);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(activity, AdvertiseActivity.class);
                        intent.putExtra("url", info.getPosterurl());
                        activity.startActivity(intent);
                        break;
                    case 3:
                        // An empty room id skips navigation; otherwise the room opens with status
                        // and room type 0, tagged as entered from a banner.
                        if (!TextUtils.isEmpty(info.getRid())) {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(info.getRid());
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.BANNER_ACTIVITY);
                            AppNavigator.openRoom(activity, anchorInfo);
                        }
                        break;
                    case 4:
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            // Float code 16 receives the room and the tab id chosen by the banner.
                            bundle.putSerializable("roomInfo", baseRoomInfo);
                            bundle.putInt("tab_id", info.getTab_id());
                            callback.onShowFloat(16, bundle);
                        }
                        break;
                    case 5:
                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", info.getActivityId());
                        // Broadcasts an action carrying the activity id, with no callback
                        // involved.
                        EventManager.getInstance().sendAction("action_open_activity_center_and_select_tab", bundle);
                        break;
                }
            }
        }
    }

    /**
     * The pager is destroyed first, then any web views. banners is cleared but kept as a list, so
     * later iterations still find one.
     */
    public void release() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        if (this.webViews != null && this.webViews.size() > 0) {
            for (BannerWebView bannerWebView : this.webViews) {
                if (bannerWebView != null)
                    bannerWebView.destroyWebView();
            }
            this.webViews.clear();
            this.webViews = null;
        }
        banners.clear();
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Only toggles visibility; it does not check the list, so it can show an empty pager.
     */
    public void setVisible(boolean visible) {
        if (bannerView == null)
            return;
        bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The pager is made visible before any match is looked for, and updateData runs even when
     * nothing matched. Only entries of type -1 are checked, and they must be ActivityInformation
     * because the cast is unchecked. A match is found by id, then its fields are copied from the
     * message.
     */
    public void updateBanner(ChatMessage chatMessage) {
        if (bannerView == null)
            return;
        bannerView.setVisibility(View.VISIBLE);
        for(IBanner banner:banners){
            if(banner.getType()==-1){
                com.ixvavel.sixninexiu.bean.ActivityInformation information = (ActivityInformation) banner;
                if (information.getId() == chatMessage.getId()) {
                    information.setId(chatMessage.getId());
                    information.setActivity_type(chatMessage.getActivity_type());
                    information.setCurGeneration(chatMessage.getCurGeneration());
                    information.setOpenType(chatMessage.getOpenType());
                    information.setPosterbg(chatMessage.getPosterbg());
                    information.setPosterurl(chatMessage.getPosterurl());
                    information.setTotalGeneration(chatMessage.getTotalGeneration());
                }
            }
        }
        bannerView  .updateData(banners);
    }

    /**
     * The int codes come from the callers: onDialogShow gets 2 for type-2 banners and 1 for
     * signed-in type-4 taps, and onShowFloat gets 16.
     */
    public interface BannerCallback {
        void onDialogShow(int type);
        void onStartLogin();
        void onBannerLookMoreClick(LinkedList<IBanner> banners, View view);
        void onShowFloat(int type, Bundle bundle);
        void onShowWebActivityDialog(ActivityInformation info);
    }

    /**
     * Public wrapper that returns null as its Unit value.
     */
    public Unit deleteBanner(ActivityInformation activityInformation){
        removeBanner(activityInformation);
        return null;
    }
}
