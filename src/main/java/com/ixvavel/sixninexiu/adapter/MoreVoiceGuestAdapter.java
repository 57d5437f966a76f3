/*
 * Shows a single guest seat in an AdapterView and keeps that seat's data in a one-entry list. The
 * constructor puts in one placeholder, and the update methods change or replace entry 0 and then
 * ask for a redraw. getView reuses or inflates a row, saves its holder in mHolder, and then calls
 * bindUserInfo, which reads mHolder. So bindUserInfo only works after getView has set that field.
 * getView builds holders with game mode off and a ratio of 1, so the holder's resizing branch
 * never runs for rows created here.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

/**
 * Adapter for a fixed single guest slot. Each instance holds its own slot list.
 */
public class MoreVoiceGuestAdapter extends BaseAdapter {

    /**
     * Seat count reported by getCount and used to size the placeholder list. getCount returns this
     * value no matter how large the list is.
     */
    private static final int DEFAULT_GUEST_COUNT = 1;

    /**
     * Owned by this instance. initGuestSlots clears and refills it when the adapter is created.
     */
    private final List<MoreVoiceUserInfo> sGuestList = new ArrayList<>(DEFAULT_GUEST_COUNT);

    /**
     * Used to inflate rows and as the Glide context when loading avatars.
     */
    private Context mContext;

    /**
     * Holder of the row that getView handled last. bindUserInfo writes into this holder, so it is
     * null until the first getView call.
     */
    private MoreVoiceGuestHolder mHolder;

    /**
     * Item picked by the latest getView call. It is reassigned before every bind.
     */
    private MoreVoiceUserInfo mCurrentInfo;

    /**
     * Fills the placeholder seat right away, so getView and getItem find data at position 0 before
     * any update arrives.
     */
    public MoreVoiceGuestAdapter(Context context){
        this.mContext = context;
        initGuestSlots();
    }

    /**
     * A null item returns early and leaves the row showing whatever it had before. Each non-null
     * item sets the grab icon, the name and the avatar in turn.
     */
    private void bindUserInfo(MoreVoiceUserInfo userInfo) {
        if (userInfo == null){
            return;
        }
        // The holder looks this icon up with findViewById, which can return null, so the icon is
        // only touched when it exists.
        if (mHolder.ivUserKeqiang != null) {
            // The icon shows only when grabbing is allowed. Otherwise INVISIBLE hides it but keeps
            // its space, so the layout does not shift.
            if (userInfo.isCanQiang()) {//可以抢
                ViewFitterUtilKt.setVisibleOrHidden(mHolder.ivUserKeqiang,true);
            }else {
                mHolder.ivUserKeqiang.setVisibility(View.INVISIBLE);//右边状态
            }
        }

        // An empty or null name hides the label with INVISIBLE, which keeps its space. A stealth
        // flag of 1 swaps in a fixed name; any other value shows the real name cut to 4 characters
        // by truncateWithDots.
        if (!TextUtils.isEmpty(userInfo.userName)){
            mHolder.tvBomName.setVisibility(View.VISIBLE);
            if (userInfo.getIsStealth() == 1) {
                mHolder.tvBomName.setText("神秘人");
            } else {
                mHolder.tvBomName.setText(ViewFitterUtilKt.truncateWithDots(userInfo.userName, 4));
            }
        }else {
            mHolder.tvBomName.setVisibility(View.INVISIBLE);
        }
        // The label is selected on every bind, even when it is hidden. A selected TextView is what
        // lets a marquee ellipsize scroll.
        mHolder.tvBomName.setSelected(true);

        if (!TextUtils.isEmpty(userInfo.headImage)){
            mHolder.userIcon.setVisibility(View.VISIBLE);
            // This check differs from the name check. Only 0 loads the real avatar, and any other
            // value shows the mystery drawable. So a stealth value of 2 shows the real name with
            // the mystery head.
            if (userInfo.getIsStealth() == 0) {
                GlideImageLoader.loadCircleImg(mContext,userInfo.headImage,mHolder.userIcon);
            } else {
                mHolder.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            }
        }else {
            // GONE, unlike the name label, takes the avatar out of the layout entirely.
            mHolder.userIcon.setVisibility(View.GONE);
        }


    }

    /**
     * Clears and then adds DEFAULT_GUEST_COUNT fresh items with a null userId. From then on the
     * list size stays at one, because the other methods only set or mutate entries.
     */
    private void initGuestSlots() {
        sGuestList.clear();
        for (int i = 0; i < DEFAULT_GUEST_COUNT; i++) {
            MoreVoiceUserInfo info = new MoreVoiceUserInfo();
            info.userId = null;
            sGuestList.add(info);
        }
    }

    /**
     * An empty or null path is ignored. Otherwise the path is written onto the object in slot 0
     * and the seat is redrawn.
     */
    public void updateWinSvgaPath(String winSvgaPath) {
        if (TextUtils.isEmpty(winSvgaPath)) return;
        if (sGuestList != null && sGuestList.size() > 0) {
            MoreVoiceUserInfo user = sGuestList.get(0);
            user.setWinSvgaPath(winSvgaPath);
            // Puts back the same object it just changed, so the list contents are unaffected.
            sGuestList.set(0, user);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole seat object. With one entry, only index 0 is valid; ArrayList.set throws
     * IndexOutOfBoundsException for any other index.
     */
    public void updateUserAt(MoreVoiceUserInfo userInfo, int index) {
        sGuestList.set(index, userInfo);
        notifyDataSetChanged();
    }

    /**
     * Only type 1 allows grabbing; every other value turns it off. A redraw is requested even when
     * the list is empty.
     */
    public void updateCanQiang(int type) {
        if (!sGuestList.isEmpty()) {
            sGuestList.get(0).setCanQiang(type == 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return DEFAULT_GUEST_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list get a new MoreVoiceUserInfo(0), so the caller never receives
        // null. A new object is built on each such call.
        return position < sGuestList.size() ? sGuestList.get(position) : new MoreVoiceUserInfo(0);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which works because there is only one seat.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same fallback as getItem, so the row shown always matches the item returned.
        mCurrentInfo = position < sGuestList.size() ? sGuestList.get(position) : new MoreVoiceUserInfo(0);
        // Inflates with no parent and tags the root with its holder, so later calls can reuse the
        // views without looking them up again.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.live_more_voice_guest_item,null);
            // Game mode off and ratio 1, so this holder keeps the sizes from the XML layout.
            mHolder = new MoreVoiceGuestHolder(convertView, false, 1);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MoreVoiceGuestHolder) convertView.getTag();
        }
        // Must come after mHolder is assigned above, because bindUserInfo writes into that field.
        bindUserInfo(mCurrentInfo);
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder but serves this BaseAdapter only as a cache of looked-up
     * views.
     */
    public static class MoreVoiceGuestHolder extends RecyclerView.ViewHolder{
        public View rlRoot;
        public ImageView ivUserKeqiang;
        public TextView tvBomName;
        public CircleImageFrameView userIcon;
        public ImageView userNotVoiceIcon;

        /**
         * Looks up the shared views. In game mode it then rescales text and view sizes by
         * multiplying each dimension resource by scaleRatio and truncating to int. For example, a
         * dimension of 132px with a ratio of 0.5 becomes 66px.
         */
        public MoreVoiceGuestHolder(View rootView, boolean isGameMode, float scaleRatio) {
            super(rootView);
            rlRoot = rootView.findViewById(R.id.rl_root);
            tvBomName = rootView.findViewById(R.id.tv_bom_name);
            userIcon = rootView.findViewById(R.id.user_icon);

            userNotVoiceIcon = rootView.findViewById(R.id.user_not_voice_icon);
            ivUserKeqiang = rootView.findViewById(R.id.iv_user_keqiang);

            //刷新样式
            if (isGameMode) {
                //字号
                if (rootView.getContext() != null) {
                    // The size is passed in pixels, so the scaled getDimension result is applied
                    // as is, with no further density conversion.
                    tvBomName.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.getContext().getResources().getDimension(R.dimen.ns_textsize_9) * scaleRatio);
                }
                ImageView iconByBoss = rootView.findViewById(R.id.iconBg);
                ImageView bgEmptySeat = rootView.findViewById(R.id.user_empty_icon);
                //主麦头像框
                ImageView bgMine = rootView.findViewById(R.id.guestBg);
                //主麦标识
                ImageView iconMine = rootView.findViewById(R.id.guestName);

                // The avatar frame, the avatar and the mute icon all become squares of the same
                // scaled size, so they stay aligned.
                int iconByBossSize = R.dimen.dp_44;
                setViewsLayoutParams(rootView, iconByBossSize, scaleRatio, iconByBoss, userIcon, userNotVoiceIcon);

                int emptyIncomeUserSize = R.dimen.dp_64;
                setViewsLayoutParams(rootView, emptyIncomeUserSize, scaleRatio, bgEmptySeat);

                //root宽度
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlRoot.getLayoutParams();
                // Only the root's width is scaled; its height keeps the layout value.
                if (params != null) {
                    if (rootView.getContext() != null) {
                        params.width = (int) (rootView.getContext().getResources().getDimension(R.dimen.dp_72) * scaleRatio);
                        rlRoot.setLayoutParams(params);
                    }
                }

                //主麦头像框
                ConstraintLayout.LayoutParams bgMineParams = (ConstraintLayout.LayoutParams) bgMine.getLayoutParams();
                if (bgMineParams != null) {
                    if (rootView.getContext() != null) {
                        // Only the heights of the frame and the mark are scaled; their widths come
                        // from the layout.
                        bgMineParams.height = (int) (rootView.getContext().getResources().getDimension(R.dimen.dp_16) * scaleRatio);
                        bgMine.setLayoutParams(bgMineParams);
                    }
                }

                //主麦标识
                ConstraintLayout.LayoutParams iconMineParams = (ConstraintLayout.LayoutParams) iconMine.getLayoutParams();
                if (iconMineParams != null) {
                    if (rootView.getContext() != null) {
                        iconMineParams.height = (int) (rootView.getContext().getResources().getDimension(R.dimen.dp_16) * scaleRatio);
                        iconMine.setLayoutParams(iconMineParams);
                    }
                }

                //右侧状态
                int screenCoverRightUserSize = R.dimen.dp_20;
                // The grab-status icon becomes a square of the scaled small size.
                setViewsLayoutParams(rootView, screenCoverRightUserSize, scaleRatio, ivUserKeqiang);
            }
        }

        /**
         * Sets width and height to the same scaled value, so every view passed in becomes square.
         * An empty argument list returns at once, and views without layout params are skipped. The
         * int cast truncates, so 43.9px becomes 43px.
         */
        private void setViewsLayoutParams(View rootView, @DimenRes int dimenRes, float scaleRatio, View... views) {
            if (views == null || views.length == 0) return;
            for (View view : views) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params !=null) {
                    if (rootView.getContext() != null) {
                        int size = (int) (rootView.getContext().getResources().getDimension(dimenRes) * scaleRatio);
                        params.width = size;
                        params.height = size;
                        view.setLayoutParams(params);
                    }
                }
            }
        }

    }
}
