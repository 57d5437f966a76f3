/*
 * Binds rows of anchor and user entries in a RecyclerView: avatar, name, signature, a level icon,
 * a live badge and, depending on two mode flags, either a follow-status button or a live-reminder
 * toggle. The constructor starts an asynchronous SVGA decode from assets into svgEntry, which
 * getHolder and onViewAttachedToWindow pass to the avatar view for entries whose status is "1".
 * setSelf and setHint pick the row mode before binding, and the two listener setters receive taps
 * on the button and the toggle. A row tap goes to onContentClick, which opens a room with a
 * playlist of live entries or opens a profile page.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

/**
 * Rows are read from the list given to the constructor and kept in the data field, not from the
 * mDatas list that the other adapters bind from.
 */
public class AttUserAdapter2 extends BaseRecyclerAdapter<AttentionAnchorBean.AnchorInfo> {
    /**
     * Matters only when isSelf is true: true shows the follow-status button, false shows the
     * live-reminder toggle.
     */
    private boolean isHint = true;//默认显示提示
    /**
     * While false, every row hides both the follow-status button and the toggle.
     */
    private boolean isSelf;//默认不是本人
    private AttUserAdapter2.OnAttentionUserListener mOnAttentionUserListener;
    private AttUserAdapter2.OnOpenLiveListener mOnOpenLiveListener;
    /**
     * Stays null until the asset decode completes, and also if it fails, so early binds may pass
     * null to the avatar view.
     */
    private SVGAVideoEntity svgEntry;
    private SVGAParser svgParser;
    private Context context;
    private List<AttentionAnchorBean.AnchorInfo> data;
    /**
     * Reused across taps: cleared and refilled on each tap on a live row, then handed to
     * RoomHistory.
     */
    private ArrayList<AnchorInfo> anchorList;

    public AttUserAdapter2(Context context, List<AttentionAnchorBean.AnchorInfo> data) {
        this.context = context;
        this.data = data;
        svgParser = new SVGAParser(context);
        // The decode is asynchronous, so the constructor returns before svgEntry is set; onError
        // leaves it null.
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
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new AttUserAdapter2.FansAttentionHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder1, int position) {
        final AttUserAdapter2.FansAttentionHolder holder = (AttUserAdapter2.FansAttentionHolder) holder1;
        final AttentionAnchorBean.AnchorInfo info = data.get(position);
        // Reset on every bind because row views are recycled.
        holder.ll_content.setVisibility(View.VISIBLE);
        // A null or empty signature falls back to the default description string.
        if (!TextUtils.isEmpty(info.getSignature())) {
            holder.tv_id.setText(info.getSignature());
        } else {
            holder.tv_id.setText(context.getResources().getString(R.string.anthor_describe_moren));
        }
        if (info.getIs_love() == 1) {
            holder.iv_loveAnchor.setVisibility(View.VISIBLE);
        } else {
            holder.iv_loveAnchor.setVisibility(View.GONE);
        }
        //主播名字
        holder.anthor_name.setText(info.getNickname());
        //显示主播等级。
        if (info.getAnchor() == 1) {
            // When anchor_level_show is 1, host_level is cleared.
            if (info.getAnchor_level_show() != 1) {
                // The credit level is turned into a string by concatenation before it goes to the
                // icon helper.
                AppNavigator.setHostLevelIcon(info.getCreditlevel() + "", holder.host_level);
            } else {
                holder.host_level.setImageDrawable(null);
            }
        } else {
            // Non-anchor entries show their wealth level instead, looked up with their uid as
            // well.
            AppNavigator.setLevelIcon(info.getWealthlevel() + "", holder.host_level, info.getUid() + "", context);
        }

        //海报
        holder.anthor_poster.setClear(false);
        holder.anthor_poster.setAnchorInfo(info.getHeadimage());

        //开播 状态
        if (info.getStatus().equals("1")) {
            // If the decode has not finished yet, svgEntry is still null here;
            // onViewAttachedToWindow passes it again when the row is attached.
            holder.anthor_poster.startAnchorAnimation(svgEntry);
            holder.tvLiving.setVisibility(View.VISIBLE);
        } else {
            // Stopped explicitly so a recycled row that showed a live entry does not keep
            // animating.
            holder.anthor_poster.stopAnchorAnimation();
            holder.tvLiving.setVisibility(View.GONE);
        }
        if (!isSelf) {
            holder.rlAttentionStatus.setVisibility(View.GONE);
            holder.rl_toggle_check.setVisibility(View.GONE);
        } else {
            // isHint chooses which of the two controls is visible; the other is hidden so recycled
            // rows never show both.
            if (isHint) {
                holder.rlAttentionStatus.setVisibility(View.VISIBLE);
                holder.rl_toggle_check.setVisibility(View.GONE);
                // Follow state 1 gives "已关注" with the added icon, 2 gives "互相关注" with no icon, and
                // any other value gives the red "关注" style.
                if (info.getIsfollow() == 1) {
                    holder.tvAttentionStatus.setText("已关注");
                    holder.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_added);
                    // setCompoundDrawables draws using the drawable's existing bounds, so the
                    // bounds are set first from the minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvAttentionStatus.setCompoundDrawables(drawable, null, null, null);
                    holder.rlAttentionStatus.setBackgroundResource(R.drawable.shape_gray_corner12);
                } else if (info.getIsfollow() == 2) {
                    holder.tvAttentionStatus.setText("互相关注");
                    holder.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
                    // The icon is cleared because a recycled row may still carry one from an
                    // earlier bind.
                    holder.tvAttentionStatus.setCompoundDrawables(null, null, null, null);
                    holder.rlAttentionStatus.setBackgroundResource(R.drawable.shape_gray_corner12);
                } else {
                    holder.tvAttentionStatus.setText("关注");
                    holder.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_ff567b));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_add);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvAttentionStatus.setCompoundDrawables(drawable, null, null, null);
                    holder.rlAttentionStatus.setBackgroundResource(R.drawable.shape_red_corner12_border1);
                }
                holder.rlAttentionStatus.setOnClickListener(view -> {
                    if (mOnAttentionUserListener != null) {
                        // Sends the holder's current layout position and the follow state read at
                        // tap time.
                        mOnAttentionUserListener.onAttenUser(holder.getLayoutPosition(), info.getIsfollow());
                    }
                });
            } else {
                holder.rlAttentionStatus.setVisibility(View.GONE);
                holder.rl_toggle_check.setVisibility(View.VISIBLE);
                // A remind value of 0 shows the "on" image; any other value shows "off".
                if (info.getIsLiveRemind() == 0) {
                    //开
                    holder.rl_toggle_check.setImageResource(R.drawable.togglebutto_bg_on);
                } else {
                    holder.rl_toggle_check.setImageResource(R.drawable.togglebutto_bg_off);
                }

                holder.rl_toggle_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOpenLiveListener != null) {
                            // Passes true when the remind value is non-zero, that is, while the
                            // toggle shows the off image, along with the position captured at bind
                            // time.
                            mOnOpenLiveListener.onOpenLive(info.getIsLiveRemind() == 0 ? false : true, position);
                        }
                    }
                });
            }
        }

        // Row taps go through clickWithTriggerSilently with a 600L argument and are routed to
        // onContentClick with this row's entry.
        ViewFitterUtilKt.clickWithTriggerSilently(holder.ll_content, 600L, layout -> onContentClick(info, layout));

    }

    /**
     * For a live entry, builds the room playlist and opens the tapped room; otherwise opens a room
     * by rid or a profile page. The Unit return type lets it serve directly as the result of the
     * Kotlin click lambda set up in getHolder.
     */
    public Unit onContentClick(AttentionAnchorBean.AnchorInfo info, LinearLayout v) {
        if (info.getStatus().equals("1")) {
            if (anchorList == null) {
                anchorList = new ArrayList<>();
            }
            anchorList.clear();
            for (AttentionAnchorBean.AnchorInfo data : data) {
                // Keeps live entries plus any entry sharing the tapped rid; for example data [A
                // live, B offline, C live] with C tapped gives the list [A, C].
                if (data.getStatus().equals("1") || data.getRid().equals(info.getRid())) {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.setFromType(1);
                    BeanUtils.beanCopy(data, anchor);
                    anchorList.add(anchor);
                }
            }

            // The playlist is stored before the index is computed; both are read through
            // RoomHistory.
            RoomHistory.setAnchorList(anchorList);
            AnchorInfo myAnchorInfo = null;
            // There is no break, so if several copies share the rid, the last one wins.
            for (AnchorInfo anchorInfo : anchorList) {
                if (anchorInfo.getRid().equals(info.getRid())) {
                    myAnchorInfo = anchorInfo;
                }
            }

            if (anchorList != null && anchorList.size() > 0) {
                // For the [A, C] example with C tapped this is 1; indexOf gives -1 if no copy
                // matched.
                RoomHistory.currentIndex = anchorList.indexOf(myAnchorInfo);
            }
            if (myAnchorInfo != null) {
                myAnchorInfo.setFromSoucre("关注");
                myAnchorInfo.setEnterFrom("关注");
            }
            // The tapped entry's copy is opened with its source and entry fields set to "关注".
            AppNavigator.openRoom(context, myAnchorInfo);

        } else {
            // For an offline anchor, a global toggle value of 2 opens the room with only the rid
            // filled in; in every other case the profile page opens.
            if (AppPreferences.getInstance().getGlobalToggleClick() == 2 && info.getAnchor()==1) {
                //进房间
                AnchorInfo anchorInfo=new AnchorInfo();
                anchorInfo.setFromSoucre("关注");
                anchorInfo.setEnterFrom("关注");
                anchorInfo.setRid(info.getRid());
                AppNavigator.openRoom(context,anchorInfo);
            } else {
                // The second argument is true only when anchor equals 1.
                PersonalInforActivity.start(context, info.getAnchor() !=1 ? false : true, info.getUid());
            }
        }
        // Returns null where the caller expects a Unit value.
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attention_user2;
    }

    /**
     * Only sets the flag; rows already bound keep their look until they are bound again.
     */
    public void setHint(boolean isSelectMore) {
        this.isHint = isSelectMore;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public interface OnAttentionUserListener {
        /**
         * Receives the row position and the follow state (1, 2 or other) at the moment of the tap.
         */
        void onAttenUser(int position, int isFollow);
    }

    public void setmOnAttentionUserListener(AttUserAdapter2.OnAttentionUserListener mOnAttentionUserListener) {
        this.mOnAttentionUserListener = mOnAttentionUserListener;
    }


    public interface OnOpenLiveListener {
        /**
         * isOpen is true when the entry's remind value is non-zero.
         */
        void onOpenLive(boolean isOpen, int position);
    }

    public void setmOnOpenLiveListener(AttUserAdapter2.OnOpenLiveListener mOnOpenLiveListener) {
        this.mOnOpenLiveListener = mOnOpenLiveListener;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull BaseRecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the avatar animation when a row is re-attached, using whatever svgEntry holds
        // at that moment.
        if (holder != null && holder instanceof AttUserAdapter2.FansAttentionHolder) {
            AttUserAdapter2.FansAttentionHolder h = (AttUserAdapter2.FansAttentionHolder) holder;
            if (h.anthor_poster != null) {
                if (data != null && !data.isEmpty()) {
                    final int position = h.getAdapterPosition();
                    // The bounds check covers a position of -1 (no adapter position) and a list
                    // that shrank since the row was bound.
                    if (position >= 0 && position < data.size() && data.get(position).getStatus().equals("1")) {
                        h.anthor_poster.startAnchorAnimation(svgEntry);
                    }
                }
            }
        }

    }

    /**
     * tvLiving is looked up through com.zalvotia.ttad.video.R, not this module's R.
     */
    public static class FansAttentionHolder extends BaseRecyclerHolder {
        public AnchorHeadView anthor_poster;
        public TextView tvLiving;
        public ImageView host_level;
        public TextView anthor_name;
        public TextView tv_id;
        public RelativeLayout rlAttentionStatus;
        public TextView tvAttentionStatus;
        private ImageView rl_toggle_check;
        public LinearLayout ll_content;
        public ImageView iv_loveAnchor;

        /**
         * Views are looked up once per holder, and getHolder reuses them on each bind.
         */
        public FansAttentionHolder(View view) {
            super(view);
            anthor_poster = view.findViewById(R.id.anthor_poster);
            tvLiving = view.findViewById(com.zalvotia.ttad.video.R.id.tvLiving);
            host_level = view.findViewById(R.id.host_level);
            anthor_name = view.findViewById(R.id.anthor_name);
            tv_id = view.findViewById(R.id.tv_id);
            rlAttentionStatus = view.findViewById(R.id.rl_attention_status);
            tvAttentionStatus = view.findViewById(R.id.tv_attention_status);
            ll_content = view.findViewById(R.id.ll_content);
            iv_loveAnchor = view.findViewById(R.id.iv_loveAnchor);
            rl_toggle_check = view.findViewById(R.id.rl_toggle_check);
        }
    }

}
