/*
 * Binds browsing-history entries into swipeable rows that show live status, last-viewed time,
 * avatar, name, host level and notice, and wires four click targets on each row. The follow and
 * unfollow buttons both go through doUnAttTask, which sends identify 1 or 2 with the current
 * user's token. On a 200 status it tells the subscribe listener, flips the entry's subscribe flag
 * and redraws all rows. Tapping the row body opens the room when the entry has an open time or
 * room type 4, after storing the live entries and the tapped entry's index in RoomHistory;
 * otherwise it opens the personal page. The delete button closes the swipe menu and hands the
 * entry to the delete listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.HistoryFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.LiveRoomRouter;
import app.util.RoomHistory;
import app.util.SafeParser;
import app.util.ToastUtil2;
import app.config.LabelConstants;

import okhttp3.Call;

/**
 * 历史列表
 */
public class HistoryListAdapter extends BaseQuickAdapter<ReadAnchorInfo, HistoryListAdapter.HistoryViewHolder> {
    /**
     * Optional; while it is null, the delete button only closes the swipe menu.
     */
    private OnDeleteListener deleteHistoryListener;
    /**
     * Optional; it is told the new subscribe value before the entry's own flag is flipped.
     */
    private OnSubscribeChangeListener subscribeChangeListener;

    public HistoryListAdapter(List<ReadAnchorInfo> data) {
        super(R.layout.ns_attentandrecomment_item, data);
    }

    /**
     * Looks up each row view once per inflated row, so convert can reuse the fields when rows are
     * recycled.
     */
    public class HistoryViewHolder extends BaseViewHolder {
        public TextView cacel_attention;
        public LinearLayout content;
        public ImageView anthor_level;
        public TextView anchor_name;
        public TextView tv_isdbsing;
        public TextView recommend_anthor_online;
        public ImageView iv_nobeging;
        public ImageView iv_beging;
        public TextView tv_anthor_notice;
        public ImageView imageView;
        public View ll_subscribe_btn;
        public Button btnDelete;
        public SwipeMenuLayout swipeMenuLayout;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            cacel_attention = itemView.findViewById(R.id.cacel_attention);
            content = itemView.findViewById(R.id.context_layout);
            anthor_level = itemView.findViewById(R.id.user_level_icon);
            anchor_name = itemView.findViewById(R.id.anchor_name);
            tv_isdbsing = itemView.findViewById(R.id.tv_isdbsing);
            recommend_anthor_online = itemView.findViewById(R.id.recommend_anthor_online);
            iv_nobeging = itemView.findViewById(R.id.iv_nobeging);
            iv_beging = itemView.findViewById(R.id.iv_beging);
            tv_anthor_notice = itemView.findViewById(R.id.recommend_anthor_describe);
            ll_subscribe_btn = itemView.findViewById(R.id.ll_subscribe_btn);
            imageView = itemView.findViewById(R.id.ns_live_subscribe_avatar);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
        }
    }

    public void setDeleteHistoryListener(OnDeleteListener onDeleteListener) {
        deleteHistoryListener = onDeleteListener;
    }

    @Override
    public void convert(HistoryViewHolder historyViewHolder, ReadAnchorInfo data) {
        final ReadAnchorInfo anchor = data;
        final HistoryViewHolder viewHolder = historyViewHolder;

        // A non-empty open time marks the anchor as live. getOpentime must not return null here,
        // because equals is called on its result.
        if (!anchor.getOpentime().equals("")) {
            viewHolder.tv_isdbsing.setText("直播中");
            viewHolder.iv_beging.setVisibility(View.VISIBLE);
            // The live icon image is loaded only in this branch; the not-live icon keeps whatever
            // its layout gives it.
            ImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, viewHolder.iv_beging);
            viewHolder.iv_nobeging.setVisibility(View.INVISIBLE);
            viewHolder.tv_isdbsing.setTextColor(Color.parseColor("#ff638a"));
        } else {
            viewHolder.tv_isdbsing.setText("未开播");
            viewHolder.iv_beging.setVisibility(View.INVISIBLE);
            viewHolder.iv_nobeging.setVisibility(View.VISIBLE);
            viewHolder.tv_isdbsing.setTextColor(Color.parseColor("#999999"));
        }
        if (anchor.getAnchor_level_show() == 1) {
            ViewFitterUtilKt.setVisibleOrHidden(viewHolder.anthor_level, false);
        } else {
            ViewFitterUtilKt.setVisibleOrHidden(viewHolder.anthor_level, true);
        }
        //格式化时间
        String nowTime = DensityUtil3.todayDate();
        // Sets the raw date and time first; every branch below overwrites this text.
        viewHolder.recommend_anthor_online.setText(anchor.getSeeDate() + "  " + anchor.getSeeTime());
        String nowDate = DensityUtil3.todayDate();
        String onLineDate = anchor.getSeeDate();
        // A missing view date, or a failed lookup of today's date, shows a failure message instead
        // of any time.
        if (TextUtils.isEmpty(onLineDate) || TextUtils.isEmpty(nowDate)) {
            viewHolder.recommend_anthor_online.setText("获取时间失败");
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date now;
            try {
                now = format.parse(nowDate);
                Date online = format.parse(onLineDate);
                // Both dates are parsed at midnight, so the millisecond gap divided by 86,400,000
                // gives whole days. A view date one day before today gives 86,400,000 / 86,400,000
                // = 1, so the row reads 昨天 plus the time.
                long days = (now.getTime() - online.getTime()) / (1000 * 60 * 60 * 24);
                if (days == 1) {
                    viewHolder.recommend_anthor_online.setText("昨天" + "  " + anchor.getSeeTime());
                } else if (days == 0) {
                    viewHolder.recommend_anthor_online.setText("今天" + "  " + anchor.getSeeTime());
                } else {
                    viewHolder.recommend_anthor_online.setText(anchor.getSeeDate() + "  " + anchor.getSeeTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                viewHolder.recommend_anthor_online.setText(anchor.getSeeDate() + "  " + anchor.getSeeTime());
            }
        }

        // The tag holds the URL last loaded into this recycled view. The avatar is reloaded only
        // when the row now shows a different URL, which avoids reloading the same image on every
        // bind.
        if (viewHolder.imageView != null &&
                (viewHolder.imageView.getTag() == null || !viewHolder.imageView.getTag().equals(anchor.getHeadimage()))) {
            ImageLoader.loadCacheImgPlaceholder(mContext, anchor.getHeadimage(), viewHolder.imageView, R.drawable.icon_head_default);
            viewHolder.imageView.setTag(anchor.getHeadimage());
        }
        viewHolder.anchor_name.setText(anchor.getNickname());
        AppNavigator.setHostLevelIcon("" + anchor.getCreditlevel(), viewHolder.anthor_level);
        viewHolder.tv_anthor_notice.setText(anchor.getPublicnotice());
        // The subscribe button is hidden once the user already follows this anchor.
        if (anchor.isIssubscribe()) {
            viewHolder.ll_subscribe_btn.setVisibility(View.GONE);
        } else {
            viewHolder.ll_subscribe_btn.setVisibility(View.VISIBLE);
        }

        // Follow sends identify 1. Rapid repeat taps are dropped, and with no logged-in user only
        // a login prompt is shown.
        viewHolder.ll_subscribe_btn.setOnClickListener(v -> {
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            UserBase user = AppGlobals.currentUser;
            if (user == null) {
                ToastUtil2.show(mContext, "亲，登录后才能关注主播哦~");
            } else {
                doUnAttTask(anchor, 1, user.getToken());
            }
        });
        //取消
        viewHolder.cacel_attention.setOnClickListener(v -> {
            // Unfollow sends identify 2, with the same double-tap and login guards as follow.
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            UserBase user = AppGlobals.currentUser;
            if (user == null) {
                ToastUtil2.show(mContext, "亲，登录后才能关注主播哦~");
            } else {
                doUnAttTask(anchor, 2, user.getToken());
            }
        });
        viewHolder.content.setOnClickListener(v -> {
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }

            // An empty room type stays 0; a non-empty one must be numeric text for parseInt.
            int type = 0;
            if (!TextUtils.isEmpty(anchor.getRoomType())) {
                type = Integer.parseInt(anchor.getRoomType());
            }

            // Room type 4 opens the room even when the entry has no open time.
            if (!TextUtils.isEmpty(anchor.getOpentime()) || type == 4) {
                // 跳转直播间
                ArrayList<AnchorInfo> list = getAnthorData(getData());
                // RoomHistory receives only the live entries. currentIndex is set only when the
                // tapped rid is found among them, and the first match wins.
                RoomHistory.setAnchorList(list);
                for (int i = 0; i < list.size(); i++) {
                    AnchorInfo a = list.get(i);
                    if (a != null && TextUtils.equals(a.getRid(), String.valueOf(anchor.getRid()))) {
                        RoomHistory.currentIndex = i;
                        break;
                    }
                }

                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(String.valueOf(anchor.getRid()));
                anchorInfo.setRoomType(type);
                // Status is 1 when the open time is non-empty, otherwise 0, using the same
                // liveness test as the status label.
                anchorInfo.setStatus(anchor.getOpentime().equals("") ? 0 : 1);
                anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_HISTORY);
                anchorInfo.setFromType(2);
                AppNavigator.openRoom(mContext, anchorInfo);
            } else {
                //去个人详情页
                PersonalInforActivity.start(mContext, true, anchor.getArtistuid());
            }

        });

        // Closes the swipe menu before notifying, so the row doesn't stay swiped open after
        // removal is requested.
        viewHolder.btnDelete.setOnClickListener(v -> {
            viewHolder.swipeMenuLayout.quickClose();
            if (deleteHistoryListener != null) {
                deleteHistoryListener.onDelete(anchor);
            }
        });
    }

    /**
     * 关注操作
     */
    private void doUnAttTask(final ReadAnchorInfo anchor, int identify, String token) {
        // identify selects the action: 1 comes from the follow button and 2 from the unfollow
        // button.
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", anchor.getArtistuid());
        params.put("identify", identify);
        params.put("token", token);
        Call call = HttpClient.getInstance().get4("https://api.liveshow.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String message, String obj, BaseResultInfo bean) {
                // A non-200 status shows the response's obj text as a toast; a transport failure
                // shows errMsg.
                if (statusCode == 200) {
                    if (subscribeChangeListener != null) {
                        // The listener gets the flipped value while the entry still holds the old
                        // one, so reading anchor.isIssubscribe() inside the callback returns the
                        // previous state.
                        subscribeChangeListener.onSubscribeChanged(
                                anchor,
                                !anchor.isIssubscribe()
                        );
                    }
                    anchor.setIssubscribe(!anchor.isIssubscribe());
                    // Redraws every row so the subscribe button's visibility follows the new flag.
                    notifyDataSetChanged();
                } else {
                    ToastUtil2.show(mContext, obj);
                }
            }
            @Override
            public void onFailure(int statusCode, String errMsg) {
                ToastUtil2.show(mContext, errMsg);
            }
        });
        LiveRoomRouter.Companion.getInstance().addByClass(HistoryFragment.class, call);
    }

    /**
     * Copies only live entries into AnchorInfo, keeping their order. A room type that does not
     * parse, such as "", is stored as room type 0, and the loop goes on with the next entry.
     */
    private ArrayList<AnchorInfo> getAnthorData(List<ReadAnchorInfo> list) {
        // Any exception thrown inside the loop ends copying, and the method returns the entries
        // built so far instead of throwing.
        ArrayList<AnchorInfo> anchorInfos = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                // Uses the same open-time test as the row click, so the rid lookup in convert
                // searches exactly these live entries.
                if (!TextUtils.isEmpty(list.get(i).getOpentime())) {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.setRid(list.get(i).getRid() + "");
                    anchor.setHeadimage(list.get(i).getHeadimage());
                    anchor.setNickname(list.get(i).getNickname());
                    anchor.setOpentime(list.get(i).getOpentime());
                    anchor.setPublicnotice(list.get(i).getPublicnotice());
                    anchor.setRoomType(SafeParser.parseInt(list.get(i).getRoomType()));
                    anchor.setSeeDate(list.get(i).getSeeDate());
                    anchor.setSeeTime(list.get(i).getSeeTime());
                    anchor.setUsercount(list.get(i).getUsercount());
                    anchor.setAnchor_level_show(list.get(i).getAnchor_level_show());
                    anchor.setArtistuid(list.get(i).getArtistuid());
                    anchor.setCreditLevel(list.get(i).getCreditlevel());
                    anchorInfos.add(anchor);
                }
            }
        } catch (Exception e) {
        }
        return anchorInfos;
    }

    public void setSubscribeChangeListener(OnSubscribeChangeListener listener) {
        subscribeChangeListener = listener;
    }

    /**
     * Implemented by the host to react after the server accepts a follow or unfollow.
     */
    public interface OnSubscribeChangeListener {
        void onSubscribeChanged(ReadAnchorInfo anchor, boolean isSubscribe);
    }

    /**
     * Implemented by the host to remove the entry; the adapter itself does not change its data
     * here.
     */
    public interface OnDeleteListener {
        void onDelete(ReadAnchorInfo anchor);
    }

}
