/*
 * Keeps the game list in memory, loaded from a cached JSON response in AppPreferences or fetched
 * through HttpHelper, and splits it into a live-room list and a discovery list, each sorted by
 * show_sort. The getters rebuild lazily. getVersionListData parses the cache. When that yields an
 * empty list and no earlier fetch came back empty, it starts loadVersionListRoom, whose callback
 * stores the response, rebuilds both lists and notifies the caller. All lists are static and
 * shared, so callers see each other's changes, and the split lists are left empty while
 * AppGlobals.currentUser is null. onClick routes a tapped game to an event, a web page, the game
 * activity or a dialog, based on its id and type.
 */
package com.ixvavel.sixninexiu.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.VersionResultInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.NewUserHelper;
import com.ixvavel.sixninexiu.view.dialog.NewUserEggDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.event.EventManager;
import app.live.game.callback.GameEggDialogAction;
import app.util.AppUtils;

/**
 * 游戏中心版本信息管理类
 */
public class GameCenterHelper {

    public static SharedPreferences versionGameSpf;
    /**
     * Full list from the last parsed cache or successful fetch; it is replaced wholesale, not
     * merged, so the room and discovery lists must be rebuilt after each replacement.
     */
    private static List<Version> versionList = new ArrayList<>();
    private static List<Version> roomVersionList = new ArrayList<>();  //直播间显示的游戏
    private static List<Version> discoveryVersionList = new ArrayList<>();  // 发现 显示的游戏数据

    /**
     * Set when the server answered 200 with an empty list, so getVersionListData stops starting a
     * new fetch on every call; a later non-empty answer clears it.
     */
    private static boolean mResResultNull = false;
    /**
     * Values passed as gameForm to onClick to choose which analytics tag and ad-click slot are
     * counted.
     */
    public static int GAME_TYPE_LIVE = 1001;  // 直播间集合
    public static int GAME_TYPE_FIND = 1002;  // 发现集合

    /**
     * Returns the shared discovery list, rebuilding it only when it is empty; with no user logged
     * in it is cleared before return, so a logged-out caller gets an empty list.
     */
    public static List<Version> getDiscoveryVersionListData() {
        if (discoveryVersionList != null && discoveryVersionList.size() > 0) {
            if (AppGlobals.currentUser == null) {
                discoveryVersionList.clear();
            }
            return discoveryVersionList;
        }
        initSperateVersionList();
        if (AppGlobals.currentUser == null) {
            discoveryVersionList.clear();
        }
        return discoveryVersionList;
    }

    /**
     * Unlike the discovery getter, an already filled list is returned without checking the
     * logged-in user.
     */
    public static List<Version> getRoomVersionListData() {
        if (roomVersionList != null && roomVersionList.size() > 0) {
            return roomVersionList;
        }
        initSperateVersionList();
        return roomVersionList;
    }

    /**
     * Linear search by exact game_name over the full list; null, empty or unmatched names give
     * null, and the lookup may itself start a background fetch through getVersionListData.
     */
    public static Version getVersion(String game_name) {
        if (TextUtils.isEmpty(game_name)) {
            return null;
        }
        List<Version> listVersion = getVersionListData();
        if (listVersion != null && listVersion.size() > 0) {
            for (Version version : listVersion) {
                if (TextUtils.equals(version.getGame_name(), game_name)) {
                    return version;
                }
            }
        }
        return null;
    }

    public static List<Version> getVersionListData() {
        if (versionList != null && versionList.size() > 0) {
            return versionList;
        }
        // An absent cache or malformed JSON leaves versionResultInfo null, so versionList keeps
        // its current value.
        String resultString = AppPreferences.getInstance().getVersionGame();
        Gson gson = new GsonBuilder().create();
        VersionResultInfo versionResultInfo = null;
        try {
            versionResultInfo = gson.fromJson(resultString, VersionResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Only a cached response with code 200 replaces the list; if getData returns null, this
        // method returns null and the fetch below is skipped.
        if (versionResultInfo != null && versionResultInfo.getCode() == 200) {
            versionList = versionResultInfo.getData();
        }
        if (versionList != null) {
            // The fetch is asynchronous, so this call still returns the empty list; the new data
            // arrives later through the callback in loadVersionListRoom.
            if (versionList.size() == 0 && !mResResultNull) {
                loadVersionListRoom(null);
            }
        }
        return versionList;
    }

    /**
     * A room game counts as new when gm_isnew is 1 and its id is absent from the opened-games
     * string; this is a substring test, so id 12 counts as opened when the string holds 123, and
     * an empty string gives false even when new games exist.
     */
    public static boolean haveNewGame() {
        List<Version> list = getRoomVersionListData();
        String openGames = AppPreferences.getInstance().getHaveOpenGame();
        if (list != null && !list.isEmpty()
                && !TextUtils.isEmpty(openGames)) {
            for (Version version : list) {
                if (version.getGm_isnew() == 1 &&
                        !TextUtils.isEmpty(version.getGameId()) &&
                        !openGames.contains(version.getGameId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void initSperateVersionList() {
        // Each getVersionListData call re-reads the static field, and while that field is empty it
        // parses the cache again.
        if (getVersionListData() != null) {
            roomVersionList.clear();
            discoveryVersionList.clear();
            // Both lists stay empty for a logged-out user, which the discovery getter relies on.
            if (AppGlobals.currentUser == null) {
                return;
            }
            for (int i = 0; i < getVersionListData().size(); i++) {
                Version version = getVersionListData().get(i);
                if (version.getShow_position() == 2) {  //直播间
                    roomVersionList.add(version);
                } else if (version.getShow_position() == 3) {  //  发现
                    discoveryVersionList.add(version);
                } else {  // 两者都选
                    roomVersionList.add(version);
                    discoveryVersionList.add(version);
                }
            }
            // Ascending by show_sort; null entries and equal keys compare as 0, and
            // Collections.sort is stable, so equal keys keep the server order.
            Collections.sort(roomVersionList, new Comparator<Version>() {
                @Override
                public int compare(Version o1, Version o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.getShow_sort() > o2.getShow_sort()) {
                            return 1;
                        } else if (o1.getShow_sort() < o2.getShow_sort()) {
                            return -1;
                        }
                    }
                    return 0;
                }
            });
            // The discovery list gets the same ascending show_sort order as the room list.
            Collections.sort(discoveryVersionList, sortComparator);
            Collections.sort(roomVersionList, sortComparator);
        }
    }

    /**
     * Raw Comparator that orders Version objects by ascending show_sort, for example 3, 1, 2
     * becomes 1, 2, 3.
     */
    private static Comparator sortComparator = new Comparator<Version>() {
        @Override
        public int compare(Version o1, Version o2) {
            if (o1 != null && o2 != null) {
                if (o1.getShow_sort() > o2.getShow_sort()) {
                    return 1;
                } else if (o1.getShow_sort() < o2.getShow_sort()) {
                    return -1;
                }
            }
            return 0;
        }
    };

    /**
     * Shows the fast-pay dialog. From its callback, it clears the new-user animating flag and then
     * opens the egg dialog, so the egg dialog appears only after that callback runs. Returns null
     * where a Kotlin caller expects Unit.
     */
    public static kotlin.Unit showZhiFuFastThenEggDialog(Activity act) {
        ZhiFuFastCDialog.Companion.show(act, () -> {
            NewUserHelper.INSTANCE.setAnimating(false);
            showNewUserEggDialog(act);
        });
        return null;
    }

    /**
     * 加载游戏数据
     */
    public static void loadVersionListRoom(final OnLoadVersionCallBack mCallback) {
        // The lambda returns null as its Kotlin Unit result.
        HttpHelper.Companion.getInstance().getPlayTypeGmList(MBLiveChatFragment.class, (result, responseString) -> {

            // A null or non-200 result changes nothing and skips the callback, so mCallback fires
            // only on success.
            if (result != null && result.getCode() == 200) {
                versionList = result.getData();
                if (versionList != null && versionList.size() == 0) {
                    mResResultNull = true;
                } else {
                    mResResultNull = false;
                }
                // The raw response text is cached, so getVersionListData can rebuild the list from
                // it on a later call when versionList is empty.
                AppPreferences.getInstance().setVersionGame(responseString);
                // Must run after versionList is replaced, otherwise the room and discovery lists
                // keep the old games.
                initSperateVersionList();

                if (null != mCallback) {
                    mCallback.onLoadSuccess();
                }
            }
            return null;
        });
    }

    public interface OnLoadVersionCallBack {
        void onLoadSuccess();
    }

    /**
     * Records analytics for the source list, then delegates to the overload that takes
     * isCloseFirst before gameForm; any other gameForm records nothing. gameConfigInfo is read
     * here before the overload's null check, so it must not be null.
     */
    public static void onClick(Activity context, Version gameConfigInfo, BaseRoomInfo roomInfo, int gameForm, boolean isCloseFirst) {
        if (gameForm == GAME_TYPE_FIND) {
            Analytics.onEventGlobal("FIND-" + gameConfigInfo.getGameId());
            Analytics.submitAdClick(4, gameConfigInfo.getGameId(), 1);  //发现游戏列表点击数统计
        } else if (gameForm == GAME_TYPE_LIVE) {
            Analytics.onEventGlobal("LIVE-" + gameConfigInfo.getGameId());
            Analytics.submitAdClick(3, gameConfigInfo.getGameId(), 1);  //直播间游戏列表点击数统计
        }

        onClick(context, gameConfigInfo, roomInfo, isCloseFirst, gameForm);
    }

    private static void showNewUserEggDialog(Activity context) {

        // A null or finishing activity gets no dialog, so nothing is attached to an activity that
        // is closing.
        if (context == null) {
            return;
        }

        if (context.isFinishing()) {
            return;
        }

        NewUserEggDialog dialog = new NewUserEggDialog(context);
        dialog.setShowZhiFuFast(new GameEggDialogAction(context));
        dialog.show();
    }

    /**
     * Updates only the first room game with a matching id. A game with both show positions is the
     * same object in the discovery list, so that entry changes too, while discovery-only games are
     * not reached.
     */
    public static void updateGameRedPointDate(String gameId, boolean showRed) {
        for (Version tmp : roomVersionList) {
            if (TextUtils.equals(tmp.getGameId(), gameId)) {
                tmp.setRedPointNotice(showRed);
                break;
            }
        }
    }

    /**
     * 点击游戏
     */
    public static void onClick(Activity context, Version gameConfigInfo, BaseRoomInfo roomInfo, boolean isCloseFirst, int gameForm) {
        if (gameConfigInfo == null) {
            return;
        }

        // Logged-out users only get a toast, and nothing is opened.
        if (AppGlobals.currentUser == null) {
            AppUtils.showToast(context, context.getResources().getString(R.string.live_login_game));
        } else {
            // These fixed game ids are handled before game_type is read; each one sends an
            // EventManager action and returns.
            if (TextUtils.equals(gameConfigInfo.getGameId(), "9997")) {
                EventManager.getInstance().sendAction("show_true_love");
                return;
            }

            if (TextUtils.equals(gameConfigInfo.getGameId(), "9996")) {
                EventManager.getInstance().sendAction("show_guard");
                return;
            }

            if (TextUtils.equals(gameConfigInfo.getGameId(), "6240")) {
                EventManager.getInstance().sendActionWithBundle("action_open_activity_center_and_select_tab", new Bundle());
                return;
            }

            if (TextUtils.equals(gameConfigInfo.getGameId(), "263")) {
                EventManager.getInstance().sendAction("action_web_show_little_game_dialog");
                return;
            }

            // game_type 1 opens a page: show_type 3 and 5 both open AdvertiseActivity and differ
            // only in isScree, and any other show_type opens LiveRoomGamesActivity.
            switch (gameConfigInfo.getGame_type()) {
                case 1:
                    if (gameConfigInfo.getShow_type() == 3) {
                        // The double-tap guard covers only show_type 3; quick repeated taps on the
                        // other branches can start the page twice.
                        if (AppUtils.fastDoubleClick2()) {
                            return;
                        }
                        Intent itent = new Intent(context, AdvertiseActivity.class);
                        itent.putExtra("url", gameConfigInfo.getGame_url());
                        itent.putExtra("title", gameConfigInfo.getGame_name());
                        itent.putExtra("desc", gameConfigInfo.getVersion_info());
                        // noShare is the inverse of the game's share flag.
                        itent.putExtra("noShare", !gameConfigInfo.isShare());
                        itent.putExtra("isScree", "false");
                        itent.putExtra("isIntercept", gameConfigInfo.getIsIntercept());
                        itent.putExtra("isCloseLoading", gameConfigInfo.getIsCloseLoading());
                        context.startActivity(itent);
                    } else if (gameConfigInfo.getShow_type() == 5) {
                        Intent itent = new Intent(context, AdvertiseActivity.class);
                        itent.putExtra("url", gameConfigInfo.getGame_url());
                        itent.putExtra("title", gameConfigInfo.getGame_name());
                        itent.putExtra("desc", gameConfigInfo.getVersion_info());
                        itent.putExtra("noShare", !gameConfigInfo.isShare());
                        itent.putExtra("isScree", "true");
                        itent.putExtra("isIntercept", gameConfigInfo.getIsIntercept());
                        itent.putExtra("isCloseLoading", gameConfigInfo.getIsCloseLoading());
                        context.startActivity(itent);
                    } else {
                        Analytics.onEvent(context, "90110");
                        Intent itent = new Intent(context, LiveRoomGamesActivity.class);

                        // Room extras, including roomInfo serialized as JSON, are added only when
                        // a room is given; with a null roomInfo the game page receives only the
                        // game fields.
                        if (roomInfo != null) {
                            itent.putExtra("roomId", roomInfo.getRid());
                            itent.putExtra("anchorUid", roomInfo.getArtistuid());
                            itent.putExtra("roomType", roomInfo.getRoomType());
                            try {
                                Gson gson = new Gson();
                                String roomInfoJson = gson.toJson(roomInfo);
                                itent.putExtra("roomInfo", roomInfoJson);
                            } catch (Exception e) {
                                // room info is optional for the game page
                            }
                        }
                        itent.putExtra("voice_open_status", gameConfigInfo.getVoice_open_status());
                        itent.putExtra("url", gameConfigInfo.getGame_url());
                        itent.putExtra("show_type", gameConfigInfo.getShow_type());
                        itent.putExtra("gameId", gameConfigInfo.getGameId());
                        itent.putExtra("gameName", gameConfigInfo.getGame_name());
                        itent.putExtra("isIntercept", gameConfigInfo.getIsIntercept());
                        itent.putExtra("isResumeLoad", gameConfigInfo.getIsResumeLoad());
                        itent.putExtra("isCloseLoading", gameConfigInfo.getIsCloseLoading());
                        itent.putExtra("priority", gameConfigInfo.getPriority());
                        context.startActivity(itent);
                        // Called right after startActivity so the bottom slide animation applies
                        // to this transition.
                        context.overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
                    }
                    break;
                case 2:
                    // game_type 2 acts only for id 10001, which opens the egg dialog; other ids
                    // and other game types do nothing.
                    if (TextUtils.equals(gameConfigInfo.getGameId(), "10001")) {
                        showNewUserEggDialog(context);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
