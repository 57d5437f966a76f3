/*
 * Feeds a RecyclerView of live anchors from one flat list of AnchorInfo rows, where each row's own
 * type picks a header card, a section title, a grid cell or an ad banner. setData replaces the
 * rows and setAdsLists replaces the banner ads. onBindViewHolder hands each row to setHeaderValues
 * or setGridValues, and both share the mImageViewHeight poster-height cache that
 * onConfigurationChanged also writes. A tap on a header or grid anchor stamps source fields on it,
 * publishes a flattened list of every header and grid anchor to RoomHistory with the tapped index,
 * enters the room and then tells the optional AnchorInfoListener. The ad list also changes grid
 * margins and the header's bottom placeholder height, so changing it redraws every row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.anchorlist.AnchorListActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import app.util.DensityUtil;
import app.core.AppGlobals;
import app.anchor.AnchorInfoListener;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.FontUtil;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.RoomHistory;
import app.util.Logger;
import app.banner.AnchorListUtils;
import app.ui.room.AdvertiseBannerHandler;

public class MakeFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are matched against AnchorInfo.getType(), so whatever builds the list must tag
     * each row with one of them. onCreateViewHolder inflates any value other than 0, 1 or 2 as a
     * banner.
     */
    public static final int TYPE_HEADER = 0;// 头View
    public static final int TYPE_LIST = 1;// 列表View
    public static final int TYPE_GRID = 2;// 表格View
    /**
     * Has no branch of its own in onCreateViewHolder. It reaches the banner layout through the
     * final else, and so does any unknown type.
     */
    public static final int TYPE_BANNER = 3;

    /**
     * Only read to be written, as a string, into each tapped anchor's sub-enter source. The
     * constructor always replaces the -1 with its argument.
     */
    private int hallTagID = -1;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The adapter's own list of rows. setData clears and refills it, so the caller's list object
     * is never kept, and adapter position n is always index n here.
     */
    private ArrayList<AnchorInfo> mList = new ArrayList<>();

    /**
     * Click handlers read this through the getter at tap time, so a listener set after binding
     * still gets taps on rows already on screen. Null means no callback.
     */
    private AnchorInfoListener onAnchorItemClick;

    /**
     * Written into each tapped anchor as its enter-from value.
     */
    private String tabName;

    /**
     * Banner data, which setAdsLists replaces by reference. Whether it is empty also changes grid
     * margins after the hot item and the header placeholder height.
     */
    private List<AdvertiseInfo> adsLists = new ArrayList<>();

    /**
     * Last banner page the page listener has seen. It starts at 0, so selecting the first page
     * fires no event until another page has been shown.
     */
    private int currentItem = 0;

    /**
     * The context inflates views and is the target of startActivity. For the login message it is
     * also cast to Activity, so it must be an Activity when the ranking strip is tapped with no
     * user logged in.
     */
    public MakeFriendsAdapter(Context mContext, int hallTagID, String tabName) {
        this.mContext = mContext;
        this.hallTagID = hallTagID;
        this.tabName = tabName;
        mLayoutInflater = LayoutInflater.from(mContext);
        initImageLoader();
    }

    /**
     * The type comes from the row itself, not from its position, so reordering rows through
     * setData changes which holder each position gets.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    private void initImageLoader() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the item view
        // itself.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mLayoutInflater.inflate(R.layout.layout_make_friends_header, viewGroup, false));
        } else if (viewType == TYPE_LIST) {
            return new ListHolder(mLayoutInflater.inflate(R.layout.layout_make_friends_list, viewGroup, false));
        } else if (viewType == TYPE_GRID) {
            return new GridHolder(mLayoutInflater.inflate(R.layout.layout_make_friends_gird, viewGroup, false));
        } else {
            // Reached for TYPE_BANNER and for any unexpected type value.
            return new BannerHolder(mLayoutInflater.inflate(R.layout.item_banner_layout_1, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read before the null checks, so position must be a valid index into mList.
        final AnchorInfo anchor = mList.get(position);
        // Once the application flag reports start-up done, the item background is cleared. Until
        // then the layout's own background stays.
        if (ZalvoTiaApplication.isInitDone) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (holder == null || anchor == null) {
            return;
        }
        // Dispatch follows the holder class, which onCreateViewHolder chose from the row's type,
        // so each cast below matches the inflated layout.
        if (holder instanceof HeaderHolder) {

            // Header cards are bound only when the row carries a TodayHost. The ranking-strip
            // click and the title are set either way.
            if (anchor.getTodayHost() != null)
                setHeaderValues(anchor.getTodayHost(), (HeaderHolder) holder);

            ((HeaderHolder) holder).ll_phb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the ranking list needs a logged-in user. With none, a "please log in
                    // first" message is shown through AppUtils, using the context as an Activity.
                    if (AppGlobals.currentUser == null && mContext != null) {
                        AppUtils.showMessage((Activity) mContext, "请先登录");
                    } else {
                        // The ranking-entry analytics event is sent before AnchorListActivity is
                        // started.
                        Analytics.onEventGlobal("999002");
                        Intent intent = new Intent(mContext, AnchorListActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            });
            // A case-insensitive match of the build channel against one fixed channel value swaps
            // the header title text. Other channels keep the layout's title.
            if (ExtKt.isEqualIgnoreCase(AppGlobals.channel, "A_sc_huawei")) {
                ((HeaderHolder) holder).tv_titlename.setText("精选交友");
            }
        } else if (holder instanceof ListHolder) {
            ((ListHolder) holder).tv_title.setText(!TextUtils.isEmpty(anchor.getNickname()) ? anchor.getNickname() : "");
            // Only a nickname that starts with the "hot" prefix swaps in the hot icon. Other
            // titles keep whatever image the holder already shows.
            if (!TextUtils.isEmpty(anchor.getNickname())) {
                if (anchor.getNickname().startsWith("热门")) {
                    ((ListHolder) holder).iv_icon.setImageResource(R.drawable.hot_hall_hot_icon);
                }
            }
        } else if (holder instanceof GridHolder) {
            Logger.logPrint("MakeFriendsFragment", "position=" + position);
            GridHolder mHolder = (GridHolder) holder;
            // These margins are the cell's own layout params, changed in place. That is why every
            // branch below sets all four sides, overwriting whatever a recycled cell had.
            final ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mHolder.rl_item.getLayoutParams();

            // Parity of the adapter position decides which side gets the wider 6dp gap. Whether
            // the helper places this anchor after the hot item, and whether any ads exist, decide
            // which parity gets which side. For example, position 5 (odd) outside that case gets
            // left 2.5dp and right 6dp.
            if (AnchorListUtils.isAfterHotItem(mList, 1, anchor)) {
                // With ads present, odd positions get the 6dp gap on the right plus a 3dp bottom
                // margin, and even positions get the 6dp gap on the left.
                if (!AnchorListUtils.isEmpty(adsLists)) { // 有banner
                    if (position % 2 != 0) {
                        margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 3));
                    } else {
                        margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f));
                    }
                } else {// 没有banner
                    // Without ads the sides are swapped compared with the banner case: odd
                    // positions take 6dp on the left, even positions on the right. For example,
                    // position 4 gets left 2.5dp and right 6dp.
                    if (position % 2 != 0) {
                        margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f));
                    } else {
                        margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 2.5f));
                    }
                }

            } else {
                // Default case, laid out like the banner case except that the odd bottom margin
                // stays at 2.5dp.
                if (position % 2 != 0) {
                    margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 2.5f));
                } else {
                    margin.setMargins(ViewFitterUtilKt.dp2px(mContext, 6), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f), ViewFitterUtilKt.dp2px(mContext, 2.5f));
                }
            }

            // Content is bound after the margins so that both apply in the same bind.
            setGridValues(anchor, (GridHolder) holder);

        } else if (holder instanceof BannerHolder) {
            BannerHolder mHolder = (BannerHolder) holder;
            // Banner height is recomputed from the screen width on every bind (see getAdHeight)
            // and written back through setLayoutParams.
            ViewGroup.LayoutParams layoutParams = mHolder.mBanner.getLayoutParams();
            layoutParams.height = getAdHeight();
            mHolder.mBanner.setLayoutParams(layoutParams);


            // The ads are given to the banner before its fill adapter is set. The second argument
            // is passed as null.
            mHolder.mBanner.setData(adsLists, null);

            // A new fill adapter is set on every bind. Each page image is loaded with an 8dp
            // corner radius, and null views or models are skipped.
            mHolder.mBanner.setAdapter(new BGABanner.Adapter<ImageView, AdvertiseInfo>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView
                        itemView, @Nullable AdvertiseInfo model, int position) {
                    if (itemView == null || model == null) {
                        return;
                    }
                    // On fold devices the image is stretched with FIT_XY and loaded with the
                    // scale-keeping rounded loader. Other devices use the plain rounded loader.
                    if (CommonUtils.isFoldDevice()) {
                        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                        GlideImageLoader.loadRoundImageKeepScale(mContext, model.getFocus_pic_url(), ViewFitterUtilKt.dip2px(mContext, 8), itemView);
                    } else {
                        GlideImageLoader.loadRoundImage(mContext, model.getFocus_pic_url(), ViewFitterUtilKt.dip2px(mContext, 8), itemView);
                    }

                }
            });
            // Banner taps go to an AdvertiseBannerHandler created on each bind with the adapter's
            // context.
            mHolder.mBanner.setDelegate(new AdvertiseBannerHandler(mContext));

            mHolder.mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // currentItem lives on the adapter, not the holder, so it survives rebinding.
                    // The event fires only when the selected page differs from the last one seen.
                    // For example, pages 0, 1, 1, 0 give events at the first 1 and at the final 0.
                    if (currentItem != position) {
                        currentItem = position;
                        Analytics.onEventGlobal("91121");
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Counts every row, including header, title and banner rows.
        return mList.size();
    }

    /**
     * Copies the element references of list into the adapter's own list, then redraws every row. A
     * null list makes addAll throw.
     */
    public void setData(ArrayList<AnchorInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set by onConfigurationChanged. The header's posted placeholder task reads it, calls
     * requestLayout only while it is true, then resets it.
     */
    private boolean isConfigurationChanged;//屏幕是否切换

    /**
     * The owner calls this on screen changes. It overwrites the height cache with half the screen
     * width and flags the next header bind to re-lay out its placeholder. With a null context it
     * does nothing.
     */
    public void onConfigurationChanged() {
        if (mContext != null) {
            mImageViewHeight = AppUtils.computeHalfScreenWidth(mContext);
            isConfigurationChanged = true;
        }
    }

    /**
     * Poster-height cache shared by grid cells and both header cards. -10 matches no real height,
     * so the first bind always computes one. Each bind compares a poster's current height with
     * this value; on a mismatch, both the view and the cache are set to AppUtils.getColumnWidth.
     */
    private int mImageViewHeight = -10;

    /**
     * Binds one grid cell. Each optional view is shown or hidden explicitly on every call because
     * holders are recycled between anchors.
     */
    private void setGridValues(final AnchorInfo anchor, GridHolder mHolder) {
        // onBindViewHolder already returns on a null anchor, so this branch is not reached from
        // there.
        if (anchor == null) {
            mHolder.rl_item.setVisibility(View.INVISIBLE);
            return;
        } else {
            mHolder.rl_item.setVisibility(View.VISIBLE);
        }

        // formatUserCount builds three values from status, user count and fan count: a typeface,
        // the count text, and a prefix for the viewers suffix.
        Triple<Typeface, String, String> triple = FontUtil.INSTANCE.formatUserCount(mHolder.itemView.getContext(), anchor.getStatus(), anchor.getUsercount(), anchor.getFanscount());
        // The typeface is applied only when one is returned.
        if (triple.getFirst() != null) {
            mHolder.count.setTypeface(triple.getFirst());
        }
        mHolder.count.setText(triple.getSecond());
        // The suffix is the fixed "people watching" text alone when the third value is empty.
        // Otherwise the third value is placed in front of it.
        if (TextUtils.isEmpty(triple.getThird())) {
            mHolder.tvAnchorSuffix.setText("人观看");
        } else {
            mHolder.tvAnchorSuffix.setText(triple.getThird() + "人观看");
        }
        // The nickname is passed through ellipsize with a limit of 6.
        mHolder.name.setText(ViewFitterUtilKt.ellipsize(anchor.getNickname(), 6));
        // Reset to GONE first so a recycled cell does not keep the previous anchor's badge. Only
        // room ids "666" and "999" turn it back on, each with its own drawable, and both also hide
        // the main-tag views.
        mHolder.mLiveStatusLeftIcon.setVisibility(View.GONE);
        if (TextUtils.equals("666", anchor.getRid())) {
            mHolder.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_666_icon);
            mHolder.mRoomTagIcon.setVisibility(View.GONE);
            mHolder.mRoomTagTv.setVisibility(View.GONE);
            mHolder.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals("999", anchor.getRid())) {
            mHolder.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_999_icon);
            mHolder.mRoomTagIcon.setVisibility(View.GONE);
            mHolder.mRoomTagTv.setVisibility(View.GONE);
            mHolder.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        }
        // Sub-tag order: an image URL wins over a text name. With neither, or with no sub-tag at
        // all, both views are hidden.
        SubLabelsAnchor subLabelsAnchor = anchor.getSubTag();
        if (subLabelsAnchor != null) {
            String name = subLabelsAnchor.getName();
            String imageUrl = subLabelsAnchor.getTagImg();
            if (!TextUtils.isEmpty(imageUrl)) {
                mHolder.mIvSublable.setVisibility(View.VISIBLE);
                mHolder.mTvSchoolName.setVisibility(View.GONE);
                GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mIvSublable);
            } else {
                if (!TextUtils.isEmpty(name)) {
                    mHolder.mTvSchoolName.setText(name);
                    mHolder.mIvSublable.setVisibility(View.GONE);
                    mHolder.mTvSchoolName.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mTvSchoolName.setVisibility(View.GONE);
                    mHolder.mIvSublable.setVisibility(View.GONE);
                }
            }
        } else {
            mHolder.mTvSchoolName.setVisibility(View.GONE);
            mHolder.mIvSublable.setVisibility(View.GONE);
        }
        // The whole main-tag block is skipped while the room-id badge is visible, so that badge
        // and the main-tag views never show together.
        SubLabelsAnchor anchorTag = anchor.getMainTag();
        if (mHolder.mLiveStatusLeftIcon.getVisibility() == View.VISIBLE || anchorTag == null) {
            mHolder.mRoomTagIcon.setVisibility(View.GONE);
            mHolder.mRoomTagTv.setVisibility(View.GONE);
            mHolder.imagePage.setVisibility(View.GONE);
        } else {
            String name = anchorTag.getName();
            String imageUrl = anchorTag.getTagImg();
            // An image tag shows the icon view. Tag id 2 uses a frame animation as the view
            // background instead of a downloaded image.
            if (!TextUtils.isEmpty(imageUrl)) {
                mHolder.mRoomTagIcon.setVisibility(View.VISIBLE);
                mHolder.mRoomTagTv.setVisibility(View.GONE);
                if (anchor.getTagId() == 2) {
                    mHolder.mRoomTagIcon.setImageDrawable(null);
                    mHolder.mRoomTagIcon.setBackgroundResource(R.drawable.animation_week_star);
                    // The cast to AnimationDrawable holds because the resource was just set as
                    // background. The setImageDrawable(null) above clears any earlier loaded image
                    // that would cover the animation.
                    AnimationDrawable anim = (AnimationDrawable) mHolder.mRoomTagIcon.getBackground();
                    anim.start();
                } else {
                    // Clearing the background stops a recycled animated background from showing
                    // behind the loaded image.
                    mHolder.mRoomTagIcon.setBackground(null);
                    GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mRoomTagIcon);
                }
            } else {
                // A text-only tag shows its name in the rounded text view. With neither image nor
                // name, both tag views are hidden.
                if (!TextUtils.isEmpty(name)) {
                    mHolder.mRoomTagTv.setText(name);
                    // The tag's color string must be accepted by Color.parseColor, which throws on
                    // strings it cannot parse.
                    mHolder.mRoomTagTv.getDelegate().setBackgroundColor(Color.parseColor(anchorTag.getColor()));
                    mHolder.mRoomTagIcon.setVisibility(View.GONE);
                    mHolder.mRoomTagTv.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mRoomTagIcon.setVisibility(View.GONE);
                    mHolder.mRoomTagTv.setVisibility(View.GONE);
                }
            }
            // A cover image fills imagePage and hides the tag icon and text set just above, so the
            // cover wins over both.
            if (!TextUtils.isEmpty(anchorTag.getCoverImg())) {
                mHolder.imagePage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mContext, anchorTag.getCoverImg(), mHolder.imagePage);
                mHolder.mRoomTagIcon.setVisibility(View.GONE);
                mHolder.mRoomTagTv.setVisibility(View.GONE);
            } else {
                mHolder.imagePage.setVisibility(View.GONE);
            }
            // A background image is loaded into the same imagePage after the cover, so when both
            // exist the background request is issued last. imagePage is hidden only when both are
            // empty.
            if (!TextUtils.isEmpty(anchorTag.getBkImg())) {
                mHolder.imagePage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mContext, anchorTag.getBkImg(), mHolder.imagePage);
            } else if (TextUtils.isEmpty(anchorTag.getCoverImg())) {
                mHolder.imagePage.setVisibility(View.GONE);
            }
        }
        // The identity label shows only when there is no cover image and the anchor has a label
        // name.
        if (anchorTag != null && !TextUtils.isEmpty(anchorTag.getCoverImg())) {
            mHolder.coverLabelTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(anchor.getIdentityLabelName())) {
                mHolder.coverLabelTv.setVisibility(View.VISIBLE);
                mHolder.coverLabelTv.setText(anchor.getIdentityLabelName());
            } else {
                mHolder.coverLabelTv.setVisibility(View.GONE);
            }
        }
        // A box icon URL shows and loads the icon, and an empty one hides it.
        if (!TextUtils.isEmpty(anchor.getShow_box_icon())) {
            GlideImageLoader.loadIcon(mContext, anchor.getShow_box_icon(), mHolder.luckyBagIv);
            mHolder.luckyBagIv.setVisibility(View.VISIBLE);
        } else {
            mHolder.luckyBagIv.setVisibility(View.GONE);
        }
        // Uses the shared mImageViewHeight cache. imagePage gets the same layout params so the
        // overlay matches the poster. For example, after onConfigurationChanged sets the cache to
        // half the screen width, a poster with a different height is reset and the cache becomes
        // getColumnWidth's value.
        ViewGroup.LayoutParams layoutParams = mHolder.icon.getLayoutParams();
        if (layoutParams.height != mImageViewHeight) {
            layoutParams.height = mImageViewHeight = AppUtils.getColumnWidth(mContext);
            mHolder.icon.setLayoutParams(layoutParams);
            mHolder.imagePage.setLayoutParams(layoutParams);
        }
        // The poster URL is kept as the view's tag, so rebinding the same anchor skips the reload.
        // A first or different URL loads with the default placeholder.
        if (mHolder.icon.getTag() == null || !mHolder.icon.getTag().equals(anchor.getPhonehallposter())) {
            GlideImageLoader.loadImageWithPlaceholder(mContext, anchor.getPhonehallposter(), mHolder.icon, R.drawable.anthor_moren_item);
            mHolder.icon.setTag(anchor.getPhonehallposter());
        }
        // The listener is rebuilt on every bind and captures this anchor, so a recycled cell opens
        // the anchor it now shows.
        mHolder.rl_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before any field is changed.
                if (AppUtils.isRapidClick2()) {
                    return;
                }
                // Source fields are written onto the AnchorInfo itself before it reaches enterRoom
                // and the listener, so both see them.
                anchor.setFromSoucre("首页-派对");
                anchor.setEnterFrom(tabName);
                anchor.setSubEnterSource(String.valueOf(hallTagID));
                // A fresh flattened list is published on every tap, so the index found below
                // refers to the current rows. For example, rows [header(A,B), title, C, D] give
                // [A,B,C,D], and tapping D sets index 3.
                RoomHistory.setAnchorList(formatAnchorData());
                ArrayList<AnchorInfo> retryList = RoomHistory.anchorList;
                if (retryList != null) {
                    // indexOf compares with equals and gives -1 when the anchor is not in the
                    // list.
                    RoomHistory.currentIndex = retryList.indexOf(anchor);
                }
                // The room is entered before the listener callback and the analytics event.
                AppUtils.enterRoom(mContext,anchor);
                if (getOnAnchorItemClick() != null) {
                    getOnAnchorItemClick().onAnchorInfo(anchor);
                }
                Analytics.onEventGlobal("999204");

            }
        });
    }

    /**
     * Flattens the rows in order. Grid rows are added as they are, header rows as their left then
     * right anchor, and title and banner rows are dropped. A header row without a TodayHost adds
     * nothing, and a null left or right anchor is added as is.
     */
    private ArrayList<AnchorInfo> formatAnchorData() {
        ArrayList<AnchorInfo> allList = new ArrayList<>();
        for (AnchorInfo info : mList) {
            // The raw 2 and 0 here equal TYPE_GRID and TYPE_HEADER, so changing those constants
            // means changing these too.
            if (info.getType() == 2) {//TYPE_GRID
                allList.add(info);
            } else if (info.getType() == 0) {//TYPE_HEADER
                if (info.getTodayHost() != null) {
                    allList.add(info.getTodayHost().getAnchorInfoLeft());
                    allList.add(info.getTodayHost().getAnchorInfoRight());
                }
            }
        }
        return allList;
    }

    /**
     * Binds the header in three steps: the optional ranking strip, then two anchor cards built
     * with the same rules as a grid cell, then a posted resize of the bottom placeholder. The
     * suppression covers the touch listener that forwards events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setHeaderValues(final TodayHost todayHost, HeaderHolder mHolder) {
        // The ranking strip shows only when the stored preference equals 1; any other value hides
        // it.
        final int isShow = AppPreferences.getInstance().getShowHostRank();
        if (isShow == 1) {
            ViewFitterUtilKt.setVisibleOrGone(mHolder.ll_phb, true);
            // The inner host list is bound only when today's host list is non-empty.
            if (todayHost.getTodayHostList() != null && todayHost.getTodayHostList().size() > 0) {
                final ArrayList<AnchorInfo> todayHostList = todayHost.getTodayHostList();
                // A horizontal, reversed layout that also stacks from the end, given a new adapter
                // on each bind.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
                linearLayoutManager.setStackFromEnd(true);
                mHolder.rv_header.setLayoutManager(linearLayoutManager);
                mHolder.rv_header.setAdapter(new MakeFriendsHeadAdapter(mContext, todayHostList));
                // Touches on the inner list go to the strip's own onTouchEvent, so taps on the
                // avatars reach the strip's click that opens the ranking screen. The returned
                // result decides whether the inner list still handles the event.
                mHolder.rv_header.setOnTouchListener((view, motionEvent) -> mHolder.ll_phb.onTouchEvent(motionEvent));
            }
        } else {
            ViewFitterUtilKt.setVisibleOrGone(mHolder.ll_phb, false);
        }
        // Left card. A missing anchor makes it INVISIBLE, so the card keeps its space and the
        // right card does not move.
        if (todayHost.getAnchorInfoLeft() != null) {
            mHolder.rl_left.setVisibility(View.VISIBLE);
            final AnchorInfo anchor = todayHost.getAnchorInfoLeft();
            Triple<Typeface, String, String> triple = FontUtil.INSTANCE.formatUserCount(mHolder.itemView.getContext(), anchor.getStatus(), anchor.getUsercount(), anchor.getFanscount());
            if (triple.getFirst() != null) {
                mHolder.count_left.setTypeface(triple.getFirst());
            }
            mHolder.count_left.setText(triple.getSecond());
            if (TextUtils.isEmpty(triple.getThird())) {
                mHolder.tvAnchorSuffixLeft.setText("人观看");
            } else {
                mHolder.tvAnchorSuffixLeft.setText(triple.getThird() + "人观看");
            }
            mHolder.name_left.setText(ViewFitterUtilKt.ellipsize(anchor.getNickname(), 6));
            // Same badge rule as the grid: reset, then "666" or "999" shows it. In the "999" case
            // only the text tag is hidden here, but the main-tag block below hides both tag views
            // whenever the badge is visible.
            mHolder.mLiveStatusLeftIcon_left.setVisibility(View.GONE);
            if (TextUtils.equals("666", anchor.getRid())) {
                mHolder.mLiveStatusLeftIcon_left.setBackgroundResource(R.drawable.fragment_live_666_icon);
                mHolder.mRoomTagIconLeft_left.setVisibility(View.GONE);
                mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                mHolder.mLiveStatusLeftIcon_left.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("999", anchor.getRid())) {
                mHolder.mLiveStatusLeftIcon_left.setBackgroundResource(R.drawable.fragment_live_999_icon);
                mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                mHolder.mLiveStatusLeftIcon_left.setVisibility(View.VISIBLE);
            }
            // Same image-over-text sub-tag rule as in setGridValues, applied to the left card's
            // views.
            SubLabelsAnchor subLabelsAnchor = anchor.getSubTag();
            if (subLabelsAnchor != null) {
                String name = subLabelsAnchor.getName();
                String imageUrl = subLabelsAnchor.getTagImg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    mHolder.mIvSublableLeft_right.setVisibility(View.VISIBLE);
                    mHolder.mTvSchoolNameLeft_right.setVisibility(View.GONE);
                    GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mIvSublableLeft_right);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        mHolder.mTvSchoolNameLeft_right.setText(name);
                        mHolder.mIvSublableLeft_right.setVisibility(View.GONE);
                        mHolder.mTvSchoolNameLeft_right.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.mTvSchoolNameLeft_right.setVisibility(View.GONE);
                        mHolder.mIvSublableLeft_right.setVisibility(View.GONE);
                    }
                }
            } else {
                mHolder.mTvSchoolNameLeft_right.setVisibility(View.GONE);
                mHolder.mIvSublableLeft_right.setVisibility(View.GONE);
            }
            // Same main-tag rules as the grid cell: the badge or a missing tag hides everything,
            // an image beats text, tag id 2 animates, and a cover hides the tag views.
            SubLabelsAnchor subLabelsAnchorMain = anchor.getMainTag();
            if (mHolder.mLiveStatusLeftIcon_left.getVisibility() == View.VISIBLE || subLabelsAnchorMain == null) {
                mHolder.mRoomTagIconLeft_left.setVisibility(View.GONE);
                mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                mHolder.leftImagePage.setVisibility(View.GONE);
            } else {
                String name = subLabelsAnchorMain.getName();
                String imageUrl = subLabelsAnchorMain.getTagImg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                    mHolder.mRoomTagIconLeft_left.setVisibility(View.VISIBLE);
                    if (anchor.getTagId() == 2) {
                        mHolder.mRoomTagIconLeft_left.setImageDrawable(null);
                        mHolder.mRoomTagIconLeft_left.setBackgroundResource(R.drawable.animation_week_star);
                        AnimationDrawable anim = (AnimationDrawable) mHolder.mRoomTagIconLeft_left.getBackground();
                        anim.start();
                    } else {
                        mHolder.mRoomTagIconLeft_left.setBackground(null);
                        GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mRoomTagIconLeft_left);
                    }
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        mHolder.mRoomTagLeft_left.setText(name);
                        mHolder.mRoomTagLeft_left.getDelegate().setBackgroundColor(Color.parseColor(subLabelsAnchorMain.getColor()));
                        mHolder.mRoomTagIconLeft_left.setVisibility(View.GONE);
                        mHolder.mRoomTagLeft_left.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.mRoomTagIconLeft_left.setVisibility(View.GONE);
                        mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                    mHolder.leftImagePage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, subLabelsAnchorMain.getCoverImg(), mHolder.leftImagePage);
                    mHolder.mRoomTagIconLeft_left.setVisibility(View.GONE);
                    mHolder.mRoomTagLeft_left.setVisibility(View.GONE);
                } else {
                    mHolder.leftImagePage.setVisibility(View.GONE);
                }
                // The background image replaces the cover in the left image page when present. The
                // page is hidden only when both are empty.
                if (!TextUtils.isEmpty(subLabelsAnchorMain.getBkImg())) {
                    mHolder.leftImagePage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, subLabelsAnchorMain.getBkImg(), mHolder.leftImagePage);
                } else if (TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                    mHolder.leftImagePage.setVisibility(View.GONE);
                }
            }
            // The identity label is used only when there is no cover image.
            if (subLabelsAnchorMain != null && !TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                mHolder.leftCoverLabelTv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(anchor.getIdentityLabelName())) {
                    mHolder.leftCoverLabelTv.setVisibility(View.VISIBLE);
                    mHolder.leftCoverLabelTv.setText(anchor.getIdentityLabelName());
                } else {
                    mHolder.leftCoverLabelTv.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(anchor.getShow_box_icon())) {
                GlideImageLoader.loadIcon(mContext, anchor.getShow_box_icon(), mHolder.leftLuckyBagIv);
                mHolder.leftLuckyBagIv.setVisibility(View.VISIBLE);
            } else {
                mHolder.leftLuckyBagIv.setVisibility(View.GONE);
            }

            // Left, right and grid posters share one height cache, so a value computed for one is
            // the reference for the others.
            ViewGroup.LayoutParams layoutParams = mHolder.icon_left.getLayoutParams();
            if (layoutParams.height != mImageViewHeight) {
                layoutParams.height = mImageViewHeight = AppUtils.getColumnWidth(mContext);
                mHolder.icon_left.setLayoutParams(layoutParams);
                mHolder.leftImagePage.setLayoutParams(layoutParams);

            }
            // The poster URL as tag avoids reloading the same image on rebind.
            if (mHolder.icon_left.getTag() == null || !mHolder.icon_left.getTag().equals(anchor.getPhonehallposter())) {
                GlideImageLoader.loadImageWithPlaceholder(mContext, anchor.getPhonehallposter(), mHolder.icon_left, R.drawable.anthor_moren_item);
                mHolder.icon_left.setTag(anchor.getPhonehallposter());
            }

            // Does the same work as the grid tap, except that there is no rapid-tap check and the
            // analytics event is sent before the room is entered.
            mHolder.rl_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    anchor.setFromSoucre("首页-派对");
                    anchor.setEnterFrom(tabName);
                    anchor.setSubEnterSource(String.valueOf(hallTagID));
                    RoomHistory.setAnchorList(formatAnchorData());
                    ArrayList<AnchorInfo> retryList = RoomHistory.anchorList;
                    if (retryList != null) {
                        RoomHistory.currentIndex = retryList.indexOf(anchor);
                    }
                    Analytics.onEventGlobal("999204");
                    AppUtils.enterRoom(mContext,anchor);
                    if (getOnAnchorItemClick() != null) {
                        getOnAnchorItemClick().onAnchorInfo(anchor);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the card's slot.
            mHolder.rl_left.setVisibility(View.INVISIBLE);
        }

        // Right card, bound with the same rules as the left card but using the right-hand views.
        if (todayHost.getAnchorInfoRight() != null) {
            mHolder.rl_right.setVisibility(View.VISIBLE);
            final AnchorInfo anchor = todayHost.getAnchorInfoRight();
            Triple<Typeface, String, String> triple = FontUtil.INSTANCE.formatUserCount(mHolder.itemView.getContext(), anchor.getStatus(), anchor.getUsercount(), anchor.getFanscount());
            if (triple.getFirst() != null) {
                mHolder.count_right.setTypeface(triple.getFirst());
            }
            mHolder.count_right.setText(triple.getSecond());
            if (TextUtils.isEmpty(triple.getThird())) {
                mHolder.tvAnchorSuffixRight.setText("人观看");
            } else {
                mHolder.tvAnchorSuffixRight.setText(triple.getThird() + "人观看");
            }
            mHolder.name_right.setText(ViewFitterUtilKt.ellipsize(anchor.getNickname(), 6));
            // Badge reset and room-id check as on the left. Here both tag views are hidden for
            // "999" as well as "666".
            mHolder.mLiveStatusLeftIcon_right.setVisibility(View.GONE);
            if (TextUtils.equals("666", anchor.getRid())) {
                mHolder.mLiveStatusLeftIcon_right.setBackgroundResource(R.drawable.fragment_live_666_icon);
                mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                mHolder.mLiveStatusLeftIcon_right.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("999", anchor.getRid())) {
                mHolder.mLiveStatusLeftIcon_right.setBackgroundResource(R.drawable.fragment_live_999_icon);
                mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                mHolder.mLiveStatusLeftIcon_right.setVisibility(View.VISIBLE);
            }
            SubLabelsAnchor subLabelsAnchor = anchor.getSubTag();
            if (subLabelsAnchor != null) {
                String name = subLabelsAnchor.getName();
                String imageUrl = subLabelsAnchor.getTagImg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    mHolder.mIvSublableRight_right.setVisibility(View.VISIBLE);
                    mHolder.mTvSchoolNameRight_right.setVisibility(View.GONE);
                    GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mIvSublableRight_right);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        mHolder.mTvSchoolNameRight_right.setText(name);
                        mHolder.mIvSublableRight_right.setVisibility(View.GONE);
                        mHolder.mTvSchoolNameRight_right.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.mTvSchoolNameRight_right.setVisibility(View.GONE);
                        mHolder.mIvSublableRight_right.setVisibility(View.GONE);
                    }
                }
            } else {
                mHolder.mTvSchoolNameRight_right.setVisibility(View.GONE);
                mHolder.mIvSublableRight_right.setVisibility(View.GONE);
            }

            SubLabelsAnchor subLabelsAnchorMain = anchor.getMainTag();
            // Main-tag block for the right card, skipped while its badge is visible or no main tag
            // exists.
            if (mHolder.mLiveStatusLeftIcon_right.getVisibility() == View.VISIBLE || subLabelsAnchorMain == null) {

                mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                mHolder.rightImagePage.setVisibility(View.GONE);
            } else {
                String name = subLabelsAnchorMain.getName();
                String imageUrl = subLabelsAnchorMain.getTagImg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    mHolder.mRoomTagIconRight_left.setVisibility(View.VISIBLE);
                    mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                    if (anchor.getTagId() == 2) {
                        mHolder.mRoomTagIconRight_left.setImageDrawable(null);
                        mHolder.mRoomTagIconRight_left.setBackgroundResource(R.drawable.animation_week_star);
                        AnimationDrawable anim = (AnimationDrawable) mHolder.mRoomTagIconRight_left.getBackground();
                        anim.start();
                    } else {
                        mHolder.mRoomTagIconRight_left.setBackground(null);
                        GlideImageLoader.loadImage(mContext, imageUrl, mHolder.mRoomTagIconRight_left);
                    }
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        mHolder.mRoomTagRight_left.setText(name);
                        mHolder.mRoomTagRight_left.getDelegate().setBackgroundColor(Color.parseColor(subLabelsAnchorMain.getColor()));
                        mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                        mHolder.mRoomTagRight_left.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                        mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                    mHolder.rightImagePage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, subLabelsAnchorMain.getCoverImg(), mHolder.rightImagePage);
                    mHolder.mRoomTagIconRight_left.setVisibility(View.GONE);
                    mHolder.mRoomTagRight_left.setVisibility(View.GONE);
                } else {
                    mHolder.rightImagePage.setVisibility(View.GONE);
                }
                // The background image is loaded after the cover into the same page, and the page
                // is hidden only when both are empty.
                if (!TextUtils.isEmpty(subLabelsAnchorMain.getBkImg())) {
                    mHolder.rightImagePage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, subLabelsAnchorMain.getBkImg(), mHolder.rightImagePage);
                } else if (TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                    mHolder.rightImagePage.setVisibility(View.GONE);
                }
            }
            if (subLabelsAnchorMain != null && !TextUtils.isEmpty(subLabelsAnchorMain.getCoverImg())) {
                mHolder.rightCoverLabelTv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(anchor.getIdentityLabelName())) {
                    mHolder.rightCoverLabelTv.setVisibility(View.VISIBLE);
                    mHolder.rightCoverLabelTv.setText(anchor.getIdentityLabelName());
                } else {
                    mHolder.rightCoverLabelTv.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(anchor.getShow_box_icon())) {
                GlideImageLoader.loadIcon(mContext, anchor.getShow_box_icon(), mHolder.rightLuckyBagIv);
                mHolder.rightLuckyBagIv.setVisibility(View.VISIBLE);
            } else {
                mHolder.rightLuckyBagIv.setVisibility(View.GONE);
            }

            // Same shared height cache check; the right image page gets the same params as the
            // poster.
            ViewGroup.LayoutParams layoutParams = mHolder.icon_right.getLayoutParams();
            if (layoutParams.height != mImageViewHeight) {
                layoutParams.height = mImageViewHeight = AppUtils.getColumnWidth(mContext);
                mHolder.icon_right.setLayoutParams(layoutParams);
                mHolder.rightImagePage.setLayoutParams(layoutParams);
            }
            if (mHolder.icon_right.getTag() == null || !mHolder.icon_right.getTag().equals(anchor.getPhonehallposter())) {
                GlideImageLoader.loadImageWithPlaceholder(mContext, anchor.getPhonehallposter(), mHolder.icon_right, R.drawable.anthor_moren_item);
                mHolder.icon_right.setTag(anchor.getPhonehallposter());
            }

            // Captures the right anchor. Source stamping, list publishing, index, analytics and
            // room entry run in the same order as for the left card.
            mHolder.rl_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    anchor.setFromSoucre("首页-派对");
                    anchor.setEnterFrom(tabName);
                    anchor.setSubEnterSource(String.valueOf(hallTagID));
                    RoomHistory.setAnchorList(formatAnchorData());
                    ArrayList<AnchorInfo> retryList = RoomHistory.anchorList;
                    if (retryList != null) {
                        RoomHistory.currentIndex = retryList.indexOf(anchor);
                    }
                    Analytics.onEventGlobal("999204");
                    AppUtils.enterRoom(mContext,anchor);
                    if (getOnAnchorItemClick() != null) {
                        getOnAnchorItemClick().onAnchorInfo(anchor);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the right card's space when there is no anchor.
            mHolder.rl_right.setVisibility(View.INVISIBLE);
        }
        // After start-up completes, the placeholder image is cleared and the top line made
        // transparent.
        if (ZalvoTiaApplication.isInitDone) {
            mHolder.iv_placeholder_bottom.setImageResource(0);
            mHolder.top_line.setBackgroundColor(Color.TRANSPARENT);
        }
        // 按容器高度调整底部占位图高度
        mHolder.rl_makefriend_container.post(() -> {
            // Runs after the container is laid out, so getHeight gives its measured size rather
            // than 0. The placeholder height is the container height minus 19dp with ads, or minus
            // 130dp without. For example, a 900px container where 130dp converts to 390px gives
            // 510px.
            int containerHeight = mHolder.rl_makefriend_container.getHeight();
            if (adsLists != null && adsLists.size() > 0) {
                mHolder.iv_placeholder_bottom.getLayoutParams().height = containerHeight - DensityUtil.dp2px(19.0F);
            } else {
                mHolder.iv_placeholder_bottom.getLayoutParams().height = containerHeight - DensityUtil.dp2px(130.0F);
            }
            // Layout is requested explicitly only after a configuration change, and then the flag
            // is cleared. Otherwise the new height is only written into the params.
            if (isConfigurationChanged) {
                mHolder.iv_placeholder_bottom.requestLayout();
                isConfigurationChanged = false;
            }


        });
    }

    /**
     * Returns the row at position from the adapter's own list; out-of-range positions throw.
     */
    public AnchorInfo getItem(int position) {
        return mList.get(position);
    }

    /**
     * Holds the header layout's views: the ranking strip and its inner list, two anchor cards, and
     * the container and placeholder that are resized after layout. Each card has a poster, name,
     * count, suffix, tags, badge, cover and box icon.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_phb;
        private TextView tv_titlename;
        private RecyclerView rv_header;
        private RelativeLayout rl_left;
        private ImageView icon_left;
        private TextView name_left;
        private TextView count_left;
        /**
         * In these names the middle word names the card and the trailing _left or _right does not.
         * mRoomTagRight_left and mTvSchoolNameRight_right both belong to the right card.
         */
        private RoundTextView mRoomTagLeft_left;
        private ImageView mRoomTagIconLeft_left;
        private TextView mTvSchoolNameLeft_right;
        private ImageView mIvSublableLeft_right;
        private TextView mLiveStatusLeftIcon_left;
        private RelativeLayout rl_right;
        private ImageView icon_right;
        private TextView name_right;
        private TextView count_right;
        private RoundTextView mRoomTagRight_left;
        private ImageView mRoomTagIconRight_left;
        private TextView mTvSchoolNameRight_right;
        private ImageView mIvSublableRight_right;
        private TextView mLiveStatusLeftIcon_right;
        private RelativeLayout rl_makefriend_container;
        private ImageView iv_placeholder_bottom;
        private View top_line;
        public TextView tvAnchorSuffixLeft;
        public TextView tvAnchorSuffixRight;

        // 封面及锦囊
        public ImageView leftImagePage;
        /**
         * Overlay views for each card: image page, cover label, red-pack and box icons.
         */
        public ImageView rightImagePage;
        public TextView leftCoverLabelTv;
        public ImageView leftRedPackIv;
        public ImageView leftLuckyBagIv;
        public TextView rightCoverLabelTv;
        public ImageView rightRedPackIv;
        public ImageView rightLuckyBagIv;

        /**
         * Looks up every view once by id. The ranking title comes from id ll_tv_titlename.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
            this.ll_phb = itemView.findViewById(R.id.ll_phb);
            this.tv_titlename = itemView.findViewById(R.id.ll_tv_titlename);
            this.rv_header = itemView.findViewById(R.id.rv_header);
            this.rl_left = itemView.findViewById(R.id.rl_left);
            this.icon_left = itemView.findViewById(R.id.icon_left);
            this.name_left = itemView.findViewById(R.id.anchor_name_left);
            this.count_left = itemView.findViewById(R.id.anchor_count_left);
            this.mRoomTagLeft_left = itemView.findViewById(R.id.tv_lable_name_left_left);
            this.mRoomTagIconLeft_left = itemView.findViewById(R.id.iv_room_Tag_left_left);
            this.mTvSchoolNameLeft_right = itemView.findViewById(R.id.tv_school_name_left_right);
            this.mIvSublableLeft_right = itemView.findViewById(R.id.iv_left_sublabels_right);
            this.mLiveStatusLeftIcon_left = itemView.findViewById(R.id.recommend_anthor_leftTag_left);
            this.rl_right = itemView.findViewById(R.id.rl_right);
            this.icon_right = itemView.findViewById(R.id.icon_right);
            this.name_right = itemView.findViewById(R.id.anchor_name_right);
            this.count_right = itemView.findViewById(R.id.anchor_count_right);
            this.mRoomTagRight_left = itemView.findViewById(R.id.tv_lable_name_right);
            this.mRoomTagIconRight_left = itemView.findViewById(R.id.iv_room_Tag_right);
            this.mTvSchoolNameRight_right = itemView.findViewById(R.id.tv_school_name_right);
            this.mIvSublableRight_right = itemView.findViewById(R.id.iv_right_sublabels_right);
            this.mLiveStatusLeftIcon_right = itemView.findViewById(R.id.recommend_anthor_leftTag_right);
            this.mLiveStatusLeftIcon_right = itemView.findViewById(R.id.recommend_anthor_leftTag_right);
            rl_makefriend_container = itemView.findViewById(R.id.rl_makefriend_container);
            iv_placeholder_bottom = itemView.findViewById(R.id.iv_placeholder_bottom);
            top_line = itemView.findViewById(R.id.top_line);
            this.tvAnchorSuffixLeft = itemView.findViewById(R.id.tvAnchorSuffixLeft);
            this.tvAnchorSuffixRight = itemView.findViewById(R.id.tvAnchorSuffixRight);
            // 封面及锦囊
            leftImagePage = itemView.findViewById(R.id.leftImagePage);
            rightImagePage = itemView.findViewById(R.id.rightImagePage);
            leftCoverLabelTv = itemView.findViewById(R.id.leftCoverLabelTv);
            leftRedPackIv = itemView.findViewById(R.id.leftRedPackIv);
            leftLuckyBagIv = itemView.findViewById(R.id.leftLuckyBagIv);
            rightCoverLabelTv = itemView.findViewById(R.id.rightCoverLabelTv);
            rightRedPackIv = itemView.findViewById(R.id.rightRedPackIv);
            rightLuckyBagIv = itemView.findViewById(R.id.rightLuckyBagIv);
        }
    }

    /**
     * Holds a section-title row: its text and the icon that the hot prefix can swap.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private ImageView iv_icon;

        public ListHolder(View itemView) {
            super(itemView);
            this.iv_icon = itemView.findViewById(R.id.iv_icon);
            this.tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds one grid cell. rl_item takes the position-based margins and the tap listener.
     */
    public class GridHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item;
        private ImageView icon;
        private TextView name;
        private TextView count;
        public RoundTextView mRoomTagTv;
        private ImageView mRoomTagIcon;
        private TextView mTvSchoolName;
        private ImageView mIvSublable;
        private TextView mLiveStatusLeftIcon;

        /**
         * Overlay views: the viewers suffix, the image page over the poster, the red-pack and box
         * icons, and the identity label.
         */
        public TextView tvAnchorSuffix;
        public ImageView imagePage;
        public ImageView redPackIv;
        public ImageView luckyBagIv;
        public TextView coverLabelTv;

        /**
         * Looks up each view once. mRoomTagTv is a RoundTextView whose delegate takes the main
         * tag's color.
         */
        public GridHolder(View itemView) {
            super(itemView);
            this.rl_item = itemView.findViewById(R.id.rl_item);
            this.icon = itemView.findViewById(R.id.icon);
            this.name = itemView.findViewById(R.id.anchor_name);
            this.count = itemView.findViewById(R.id.anchor_count);
            this.mRoomTagTv = itemView.findViewById(R.id.tv_lable_sublabel_name);
            this.mRoomTagIcon = itemView.findViewById(R.id.iv_room_Tag);
            this.mTvSchoolName = itemView.findViewById(R.id.tv_school_name);
            this.mIvSublable = itemView.findViewById(R.id.iv_sublabels);
            this.mLiveStatusLeftIcon = itemView.findViewById(R.id.anchor_leftTag);
            this.tvAnchorSuffix = itemView.findViewById(R.id.tvAnchorSuffix);
            imagePage = itemView.findViewById(R.id.imagePage);
            redPackIv = itemView.findViewById(R.id.redPackIv);
            luckyBagIv = itemView.findViewById(R.id.luckyBagIv);
            coverLabelTv = itemView.findViewById(R.id.coverLabelTv);
        }
    }

    /**
     * Holds the ad carousel found by id banner_layout, filled in onBindViewHolder.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public BGABanner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            this.mBanner = itemView.findViewById(R.id.banner_layout);
        }
    }

    /**
     * Returns the current listener, or null when none is set.
     */
    public AnchorInfoListener getOnAnchorItemClick() {
        return onAnchorItemClick;
    }

    /**
     * Replaces the listener. Taps on rows already bound use the new one because handlers read it
     * through the getter.
     */
    public void setOnAnchorItemClick(AnchorInfoListener onAnchorItemClick) {
        this.onAnchorItemClick = onAnchorItemClick;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AdvertiseInfo> getAdsLists() {
        return adsLists;
    }

    /**
     * Stores the caller's list by reference and redraws every row, since banner rows, grid margins
     * and the header placeholder all depend on it.
     */
    public void setAdsLists(List<AdvertiseInfo> adsLists) {
        this.adsLists = adsLists;
        notifyDataSetChanged();
    }


    /**
     * The banner keeps a fixed 88:363 ratio to the screen width less 7dp on each side, and the
     * result is 0 without a context. For example, a 1080px screen where 14dp converts to 42px
     * gives (1038 × 88) / 363 = 251 after integer division.
     */
    private int getAdHeight() {
        int height = 0;
        if (mContext != null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int mWidth = dm.widthPixels - ViewFitterUtilKt.dip2px(mContext, 7 * 2); //view左右间距7dp
            // Multiplying before dividing means integer division drops only the final fraction.
            height = (mWidth * 88) / 363;
        }
        return height;
    }

}
