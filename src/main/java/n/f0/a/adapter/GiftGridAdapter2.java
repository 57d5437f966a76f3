/*
 * Feeds one page of up to eight gifts into a GridView and binds each cell's name, price, locks,
 * stock count, download progress, discount tag and thumbnail. Selection lives in public static
 * fields that every instance shares. updateSelection, selectGiftItem and clearSelection paint or
 * strip the count-based background and its SVGA animation, and bindGiftView repaints it on rebind.
 * getView reuses a tagged holder and calls bindGiftView, which ends in bindNamingView; that method
 * tracks holders showing the week-star title in activeHolders until resetNamingViews undoes them.
 * The later update methods post to the main thread and rebind a grid child directly.
 */
package n.f0.a.adapter;

import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.setViewVisibility;
import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.setVisibleOrHidden;
import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.truncateWithDots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.core.AppGlobals;
import app.banner.AppSettings;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.InstanceHolder;
import app.util.ScreenUtil2;
import app.util.SvgSafeExecutor;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.view.dialog.GiftNamingDialog;
import com.ixvavel.sixninexiu.view.progressbar.CircleProgressBar;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import com.opensource.svgaplayer.SVGADynamicEntity;

public class GiftGridAdapter2 extends BaseAdapter {

    /**
     * Held softly, so get() can return null once the context has been collected. Several calls
     * below pass that result straight to loaders and dialogs.
     */
    private SoftReference<Context> contextRef;
    /**
     * The constructor fills this with a copied page slice. setGiftList swaps in the caller's own
     * list, so prependGifts, updateFirstGift and replaceItemView then change that list.
     */
    private List<GiftInfo> giftList;
    /**
     * Compared with selectedGiftParts[0] when bindGiftView restores a stocked selection.
     */
    private int giftType;
    /**
     * Compared with selectedGiftParts[1] for the same restore. The constructor also uses it to
     * choose the slice of eight.
     */
    private int pageIndex;
    /**
     * Stock mode restores the selection background from selectedGiftParts and shows the
     * owned-count badge. It also hides the type icon on the selected cell and skips the gray
     * style.
     */
    private boolean isStock;
    private GridView gridView;
    // 静态变量 - 服务于外部的
    public static int selectedPosition = -1;
    /**
     * Comma-separated id that parseSelectedParts splits. An empty string means no selection, and
     * clearSelection and clearSelectionState reset it to empty.
     */
    public static String selectedGiftId = "";
    /**
     * bindNamingView compares this with holder.layout by identity, so a recycled view bound to
     * another position does not count as selected.
     */
    public static ConstraintLayout selectedItemLayout;
    public static String[] selectedGiftParts = null;
    /**
     * Read by bindGiftView to choose the restored background tier; clearSelection leaves it
     * unchanged.
     */
    public static int selectedGiftCount = 1;
    /**
     * While true, bindNamingView treats every holder it binds as active, not only the selected
     * one; resetNamingViews sets it back to false.
     */
    public boolean isAnimating = false;

    /**
     * Created lazily in bindNamingView and filled on each active bind, so a holder bound twice
     * appears twice. resetNamingViews walks it and then empties it.
     */
    private List<GiftViewHolder> activeHolders;

    /**
     * Caches the views of one gift cell. refreshItemView and replaceItemView build a fresh holder
     * from an existing child instead of reading the view tag.
     */
    public static class GiftViewHolder {
        public ConstraintLayout layout;
        public ImageView typeIcon; // 角标
        public TextView discountText; // 折扣标签
        public View itemFrame;
        public ImageView thumbImage;
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView numText; // 数量标签
        public ImageView lockIcon;
        public ImageView newcomerLockIcon; // 新人礼包锁
        public TextView dayText; // 新人礼包
        public View dotBagView;
        public CircleProgressBar downloadProgress;
        public ImageView downloadIcon;
        public RoundLinearLayout titleLayout;
        public TextView titleDesc;
        public RoundedImageView namingUserImage;
        public SVGAImageView weekStarSvg;


        public GiftViewHolder(View v) {
            layout = v.findViewById(R.id.gift_ll);
            typeIcon = v.findViewById(R.id.iv_type);
            discountText = v.findViewById(R.id.tv_discount);
            // Its layout params are later cast to ConstraintLayout.LayoutParams so the naming code
            // can change its top margin.
            itemFrame = (FrameLayout) v.findViewById(R.id.fl_gift_item);
            thumbImage = v.findViewById(R.id.gift_thumb);
            descText = v.findViewById(R.id.gift_desc);
            nameText = v.findViewById(R.id.gift_name);
            priceText = v.findViewById(R.id.gift_price);
            numText = v.findViewById(R.id.gift_num);
            lockIcon = v.findViewById(R.id.ivGiftLock);
            newcomerLockIcon = v.findViewById(R.id.img_newcomer_reward_gift_lock);
            dayText = v.findViewById(R.id.txt_newcomer_reward_gift_day);
            downloadProgress = v.findViewById(R.id.downloadProgress);
            downloadIcon = v.findViewById(R.id.downloadIv);
            weekStarSvg = (SVGAImageView) v.findViewById(R.id.weekStarSvg);
            titleLayout = v.findViewById(R.id.titleLayout);
            titleDesc = v.findViewById(R.id.titleDesc);
            namingUserImage = v.findViewById(R.id.namingUserIv);
            dotBagView = v.findViewById(R.id.viewDotBag);
        }
    }

    /**
     * Page p takes indices p*8 through p*8+7 that exist in list. For example, page 2 of a 19-item
     * list gives indices 16, 17 and 18, so three gifts; a page past the end gives an empty list.
     */
    public GiftGridAdapter2(Context ctx, GridView gv, int clazz, int page, boolean stock, List<GiftInfo> list) {
        this.contextRef = new SoftReference<>(ctx);
        this.gridView = gv;
        this.giftType = clazz;
        this.pageIndex = page;
        this.giftList = new ArrayList<>();
        for (int i = page * 8; i < (page + 1) * 8; i++) {
            if (i < list.size())
                giftList.add(list.get(i));
        }
        this.isStock = stock;
    }

    /**
     * Stores the given list as is, with no paging, so getCount follows its full size.
     */
    public void setGiftList(List<GiftInfo> gifts) {
        this.giftList = gifts;
    }

    /**
     * Only a non-empty id is split, so an empty id keeps the previous parts. For example,
     * "2,0,1234" gives parts ["2","0","1234"], which bindGiftView matches against giftType 2,
     * pageIndex 0 and gid 1234.
     */
    public void parseSelectedParts() {
        if (!TextUtils.isEmpty(selectedGiftId)) {
            selectedGiftParts = selectedGiftId.split(",");
        }
    }

    /**
     * 重置所有冠名相关的视图
     */
    public void resetNamingViews() {
        // Clearing the flag first means later binds treat only the selected cell as active.
        isAnimating = false;
        if (activeHolders != null) {
            for (GiftViewHolder holder : activeHolders) {
                ConstraintLayout.LayoutParams rel = (ConstraintLayout.LayoutParams) holder.itemFrame.getLayoutParams();
                holder.titleLayout.setOnClickListener(null);
                setViewVisibility(holder.titleLayout, false);
                setViewVisibility(holder.weekStarSvg, false);
                holder.weekStarSvg.pauseAnimation();
                if (rel != null) {
                    // Restores the default 5dp top margin that bindNamingView gives unselected
                    // cells; the selected cell gets 0.
                    rel.setMargins(0, ScreenUtil2.dpToPx(contextRef.get(), 5f), 0, 0);
                    holder.itemFrame.setLayoutParams(rel);
                }
            }
            // Emptied so the next round of binds starts tracking from scratch.
            activeHolders.clear();
        }
    }

    /**
     * 根据数量来使用不同样式的背景
     */
    public void updateSelection(int position, int giftCount) {
        // First strips the background and stops the SVGA on every other grid child. Then it gives
        // the child at position a tier background, and for counts above 1 it decodes
        // app_gift_bg.svga asynchronously on top.
        this.selectedGiftCount = giftCount;
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View ps = gridView.getChildAt(i);
                // Other cells are only stopped and cleared if they are still animating, but their
                // background is always removed.
                if (i != position) {
                    //移出其他的背景
                    ConstraintLayout rl = ps.findViewById(R.id.gift_ll);
                    if (rl != null) {
                        SVGAImageView svga = (SVGAImageView) rl.findViewById(R.id.svga_gift_item);
                        if (svga != null) {
                            if (svga.isAnimating()) {
                                svga.stopAnimation();
                                svga.clear();
                            }
                        }
                        rl.setBackgroundResource(0);
                    }
                }
            }
        }

        // The child index is used directly, so a position with no child ends the call after the
        // other cells were already cleared.
        View thisView = gridView.getChildAt(position);
        if (thisView == null) return;
        ConstraintLayout itemLL = thisView.findViewById(R.id.gift_ll);
        if (itemLL != null) {
            selectedPosition = position;
            selectedItemLayout = itemLL;
            int giftBg;
            // Tiers run as follows: above 1000 gives nnnn, 501–1000 gives nnn, 101–500 gives nn,
            // and 67–100 gives n2, so 99 gets n2 and 66 gets n. bindGiftView's restore has no n2
            // tier, so a count of 99 rebinds with ic_gift_bg_n there.
            if (giftCount > 1000)
                giftBg = R.drawable.ic_gift_bg_nnnn;
            else if (giftCount > 500)
                giftBg = R.drawable.ic_gift_bg_nnn;
            else if (giftCount > 100)
                giftBg = R.drawable.ic_gift_bg_nn;
            else if (giftCount>66)
                giftBg = R.drawable.ic_gift_bg_n2;
            else
                giftBg = R.drawable.ic_gift_bg_n;

            itemLL.setBackgroundResource(giftBg);
            // A count of exactly 1 takes the else branch: any SVGA is reset and cleared, and only
            // the static background remains.
            if (giftCount > 1) {
                SVGAImageView svga = (SVGAImageView) itemLL.findViewById(R.id.svga_gift_item);
                if (svga == null) {
                    selectedItemLayout = itemLL;
                    return;
                }
                resetSvgaView(svga);
                if (svga.isAnimating()) {
                    svga.stopAnimation();
                }
                svga.clear();
                // The position tag lets the async decode callback check whether the selection
                // moved while the file was parsing.
                svga.setTag(Integer.valueOf(position));
                SVGAParser.Companion.shareParser().decodeFromAssets("app_gift_bg.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        Object vTag = svga.getTag();
                        // If another cell was selected before decoding finished, this view is
                        // stopped and cleared instead of animating a stale selection.
                        if (vTag instanceof Integer && ((Integer) vTag).intValue() == selectedPosition) {
                            svga.setBackgroundColor(Color.TRANSPARENT);
                            svga.setVideoItem(svgaVideoEntity);
                            svga.startAnimation();
                            itemLL.setBackgroundResource(giftBg);
                        }else{
                            svga.stopAnimation();
                            svga.clear();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } else {
                SVGAImageView giftBGSVGAImageView = itemLL.findViewById(R.id.svga_gift_item);
                if (giftBGSVGAImageView != null) {
                    resetSvgaView(giftBGSVGAImageView);
                    if (giftBGSVGAImageView.isAnimating()) {
                        giftBGSVGAImageView.stopAnimation();
                    }
                    giftBGSVGAImageView.clear();
                }
            }
        }
        this.selectedItemLayout = itemLL;

    }

    // 更新礼物倒计时与折扣标签
    public void updateRewardLabel(int position, long rewardEndTime) {
        // Posted to the main thread so callers on any thread can update the countdown on the grid
        // child at position.
        SvgSafeExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                if (gridView == null) return;
                View child = gridView.getChildAt(position);
                if (child == null) return;
                TextView tvCountdown = child.findViewById(R.id.txt_newcomer_reward_gift_day);
                TextView discountView = child.findViewById(R.id.tv_discount);
                GiftInfo info = giftList.get(position);
                if (info == null) return;
                // A positive time shows the formatted countdown. Zero or less ends the reward: the
                // countdown, discount tag and type icon are hidden and the regular price text is
                // restored.
                if (rewardEndTime > 0) {
                    setViewVisibility(tvCountdown, true);
                    tvCountdown.setText(CommonUtils.formatSecondsLong(rewardEndTime));
                } else {
                    setViewVisibility(tvCountdown, false);
                    setViewVisibility(discountView, false);
                    ImageView ivType = child.findViewById(R.id.iv_type);
                    TextView discountText = child.findViewById(R.id.tv_discount);
                    setViewVisibility(discountText, false);
                    if (contextRef != null) {
                        setViewVisibility(ivType, false);
                        TextView priceText = child.findViewById(R.id.gift_price);
                        // A price of 0 here shows the bracketed "(免费)", while bindGiftView shows
                        // it without brackets.
                        if (info.getPrice() == 0) {
                            priceText.setText("(免费)");
                        } else {
                            if (info.getIs_diamond() == 1) {
                                // 钻石礼物
                                priceText.setText(CommonUtils.formatPriceWan(info.getPrice()) + "钻石");
                            } else {
                                priceText.setText(CommonUtils.formatPriceWan(info.getPrice()) + "九币");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 手动选择礼物
     */
    public void selectGiftItem(String giftId, int position, int giftCount) {
        // Selecting the current id again does nothing, so a repeat tap does not restart the
        // background animation. If the grid has no child at position, the NullPointerException on
        // ps is thrown before updateSelection and is swallowed, so nothing changes.
        if (!TextUtils.equals(selectedGiftId, giftId)) {
            try {
                View ps = gridView.getChildAt(position);
                ConstraintLayout ll = ps.findViewById(R.id.gift_ll);
                // updateSelection already sets selectedPosition and selectedItemLayout; the lines
                // after it add the id.
                updateSelection(position, giftCount);
                selectedPosition = position;
                selectedGiftId = giftId;
                selectedItemLayout = ll;
            } catch (Exception exp) {
            }
        }
    }

    /**
     * 清除选中礼物的视觉效果与选中状态
     */
    public void clearSelection() {
        // The stored layout may no longer sit at selectedPosition after the views were recycled,
        // so it is cleared first. The current child at that position is then cleared as well.
        if (selectedItemLayout != null) {
            selectedItemLayout.setBackgroundResource(0);
            SVGAImageView svga = (SVGAImageView) selectedItemLayout.findViewById(R.id.svga_gift_item);
            if (svga != null) {
                if (svga.isAnimating()) {
                    svga.stopAnimation();
                }
                svga.clear();
            }
        }
        // 如果View对象还存在于GridView中，尝试直接访问它
        if (gridView != null && selectedPosition != -1) {
            View child = gridView.getChildAt(selectedPosition);
            if (child != null) {
                ConstraintLayout ll = child.findViewById(R.id.gift_ll);
                if (ll != null) {
                    ll.setBackgroundResource(0);
                    SVGAImageView svga = (SVGAImageView) ll.findViewById(R.id.svga_gift_item);
                    if (svga != null) {
                        svga.stopAnimation();
                        svga.clear();
                    }
                }
            }
        }

        // 清除选中的位置
        selectedPosition = -1;
        selectedGiftId = "";
        selectedItemLayout = null;
        if (selectedGiftParts != null) {
            selectedGiftParts = null;
        }
    }

    /**
     * A cell is active when it is the selected one, meaning the same position and the same layout
     * object, or when isAnimating is set. Active cells are tracked, show lastCount in the title
     * and, for named gifts with isNeedPlay, play week_star_title.svga. Inactive cells get the
     * plain name and price. Any exception is swallowed, so a partly applied state can remain.
     */
    public void bindNamingView(GiftViewHolder holder, int position, GiftInfo info, boolean isNeedPlay) {
        try {
            if (activeHolders == null) {
                activeHolders = new ArrayList<>();
              }
            ConstraintLayout.LayoutParams rel = (ConstraintLayout.LayoutParams) holder.itemFrame.getLayoutParams();
            if (rel != null) {
                // The selected cell's frame moves up to a 0 top margin; all others keep 5dp.
                rel.setMargins(0, (selectedPosition == position && selectedItemLayout == holder.layout) ? 0 : ScreenUtil2.dpToPx(contextRef.get(), 5f), 0, 0);
                holder.itemFrame.setLayoutParams(rel);
            }
            String headImage = info.getNamIngheadimage();
            int gidNowWeekStatus = info.getGidNowWeekStatus();
            int gidLastWeekStatus = info.getGidLastWeekStatus();
            String lastCount = info.getLastCount();//空字符串/0都不用显示
            String userHeadImage = info.getNamIngUserheadimage();//用户头像
            boolean isClvStar = gidNowWeekStatus == 1;
            // The current-week status wins. isCallStar is true only when this week is not set and
            // last week was, and only then is a non-empty user avatar shown.
            boolean isCallStar = !isClvStar && gidLastWeekStatus == 1;

            if (isCallStar && !TextUtils.isEmpty(userHeadImage)) {
                setViewVisibility(holder.namingUserImage, true);
                GlideImageLoader.loadCircleImg(contextRef.get(), userHeadImage, holder.namingUserImage);
            } else {
                setViewVisibility(holder.namingUserImage, false);
            }

            if ((selectedPosition == position && selectedItemLayout == holder.layout) || isAnimating) {//点击选中动画,必须保证选中的是当前的礼物
                activeHolders.add(holder);
                String namingName = info.getNamIngName();
                holder.titleDesc.setText(lastCount);
                // An empty lastCount or "0" hides the title; a value such as "12" leaves it as it
                // was.
                if (TextUtils.isEmpty(lastCount) || TextUtils.equals(lastCount, "0")) {
                    setViewVisibility(holder.titleLayout, false);
                }
                if (info.getIsNaming() == 1 && isNeedPlay) {
                    SVGAParser.Companion.shareParser().decodeFromAssets("week_star_title.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            setViewVisibility(holder.weekStarSvg, true);
                            setViewVisibility(holder.nameText, false);
                            setViewVisibility(holder.priceText, false);
                            // Checked again when the decode completes, because the selection may
                            // have moved during the asynchronous parse.
                            setViewVisibility(holder.titleLayout, selectedPosition == position && !TextUtils.isEmpty(lastCount) && !TextUtils.equals(lastCount, "0"));

                            SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                            TextPaint nameTextPaint = new TextPaint();
                            nameTextPaint.setTextSize(16);
                            nameTextPaint.setFakeBoldText(true);
                            nameTextPaint.setColor(Color.parseColor("#824713"));
                            nameTextPaint.setTextAlign(Paint.Align.CENTER);
                            // The keys img_98, img_97 and img_96 name layers inside the SVGA asset
                            // that receive the naming name, the fixed label and the head image.
                            dynamicItem.setDynamicText(truncateWithDots(namingName, 3), nameTextPaint, "img_98");

                            TextPaint starTextPaint = new TextPaint();
                            starTextPaint.setTextSize(20);
                            starTextPaint.setFakeBoldText(true);
                            starTextPaint.setColor(Color.parseColor("#FEE187"));
                            starTextPaint.setTextAlign(Paint.Align.CENTER);
                            dynamicItem.setDynamicText("冠名", starTextPaint, "img_97");

                            // Glide delivers the bitmap on its own schedule, so the image can be
                            // attached to the dynamic entity after setVideoItem has already run.
                            GlideImageLoader.loadCircleIntoTarget(contextRef.get(), headImage, new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    dynamicItem.setDynamicImage(resource, "img_96");
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });

                            holder.weekStarSvg.setVideoItem(svgaVideoEntity, dynamicItem);
                            // A current-week star that is still selected plays frames 0 to 50 once
                            // without looping. Any other case plays the whole animation.
                            if (isClvStar && selectedPosition == position) {
                                com.opensource.svgaplayer.utils.SVGARange range = new com.opensource.svgaplayer.utils.SVGARange(0, 50);
                                holder.weekStarSvg.startAnimation(range, false);
                            } else {
                                holder.weekStarSvg.startAnimation();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, null);
                    // Set right after starting the decode, so the callback is in place before the
                    // decoded animation starts.
                    holder.weekStarSvg.setCallback(new com.opensource.svgaplayer.SVGACallback() {

                        @Override
                        public void onStep(int frame, double percentage) {
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onFinished() {
                            // After a one-shot play the selected current-week star stays on screen
                            // in place of the name and price. In every other case the name and
                            // price come back.
                            if (isClvStar && selectedPosition == position) {
                                setViewVisibility(holder.weekStarSvg, true);
                                setViewVisibility(holder.nameText, false);
                                setViewVisibility(holder.priceText, false);
                            } else {
                                setViewVisibility(holder.weekStarSvg, false);
                                setViewVisibility(holder.nameText, true);
                                setViewVisibility(holder.priceText, true);
                            }
                        }
                    });
                } else {
                    setViewVisibility(holder.titleLayout, selectedPosition == position && !TextUtils.isEmpty(lastCount) && !TextUtils.equals(lastCount, "0") ? true : false);
                }
                // Only active cells get a title click listener; inactive binds remove it.
                holder.titleLayout.setOnClickListener(view -> {
                    showNamingDialog(info, view);
                });
            } else {
                holder.titleLayout.setOnClickListener(null);
                setViewVisibility(holder.weekStarSvg, false);
                setViewVisibility(holder.titleLayout, false);
                setViewVisibility(holder.nameText, true);
                setViewVisibility(holder.priceText, true);
                holder.weekStarSvg.pauseAnimation();
            }
        } catch (Exception exp) {

        }
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftInfo giftEntity = giftList.get(position);
        GiftViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context and tagged with a new holder; a reused
            // convertView reads its holder back from the tag.
            convertView = View.inflate(AppGlobals.appContext, R.layout.ns_mblive_gift_item, null);
            holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        bindGiftView(giftEntity, holder, position);
        return convertView;
    }

    private void bindGiftView(GiftInfo giftEntity, GiftViewHolder holder, int position) {
        // These two gids are bound only from have, remaintime and remain with fixed thumbnails.
        // Every other gift goes through the full bind in the else branch.
        if (giftList.get(position).getGid() == 2000424 || giftList.get(position).getGid() == 2001530) {
            holder.numText.setVisibility(View.GONE);
            holder.nameText.setText(giftEntity.getName());
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (giftList.get(position).getGid() == 2000424) {
                holder.thumbImage.setImageResource(R.drawable.pic_gift_flower);
            } else if (giftList.get(position).getGid() == 2001530) {
                holder.thumbImage.setImageResource(R.drawable.ic_gift_halloween);
            }
            // Checked in order: an owned count above 0 wins, then a running countdown, then a
            // daily limit with remain 0. If none holds, the price text and filters keep whatever
            // the view last showed.
            if (giftEntity.getHave() > 0) {
                holder.priceText.setText("免费");
                holder.numText.setText(String.valueOf(giftEntity.getHave()));
                holder.numText.setVisibility(View.VISIBLE);
                holder.thumbImage.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, com.zalvotia.oaid.R.color.transparent));
                holder.priceText.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_fabc0a));
            } else if (giftEntity.getRemaintime() > 0) {
                holder.priceText.setText(CommonUtils.formatSeconds(giftEntity.getRemaintime()) + "");
                holder.numText.setVisibility(View.GONE);
                // The translucent black filter dims the thumbnail while the gift is unavailable;
                // the transparent filter above undoes it.
                holder.thumbImage.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
                holder.priceText.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_fabc0a));
            } else if (giftEntity.getRemain() == 0) {
                holder.priceText.setText("今日已达上限");
                holder.numText.setVisibility(View.GONE);
                holder.thumbImage.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
                holder.priceText.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_white_99ffffff));
            }
        } else {
            if (isStock) {
                // Restores the highlight after rebinding by matching type, page and gid from the
                // parsed parts. The parts need at least three numeric entries, or Integer.parseInt
                // and the array reads throw. Tiers here: above 1000, above 500, above 100, then
                // above 1 gives ic_gift_bg_n, while a count of 1 keeps shape_new_gift_select.
                if (selectedGiftParts != null && Integer.parseInt(selectedGiftParts[0]) == giftType
                        && Integer.parseInt(selectedGiftParts[1]) == pageIndex
                        && Integer.parseInt(selectedGiftParts[2]) == giftEntity.getGid()) {
                    int bg = R.drawable.shape_new_gift_select;
                    if (selectedGiftCount > 1000) {
                        bg = R.drawable.ic_gift_bg_nnnn;
                    } else if (selectedGiftCount > 500) {
                        bg = R.drawable.ic_gift_bg_nnn;
                    } else if (selectedGiftCount > 100) {
                        bg = R.drawable.ic_gift_bg_nn;
                    } else if (selectedGiftCount > 1) {
                        bg = R.drawable.ic_gift_bg_n;
                    }
                    holder.layout.setBackgroundResource(bg);
                    selectedItemLayout = holder.layout;
                } else {
                    holder.layout.setBackgroundResource(0);
                }
            }

            try {
                // For gifts with an mp4 resource, the download icon follows isGiftReady. Errors
                // are ignored and the icon keeps its state.
                if (AppInitDownloadResHelper.INSTANCE.hasMp4Gift(giftEntity.getGid() + "")) {
                    boolean ready = GiftVideoDownManager.Companion.getInstanceLazy().isGiftReady(giftEntity.getGid() + "");
                    setViewVisibility(holder.downloadIcon, ready);
                }
            } catch (Exception exp) {
            }
            // The stored downloading flag and progress come from updateDownloadState, so a rebind
            // in the middle of a download shows the same progress.
            if (giftEntity.isDownloading()) {
                setViewVisibility(holder.downloadIcon, false);
                setViewVisibility(holder.downloadProgress, true);
                if (holder.downloadProgress != null) {
                    holder.downloadProgress.setProgress(giftEntity.getProgress());
                }
            } else {
                setViewVisibility(holder.downloadProgress, false);
            }

            setViewVisibility(holder.numText, false);
            holder.nameText.setText(giftEntity.getName());
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Locked when the gift's level limit is above the user's wealth level, or when it is a
            // tab 3 gift and the user's vipId is 0. For example, a limit of 10 against wealth
            // level 8 locks it; with no current user nothing is locked.
            if (AppGlobals.currentUser != null && (giftEntity.getLevel_limits() > AppGlobals.currentUser.getWealthlevel() || (giftEntity.getTab() == 3 && AppGlobals.currentUser.getVipId() == 0))) {
                setViewVisibility(holder.lockIcon, true);
            } else {
                setViewVisibility(holder.lockIcon, false);
            }

            if (giftEntity.getPrice() == 0) {
                holder.priceText.setText("免费");
            } else {
                if (giftEntity.getIs_diamond() == 1) {
                    // 钻石礼物
                    holder.priceText.setText(CommonUtils.formatPriceWan(giftEntity.getPrice()) + "钻石");
                } else {
                    holder.priceText.setText(CommonUtils.formatPriceWan(giftEntity.getPrice()) + "九币");
                }
            }
            // The badge tag holds the owned count, or 0 when there is none or when not in stock
            // mode.
            if (isStock) {
                if (giftEntity.getNum() > 0) {
                    holder.numText.setText(CommonUtils.formatWanCount(giftEntity.getNum()));
                    holder.numText.setVisibility(View.VISIBLE);
                    holder.numText.setTag(giftEntity.getNum());
                } else {
                    holder.numText.setVisibility(View.INVISIBLE);
                    holder.numText.setTag(0);
                }
            } else {
                holder.numText.setTag(0);
            }
            // A gid of 0 leaves an invisible cell that still holds its grid slot. The check just
            // below decides price visibility on its own, so it runs after this one.
            if (giftEntity.getGid() == 0) {
                holder.thumbImage.setVisibility(View.INVISIBLE);
                holder.layout.setVisibility(View.INVISIBLE);
                holder.priceText.setVisibility(View.INVISIBLE);
                holder.numText.setVisibility(View.GONE);
            } else {
                holder.thumbImage.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
            }

            if (giftEntity.getSpecial_gift() == 1 && giftEntity.getPrice() == 0) {
                holder.priceText.setVisibility(View.INVISIBLE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(giftEntity.getGift_text())) {
                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText(giftEntity.getGift_text());
            } else {
                holder.descText.setVisibility(View.GONE);
            }

            setVisibleOrHidden(holder.dotBagView, giftEntity.getIs_show_red_dot() == 1);

            //假如这个礼物是被锁住的;
            if (giftEntity.getWeath_lock() == 1 && (AppSettings.getInstance().getActNewUserGift() == 1)) {
                setVisibleOrHidden(holder.newcomerLockIcon, true);
            } else {
                setVisibleOrHidden(holder.newcomerLockIcon, false);
            }

            //假如这个礼物,有消失日期;
            if (giftEntity.getShow_time() != 0 && (AppSettings.getInstance().getActNewUserGift() == 1)) {
                setVisibleOrHidden(holder.dayText, true);
                holder.dayText.setText(giftEntity.getShow_time() + "天");
                //特殊处理;
                switch (giftEntity.getGid()) {
                    case 2000712:
                        holder.priceText.setVisibility(View.INVISIBLE);
                        break;
                    case 2000722:
                        holder.priceText.setText("（100九币）");
                        break;
                    default:
                        break;
                }
            } else {
                setVisibleOrHidden(holder.dayText, false);
            }
            // Every full bind passes isNeedPlay true, so rebinding a selected named gift decodes
            // and starts the title animation again.
            bindNamingView(holder, position, giftEntity, true);
            // The selected cell in stock mode skips all the tag, color and discount logic below,
            // so those views keep their previous state.
            if (isStock && selectedPosition == position) {
                setViewVisibility(holder.typeIcon, false);
            } else {
                if (contextRef != null) {
                    if (!TextUtils.isEmpty(giftEntity.getLtag())) {
                        setViewVisibility(holder.typeIcon, true);
                        // The gray style applies when showGray is 1, the adapter is not in stock
                        // mode and clicktype is 0. It sets saturation 0 to make the thumbnail
                        // grayscale and uses the dimmer 4d white for the text.
                        if (giftEntity.getShowGray() == 1 && !isStock && giftEntity.getClicktype() == 0) {
                            holder.typeIcon.setImageResource(R.drawable.icon_week_start_gray);
                            if (holder.thumbImage != null) {
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0f);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                holder.thumbImage.setColorFilter(filter);
                            }

                            if (holder.nameText != null) {
                                holder.nameText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_4dffffff));
                            }
                            if (holder.priceText != null) {
                                holder.priceText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_4dffffff));
                            }
                        } else {
                            GlideImageLoader.loadNormalImg(contextRef.get(), giftEntity.getLtag(), holder.typeIcon);
                            if (holder.thumbImage != null) {
                                holder.thumbImage.setColorFilter(null);
                            }
                            if (holder.nameText != null) {
                                holder.nameText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_ccffffff));
                            }
                            if (holder.priceText != null) {
                                holder.priceText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_99ffffff));
                            }
                        }

                        // A discount applies when is_discount is 1 and the tag is not "0折"; the
                        // price text then switches to the discount price with the same currency
                        // suffix.
                        if (giftEntity.getIs_discount() == 1 && !TextUtils.equals("0折", giftEntity.getZhekou_tag())) {
                            if (giftEntity.getIs_diamond() == 1) {
                                holder.priceText.setText(CommonUtils.formatPriceWan(Integer.valueOf(giftEntity.getDiscount_price())) + "钻石");
                            } else {
                                holder.priceText.setText(CommonUtils.formatPriceWan(Integer.valueOf(giftEntity.getDiscount_price())) + "九币");
                            }
                            setViewVisibility(holder.discountText, true);
                            holder.discountText.setText(giftEntity.getZhekou_tag());
                        } else {
                            setViewVisibility(holder.discountText, false);
                        }
                    } else {
                        setViewVisibility(holder.typeIcon, false);
                        if (holder.thumbImage != null) {
                            holder.thumbImage.setColorFilter(null);
                        }
                        if (holder.nameText != null) {
                            holder.nameText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_ccffffff));
                        }
                        if (holder.priceText != null) {
                            holder.priceText.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.color_white_99ffffff));
                        }
                    }
                }
            }
            // For black-gold gifts, a positive gift_num replaces whatever the stock badge showed.
            if (giftEntity.getGift_num() > 0) {
                if (giftEntity.getIs_black_gold() == 1) {
                    setViewVisibility(holder.numText, true);
                    holder.numText.setText(giftEntity.getGift_num() + "");
                }
            }

            // The version key from the resource path becomes part of the image URL, so a new key
            // gives a new URL and a new load.
            String key = InstanceHolder.Companion.getInstance().getResourcePath(giftEntity.getGid() + "");
            String id = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.example/resource/mobile/image/gift/mgift") + giftEntity.getGid() + ".png?v=" + key;
            loadGiftImage(holder.thumbImage, id);
        }
    }

    //加载礼物的封面图片
    private void loadGiftImage(ImageView imageView, String url) {
        if (contextRef == null) return;
        // Shows icon_gift_default when the image fails to load.
        GlideImageLoader.loadDiskImgWithError(contextRef.get(), url, imageView, R.drawable.icon_gift_default);
    }

    private void showNamingDialog(GiftInfo giftInfo, View view) {
        // Ignores a tap that lands within CommonUtils' fast double-click window.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        GiftNamingDialog dialog = new GiftNamingDialog(contextRef.get(), String.valueOf(giftInfo.getGid()), giftInfo.getShowGray());
        dialog.show();
    }

    private void resetSvgaView(SVGAImageView svgaImageView) {
        if (svgaImageView == null) {
            return;
        }
        // Clear fill mode leaves the view blank once it stops, and clearing after detach drops the
        // frames when the view leaves the window.
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
        svgaImageView.setClearsAfterDetached(true);
    }

    public boolean isFirstGiftOwned() {
        // A non-zero have counts as owned, including a negative value.
        if (giftList == null || giftList.size() == 0 || giftList.get(0).getHave() == 0) {//判断第一项礼物是否有拥有;
            return false;
        } else {
            return true;
        }
    }

    public int getFirstGiftHave() {
        if (giftList != null && giftList.size() != 0) {
            return giftList.get(0).getHave();
        }
        return 0;
    }

    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    /**
     * Replaces the first entry with the given gifts. For example, [A,B,C] with [X,Y] becomes
     * [X,Y,B,C]. Only position 0 is redrawn, so the cells that shifted keep their old views until
     * the next getView.
     */
    public void prependGifts(List<GiftInfo> giftEntities) {
        if (giftEntities == null || giftEntities.size() == 0) {
            return;
        }
        giftList.remove(0);
        giftList.addAll(0, giftEntities);
        refreshItemLater(0);
    }

    /**
     * Writes the three values that bindGiftView reads for the two special gids, then redraws cell
     * 0.
     */
    public void updateFirstGift(int have, int remaintime, int remain) {
        if (giftList == null || giftList.size() == 0) {
            return;
        }
        giftList.get(0).setHave(have);
        giftList.get(0).setRemaintime(remaintime);
        giftList.get(0).setRemain(remain);
        refreshItemLater(0);
    }

    /**
     * Lowers the first gift's remaintime by one on each call and returns the new value. For
     * example, 5 stores and returns 4. At 1 it returns 0 but does not store 0; instead gid 2000424
     * gets have 1, and gid 2001530 gets have 1 only if it had none.
     */
    public int countDownFirstGift() {
        if (giftList != null && giftList.size() != 0) {
            int remaintime = giftList.get(0).getRemaintime();
            remaintime--;
            if (remaintime > 0) {
                giftList.get(0).setRemaintime(remaintime);
            } else {
                if (giftList.get(0).getGid() == 2000424) {
                    giftList.get(0).setHave(1);
                } else if (giftList.get(0).getGid() == 2001530) {
                    int have = giftList.get(0).getHave();
                    if (have == 0) {
                        giftList.get(0).setHave(1);
                    } else {
                        giftList.get(0).setHave(have);
                    }
                }
            }
            refreshItemLater(0);
            return remaintime;
        }
        return 0;
    }

    public void refreshItemLater(int position) {
        // Posted to the main thread so counters and download callbacks on other threads can
        // trigger a redraw.
        SvgSafeExecutor.postToMain(() -> {
            refreshItemView(position);
        });
    }

    /**
     * Treats position as a grid child index and rebinds that child through a new holder built from
     * its views. No getView call takes place.
     */
    private void refreshItemView(int position) {
        if (gridView == null) return;
        View child = gridView.getChildAt(position);
        if (child == null) return;
        GiftInfo entity = giftList.get(position);
        if (entity == null) return;
        GiftViewHolder holder = new GiftViewHolder(child);
        bindGiftView(entity, holder, position);
    }

    public void replaceItemLater(int position, GiftInfo giftInfo) {
        SvgSafeExecutor.postToMain(() -> {
            replaceItemView(position, giftInfo);
        });
    }

    private void replaceItemView(int position, GiftInfo giftInfo) {
        if (gridView == null) return;
        View child = gridView.getChildAt(position);
        // giftList is updated only when a child exists at position; otherwise the replacement is
        // dropped.
        if (child == null) return;
        if (giftInfo == null) return;
        giftList.set(position, giftInfo);
        GiftViewHolder holder = new GiftViewHolder(child);
        bindGiftView(giftInfo, holder, position);
    }

    /**
     * 清除选中状态
     */
    public void clearSelectionState() {
        // Unlike clearSelection, this touches no views and keeps selectedGiftParts, so highlighted
        // backgrounds stay on screen.
        if (selectedItemLayout != null) {
            selectedItemLayout = null;
        }
        if (selectedPosition != -1) {
            selectedPosition = -1;
        }
        selectedGiftId = "";
    }

    // 按下载状态更新对应礼物的下载标识与进度
    public void updateDownloadState(int state, String downloadGiftID, int progress) {
        // Finds the first gift whose gid string equals downloadGiftID and updates its grid child
        // only if the grid has that many children. States: 1 starts, 2 reports progress, 3 hides
        // both the icon and the progress bar, and 4 shows the icon again. States 1, 3 and 4 set
        // the gift's downloading flag and state 2 its progress, so a later bindGiftView agrees
        // with the view.
        try {
            if (gridView == null) return;
            int index = -1;
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i) != null && TextUtils.equals(giftList.get(i).getGid() + "", downloadGiftID)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) return;
            if (gridView == null || gridView.getChildCount() <= index) return;
            View child = gridView.getChildAt(index);
            CircleProgressBar progressBar = child.findViewById(R.id.downloadProgress);
            ImageView downloadIcon = child.findViewById(R.id.downloadIv);
            switch (state) {
                case 1:
                    giftList.get(index).setDownloading(true);
                    setViewVisibility(downloadIcon, false);
                    setViewVisibility(progressBar, true);
                    break;
                case 2:
                    if (giftList.get(index) != null) {
                        giftList.get(index).setProgress(progress);
                    }
                    setViewVisibility(progressBar, true);
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                    break;
                case 3:
                    setViewVisibility(downloadIcon, false);
                    giftList.get(index).setDownloading(false);
                    setViewVisibility(progressBar, false);
                    break;
                case 4:
                    setViewVisibility(downloadIcon, true);
                    giftList.get(index).setDownloading(false);
                    setViewVisibility(progressBar, false);
                    break;
                default:
                    break;
            }
        } catch (Exception exp) {
        }
    }
}
