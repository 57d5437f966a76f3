/*
 * Lists followed users from a caller-supplied list of AttentionAnchorBean.AnchorInfo, providing
 * the layout, holder and row binding through BaseRecyclerAdapter overrides. Two flags shape each
 * row: isSelf decides whether any follow box or reminder toggle appears, and isHint chooses
 * between the follow box with live animation and the live-reminder toggle. One SVGA head
 * animation, decoded from assets in the constructor, is shared by every live row; it is started in
 * getHolder and again in onViewAttachedToWindow. Head taps go to handleAnchorHeadClick, which
 * either opens a profile or builds a list of live rooms in RoomHistory before opening the tapped
 * room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.banner.AppPreferences;
import app.util.AppNavigator;
import app.util.RoomHistory;

public class AttUserAdapter extends BaseRecyclerAdapter<AttentionAnchorBean.AnchorInfo> {
    private Context context;
    /**
     * The caller's list, stored by reference, so changes made to it elsewhere appear on the next
     * bind.
     */
    private List<AttentionAnchorBean.AnchorInfo> data;
    private OnAttentionUserListener mOnAttentionUserListener;
    private OnOpenLiveListener mOnOpenLiveListener;
    private boolean isSelf;
    /**
     * Defaults to true. False switches rows to the reminder toggle and makes head taps open the
     * profile instead of a room.
     */
    private boolean isHint = true;
    private SVGAParser svgParser;
    /**
     * Null until the asset decode completes, and it stays null if the decode fails, since onError
     * does nothing.
     */
    private SVGAVideoEntity svgEntry;
    /**
     * Created on the first live-room tap, then reused and refilled from data on each one.
     */
    private ArrayList<AnchorInfo> anchorList;

    public static class FansAttentionHolder extends BaseRecyclerHolder {
        //头像
        public AnchorHeadView anthor_poster;
        //直播中Text
        public TextView tvLiving;
        //等级
        public ImageView host_level;
        //名字
        public TextView anthor_name;
        //描述内容
        public TextView tv_id;
        //关注状态框
        public RelativeLayout rlAttentionStatus;
        //关注状态描述
        public TextView tvAttentionStatus;
        //内容布局
        public ConstraintLayout ll_content;
        // v爱心主播
        public ImageView iv_loveAnchor;
        // 切换开关
        private ImageView rl_toggle_check;

        public FansAttentionHolder(View itemView) {
            super(itemView);
            anthor_poster = itemView.findViewById(R.id.anthor_poster);
            // Unlike the other ids, this one is taken from another module's R class.
            tvLiving = itemView.findViewById(com.zalvotia.ttad.video.R.id.tvLiving);
            host_level = itemView.findViewById(R.id.host_level);
            anthor_name = itemView.findViewById(R.id.anthor_name);
            tv_id = itemView.findViewById(R.id.tv_id);
            rlAttentionStatus = itemView.findViewById(R.id.rl_attention_status);
            tvAttentionStatus = itemView.findViewById(R.id.tv_attention_status);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv_loveAnchor = itemView.findViewById(R.id.iv_loveAnchor);
            rl_toggle_check = itemView.findViewById(R.id.rl_toggle_check);
        }
    }

    public AttUserAdapter(Context context, List<AttentionAnchorBean.AnchorInfo> list) {
        this.context = context;
        this.data = list;
        svgParser = new SVGAParser(context);
        // Decoding finishes later in a callback, so rows bound before then pass null to
        // startAnchorAnimation; onViewAttachedToWindow passes the field again when a row
        // reattaches.
        svgParser.decodeFromAssets("anchor_focus_head.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                svgEntry = svgaVideoEntity;
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attention_user;
    }

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new FansAttentionHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        FansAttentionHolder holder1 = (FansAttentionHolder) holder;
        // position indexes data directly; this adapter has no header offset.
        AttentionAnchorBean.AnchorInfo anchorInfo = data.get(position);
        holder1.ll_content.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(anchorInfo.getSignature())) {
            holder1.tv_id.setText(anchorInfo.getSignature());
        } else {
            holder1.tv_id.setText(context.getResources().getString(R.string.anthor_describe_moren));
        }

        if (anchorInfo.getIs_love() == 1) {
            holder1.iv_loveAnchor.setVisibility(View.VISIBLE);
        } else {
            holder1.iv_loveAnchor.setVisibility(View.GONE);
        }

        holder1.anthor_name.setText(anchorInfo.getNickname());
        if (anchorInfo.getAnchor() == 1) {
            // Anchors whose anchor_level_show is 1 get their level image cleared here. Non-anchors
            // show a wealth level keyed by uid.
            if (anchorInfo.getAnchor_level_show() != 1) {
                AppNavigator.setAnchorLevelImage(anchorInfo.getCreditlevel() + "", holder1.host_level);
            } else {
                holder1.host_level.setImageDrawable(null);
            }
        } else {
            AppNavigator.setWealthLevelImage(anchorInfo.getWealthlevel() + "", holder1.host_level, anchorInfo.getUid() + "", context);
        }
        // The head view is reset and given this row's image before the animation state is decided,
        // because holders are recycled.
        holder1.anthor_poster.setClear(false);
        holder1.anthor_poster.setAnchorInfo(anchorInfo.getHeadimage());
        // Both status 1 and isHint are needed for the animation and live text. Otherwise the
        // animation is stopped, so a recycled holder does not keep a previous row's animation.
        if (anchorInfo.getStatus().equals("1") && isHint) {
            holder1.anthor_poster.startAnchorAnimation(svgEntry);
            holder1.tvLiving.setVisibility(View.VISIBLE);
        } else {
            holder1.anthor_poster.stopAnchorAnimation();
            holder1.tvLiving.setVisibility(View.GONE);
        }
        // When isSelf is false, rows show neither the follow box nor the toggle.
        if (!isSelf) {
            holder1.rlAttentionStatus.setVisibility(View.GONE);
            holder1.rl_toggle_check.setVisibility(View.GONE);
        } else {
            if (isHint) {
                holder1.rlAttentionStatus.setVisibility(View.VISIBLE);
                holder1.rl_toggle_check.setVisibility(View.GONE);
                // Isfollow 1 shows followed text with the added icon on gray, 2 shows mutual
                // follow with no icon, and any other value shows the follow call in color_ff567b
                // with the add icon and red border.
                if (anchorInfo.getIsfollow() == 1) {
                    holder1.tvAttentionStatus.setText("已关注");
                    holder1.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_added);
                    // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                    // drawable's minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder1.tvAttentionStatus.setCompoundDrawables(drawable, null, null, null);
                    holder1.rlAttentionStatus.setBackgroundResource(R.drawable.shape_gray_corner12);
                } else if (anchorInfo.getIsfollow() == 2) {
                    holder1.tvAttentionStatus.setText("互相关注");
                    holder1.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
                    holder1.tvAttentionStatus.setCompoundDrawables(null, null, null, null);
                    holder1.rlAttentionStatus.setBackgroundResource(R.drawable.shape_gray_corner12);
                } else {
                    holder1.tvAttentionStatus.setText("关注");
                    holder1.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_ff567b));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_add);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder1.tvAttentionStatus.setCompoundDrawables(drawable, null, null, null);
                    holder1.rlAttentionStatus.setBackgroundResource(R.drawable.shape_red_corner12_border1);
                }

                // The layout position and the follow value are both read when tapped, not at bind
                // time.
                holder1.rlAttentionStatus.setOnClickListener(v -> {
                    if (mOnAttentionUserListener != null) {
                        mOnAttentionUserListener.onAttenUser(holder.getLayoutPosition(), anchorInfo.getIsfollow());
                    }
                });
            } else {
                holder1.rlAttentionStatus.setVisibility(View.GONE);
                holder1.rl_toggle_check.setVisibility(View.VISIBLE);
                // IsLiveRemind 0 shows the on image; any other value shows the off image.
                if (anchorInfo.getIsLiveRemind() == 0) {
                    holder1.rl_toggle_check.setImageResource(R.drawable.togglebutto_bg_on);
                } else {
                    holder1.rl_toggle_check.setImageResource(R.drawable.togglebutto_bg_off);
                }

                holder1.rl_toggle_check.setOnClickListener(v -> {
                    if (mOnOpenLiveListener != null) {
                        // Sends true when isLiveRemind is non-zero (the off image), with the
                        // bind-time position rather than one read at tap time.
                        mOnOpenLiveListener.onOpenLive(anchorInfo.getIsLiveRemind() != 0, position);
                    }
                });
            }
        }
        // Head taps go through ViewFitterUtilKt with 600 as the second argument, and the tapped
        // view is handed on to handleAnchorHeadClick.
        ViewFitterUtilKt.clickWithTriggerSilently(holder1.anthor_poster, 600, view -> handleAnchorHeadClick(anchorInfo, view));
    }

    /**
     * 点击头像：进入直播间或个人主页
     */
    public Unit handleAnchorHeadClick(AttentionAnchorBean.AnchorInfo info, AnchorHeadView anchorHeadView) {
        // Returns null as Unit for the Kotlin click lambda. With isHint false, every tap opens the
        // profile, live or not.
        if (!isHint) {
            PersonalInforActivity.start(context, info.getAnchor() == 1, info.getUid());
        } else {
            if (info.getStatus().equals("1")) {
                // Created once on first use, then cleared at the start of every live tap.
                if (anchorList == null) {
                    anchorList = new ArrayList<>();
                }
                anchorList.clear();
                for (AttentionAnchorBean.AnchorInfo anchorInfo : data) {
                    // Keeps every live row plus the tapped one by rid. For example, data of live
                    // A, offline B and live C, with C tapped, gives [A, C].
                    if (anchorInfo.getStatus().equals("1") || anchorInfo.getRid().equals(info.getRid())) {
                        AnchorInfo anchor = new AnchorInfo();
                        // fromType is set before beanCopy copies the bean's fields onto the new
                        // AnchorInfo.
                        anchor.setFromType(1);
                        BeanUtils.beanCopy(anchorInfo, anchor);
                        anchorList.add(anchor);
                    }
                }
                RoomHistory.setAnchorList(anchorList);
                AnchorInfo anchor = null;
                // Picks the last entry whose rid matches the tapped one; for [A, C] with C tapped,
                // that is C.
                for (AnchorInfo anInfo : anchorList) {
                    if (anInfo.getRid().equals(info.getRid())) {
                        anchor = anInfo;
                    }
                }
                if (anchorList != null && anchorList.size() > 0) {
                    // In the example this stores 1, the index of C in [A, C].
                    RoomHistory.currentIndex = anchorList.indexOf(anchor);
                }
                if (anchor != null) {
                    anchor.setFromSoucre("关注");
                    anchor.setEnterFrom("关注");
                }
                AppNavigator.openRoom(context, anchor);
            } else {
                // For a tapped anchor who is not live, a global toggle value of 2 opens the room
                // by rid alone; every other case opens the profile.
                if (AppPreferences.getInstance().getGlobalToggleClick() == 2 && info.getAnchor() == 1) {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.setFromSoucre("关注");
                    anchor.setEnterFrom("关注");
                    anchor.setRid(info.getRid());
                    AppNavigator.openRoom(context, anchor);
                } else {
                    PersonalInforActivity.start(context, info.getAnchor() == 1, info.getUid());
                }
            }
        }
        return null;
    }

    /**
     * Like setHint, this takes effect on the next bind; neither setter refreshes the list.
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setmOnAttentionUserListener(OnAttentionUserListener listener) {
        mOnAttentionUserListener = listener;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseRecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The base call runs first; the checks below then skip foreign holders, holders without a
        // head view, and empty data.
        if (null == holder || !(holder instanceof FansAttentionHolder)) {
            return;
        }
        FansAttentionHolder holder1 = (FansAttentionHolder) holder;
        if (holder1.anthor_poster == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // RecyclerView reports the adapter position as -1 once the item is no longer in the
        // adapter.
        int layoutPosition = holder.getAdapterPosition();
        // Guards against a stale position outside data.
        if (layoutPosition >= 0 && layoutPosition < data.size()) {
            // This only starts the animation; stopping it is left to getHolder when the row is
            // bound again.
            if (data.get(layoutPosition).getStatus().equals("1") && isHint) {
                holder1.anthor_poster.startAnchorAnimation(svgEntry);
            }
        }
    }

    public interface OnAttentionUserListener {
        /**
         * position is the layout position at tap time, and isFolllow is the bean's follow value
         * read at that moment.
         */
        void onAttenUser(int position, int isFolllow);
    }

    public void setmOnOpenLiveListener(OnOpenLiveListener mOnOpenLiveListener) {
        this.mOnOpenLiveListener = mOnOpenLiveListener;
    }

    public interface OnOpenLiveListener {
        /**
         * isOpenLive is true when isLiveRemind is non-zero; position is the bind-time index into
         * data.
         */
        void onOpenLive(boolean isOpenLive, int position);
    }
}
