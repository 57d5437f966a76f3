/*
 * Shows a filterable list of dynamic notices read from the IM chat history with peer "500000".
 * onActivityCreated clears that conversation's unread count and marks the stored interactive
 * notice as read, then initView builds the list, wires the filter popup and item clicks, and loads
 * the "all" filter. getDynamicMessageList refills the shared dynamicMsgList that the adapter
 * renders, and isLoadingList lets the sticky NoticeEvent handler reload only while no load is
 * running and the list is empty. A tapped notice opens a live room or a short-video player, or
 * fetches the dynamic's detail over HTTP to choose between the player and a detail page.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.bean.AnchorDynamicDetailResult;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.DynamicDetailNewFragment;
import com.ixvavel.sixninexiu.view.StateView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppSettings;
import app.fragment.ItemValueCallback;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.GsonUtils;
import app.util.LogUtil;
import app.util.SessionManager;
import app.util.ToastUtil2;
import app.config.LabelConstants;
import app.event.EventManager;
import app.json.JsonUtils;
import app.pass.view.RealLoveGuideHelper;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicNoticeFragment extends BaseFragment {
    private RecyclerView rvDynamic;
    /**
     * The same instance is handed to the adapter in initView, so the adapter's data changes only
     * by clearing or adding here and then notifying; assigning a new list would detach it from the
     * adapter.
     */
    private ArrayList<DynamicNoticeInfo> dynamicMsgList = new ArrayList<DynamicNoticeInfo>();
    private DynamicNoticeAdapter dynamicNoticeAdapter;
    private StateView stateView;
    private TextView title;
    private ImageView ivRight;
    /**
     * Holds the loading dialog of the latest detail request; each request overwrites it, and both
     * callbacks dismiss whichever dialog is current.
     */
    private Dialog mDialog;
    /**
     * True from the start of a history fetch until either IM callback runs; onEvent reads it so a
     * notice event cannot start a second load on top of a running one.
     */
    private boolean isLoadingList;

    /**
     * id is the notice's subid, isAnchor is only passed on to the detail page, and position is the
     * tapped item's adapter index, used later to look up its acttype. Returns without a request
     * when the fragment is detached.
     */
    private void getAnchorDynamicDetailDatas(final long id, final int isAnchor, final int position) {

        if (getActivity() == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        // The token is added only for a logged-in user; the request is sent either way.
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            mDialog = AppNavigator.createMessageDialog(getActivity(), "加载中...", false);
            mDialog.show();
        }

        HttpClient.getInstance().get4("https://api.service.example/dynamic/dynamic/getDynamicDetail", params, new JsonResponseHandler<AnchorDynamicDetailResult>() {

            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorDynamicDetailResult response) {
                // The dialog is closed before any check on the response, so it goes away on every
                // success path, including non-200 codes and null data.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                // A null response, a detached fragment or a code other than 200 shows the server
                // message as a toast; a 200 response with null data returns with no feedback.
                if (response == null || getContext() == null || response.getCode() != 200) {
                    ToastUtil2.showToast(message);
                    return;
                }

                if (response.getData() == null) {
                    return;
                }

                // A dynamic with a short video becomes a one-item playlist whose id is parsed from
                // the detail's string videoid.
                if (response.getData() != null && response.getData().getShortvideo() != null) {
                    VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
                    videoInfo.setVideoid(Integer.parseInt(response.getData().getShortvideo().getVideoid()));
                    videoInfo.setVideourl(response.getData().getShortvideo().getVideoUrl());

                    ArrayList<VideoRoomBean.VideoInfo> videoInfoList = new ArrayList<>();
                    videoInfoList.add(videoInfo);
                    if (dynamicNoticeAdapter != null) {
                        // The position is checked against the adapter's current list, because a
                        // filter change clears and refills that list while this request is in
                        // flight. Inside the range, the player opens with the flag set when the
                        // notice's acttype is 1 or 4, matching the direct video path in the click
                        // listener.
                        if (dynamicNoticeAdapter.getDynamicList().size() > position && position >= 0) {
                            DynamicNoticeInfo dynamicNoticeInfo = dynamicNoticeAdapter.getDynamicList().get(position);
                            ShortVideoActivity.Companion.start(getContext(), 5,
                                    0, 0, 1,
                                    dynamicNoticeInfo != null && (dynamicNoticeInfo.getActtype() == 1||dynamicNoticeInfo.getActtype() ==4),
                                    videoInfoList, false);
                            return;
                        }
                    }
                    // A video dynamic whose position no longer fits the list falls back to the
                    // same detail page as a dynamic without video.
                    Intent intent = new Intent(getContext(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", DynamicDetailNewFragment.class);
                    // id and is_anchor go in as longs (isAnchor is widened from int), so they have
                    // to be read back from the Bundle with getLong; type is an int 0.
                    Bundle mBundle = new Bundle();
                    mBundle.putLong("id", id);
                    mBundle.putLong("is_anchor", isAnchor);
                    mBundle.putInt("type", 0);
                    intent.putExtras(mBundle);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", DynamicDetailNewFragment.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putLong("id", id);
                    mBundle.putLong("is_anchor", isAnchor);
                    mBundle.putInt("type", 0);
                    intent.putExtras(mBundle);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure only closes the dialog; no toast is shown and nothing is opened.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Reloads the notice list for a filter. 0 means all acttypes 1 to 5; other values are the
     * adapter's acttype constants. The shared list is cleared first and the adapter is
     * refreshed at once.
     */
    private void getDynamicMessageList(int type) {
        // Clearing and notifying before the asynchronous fetch empties the screen at once, so the
        // previous filter's items never show under the loading state.
        dynamicMsgList.clear();
        if (dynamicNoticeAdapter != null) {
            dynamicNoticeAdapter.notifyDataSetChanged();
        }
        isLoadingList = true;
        stateView.showLoading();

        // Asks for the newest 20 messages with peer "500000" (a null last message means starting
        // from the newest), so older notices never appear in any filter.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("500000", 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        isLoadingList = false;
                        try {
                            String content = "";
                            LogUtil.logPrint("TPush", "TIMMessage:");
                            for (V2TIMMessage timMessage : v2TIMMessages) {
                                LogUtil.logDebug("DynamicNotice : " + timMessage);
                                //处理未读消息
                                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_500000", 0, 0, null);

                                // Only messages with element type 2, read through getCustomElem,
                                // carry notice JSON; every other message is skipped.
                                if (timMessage.getElemType() == 2) {
                                    V2TIMCustomElem elem = timMessage.getCustomElem();
                                    // The custom data bytes become a String in the platform
                                    // default charset; JSON that does not parse gives null, and
                                    // that message is skipped.
                                    DynamicNoticeInfo info = JsonUtils.parseJson(new String(elem.getData()), DynamicNoticeInfo.class);
                                    if (info == null) {
                                        continue;
                                    }
                                    // Filter 0 keeps acttypes 1 to 5 only. For example, messages
                                    // with acttypes 2, 6 and 5 add the first and the last, so two
                                    // rows are shown.
                                    if (type == 0) {
                                        // For the "all" filter the empty text is always set.
                                        content = "没有动态消息呀";
                                        if (info.getActtype() == 1 || info.getActtype() == 2 || 3 == info.getActtype() || 4 == info.getActtype() || 5 == info.getActtype()) {
                                            dynamicMsgList.add(info);
                                        }

                                    } else if (type == DynamicNoticeAdapter.Companion.getAttention()) {
                                        // The attention filter keeps only notices whose acttype
                                        // equals the adapter's attention constant.
                                        if (info.getActtype() == DynamicNoticeAdapter.Companion.getAttention()) {
                                            dynamicMsgList.add(info);
                                        }
                                        content = "没有关注消息呀";
                                    } else if (type == DynamicNoticeAdapter.Companion.getLike()) {
                                        // Like and comment notices with no extra or subid 0 point
                                        // at no dynamic and are skipped entirely.
                                        if (info.getExtra() == null || info.getExtra().getSubid() == 0) {
                                            continue;
                                        }
                                        if (info.getActtype() == DynamicNoticeAdapter.Companion.getLike()) {
                                            dynamicMsgList.add(info);
                                        }
                                        content = "没有喜欢消息呀";
                                    } else if (type == DynamicNoticeAdapter.Companion.getComment()) {
                                        // As with likes, a comment notice with no extra or with
                                        // subid 0 is dropped before its acttype is checked.
                                        if (info.getExtra() == null || info.getExtra().getSubid() == 0) {
                                            continue;
                                        }
                                        // The comment filter also takes reply notices, since the
                                        // popup has no separate reply button.
                                        if (info.getActtype() == DynamicNoticeAdapter.Companion.getComment() ||
                                                info.getActtype() == DynamicNoticeAdapter.Companion.getReply()) {
                                            dynamicMsgList.add(info);
                                        }
                                        content = "没有评论消息呀";
                                    } else if (type == DynamicNoticeAdapter.Companion.getShare()) {
                                        // The share filter keeps only notices whose acttype equals
                                        // the adapter's share constant.
                                        if (info.getActtype() == DynamicNoticeAdapter.Companion.getShare()) {
                                            dynamicMsgList.add(info);
                                        }
                                        content = "没有分享消息呀";
                                    }
                                }
                            }
                            // An empty result shows the current filter's text with the empty icon;
                            // otherwise content is shown and the adapter is told the list was
                            // rebuilt.
                            if (dynamicMsgList.isEmpty()) {
                                stateView.showEmpty(content, R.drawable.ic_content_empty);
                                LogUtil.logPrint("TPush", "ic_content_empty:");
                            } else {
                                LogUtil.logPrint("TPush", "notifyDataSetChanged:");
                                stateView.showContent();
                                dynamicNoticeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ignore) {

                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Clearing the flag lets a later NoticeEvent retry. The generic empty text
                        // is shown whatever filter was requested.
                        isLoadingList = false;
                        stateView.showEmpty("没有动态消息呀", R.drawable.ic_content_empty);
                        LogUtil.logPrint("TPush", "没有动态消息呀" + "ERROR:" + desc + "  code:" + code);
                    }
                });
    }

    /**
     * Views are looked up first, and the popup needs ivRight set. The first load runs before the
     * EventBus registration, so the sticky NoticeEvent delivered during register finds
     * isLoadingList true and does not start a second load.
     */
    private void initView(View view) {
        title = view.findViewById(R.id.title);
        ivRight = view.findViewById(R.id.iv_right);
        rvDynamic = view.findViewById(R.id.rv_dynamic);
        stateView = view.findViewById(R.id.stateview);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_dynamic_notice_type);
        title.setText("动态消息");
        setupPopupwindow();
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dynamicNoticeAdapter = new DynamicNoticeAdapter(getContext(), dynamicMsgList);
        rvDynamic.setAdapter(dynamicNoticeAdapter);
        //item点击跳转逻辑
        dynamicNoticeAdapter.setOnItemClickListener(new ItemValueCallback<DynamicNoticeInfo>() {
            @Override
            public void onItemChanged(int fromPosition, DynamicNoticeInfo dynamicInfo) {

                // A second tap within the fast-click window is dropped, so one notice cannot open
                // two screens.
                if (DensityUtil3.isFastDoubleClick()) return;

                // getExtra() is read without a null check, so every notice reaching this listener
                // is expected to carry extra. from_type 1 with a non-empty rid opens that live
                // room with room type 0, status 0 and the dynamic-notice entry label.
                if (dynamicInfo.getExtra().getFrom_type() == 1 && !TextUtils.isEmpty(dynamicInfo.getExtra().getRid())) {
                    //直播间
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(dynamicInfo.getExtra().getRid());
                    anchorInfo.setRoomType(0);
                    anchorInfo.setStatus(0);
                    anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_DYNAMIC_NOTICE);
                    AppNavigator.openRoom(getContext(), anchorInfo);
                } else {
                    // subid -1 and 0 point at no dynamic, so those taps do nothing.
                    switch (dynamicInfo.getExtra().getSubid()) {
                        case -1:
                        case 0:
                            //不处理，逻辑异常

                            break;
                        default:
                            //动态视频
                            if (dynamicInfo.getExtra().getType() == 3) {
                                VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
                                videoInfo.setVideoid(dynamicInfo.getExtra().getSubid());
                                videoInfo.setVideourl(dynamicInfo.getExtra().getVideourl());

                                ArrayList<VideoRoomBean.VideoInfo> videoInfoList = new ArrayList<>();
                                videoInfoList.add(videoInfo);
                                if (dynamicInfo.getActtype() == 1||dynamicInfo.getActtype() ==4) {
                                    ShortVideoActivity.Companion.start(getContext(), 5,
                                            0, 0, 1,
                                            true, videoInfoList, false);
                                } else {
                                    ShortVideoActivity.Companion.start(getContext(), 5,
                                            0, 0, 1,
                                            false, videoInfoList, false);
                                }
                                return;
                            }

                            // Any other dynamic needs its detail fetched first; fromPosition lets
                            // the callback find this notice again to read its acttype.
                            getAnchorDynamicDetailDatas(dynamicInfo.getExtra().getSubid(), dynamicInfo.getExtra().getIsAnchor(), fromPosition);
                            break;
                    }
                }
            }
        });

        // A user logged into the app but not into IM is logged in again with their uid; the
        // history fetch below starts without waiting for that login to finish.
        if (AppGlobals.currentUser != null) {
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                //没有登录IM的重新登录
                SessionManager.loginIm(AppGlobals.appContext, String.valueOf(AppGlobals.currentUser.getUid()));
            }
        }

        getDynamicMessageList(0);
        // The isRegistered check keeps registration from running twice if initView runs again
        // before onDestroyView.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * The popup view is inflated once and reused for every click on ivRight, so the radio
     * selection stays as the user left it.
     */
    private void setupPopupwindow() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_dynamic_notice_type, null, false);
        RealLoveGuideHelper helper = new RealLoveGuideHelper(popView);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showAtAnchor(ivRight);
            }
        });
        RadioGroup radioGroup = popView.findViewById(R.id.rg_dynamic);
        // The default is checked before the listener is attached, so this first selection does not
        // fire a load; initView does that itself.
        radioGroup.check(R.id.rb_dynamic_all);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to the adapter's acttype constant, except "all", which passes
                // 0. The popup is dismissed after any change.
                switch (checkedId) {
                    case R.id.rb_dynamic_all:
                        getDynamicMessageList(0);
                        break;
                    case R.id.rb_dynamic_attention:
                        getDynamicMessageList(DynamicNoticeAdapter.Companion.getAttention());
                        break;
                    case R.id.rb_dynamic_comment:
                        getDynamicMessageList(DynamicNoticeAdapter.Companion.getComment());
                        break;
                    case R.id.rb_dynamic_like:
                        getDynamicMessageList(DynamicNoticeAdapter.Companion.getLike());
                        break;
                    case R.id.rb_dynamic_share:
                        getDynamicMessageList(DynamicNoticeAdapter.Companion.getShare());
                        break;
                }
                helper.dismiss();
            }
        });
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params come from the fragment's container
        // handling in BaseFragment.
        return inflater.inflate(R.layout.ns_dynamic_notice_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        // conversationIDList is built but never passed to any call below.
        List<String> conversationIDList = new ArrayList<>();
        // Clears the unread count of the notice conversation as soon as the page opens; both
        // callbacks are empty, so a failure is ignored.
        V2TIMManager.getConversationManager().
                cleanConversationUnreadMessageCount("c2c_500000", 0, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
        //上传本地已读到服务器
        EventManager.getInstance().sendActionWithType("action_upload_interactiveread", 0x100005, null);

        // A stored interactive notice is parsed, marked read and written back; nothing is changed
        // when no notice is stored.
        String tencentInteractive = AppSettings.getInstance().getTencentInteractive();
        if (!TextUtils.isEmpty(tencentInteractive)) {
            NoticeEvent noticeEvent = GsonUtils.fromJson2(tencentInteractive, NoticeEvent.class);
            noticeEvent.setRead(true);
            tencentInteractive = GsonUtils.toJson3(noticeEvent);
            AppSettings.getInstance().setTencentInteractive(tencentInteractive);
        }
        // initView runs last, after the read-state updates, and receives the view returned by
        // inflate through getView().
        initView(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so no NoticeEvent reaches
        // the fragment after its views are gone.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted NoticeEvent is delivered again on
     * registration as well as on each new post, always on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent noticeEvent) {
        LogUtil.logPrint("TPush", "ThreadMode");
        // Reloads with filter 0 only when no load is running and the list is empty, as after an IM
        // error; a filled list is never refreshed here.
        if (!isLoadingList && (dynamicMsgList == null || dynamicMsgList.isEmpty())) {
            getDynamicMessageList(0);
        }
    }
}
