/*
 * Shows the end-of-broadcast dialog for a room. show inflates the layout into a transparent
 * AlertDialog, binds the views, then fills in the anchor's avatar, name, fan count and follow
 * state. It reads these from a RoomInfo, or from an AnchorInfo when no RoomInfo is given. Filling
 * in also requests recommendations; when they arrive, a horizontal list is shown and each item is
 * reported through VisibilityStats. Tapping an item opens that room and finishes the hosting
 * MBLiveFragment, and the gathered visibility records are uploaded when the dialog is dismissed.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.EndRecommedAdapter;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VpgRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.ui.callbacks.StatisticsReporter;

public class PlayEndDialog implements View.OnClickListener, StatisticsReporter {
    /**
     * Created on each show. While it is showing, a further show call is ignored.
     */
    private AlertDialog dialog;
    private Activity activity;
    private Fragment fragment;
    private RoomInfo roomInfo;
    private AnchorInfo anchorInfo;
    /**
     * Created anew each time refreshAnchorInfo runs with anchor data, and used by follow taps.
     */
    private FollowManager attentionManager;
    private FrameLayout recommendContainer;
    private CircleImageFrameView avatarView;
    private TextView nameText, fansText, followButton, titleText;
    private VpgRecyclerView recommendList;
    private EndRecommedAdapter recommendAdapter;
    private boolean isFollowed;
    private ImageView talkButton, leaveButton;
    /**
     * Holds the count as loaded from room or anchor data. updateFollowButton adds one for display
     * when followed and never changes this field.
     */
    private int fansCount;

    /**
     * Sub-source id sent with each visibility record and set on rooms opened from the
     * recommendation list.
     */
    public static final String RECOMMEND_SOURCE_ID = "151";

    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.anchor_icon);
        nameText = view.findViewById(R.id.anchor_name);
        fansText = view.findViewById(R.id.fans_count);
        titleText = view.findViewById(R.id.play_end_layout_title_tv);
        recommendList = view.findViewById(R.id.rv_recommend_anchor);
        followButton = view.findViewById(R.id.pay_attention_btn);
        talkButton = view.findViewById(R.id.pk_end_talk_btn);
        leaveButton = view.findViewById(R.id.pk_end_leave_btn);
        recommendContainer = view.findViewById(R.id.recommend_container);

        // The background and the content panel share this listener. onClick dismisses only for the
        // background id, so a tap on the content panel does nothing.
        view.findViewById(R.id.play_end_background).setOnClickListener(this);
        view.findViewById(R.id.play_end_centent).setOnClickListener(this);
        followButton.setOnClickListener(this);
        recommendContainer.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        leaveButton.setOnClickListener(this);

        // The title is replaced only for a logged-in user for whom isPersonalRecommend returns
        // false. A guest keeps the layout's title.
        boolean isPersonal = false;
        if (AppGlobals.currentUser != null) {
            isPersonal = !AppPreferences.getInstance().isPersonalRecommend(AppGlobals.currentUser.getUid());
        }
        if (isPersonal) {
            titleText.setText("正在开播");
        }
    }

    private void refreshAnchorInfo() {
        // When neither source is set, nothing is filled in and no recommendation request is made.
        if (roomInfo == null && anchorInfo == null) {
            return;
        }
        attentionManager = new FollowManager();
        requestRecommend();
        // RoomInfo is read through its BaseRoomInfo type for the image and name. The room's fields
        // take priority, and the anchor's are used only when roomInfo is null.
        BaseRoomInfo baseRoomInfo = roomInfo;
        GlideImageLoader.loadCircleImg(activity, baseRoomInfo == null ? anchorInfo.getHeadimage120() : baseRoomInfo.getHeadimage(), avatarView);
        nameText.setText(baseRoomInfo == null ? anchorInfo.getNickname() : baseRoomInfo.getNickname());
        if (roomInfo == null) {
            fansCount = anchorInfo.getFanscount();
        } else {
            fansCount = roomInfo.getFans_count();
        }
        fansText.setText("关注人数：" + fansCount);
        if (roomInfo != null) {
            isFollowed = roomInfo.getIsfollow();
        } else {
            // The anchor's follow flag is an int where 1 means followed. Any other value counts as
            // not followed.
            isFollowed = anchorInfo.getIsfollow() == 1;
        }
        followButton.setVisibility(View.VISIBLE);
        updateFollowButton(isFollowed);
    }

    /**
     * 展示推荐列表
     */
    private void showRecommendList(List<AdviseAnchorInfo> recommendList) {
        // The response can arrive after the activity has started finishing. The list is then
        // dropped rather than building an adapter for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call makes a new adapter and a new horizontal layout manager, replacing any
        // previous list.
        recommendAdapter = new EndRecommedAdapter(activity, com.ixvavel.sixninexiu.R.layout.play_end_recommend_item, recommendList);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        this.recommendList.setLayoutManager(manager);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps in quick succession are ignored, so one room is opened per tap.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Analytics.onEventGlobal("999300");
                List<AdviseAnchorInfo> data = adapter.getData();
                AdviseAnchorInfo info = data.get(position);
                // Builds a minimal AnchorInfo from the tapped item, parsing room type and status
                // from strings through AppUtils.parseInt. It becomes the only entry of
                // RoomHistory, at index 0, before the room is opened.
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRoomType(AppUtils.parseInt(info.getRoom_type()));
                anchorInfo.setStatus(AppUtils.parseInt(info.getStatus()));
                anchorInfo.setRid(info.getRid());
                anchorInfo.setPhonehallposter(info.getPhonehallposter());
                anchorInfo.setHeadimage(info.getHeadimage());
                anchorInfo.setHeadimage120(info.getHeadimage120());
                anchorInfo.setFromType(3);
                anchorInfo.setFromSoucre("关播推荐");
                anchorInfo.setEnterFrom("关播推荐");
                anchorInfo.setSubEnterSource(RECOMMEND_SOURCE_ID);
                ArrayList<AnchorInfo> list = new ArrayList<>();
                list.add(anchorInfo);
                RoomHistory.setAnchorList(list);
                RoomHistory.currentIndex = 0;
                // Closes this dialog and the hosting live fragment before the new room opens.
                dismissAll();
                AppUtils.openRoom(activity, anchorInfo);
            }
        });
        this.recommendList.setAdapter(recommendAdapter);

        // Reports every item of the new list as visible once the adapter is attached.
        doStatistics();
    }

    public void releaseDialog() {
        // Unlike the other dismiss methods, this also drops the dialog reference. A dialog that is
        // not showing keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismissIfShowing() {
        // Dismisses only while the activity is alive; during finishing the dialog is left alone.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public void dismissAll() {
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // The fragment is finished only when it is an MBLiveFragment. The instanceof check also
        // covers a null fragment.
        if (this.fragment != null && this.fragment instanceof MBLiveFragment) {
            ((MBLiveFragment) fragment).finish();
        }
    }

    @Override
    public void doStatistics() {
        // Nothing is recorded before the recommendation list arrives. Null entries are skipped,
        // and each flowcard id is sent as text.
        if (recommendAdapter != null) {
            List<AdviseAnchorInfo> data = recommendAdapter.getData();
            if (data != null) {
                for (AdviseAnchorInfo info : data) {
                    if (info != null) {
                        String flowcardId = String.valueOf(info.getFlowcardId());
                        VisibilityStats.Companion.getInstance().recordVisibility(flowcardId, RECOMMEND_SOURCE_ID, info.getUid(), info.getRid(), 0);
                    }
                }
            }
        }
    }

    /**
     * 请求关注推荐列表
     */
    public void requestRecommend() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Only room types 18 and 19 are forwarded. For any other room type, or when only an
        // AnchorInfo is known, the request carries no room type.
        if (roomInfo != null && roomInfo.getRoomType() == 18) {
            params.put("roomType", 18);
        } else if (roomInfo != null && roomInfo.getRoomType() == 19) {
            params.put("roomType", 19);
        }
        String url = "https://api.liveshow.example/v2/main/shuffleRecommend";
        httpClient.get4(url, params, new JsonResponseHandler<AdviseAnchorListResult>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String errorMsg, AdviseAnchorListResult response) {
                // An empty or missing list leaves the recommendation area unset, and nothing is
                // reported for it.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    return;
                }
                showRecommendList(response.getData());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    public void updateFollowButton(boolean attention) {
        // Does nothing until bindViews has found the button.
        if (followButton == null) {
            return;
        }
        // The stored count never changes here. With fansCount 100, followed shows 101 and not
        // followed shows 100, so toggling back and forth does not drift.
        if (attention) {
            followButton.setText("已关注");
            fansText.setText("关注人数：" + (fansCount + 1));
            followButton.setBackgroundResource(R.drawable.play_end_un_attention_btn);
        } else {
            followButton.setText("关注");
            fansText.setText("关注人数：" + fansCount);
            followButton.setBackgroundResource(R.drawable.play_end_pay_attention_btn);
        }
    }

    public void show(Activity activity, RoomInfo roomInfo, AnchorInfo anchorInfo, Fragment fragment) {
        // Needs a live activity and a fragment. A call while the dialog is showing keeps the
        // current dialog and data.
        if (activity == null || activity.isFinishing() || fragment == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.activity = activity;
        this.roomInfo = roomInfo;
        this.fragment = fragment;
        this.anchorInfo = anchorInfo;
        dialog = new AlertDialog.Builder(activity, com.zalvotia.oaid.R.style.CustomBgTransparentDialog).create();
        // Uploading on dismiss sends the records gathered by doStatistics during this showing.
        dialog.setOnDismissListener(dialog -> VisibilityStats.Companion.getInstance().upload());
        boolean shown = TouristsManager.instance.getTeenModeShown();
        // The dialog is created but left hidden when getTeenModeShown returns true. Its window and
        // views are still set up below.
        if (!dialog.isShowing() && !shown) {
            dialog.show();
        }
        // Width -1 is MATCH_PARENT. The height is the screen height minus the status bar height.
        dialog.getWindow().setLayout(-1, ViewFitterUtilKt.getScreenHeight(activity) - ViewFitterUtilKt.getStatusBarHeight(activity));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View content = LayoutInflater.from(activity).inflate(R.layout.play_end_layout, null);
        // The content is set after the window is sized. Views are bound before refreshAnchorInfo
        // writes to them.
        window.setContentView(content);
        bindViews(content);
        refreshAnchorInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_end_background) {
            // 空白页面
            dialog.dismiss();
        } else if (id == R.id.pay_attention_btn) {

            // 关注Dialog
            if (CommonUtils.isFastDoubleClick()) return;
            // Guests get a toast, and no follow request is sent.
            if (AppGlobals.currentUser == null) {
                AppUtils.showToast("登录后才可以进行此项设置！");
                return;
            }
            // The direction comes from the button label: "已关注" passes true to toggleFollow, and
            // any other label passes false. The room's artist uid is used when a RoomInfo is
            // present; otherwise the anchor's uid is used.
            if (roomInfo != null) {
                if (TextUtils.equals("已关注", followButton.getText().toString())) {
                    attentionManager.toggleFollow(activity, roomInfo.getArtistuid()+"", true);
                } else {
                    attentionManager.toggleFollow(activity, roomInfo.getArtistuid()+"", false);
                }
            } else if (anchorInfo != null) {
                if (TextUtils.equals("已关注", followButton.getText().toString())) {
                    attentionManager.toggleFollow(activity, anchorInfo.getUid(), true);
                } else {
                    attentionManager.toggleFollow(activity, anchorInfo.getUid(), false);
                }
            }
        } else if (id == R.id.pk_end_leave_btn) {
            // 完全退出
            dismissAll();
        } else if (id == R.id.pk_end_talk_btn) {
            // 继续浏览
            dialog.dismiss();
        } else if (id == R.id.recommend_container) {
            // 推荐轮播区域
            dialog.dismiss();
        }
    }
}
