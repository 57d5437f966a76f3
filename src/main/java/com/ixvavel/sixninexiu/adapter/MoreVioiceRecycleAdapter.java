/*
 * Shows a fixed grid of voice-room mic seats in a RecyclerView, each cell with avatar, name, seat
 * label, heat value, speaking ring, mute shadow and effects, plus heartbeat-round badges and
 * crowns or team-PK hats. Seat data sits in moreVoiceUserInfoList, which starts as empty
 * placeholders and is replaced per seat by setUserListInfo. Round state arrives through setters
 * that store it and rebind everything. Volume and mute changes rebind with payload -1, so only the
 * speaking, mute and effect parts are redrawn. Per-user volume state is cached in dataCacheMap and
 * read by both bind paths.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.FloatConfig;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.HeartResultBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.PhizSVGAView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.floatwindow.FloatWindowManager;
import app.floatwindow.FloatingWindowHelper;
import app.ui.popup.MicSeatMapper;
import app.util.AppUtils;
import app.util.DoubleClickGuard;
import app.util.GlideImageLoader;
import app.util.DomainConfigManager;
import app.util.SvgaLoader;
import app.util.ValueChecks;
import app.util.VoiceHeartbeatController;
import app.util.VoiceTeamPkController;

/**
 * Two cell types are served: the normal seat cell bound by initData, and in game mode a guest cell
 * at position 5 bound by initGuestData. Outside game mode the item count is fixed at
 * MORE_VOICE_COUNT whatever the list size.
 */
public  class MoreVioiceRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for every seat except the game-mode guest seat.
     */
    public final static int ITEM_TYPE_NORMAL = 0;
    /**
     * Returned by getItemViewType only when isGameMode is true and the position is 5.
     */
    public final static int ITEM_TYPE_GUEST = 1;
    /**
     * Seat count outside game mode; the game-mode constructor allocates two more, giving 10 seats.
     */
    public static final int MORE_VOICE_COUNT = 8;

    /**
     * While true, initData draws heartbeat results and crowns; while false, the team-PK block runs
     * instead.
     */
    private boolean mHeartBeat;
    /**
     * Read only when mHeartBeat is false, so a running heartbeat round hides team-PK hats.
     */
    private boolean mTeamPk;
    /**
     * mStatus is compared with 2 (selection phase) and 3 (timer over) in initData, and 0 in
     * setHeartBeat clears round data.
     */
    private int mStatus,mStatusTeamPk;
    /**
     * The seat the local user picked; 1 to 4 draws the red-styled result, 5 and above the
     * blue-styled one, 0 shows nothing.
     */
    private int mMicNum;
    /**
     * Source of each seat's result, looked up by mapped seat index through
     * VoiceHeartbeatController.getMicAt.
     */
    private HeartResultBean mHeartResult ;
    /**
     * Crown info for the heartbeat round; null means no crowns are drawn.
     */
    private GrapHatInfoBean mHatInfo;
    /**
     * MVP and clown info for team PK; null means no PK hats are drawn.
     */
    private GrapHatInfoBean mHatInfoTeamPk;
    /**
     * Multiplies every dimension resized in MoreVoiceHolder when in float or game mode; stays 0.5
     * unless the float window config or the game constructor supplies another value.
     */
    private float defaultScaleRatio = 0.5f;
    /**
     * Set only by the three-argument constructor; it switches on the extra seats, the guest cell
     * and the host-based numbering.
     */
    private boolean isGameMode;
    /**
     * When true, holders shrink their text and views by defaultScaleRatio, as in game mode.
     */
    private boolean isFloatMode;
    /**
     * Receives the adapter position of the tapped seat, for normal and guest cells alike.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Always holds one entry per seat after construction, because initInfo fills it with
     * placeholders.
     */
    private List<MoreVoiceUserInfo> moreVoiceUserInfoList = new ArrayList<>(MORE_VOICE_COUNT);

    /**
     * Used for resources, inflation and image loading; several methods skip work when it is null.
     */
    private Context mContext;

    /**
     * Latest entry per user id written by setUserVoiceMic; the bind paths read isVoice and isSound
     * from here, not from the list entry.
     */
    private Map<String,MoreVoiceUserInfo> dataCacheMap = new HashMap<>();

    /**
     * Equivalent to a non-floating adapter with 8 seats.
     */
    public MoreVioiceRecycleAdapter(Context context) {
        this(context, false);
    }

    /**
     * Looks up the float window registered under "live_room_flat_tag" and takes its scale ratio if
     * both helper and config exist, then fills 8 empty seats.
     */
    public MoreVioiceRecycleAdapter(Context context, boolean isFloatMode) {
        this.mContext = context;
        this.isFloatMode = isFloatMode;
        FloatingWindowHelper floatHelper = FloatWindowManager.INSTANCE.findView("live_room_flat_tag");
        if (floatHelper != null) {
            FloatConfig floatConfig = floatHelper.getFloatConfig();
            if (floatConfig != null) {
                defaultScaleRatio = floatConfig.getDefaultScaleRatio();
            }
        }
        initInfo(MORE_VOICE_COUNT);
    }

    /**
     * Game-mode setup: the ratio is taken as given with no float window lookup, and the list gets
     * 10 empty seats.
     */
    public MoreVioiceRecycleAdapter(Context context, boolean isGameMode, float ratio) {

        this.mContext = context;
        this.isGameMode = isGameMode;
        this.defaultScaleRatio = ratio;
        // The list is replaced so its capacity matches the 10 seats; initInfo then clears and
        // fills it.
        moreVoiceUserInfoList = new ArrayList<>(MORE_VOICE_COUNT + 2);
        initInfo(MORE_VOICE_COUNT + 2);
    }

    /**
     * Stores the room status and the seat the local user chose, then rebinds every cell.
     */
    public void setSelectObjects(int roomStatus, int micNum) {

        mStatus = roomStatus;
        mMicNum = micNum;
        notifyDataSetChanged();

    }
    /**
     * Stores status and the heartbeat result, then rebinds all cells so each seat re-reads its own
     * result.
     */
    public void setRefreshDatas(int roomStatus, HeartResultBean heartResult) {

        mStatus = roomStatus;
        mHeartResult = heartResult;
        notifyDataSetChanged();

    }

    /**
     * Stores status and crown info; crowns appear on the next full bind only while mHeartBeat is
     * true.
     */
    public void setHatDatas(int roomStatus, GrapHatInfoBean hatInfo) {

        mStatus = roomStatus;
        mHatInfo = hatInfo;
        notifyDataSetChanged();

    }

    /**
     * Stores the PK status and the MVP and clown info for the team-PK block of initData.
     */
    public void setTeamPkDatas(int roomStatus, GrapHatInfoBean hatInfoTeamPk) {

        mStatusTeamPk = roomStatus;
        mHatInfoTeamPk = hatInfoTeamPk;
        notifyDataSetChanged();

    }

    /**
     * A roomStatus of 0 wipes the picked seat, the result and both crown infos before the rebind,
     * so no badge survives into the next round.
     */
    public void setHeartBeat(int roomStatus, boolean heartBeat) {

        mStatus = roomStatus;
        mHeartBeat = heartBeat;
        if (roomStatus == 0) {
            clearData(true);
            clearTeamPkData(true);
        }
        notifyDataSetChanged();

    }

    /**
     * Same reset rule as setHeartBeat, keyed on the PK status: 0 clears heartbeat and PK data
     * alike.
     */
    public void setTeamPk(int roomStatusTeamPk, boolean teamPk) {

        mStatusTeamPk = roomStatusTeamPk;
        mTeamPk = teamPk;
        if (roomStatusTeamPk == 0) {
            clearData(true);
            clearTeamPkData(true);
        }
        notifyDataSetChanged();

    }

    /**
     * Clears the picked seat and the heartbeat result; crown info survives unless isClearHat is
     * true. No notify is sent, so the caller must trigger a rebind.
     */
    public void clearData(boolean isClearHat) {

        mMicNum = 0;
        mHeartResult = null;
        if (isClearHat) {
            mHatInfo = null;
        }

    }

    /**
     * Drops PK hat info only when isClearHat is true; it sends no notify either.
     */
    public void clearTeamPkData(boolean isClearHat) {

        if (isClearHat) {
            mHatInfoTeamPk = null;
        }

    }

    /**
     * 初始化固定数据
     *
     * @param  count
     */
    private void initInfo(int count) {

        // Each placeholder has a null userId, which every bind path treats as an empty seat, and
        // the audience name from resources.
        moreVoiceUserInfoList.clear();
        for (int i = 0; i < count; i++) {
            MoreVoiceUserInfo moreVoiceUserInfo = new MoreVoiceUserInfo();
            moreVoiceUserInfo.userId = null;
            moreVoiceUserInfo.userName = mContext.getResources().getString(R.string.mb_voice_audience_user_name);
            moreVoiceUserInfoList.add(moreVoiceUserInfo);
        }

    }

    /**
     * Size of the backing list: 8, or 10 in game mode.
     */
    public int getCount() {
        return moreVoiceUserInfoList.size();
    }

    /**
     * The id equals the position, so ids follow seats and not the users on them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException.
     */
    public MoreVoiceUserInfo getItem(int position) {
        return moreVoiceUserInfoList.get(position);
    }

    /**
     * Returns the live list; changes made through it are not shown until the caller notifies the
     * adapter.
     */
    public List<MoreVoiceUserInfo> getDatas(){
        return moreVoiceUserInfoList;
    }

    /**
     * Replaces a seat's entry without notifying; the position must be within the list or set
     * throws.
     */
    public void setUserListInfo(MoreVoiceUserInfo userListInfo, int position) {

        moreVoiceUserInfoList.set(position, userListInfo);

    }


    /**
     * Finds the seat cell's views once per holder; in float or game mode it also rescales text and
     * layout sizes by defaultScaleRatio at creation time.
     */
    public class MoreVoiceHolder extends RecyclerView.ViewHolder {

        /// 条目根布局
        public View flRoot;

        public View rlRoot;

        /// 心跳值背景
        public LinearLayout rlHeart;

        /// 唱歌底部麦上用户名称
        public TextView tvBomName;

        /// 唱歌底部麦上用户头像
        public CircleImageFrameView userIcon;

        ///用户头像空底
        public ImageView userEmptyIcon;

        //无声音时阴影效果
        public ImageView ivUserNotVoiceShadow;

        /// 唱歌底部麦上用户贡献值
        public TextView tvUserHeat;

        /// 唱歌底部麦上用户贡献icon
        public ImageView userHeat;

        /// 麦位序号文字
        public TextView tvUserHeatIcon;

        ///声音增强监听图片
        public VoiceSouceSVGView iv_progress;

        /// 头像框
        public SVGAImageView iv_avatar_frame;

        public PhizSVGAView mEffectView;
        //心跳结果背景
        public FrameLayout mFlResultBg;

        //心跳结果
        public ImageView mIvResultBg;
        public TextView mTvResultNum;

        //王冠背景
        public RelativeLayout mRlHat;
        public ImageView mIvHat;

        //等级
        public RoundTextView mTvLevel;

        public ImageView specialEffectIv;


        /**
         * The lookups assume the live_more_voice_item layout, which onCreateViewHolder inflates
         * for this holder.
         */
        public MoreVoiceHolder(View convertView){
            super(convertView);
            rlHeart = convertView.findViewById(R.id.cl_heat_icon);
            rlRoot = convertView.findViewById(R.id.rl_root);
            tvBomName = convertView.findViewById(R.id.tv_bom_name);
            flRoot = convertView.findViewById(R.id.fl_root);
            userIcon = convertView.findViewById(R.id.user_icon);
            userEmptyIcon = convertView.findViewById(R.id.user_empty_icon);
            ivUserNotVoiceShadow = convertView.findViewById(R.id.ivUserNotVoiceShadow);
            tvUserHeat = convertView.findViewById(R.id.tv_user_heat);
            userHeat = convertView.findViewById(R.id.user_heat);
            tvUserHeatIcon = convertView.findViewById(R.id.user_heat_index);
            iv_progress = convertView.findViewById(R.id.iv_progress);
            iv_avatar_frame = convertView.findViewById(R.id.iv_avatar_frame);
            mEffectView = convertView.findViewById(R.id.svga_view);
            mFlResultBg = convertView.findViewById(R.id.fl_result_bg);
            mIvResultBg = convertView.findViewById(R.id.iv_result_bg);
            mTvResultNum = convertView.findViewById(R.id.tv_result_num);
            mRlHat = convertView.findViewById(R.id.rl_hat);
            mIvHat = convertView.findViewById(R.id.iv_hat);
            mTvLevel = convertView.findViewById(R.id.tv_level);
            specialEffectIv = convertView.findViewById(R.id.specialEffectIv);

            // The scaling runs once, when the holder is created, using the adapter's fields as
            // they are at that moment.
            if (isFloatMode || isGameMode) {
                // Text sizes are set in pixels from the dimension times the ratio; a dimension of
                // 33px with ratio 0.5 gives 16.5px text.
                if (mContext != null) {
                    //重设文字大小
                    mTvResultNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ns_textsize_11) * defaultScaleRatio);
                    tvUserHeat.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ns_textsize_8) * defaultScaleRatio);
                    tvUserHeatIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ns_textsize_9) * defaultScaleRatio);
                    tvBomName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ns_textsize_10) * defaultScaleRatio);
                    mTvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ns_textsize_7) * defaultScaleRatio);
                }
                //设置View的大小
                View flBg = convertView.findViewById(R.id.fl_bg);
                // These views are resized here only and are not kept as holder fields.
                View ivBg = convertView.findViewById(R.id.iv_user_icon_bg);
                View ivNoVoiceShadow = convertView.findViewById(R.id.viewUserNotVoiceShadow);
                View rlName = convertView.findViewById(R.id.rlName);//名称与麦位序号容器
                setViewsLayoutParams(R.dimen.dp_66,defaultScaleRatio,flBg);
                setViewsLayoutParams(R.dimen.dp_52,defaultScaleRatio,ivBg);
                setViewsLayoutParams(R.dimen.dp_48,defaultScaleRatio,userIcon,userEmptyIcon,mFlResultBg,mEffectView,ivNoVoiceShadow);//头像
                setViewsLayoutParams(R.dimen.dp_13,defaultScaleRatio,ivUserNotVoiceShadow);//头像无声音阴影效果

                //重设View的Layout布局
                FrameLayout.LayoutParams specialEffectIvParams = (FrameLayout.LayoutParams) specialEffectIv.getLayoutParams();
                // The cast requires specialEffectIv's parent to be a FrameLayout; a different
                // parent type in the layout would throw ClassCastException.
                if(specialEffectIvParams != null && mContext != null){
                    specialEffectIvParams.width = (int) (mContext.getResources().getDimension(R.dimen.dp_56) * defaultScaleRatio);
                    specialEffectIvParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_60) * defaultScaleRatio);
                    specialEffectIv.setLayoutParams(specialEffectIvParams);
                }
                // The heat row's parent must be a ConstraintLayout; its size and bottom margin all
                // scale by the same ratio.
                ConstraintLayout.LayoutParams rlHeartParams = (ConstraintLayout.LayoutParams) rlHeart.getLayoutParams();
                if(rlHeartParams != null && mContext != null){
                    rlHeartParams.width = (int) (mContext.getResources().getDimension(R.dimen.dp_42) * defaultScaleRatio);
                    rlHeartParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_12) * defaultScaleRatio);
                    rlHeartParams.bottomMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_2) * defaultScaleRatio);
                    rlHeart.setLayoutParams(rlHeartParams);
                }
                LinearLayout.LayoutParams userHeatParams = (LinearLayout.LayoutParams) userHeat.getLayoutParams();
                if(userHeatParams != null && mContext != null){
                    userHeatParams.width = (int) (mContext.getResources().getDimension(R.dimen.dp_10) * defaultScaleRatio);
                    userHeatParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_10) * defaultScaleRatio);
                    // Start and end margins are used so right-to-left layouts mirror correctly.
                    userHeatParams.setMarginStart((int) (mContext.getResources().getDimension(R.dimen.dp_6) * defaultScaleRatio));
                    userHeat.setLayoutParams(userHeatParams);
                }
                // The top margin is scaled too, so the name row stays below the shrunken avatar.
                ConstraintLayout.LayoutParams rlNameParams = (ConstraintLayout.LayoutParams) rlName.getLayoutParams();
                if(rlNameParams != null && mContext != null){
                    rlNameParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_14) * defaultScaleRatio);
                    rlNameParams.topMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_64) * defaultScaleRatio);
                    rlName.setLayoutParams(rlNameParams);
                }
                LinearLayout.LayoutParams userHeatIconParams = (LinearLayout.LayoutParams) tvUserHeatIcon.getLayoutParams();
                if(userHeatIconParams != null && mContext != null){
                    userHeatIconParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_13) * defaultScaleRatio);
                    userHeatIconParams.setMarginEnd((int) (mContext.getResources().getDimension(R.dimen.dp_4) * defaultScaleRatio));
                    tvUserHeatIcon.setLayoutParams(userHeatIconParams);
                }
                ConstraintLayout.LayoutParams mRlHatParams = (ConstraintLayout.LayoutParams) mRlHat.getLayoutParams();
                if(mRlHatParams != null && mContext != null){
                    mRlHatParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_30) * defaultScaleRatio);
                    mRlHat.setLayoutParams(mRlHatParams);
                }
                RelativeLayout.LayoutParams mIvHatParams = (RelativeLayout.LayoutParams) mIvHat.getLayoutParams();
                if(mIvHatParams != null && mContext != null){
                    mIvHatParams.width = (int) (mContext.getResources().getDimension(R.dimen.dp_32) * defaultScaleRatio);
                    mIvHatParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp_26) * defaultScaleRatio);
                    mIvHat.setLayoutParams(mIvHatParams);
                }

            }
        }
    }

    /**
     * 动态设置多个View的宽高
     * @param resId dimens中尺寸的资源ID
     * @param scaleRatio 设置的缩放值
     * @param views 需要修改的View对象数组 参数可以是数组或多个View对象
     */
    private void setViewsLayoutParams(@DimenRes int resId, float scaleRatio, View... views){
        // Gives each view a square size of the dimension times scaleRatio, cut to int; a dimension
        // of 144px with ratio 0.5 yields 72 by 72. Views without layout params, or a null context,
        // are left as they are.
        if(views != null && views.length > 0){
            for(View view : views){
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if(layoutParams != null && mContext != null){
                    layoutParams.width = (int) (mContext.getResources().getDimension(resId) * scaleRatio);
                    layoutParams.height = (int) (mContext.getResources().getDimension(resId) * scaleRatio);
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * userId is turned into a string to match the String ids in the list; only the first matching
     * seat is updated, and the -1 payload limits the rebind to the speaking, mute and effect
     * parts.
     */
    public void updateMicSound(long userId, int isVoice) {

        // 直接循环查找更新数据
        if (moreVoiceUserInfoList != null && moreVoiceUserInfoList.size() > 0) {
            MoreVoiceUserInfo moreVoiceUserInfo;
            for (int i = 0; i < moreVoiceUserInfoList.size(); i++) {
                moreVoiceUserInfo = moreVoiceUserInfoList.get(i);
                if (moreVoiceUserInfo != null && TextUtils.equals(moreVoiceUserInfo.userId, userId + "")) {
                    moreVoiceUserInfo.isVoice = isVoice;
                    // The -1 payload is the only flag the payload bind acts on.
                    notifyItemChanged(i, -1);
                    break;
                }
            }
        }

    }

    /**
     * softId is matched against the seat's userId as text; the rebind carries no payload, so
     * initData redraws the whole cell with the new heat value.
     */
    public void updateMicMoney(int softId, long money) {

        String softIdstr = softId + "";
        if (moreVoiceUserInfoList != null && moreVoiceUserInfoList.size() > 0) {
            MoreVoiceUserInfo micuser;

            for (int i = 0; i < moreVoiceUserInfoList.size(); i++) {
                micuser = moreVoiceUserInfoList.get(i);
                if (micuser != null && TextUtils.equals(micuser.userId, softIdstr)) {
                    micuser.myMoney = money;
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }


    /**
     * In game mode the sixth seat is the guest slot with its own layout and holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGameMode && position == 5){
            return ITEM_TYPE_GUEST;
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Outside game mode the count stays at 8 even if callers have changed the list.
     */
    @Override
    public int getItemCount() {
        if (isGameMode){
            return moreVoiceUserInfoList.size();
        }else {
            return MORE_VOICE_COUNT;
        }
    }

    /**
     * The click lambdas capture the position at bind time, so each cell reports its own seat
     * index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_TYPE_GUEST){

            MoreVoiceGuestAdapter.MoreVoiceGuestHolder guestHolder = (MoreVoiceGuestAdapter.MoreVoiceGuestHolder) holder;

            initGuestData(guestHolder,moreVoiceUserInfoList.get(position));

            guestHolder.rlRoot.setOnClickListener(view -> {
                // The guard key is the view id plus the position as an int sum, so fast repeated
                // taps on the same seat are dropped.
                if(DoubleClickGuard.isSameButtonFastClick(view.getId() + position)){
                    return;
                }

                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            });

        }else {

            MoreVoiceHolder moreVoiceHolder = (MoreVoiceHolder) holder;

            initData(moreVoiceHolder,position);

            moreVoiceHolder.flRoot.setOnClickListener(view -> {
                if(DoubleClickGuard.isSameButtonFastClick(view.getId() + position)){
                    return;
                }
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            });

        }

    }

    /**
     * The layout is inflated with a null parent, so the root's layout_* attributes from XML are
     * not applied.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (type == ITEM_TYPE_GUEST){
            return new MoreVoiceGuestAdapter.MoreVoiceGuestHolder(inflater.inflate(R.layout.live_more_voice_guest_item, null),isGameMode,defaultScaleRatio);
        }else {
            return new MoreVoiceHolder(inflater.inflate(R.layout.live_more_voice_item, null));
        }
    }

    /**
     * With no payload, the super call routes to the two-argument onBindViewHolder and the cell is
     * fully bound. Otherwise only the first payload is checked, and only an Integer -1 on a normal
     * cell does anything.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }else {
            if (holder.getItemViewType() != ITEM_TYPE_GUEST){
                MoreVoiceHolder moreVoiceHolder = (MoreVoiceHolder) holder;
                if (payloads.get(0) instanceof Integer) {
                    int flag = (int) payloads.get(0);
                    if (flag == -1) {

                        MoreVoiceUserInfo moreVoiceUserInfo;
                        if (position < moreVoiceUserInfoList.size()) {
                            moreVoiceUserInfo = moreVoiceUserInfoList.get(position);
                        } else {
                            // A blank entry stands in when the position is past the list, so the
                            // views still get a defined state.
                            moreVoiceUserInfo = new MoreVoiceUserInfo(0);
                        }
                        //声音增强图标
                        if (dataCacheMap.get(moreVoiceUserInfo.userId) != null && dataCacheMap.get(moreVoiceUserInfo.userId).isVoice == 0) {
                            // The ring shows only when the cached entry has isVoice 0 and isSound
                            // 1. Playback starts only if the ring is not already visible, so
                            // repeated volume callbacks do not restart it. Without a custom URL,
                            // sex 2 picks the woman asset and any other value the man asset.
                            if (dataCacheMap.get(moreVoiceUserInfo.userId).isSound == 1) {
                                String localPath = TextUtils.isEmpty(moreVoiceUserInfo.getVoice_circle_url()) ? (moreVoiceUserInfo.getSex() == 2 ? "voice_souce_woman.svga" : "voice_souce_man.svga") : moreVoiceUserInfo.getVoice_circle_url();
                                if (moreVoiceHolder.iv_progress.getVisibility() != View.VISIBLE) {
                                    moreVoiceHolder.iv_progress.startPlay(localPath);
                                }
                                moreVoiceHolder.iv_progress.setVisibility(View.VISIBLE);
                            } else {
                                // A quiet speaker's ring is hidden but, unlike in initData, not
                                // stopped.
                                moreVoiceHolder.iv_progress.setVisibility(View.INVISIBLE);
                            }
                        }

                        //无声效果
                        if (!ValueChecks.isEmptyText(moreVoiceUserInfo.userId)) {
                            // isVoice 0 means unmuted: the shadow and the empty backdrop go away;
                            // any other value stops the ring and shows the mute shadow.
                            if(moreVoiceUserInfo.isVoice == 0){
                                moreVoiceHolder.ivUserNotVoiceShadow.setVisibility(View.GONE);        //主播非静音状态，去除空底图
                                moreVoiceHolder.userEmptyIcon.setVisibility(View.GONE);               //用户头像空底图
                            }else {
                                moreVoiceHolder.iv_progress.stopPlay();
                                moreVoiceHolder.iv_progress.setVisibility(View.INVISIBLE);
                                moreVoiceHolder.ivUserNotVoiceShadow.setVisibility(View.VISIBLE);   //阴影
                                moreVoiceHolder.userEmptyIcon.setVisibility(View.GONE);
                            }
                        } else {
                            moreVoiceHolder.ivUserNotVoiceShadow.setVisibility(View.GONE);
                            moreVoiceHolder.userEmptyIcon.setVisibility(View.VISIBLE);
                        }
                        //麦位特效
                        if(!TextUtils.isEmpty(moreVoiceUserInfo.userId) && !TextUtils.isEmpty(moreVoiceUserInfo.getSpecialEffectPicUrl())){
                            // The effect image shows only for an occupied seat with a non-empty
                            // effect URL.
                            moreVoiceHolder.specialEffectIv.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadNormalImg(mContext,moreVoiceUserInfo.getSpecialEffectPicUrl(),moreVoiceHolder.specialEffectIv);
                        }else{
                            moreVoiceHolder.specialEffectIv.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }


    /**
     * Binds the guest cell's claimable marker, name and avatar; a null entry leaves the cell's
     * views untouched.
     */
    private void initGuestData(MoreVoiceGuestAdapter.MoreVoiceGuestHolder guestHolder, MoreVoiceUserInfo moreVoiceUserInfo) {

        if (moreVoiceUserInfo == null) {
            return;
        }
        // 可抢麦标识
        if (guestHolder.ivUserKeqiang != null) {
            // The marker view may be absent from the guest layout, hence the null check.
            if (moreVoiceUserInfo.isCanQiang()) {
                ViewFitterUtilKt.setVisibleOrHidden(guestHolder.ivUserKeqiang,true);
            } else {
                guestHolder.ivUserKeqiang.setVisibility(View.INVISIBLE);
            }
        }

        // 名字
        if (!TextUtils.isEmpty(moreVoiceUserInfo.userName)) {
            guestHolder.tvBomName.setVisibility(View.VISIBLE);
            // When stealth is on, a fixed placeholder name replaces the real one; otherwise the
            // name goes through truncateWithDots with a limit of 4.
            if (moreVoiceUserInfo.getIsStealth() == 1) {
                guestHolder.tvBomName.setText("神秘人");
            } else {
                guestHolder.tvBomName.setText(ViewFitterUtilKt.truncateWithDots(moreVoiceUserInfo.userName,4));
            }
        } else {
            guestHolder.tvBomName.setVisibility(View.INVISIBLE);
        }
        //选中后跑马灯文字才会滚动
        guestHolder.tvBomName.setSelected(true);

        //头像
        if (!TextUtils.isEmpty(moreVoiceUserInfo.headImage)) {
            guestHolder.userIcon.setVisibility(View.VISIBLE);
            //是否神秘人 1是
            if(moreVoiceUserInfo.getIsStealth() == 0){
                // getIsStealth 0 loads the real avatar as a circle; any other value shows the
                // mystery head drawable.
                GlideImageLoader.loadCircleImg(mContext, moreVoiceUserInfo.headImage, guestHolder.userIcon);
            }else {
                guestHolder.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            }
        } else {
            guestHolder.userIcon.setVisibility(View.GONE);
        }


    }

    /**
     * Full bind of a seat cell. Later blocks override visibility set earlier: userEmptyIcon is
     * decided last by the mute block, and badges and hats are hidden first, then shown again only
     * by a matching heartbeat or PK branch.
     */
    private void initData(MoreVoiceHolder moreVioiceHolder,int position){

        // Without a context nothing is bound, and the recycled cell keeps its old content.
        if (mContext == null){
            return;
        }

        MoreVoiceUserInfo moreVoiceUserInfo;

        // Seats past the list end are drawn from a blank entry, as in the payload bind.
        if (position < moreVoiceUserInfoList.size()) {
            moreVoiceUserInfo = moreVoiceUserInfoList.get(position);
        } else {
            moreVoiceUserInfo = new MoreVoiceUserInfo(0);
        }
        //播放svga礼物，情绪特效 并重置对应svga链接，防止重复播放
        if (moreVioiceHolder.mEffectView != null && moreVoiceUserInfo != null && moreVoiceUserInfo.svgaUrl != null
                && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
            // The effect is drawn only for an occupied seat with a pending svgaUrl.
            moreVioiceHolder.mEffectView.setVisibility(View.VISIBLE);
            moreVioiceHolder.mEffectView.playEffect(moreVoiceUserInfo.svgaUrl, moreVoiceUserInfo.chatMassage);
            // Clearing svgaUrl makes the effect play once; later full binds, such as heat updates,
            // would otherwise replay it.
            moreVoiceUserInfo.svgaUrl = null;
            moreVoiceUserInfoList.set(position, moreVoiceUserInfo);
        }
        // An occupied seat shows its heat row, with the heart icon red for sex 2 and blue
        // otherwise.
        if (!TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
            //显示热力值
            ViewFitterUtilKt.setVisibleOrInvisible(moreVioiceHolder.rlHeart,true);
            //区分男女心跳icon
            if (moreVoiceUserInfo.getSex() == 2) {
                moreVioiceHolder.userHeat.setImageResource(R.drawable.ic_voice_heart_red);
            } else {
                moreVioiceHolder.userHeat.setImageResource(R.drawable.ic_voice_heart_blue);
            }
            //声音增强图标
            if (dataCacheMap.get(moreVoiceUserInfo.userId) != null && dataCacheMap.get(moreVoiceUserInfo.userId).isVoice == 0) {
                // Same ring rule as the payload bind, except that a quiet speaker's ring is also
                // stopped.
                if (dataCacheMap.get(moreVoiceUserInfo.userId).isSound == 1) {
                    String localPath = TextUtils.isEmpty(moreVoiceUserInfo.getVoice_circle_url()) ? (moreVoiceUserInfo.getSex() == 2 ? "voice_souce_woman.svga" : "voice_souce_man.svga") : moreVoiceUserInfo.getVoice_circle_url();
                    if (moreVioiceHolder.iv_progress.getVisibility() != View.VISIBLE) {
                        moreVioiceHolder.iv_progress.startPlay(localPath);
                    }
                    moreVioiceHolder.iv_progress.setVisibility(View.VISIBLE);
                } else {
                    moreVioiceHolder.iv_progress.stopPlay();
                    moreVioiceHolder.iv_progress.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            //无用户隐藏声音增强图标
            moreVioiceHolder.iv_progress.stopPlay();
            // An empty seat drops the ring animation so a recycled cell does not keep another
            // user's ring.
            moreVioiceHolder.iv_progress.setVisibility(View.INVISIBLE);
            //显示空底图
            moreVioiceHolder.userEmptyIcon.setVisibility(View.VISIBLE);
            //隐藏热力值
            ViewFitterUtilKt.setVisibleOrInvisible(moreVioiceHolder.rlHeart, false);

        }
        //序号
        if (isGameMode) {
            // Game-mode labels: position 0 gets the host text, positions 1 to 4 show their own
            // number, and positions after 5 shift down by one, so position 6 shows 5 and position
            // 9 shows 8.
            if (position == 0) {
                moreVioiceHolder.tvUserHeatIcon.setText("主持");
            } else {
                if (position == 5) {
                    moreVioiceHolder.tvUserHeatIcon.setText(String.valueOf(position + 1));
                } else {
                    if(position>5){
                        moreVioiceHolder.tvUserHeatIcon.setText(String.valueOf(position-1));
                    }else {
                        moreVioiceHolder.tvUserHeatIcon.setText(String.valueOf(position));
                    }
                }
            }
        } else {
            //麦位序号
            moreVioiceHolder.tvUserHeatIcon.setText(String.valueOf(MicSeatMapper.Companion.rotateNum(position + 1)));
        }

        // A stealthy user's name is replaced before truncation, so the label shows the fixed name.
        String userName = moreVoiceUserInfo.userName;
        if (moreVoiceUserInfo.getIsStealth() == 1){
            userName = "神秘人";
        }

        //用户名
        moreVioiceHolder.tvBomName.setText(ViewFitterUtilKt.truncateWithDots(userName, 4));
        //用户热力值
        moreVioiceHolder.tvUserHeat.setText(AppUtils.padHotValue(moreVoiceUserInfo.myMoney));

        //用户头像
        String url = moreVoiceUserInfo.headImage;
        // A non-empty avatar URL hides the empty backdrop and shows the icon.
        if (!ValueChecks.isEmptyText(url)) {
            moreVioiceHolder.userEmptyIcon.setVisibility(View.GONE);
            moreVioiceHolder.userIcon.setVisibility(View.VISIBLE);
            // The last loaded url and stealth setting are kept as a tag on userEmptyIcon under
            // R.id.glide_tag, so the avatar image changes only when either changes.
            String glideKey = url + "|" + moreVoiceUserInfo.getIsStealth();
            // Only the avatar branch updates the tag, so clearing the URL and then restoring the
            // same one reuses the image already in the view.
            if (!TextUtils.equals(glideKey, (CharSequence) moreVioiceHolder.userEmptyIcon.getTag(R.id.glide_tag))) {
                if(moreVoiceUserInfo.getIsStealth() == 0){
                    GlideImageLoader.loadPicWithPlaceholder(mContext, url, moreVioiceHolder.userIcon, R.drawable.icon_head_default);
                }else {
                    moreVioiceHolder.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
                }
                // The tag is set after the load is requested, so the next bind with the same URL
                // and stealth value skips the load.
                moreVioiceHolder.userEmptyIcon.setTag(R.id.glide_tag, glideKey);
            }

        } else {
            moreVioiceHolder.userEmptyIcon.setVisibility(View.VISIBLE);
            moreVioiceHolder.userIcon.setVisibility(View.GONE);
        }

        //用户声音阴影效果
        if (!ValueChecks.isEmptyText(moreVoiceUserInfo.userId)) {
            // A muted user, with isVoice other than 0, gets the shadow and loses the ring; an
            // empty seat shows only the empty backdrop.
            if (moreVoiceUserInfo.isVoice == 0) {
                //麦上有声音主播不显示阴影层
                moreVioiceHolder.ivUserNotVoiceShadow.setVisibility(View.GONE);
                //去除空底图
                moreVioiceHolder.userEmptyIcon.setVisibility(View.GONE);
            }else {
                //声音增强图标关闭
                moreVioiceHolder.iv_progress.stopPlay();
                moreVioiceHolder.iv_progress.setVisibility(View.INVISIBLE);
                //显示阴影层
                moreVioiceHolder.ivUserNotVoiceShadow.setVisibility(View.VISIBLE);
                moreVioiceHolder.userEmptyIcon.setVisibility(View.GONE);
            }
        } else {
            moreVioiceHolder.ivUserNotVoiceShadow.setVisibility(View.GONE);
            moreVioiceHolder.userEmptyIcon.setVisibility(View.VISIBLE);
        }
        //心跳结果与王冠默认隐藏
        moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
        // All badge and hat views start hidden on each bind, so a recycled cell never shows a
        // badge from another seat.
        moreVioiceHolder.mRlHat.setVisibility(View.INVISIBLE);
        moreVioiceHolder.mIvHat.setVisibility(View.INVISIBLE);
        moreVioiceHolder.mTvLevel.setVisibility(View.INVISIBLE);
        // With mHeartBeat true, the heartbeat branches below can show result badges and crowns;
        // the team-PK block is skipped.
        if (mHeartBeat) {
            //报名成功显示心跳结果
            if (!RoomInfo.isCompere && mStatus == 2 && ConnectVoiceInfo.myRequsetStatus == 2) {
                // For a non-host whose request status is 2 during status 2, the badge goes on the
                // seat that currentOptMicNum maps to. mMicNum 3 passes 3 - 1 < 4 and shows the
                // red-styled 3; mMicNum 6 passes 6 - 1 > 3 and shows the blue-styled 6.
                if (!TextUtils.isEmpty(moreVoiceUserInfo.userId) && mMicNum > 0 && mMicNum - 1 < 4
                        && MicSeatMapper.Companion.rotateNum(ConnectVoiceInfo.currentOptMicNum) - 1 == position) {
                    //心跳结果
                    moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_woman);
                    moreVioiceHolder.mTvResultNum.setText(String.valueOf(mMicNum));
                    moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#EF5256"));
                    moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(moreVoiceUserInfo.userId) && mMicNum > 0 && mMicNum - 1 > 3
                        && MicSeatMapper.Companion.rotateNum(ConnectVoiceInfo.currentOptMicNum) - 1 == position) {
                    //心跳结果
                    moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_man);
                    moreVioiceHolder.mTvResultNum.setText(String.valueOf(mMicNum));
                    moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                    moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                } else {
                    //隐藏结果
                    moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
                }
            }

            // The mapped 1-based seat number minus one indexes the result, so the lookup follows
            // the rotated seat order.
            MicBean heartMic = VoiceHeartbeatController.getMicAt(mHeartResult, MicSeatMapper.Companion.rotateNum(position + 1) - 1);
            //主持人查看各麦位心跳结果
            if (RoomInfo.isCompere && mStatus == 2) {
                // During status 2 the host sees each occupied seat's target: 1 to 4 red-styled, 5
                // and up blue-styled, 0 or less hides the badge.
                if (heartMic != null && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
                    if (heartMic.getDstMicNum() > 0 && heartMic.getDstMicNum() < 5) {
                        //心跳结果
                        moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_woman);
                        moreVioiceHolder.mTvResultNum.setText(String.valueOf(heartMic.getDstMicNum()));
                        moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#EF5256"));
                        moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                    } else if (heartMic.getDstMicNum() > 4) {
                        moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_man);
                        moreVioiceHolder.mTvResultNum.setText(String.valueOf(heartMic.getDstMicNum()));
                        moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                        moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                    } else {
                        moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
                    }

                }

            }
            //计时结束根据心跳结果获取图标
            if (mStatus == 3) {
                // After the timer (status 3), a success with a target draws the numbered badge by
                // the same 1 to 4 versus 5+ split.
                if (heartMic != null && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
                    // An isSucc of 0 with a target draws the broken heart with no number; any
                    // other case hides the badge.
                    if (heartMic.getIsSucc() == 1 && heartMic.getDstMicNum() > 0) {
                        if (heartMic.getDstMicNum() < 5) {
                            moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_woman);
                            moreVioiceHolder.mTvResultNum.setText(String.valueOf(heartMic.getDstMicNum()));
                            moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#EF5256"));
                            moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                        } else if (heartMic.getDstMicNum() > 4) {
                            moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_man);
                            moreVioiceHolder.mTvResultNum.setText(String.valueOf(heartMic.getDstMicNum()));
                            moreVioiceHolder.mTvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                            moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                        } else {
                            moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
                        }

                    } else if (heartMic.getIsSucc() == 0 && heartMic.getDstMicNum() > 0) {
                        //心跳断裂
                        moreVioiceHolder.mIvResultBg.setImageResource(R.drawable.icon_heart_broken);
                        moreVioiceHolder.mTvResultNum.setText("");
                        moreVioiceHolder.mFlResultBg.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏结果
                        moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
                    }
                }
            }

            //更新icon
            if (mHatInfo != null) {
                // The upper crown goes on the mapped seat of getUpMaxMicNum when that value is 1
                // to 4 and the seat is occupied.
                if (mHatInfo.getUpMaxMicNum() > 0 && mHatInfo.getUpMaxMicNum() < 5
                        && MicSeatMapper.Companion.rotateNum(mHatInfo.getUpMaxMicNum()) - 1 == position && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
                    //王冠和等级和背景
                    int icon = VoiceHeartbeatController.getUpHatIcon(mContext, mHatInfo);
                    int textColor = VoiceHeartbeatController.getUpHatColor(mHatInfo);
                    String level = VoiceHeartbeatController.getUpHatLevelText(mHatInfo);
                    // An icon of -1 means no crown drawable, and a color of -1 or empty level text
                    // leaves the level tag hidden.
                    if (icon != -1) {
                        moreVioiceHolder.mIvHat.setImageResource(icon);
                        moreVioiceHolder.mIvHat.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(level) && textColor != -1) {
                        moreVioiceHolder.mTvLevel.setText(level);
                        moreVioiceHolder.mTvLevel.getDelegate().setBackgroundColor(textColor);
                        moreVioiceHolder.mTvLevel.setVisibility(View.VISIBLE);
                    }
                    moreVioiceHolder.mRlHat.setVisibility(View.VISIBLE);
                }
                // The lower crown uses getDownMaxMicNum above 4 with the same mapping; the
                // container is shown even if icon and level are missing.
                if (mHatInfo.getDownMaxMicNum() > 4 && MicSeatMapper.Companion.rotateNum(mHatInfo.getDownMaxMicNum()) - 1 == position
                        && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {

                    //王冠和等级和背景
                    int icon = VoiceHeartbeatController.getDownHatIcon(mContext, mHatInfo);
                    int textColor = VoiceHeartbeatController.getDownHatColor(mHatInfo);
                    String level = VoiceHeartbeatController.getDownHatLevelText(mHatInfo);
                    if (icon != -1) {
                        moreVioiceHolder.mIvHat.setImageResource(icon);
                        moreVioiceHolder.mIvHat.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(level) && textColor != -1) {
                        moreVioiceHolder.mTvLevel.setText(level);
                        moreVioiceHolder.mTvLevel.getDelegate().setBackgroundColor(textColor);
                        moreVioiceHolder.mTvLevel.setVisibility(View.VISIBLE);
                    }

                    moreVioiceHolder.mRlHat.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //心跳结束
            moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
            moreVioiceHolder.mRlHat.setVisibility(View.INVISIBLE);
        }

        //团战
        if (!mHeartBeat) {
            // Team-PK hats are drawn only when no heartbeat round is active and mTeamPk is true;
            // otherwise the badge and hat containers are hidden.
            if (mTeamPk) {
                // PK hats need both PK info and an occupied seat.
                if (mHatInfoTeamPk != null && !TextUtils.isEmpty(moreVoiceUserInfo.userId)) {
                    //王冠和等级和背景
                    MicBean mvpInfo = mHatInfoTeamPk.getMvpInfo();
                    MicBean clawnInfo = mHatInfoTeamPk.getClownInfo();
                    // micNum is compared with the mapped 1-based seat number, the same mapping the
                    // seat labels use.
                    if (mvpInfo != null && mvpInfo.getMicNum() == MicSeatMapper.Companion.rotateNum(position + 1)) {
                        moreVioiceHolder.mIvHat.setImageResource(R.drawable.icon_voice_one_mvp);
                        moreVioiceHolder.mIvHat.setVisibility(View.VISIBLE);
                        String level = VoiceTeamPkController.getMvpLevelText(mvpInfo);
                        int textColor = VoiceTeamPkController.getMvpColor(mvpInfo);
                        if (!TextUtils.isEmpty(level) && textColor != -1) {
                            moreVioiceHolder.mTvLevel.setText(level);
                            moreVioiceHolder.mTvLevel.getDelegate().setBackgroundColor(textColor);
                            moreVioiceHolder.mTvLevel.setVisibility(View.VISIBLE);

                        }
                        moreVioiceHolder.mRlHat.setVisibility(View.VISIBLE);
                    }
                    // Checked after the MVP, so a seat that is both ends up with the clown icon
                    // and no level tag.
                    if (clawnInfo != null && clawnInfo.getMicNum() == MicSeatMapper.Companion.rotateNum(position + 1)) {
                        moreVioiceHolder.mIvHat.setImageResource(R.drawable.icon_voice_two_ugly);
                        moreVioiceHolder.mTvLevel.setVisibility(View.INVISIBLE);
                        // The clown icon becomes visible only when its level text is non-empty,
                        // yet the container is shown either way.
                        if (!TextUtils.isEmpty(VoiceTeamPkController.getClownLevelText(clawnInfo))) {
                            moreVioiceHolder.mIvHat.setVisibility(View.VISIBLE);
                        }
                        moreVioiceHolder.mRlHat.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Hides the heartbeat badge and the hat container when no PK round is running.
                moreVioiceHolder.mFlResultBg.setVisibility(View.GONE);
                moreVioiceHolder.mRlHat.setVisibility(View.INVISIBLE);
            }
        }
        //设置头像框
        if (!TextUtils.isEmpty(moreVoiceUserInfo.getHeadframe())) {
            // A non-empty head frame plays through SvgaLoader; otherwise the frame is hidden but
            // keeps its space.
            moreVioiceHolder.iv_avatar_frame.setVisibility(View.VISIBLE);
            SvgaLoader.getInstance().playSvga(moreVioiceHolder.iv_avatar_frame, moreVoiceUserInfo.getHeadframe());
        } else {
            moreVioiceHolder.iv_avatar_frame.setVisibility(View.INVISIBLE);
        }
        //麦位特效设置
        if(!TextUtils.isEmpty(moreVoiceUserInfo.userId) && !TextUtils.isEmpty(moreVoiceUserInfo.getSpecialEffectPicUrl())){
            // Same rule as in the payload bind: occupied seat plus effect URL, otherwise hidden.
            moreVioiceHolder.specialEffectIv.setVisibility(View.VISIBLE);
            GlideImageLoader.loadNormalImg(mContext,moreVoiceUserInfo.getSpecialEffectPicUrl(),moreVioiceHolder.specialEffectIv);
        }else{
            moreVioiceHolder.specialEffectIv.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener turns taps into no-ops, as both click lambdas check for it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新麦上音量
     * @param key
     * @param volume
     */
    public void setUserVoiceMic(String key, float volume) {
        // Every seat whose userId equals key is updated, unlike updateMicSound, which stops at the
        // first match.
        for (int i = 0; i < moreVoiceUserInfoList.size(); i++) {
            MoreVoiceUserInfo info = moreVoiceUserInfoList.get(i);
            if (TextUtils.equals(key, info.userId)) {
                // A volume of 10 or more counts as speaking: 12.5 sets isSound to 1 and 9.9 sets
                // it to 0.
                if (volume >= 10) {
                    info.isSound = 1;
                } else {
                    info.isSound = 0;
                }
                moreVoiceUserInfoList.set(i, info);
                // The cache entry is what the -1 payload bind reads, so it must be written before
                // the notify.
                dataCacheMap.put(key, info);
                notifyItemChanged(i, -1);
            }
        }
    }

    /**
     * 更新麦上SVGA
     * @param itemPosition
     * @param chatMassage
     */
    public void setUserSVGAMic(int itemPosition, ChatMessage chatMassage) {
        // A null message or a position past the list end does nothing; a negative position would
        // still throw in get.
        if(chatMassage == null){
            return;
        }
        if(itemPosition >= moreVoiceUserInfoList.size()){
            return;
        }
        MoreVoiceUserInfo info = moreVoiceUserInfoList.get(itemPosition);

        // Emotion ids 2 and 12 map to bundled assets named by id, such as emjoy_12.svga.
        if (chatMassage.getEmotionId() == 2 || chatMassage.getEmotionId() == 12) {
            info.svgaUrl = "emjoy_" + chatMassage.getEmotionId() + ".svga";
        } else {
            DomainConfigManager.Companion resourceHost = DomainConfigManager.Companion;
            // The template is resolved through DomainConfigManager, the emotion id replaces %1$s
            // via String.format, and the result is resolved again.
            info.svgaUrl = resourceHost.getInstance().resolveResourceUrl(String.format(resourceHost.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/face/svga/%1$s.svga"), chatMassage.getEmotionId() + ""));
        }

        info.chatMassage = chatMassage;
        moreVoiceUserInfoList.set(itemPosition, info);
        // A full rebind without payload makes initData play the effect once and clear svgaUrl.
        notifyItemChanged(itemPosition);

    }

}
