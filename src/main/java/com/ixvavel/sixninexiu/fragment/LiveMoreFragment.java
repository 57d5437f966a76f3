/*
 * Builds and handles the "more" menu of a live room: a grid of icons whose contents depend on
 * whether the fragment runs for the anchor or the audience, and on the live type. initViews picks
 * parallel icon and title lists during onCreateView, initAdapter binds them to the grid in
 * onActivityCreated, and onMenuClick dispatches each tap by the drawable id read from the tapped
 * view's tag. setAnchorMode and setLiveType only change the menu if called before the view is
 * created, and setRoomHolder must be called before any item that reads room data is tapped.
 * Helpers are created lazily and reused; releaseHelpers dismisses three of them, and the fans-rank
 * helper is released when the view is destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.FeedbackActivity;
import com.ixvavel.sixninexiu.activity.ServiceCenterActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.LiveMoreAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.util.BlackListHelper;
import com.ixvavel.sixninexiu.common.util.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.FansRankHelper;
import com.ixvavel.sixninexiu.common.util.LiveEditHelper;
import com.ixvavel.sixninexiu.common.util.LiveRoomHolder;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid taps come back through onMenuClick via the adapter listener; the View.OnClickListener
 * onClick has an empty body.
 */
public class LiveMoreFragment extends Fragment implements View.OnClickListener, ScaleLinearLayout.OnMenuClickListener{

    private boolean anchorMode = false;//是否是主播模式，默认是观众模式
    /**
     * Read only when anchorMode is false: 0 gives the audience menu with fans rank, network
     * diagnosis and games, and any other value gives the shorter menu with the deluxe rank. It
     * also decides whether the fans-rank panel is shown on tap.
     */
    private int liveType = 0;

    /**
     * Supplies room info, room context and room view to most menu actions; it is injected through
     * setRoomHolder and never created here.
     */
    private LiveRoomHolder roomHolder;
    /**
     * fansRankHelper, editHelper and broadcastHelper stay null until their item is first tapped
     * and are then reused; blackListHelper is created in initViews.
     */
    private FansRankHelper fansRankHelper;
    private LiveEditHelper editHelper;
    private BroadcastHelper broadcastHelper;
    private BlackListHelper blackListHelper;

    private GridView moreGrid;
    /**
     * Handed to FansRankHelper.init on the first fans or deluxe rank tap after the view is
     * created.
     */
    private ViewStub fansStub;

    /**
     * iconIds and titles are parallel lists: position i of each describes the same grid item, so
     * every insert is applied to both at the same index.
     */
    private List<Integer> iconIds;
    private List<String> titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ns_live_more_layout, container, false);
        // Builds the menu from anchorMode and liveType as they are at this moment; later setter
        // calls do not rebuild the grid.
        initViews(rootView);

        return rootView;
    }

    /**
     * Only stores the holder; taps that read room info or the room context rely on it already
     * being set.
     */
    public void setRoomHolder(LiveRoomHolder roomHolder) {
        this.roomHolder = roomHolder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the lists and moreGrid filled by initViews are ready for the
        // adapter.
        initAdapter();
        initData();
    }

    /**
     * Only read by initViews and the fans-rank tap, so it must be set before onCreateView to
     * affect which menu is built.
     */
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the grid that the shop, service centre and network diagnosis taps disable
        // when they open another activity.
        moreGrid.setEnabled(true);
    }

    /**
     * Dismisses the fans-rank, edit and broadcast helpers that exist but keeps the instances, so
     * later taps reuse them; the black-list helper is not touched here.
     */
    public void releaseHelpers() {
        if (fansRankHelper != null)
            fansRankHelper.dismiss();

        if (editHelper != null)
            editHelper.dismiss();

        if (broadcastHelper != null)
            broadcastHelper.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and clearing the field makes the next rank tap call init again with the
        // fansStub of the newly inflated view, not the one from the destroyed view.
        if (fansRankHelper != null) {
            fansRankHelper.release();
            fansRankHelper = null;
        }
    }

    private void initViews(View rootView) {
        // Anchor menu: nine fixed items, with no fans rank and no network diagnosis.
        if (anchorMode) {
            iconIds = new ArrayList<>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
                    R.drawable.ns_live_more_edit, R.drawable.ns_live_more_broadcast,
                    R.drawable.ns_live_more_subtitle, R.drawable.ns_live_more_service,
                    R.drawable.ns_live_more_football, R.drawable.ns_live_more_egg,
                    R.drawable.ns_live_more_black));
            titles = new ArrayList<>(Arrays.asList("充值", "商城", "修改昵称", "广播", "弹幕", "客服中心", "动感足球", "砸蛋", "举报拉黑"));

            Version version;
            // Each optional game is added only when GameCenterHelper returns a version for it, at
            // index 8, just ahead of the final "举报拉黑" item; the size check always passes for this
            // nine-item list.
            version = GameCenterHelper.getVersion("疯狂斗牛");
            if (version != null && iconIds.size() > 8) {
                iconIds.add(8, R.drawable.ns_live_more_brnn);
                titles.add(8, "疯狂斗牛");
            }
            // Inserting at the same index pushes the earlier insert right: with both games
            // available the tail becomes 砸蛋, 海底总动员, 疯狂斗牛, 举报拉黑.
            version = GameCenterHelper.getVersion("海底总动员");
            if (version != null && iconIds.size() > 8) {
                iconIds.add(8, R.drawable.ns_live_more_hdzdy);
                titles.add(8, "海底总动员");
            }
        } else if (liveType == 0) {
            iconIds = new ArrayList<>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
                    R.drawable.ns_live_more_edit, R.drawable.ns_live_more_fans,
                    R.drawable.ns_live_more_broadcast, R.drawable.ns_live_more_subtitle, R.drawable.ns_live_more_service,
                    R.drawable.ns_live_more_feedback,
                    R.drawable.ns_live_more_zodiac, R.drawable.ns_live_more_football, R.drawable.ns_live_more_egg, R.drawable.ns_live_more_black));
            titles = new ArrayList<>(Arrays.asList("充值", "商城", "修改昵称", "粉丝榜", "广播", "弹幕", "客服中心", "网络诊断",
                    "十二生肖", "动感足球", "砸蛋", "举报拉黑"));

            Version version;
            // Same game insertion as the anchor menu but at index 11, again just before "举报拉黑", so
            // both lists stay aligned.
            version = GameCenterHelper.getVersion("疯狂斗牛");
            if (version != null && iconIds.size() > 11) {
                iconIds.add(11, R.drawable.ns_live_more_brnn);
                titles.add(11, "疯狂斗牛");
            }
            version = GameCenterHelper.getVersion("海底总动员");
            if (version != null && iconIds.size() > 11) {
                iconIds.add(11, R.drawable.ns_live_more_hdzdy);
                titles.add(11, "海底总动员");
            }
        } else {
            iconIds = new ArrayList<>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
                    R.drawable.ns_live_more_edit, R.drawable.ns_live_more_deluxe,
                    R.drawable.ns_live_more_broadcast, R.drawable.ns_live_more_subtitle, R.drawable.ns_live_more_service,
                    R.drawable.ns_live_more_black));
            titles = new ArrayList<>(Arrays.asList("充值", "商城", "修改昵称", "豪华榜", "广播", "弹幕", "客服中心", "举报拉黑"));
        }

        moreGrid = (GridView) rootView.findViewById(R.id.live_more_grid);
        fansStub = (ViewStub) rootView.findViewById(R.id.live_fans_stub);

        //初始化屏蔽辅助类
        blackListHelper = new BlackListHelper();
    }

    /**
     * Binds the parallel lists to the grid and registers this fragment as the menu listener, which
     * is how taps reach onMenuClick.
     */
    private void initAdapter() {
        LiveMoreAdapter moreAdapter = new LiveMoreAdapter(getActivity(), iconIds, titles);
        moreAdapter.setOnMenuClickListener(this);
        moreGrid.setAdapter(moreAdapter);
    }

    private void initData() {

    }

    /**
     * Must be called before onCreateView; if it is never called the audience menu is built.
     */
    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Switches on the drawable id stored in the tapped view's tag under tag_live_more, so each
     * icon id in the lists is also the action key; the Integer is unboxed, so the tag must be
     * present.
     */
    @Override
    public void onMenuClick(View view) {
        Integer iconId = (Integer) view.getTag(R.id.tag_live_more);
        switch (iconId) {
            // The event is recorded before the login check, so taps by logged-out users are
            // counted too; when startZodiacGame reports success the hosting activity is finished.
            case R.drawable.ns_live_more_zodiac:
                PageTracker.onEvent("90108");
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_game));
                    break;
                }
                if (CommonUtils.startZodiacGame(getActivity()))
                    getActivity().finish();
                break;
            // Egg and football open the same games activity with gameType 1 or 2, the current room
            // id and a game page URL, then apply the bottom slide-in animation; logged-out users
            // get the login dialog instead.
            case R.drawable.ns_live_more_egg:
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_game));
                    break;
                }
                PageTracker.onContextEvent(getContext(), "90111");
                Intent intent = new Intent(getActivity(), LiveRoomGamesActivity.class);
                intent.putExtra("gameType", 1);
                intent.putExtra("roomId", roomHolder.getRoomInfo().getRid());
                intent.putExtra("url", "https://www.showhost.example/mobilegame/egg");
                intent.putExtra("appName", "football");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
                break;
            case R.drawable.ns_live_more_football:
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_game));
                    break;
                }
                PageTracker.onContextEvent(getContext(), "90110");
                intent = new Intent(getActivity(), LiveRoomGamesActivity.class);
                intent.putExtra("gameType", 2);
                intent.putExtra("roomId", roomHolder.getRoomInfo().getRid());
                intent.putExtra("url", "https://www.showhost.example/mobilegame/football");
                intent.putExtra("appName", "football");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
                break;
            // Repeated quick taps are dropped first. The version is looked up again at tap time
            // and the tap is ignored if none is returned; otherwise the user's wealth level must
            // reach the game's limit, e.g. level 3 against limit 5 shows the warning, while level
            // 5 opens the game.
            case R.drawable.ns_live_more_brnn:
                if (CommonUtils.isFastClick())
                    return;
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_game));
                    break;
                }
                Version version = GameCenterHelper.getVersion("疯狂斗牛");
                if (version == null)
                    return;
                if (ZalvoTiaApplication.currentUser.getWealthlevel() < version.getLimitlevel()) {
                    ToastUtil.showWarning(getActivity(), "等级不足，" + version.getLimitlevel() + "富以下不允许进入该房间！");
                } else
                    GameCenterHelper.onClick(getActivity(), version, roomHolder.getRoomContext(), GameCenterHelper.GAME_TYPE_LIVE, true);
                break;
            // Same flow as the 疯狂斗牛 entry, using the 海底总动员 version and its level limit.
            case R.drawable.ns_live_more_hdzdy:
                if (CommonUtils.isFastClick())
                    return;
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_game));
                    break;
                }
                version = GameCenterHelper.getVersion("海底总动员");
                if (version == null)
                    return;
                if (ZalvoTiaApplication.currentUser.getWealthlevel() < version.getLimitlevel()) {
                    ToastUtil.showWarning(getActivity(), "等级不足，" + version.getLimitlevel() + "富以下不允许进入该房间！");
                } else
                    GameCenterHelper.onClick(getActivity(), version, roomHolder.getRoomContext(), GameCenterHelper.GAME_TYPE_LIVE, true);
                break;
            // Charge, shop and nickname edit share the live_login_more prompt for logged-out
            // users.
            case R.drawable.ns_live_more_charge:
                //充值
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    break;
                }
                startActivity(new Intent(getActivity(), ZhiFuActivity.class));
                break;
            case R.drawable.ns_live_more_shop:
                //商城
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    break;
                }
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ShopFragment.class);
                startActivity(intent);
                moreGrid.setEnabled(false);
                break;
            case R.drawable.ns_live_more_edit:
                //改昵称
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    break;
                }
                // The edit helper is built once from the room holder and reused for every later
                // tap.
                if (editHelper == null)
                    editHelper = new LiveEditHelper(roomHolder);
                editHelper.show(1);
                break;
            // Fans and deluxe rank share one branch. FansRankHelper comes from getInstance and is
            // initialised once with the activity, fansStub and room context; the panel is shown
            // only when liveType is 0, so a deluxe-menu tap initialises the helper without showing
            // it.
            case R.drawable.ns_live_more_fans:
            case R.drawable.ns_live_more_deluxe:
                PageTracker.onEvent("90103");
                //粉丝榜
                if (fansRankHelper == null) {
                    fansRankHelper = FansRankHelper.getInstance();
                    fansRankHelper.init(getActivity(), fansStub, roomHolder.getRoomContext());
                }
                if (liveType == 0)
                    fansRankHelper.show();
                break;
            // Broadcast and subtitle share one lazily created BroadcastHelper; only the argument
            // to show differs, 4 here and 5 for subtitle.
            case R.drawable.ns_live_more_broadcast:
                //广播
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_broadcast));
                    break;
                }
                if (broadcastHelper == null)
                    broadcastHelper = new BroadcastHelper(roomHolder, roomHolder.getRoomContext());
                broadcastHelper.show(4);
                break;
            case R.drawable.ns_live_more_subtitle:
                //弹幕
                if (ZalvoTiaApplication.currentUser == null) {
                    CommonUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_broadcast));
                    break;
                }
                if (broadcastHelper == null)
                    broadcastHelper = new BroadcastHelper(roomHolder, roomHolder.getRoomContext());
                broadcastHelper.show(5);
                break;
            // Service centre and network diagnosis open without a login check, and both disable
            // the grid until onResume.
            case R.drawable.ns_live_more_service:
                intent = new Intent(getActivity(), ServiceCenterActivity.class);
                startActivity(intent);
                moreGrid.setEnabled(false);
                break;
            // Passes the room id as a string, the chat server address and a host name cut from the
            // video domain to the diagnosis page.
            case R.drawable.ns_live_more_feedback:
                //网络诊断
                intent = new Intent(getActivity(), FeedbackActivity.class);
                intent.putExtra("intoType", 1);
                intent.putExtra("roomId", roomHolder.getRoomInfo().getRid() + "");
                intent.putExtra("chatIp", roomHolder.getRoomInfo().getG_ip());
                String video_domain = roomHolder.getRoomInfo().getVideo_domain();
                intent.putExtra("videoIp", video_domain.substring(video_domain.indexOf("://") + 3, video_domain.indexOf("com:")) + "com");
                startActivity(intent);
                moreGrid.setEnabled(false);
                break;
            // Copies the anchor's uid as a string, nickname and black state from the room info
            // into a new AnchorInfo, then shows the black-list helper over the room view; the null
            // check recreates the helper if it is missing.
            case R.drawable.ns_live_more_black:
                //拉黑/举报
                RoomInfo roomInfo = roomHolder.getRoomInfo();
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setUid(roomInfo.getArtistuid() + "");
                anchorInfo.setNickname(roomInfo.getNickname());
                anchorInfo.setIs_black(roomInfo.isBlack());
                if (blackListHelper == null) {
                    blackListHelper = new BlackListHelper();
                }
                blackListHelper.show(roomHolder.getRoomView(), getActivity(), 4, anchorInfo);
                break;
        }
    }

}
