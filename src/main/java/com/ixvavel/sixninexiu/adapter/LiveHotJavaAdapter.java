/*
 * Binds the mixed rows of the hot page by view type. Anchor cells get cover, nickname and audience
 * count. The tag row builds a horizontal ChildAdapter whose taps start SubPageActivity. Title rows
 * set fixed text, and the advert row fills a ViewPager and turns it through the shared handler.
 * The handler is the only state beyond the list: bindBanner clears it before posting, so only the
 * latest bound banner keeps a turning loop, and setHandler(null) ends that loop on its next tick.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.fragment.LiveChildHallFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

/**
 * The rows of the home hot page, by AnchorInfo.itemType: 1 the page head
 * (fragement_live_hot_head_layout), 2 / 4 / 6 / 9 anchor cells of the top, recommended, new and
 * hot anchors (item_anchor_grid, R.id.parent goes to the caller's child click), 3 the hall tags
 * (its dataBeanList; a tag opens that child hall), 5 / 8 the section titles "新人" / "热门"
 * (item_live_hot_title, R.id.cl_title goes to the caller), 7 the advert banner (its advertiseInfo,
 * turned every 3 s while the adapter has its handler). The list is the caller's own.
 */
public class LiveHotJavaAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, BaseViewHolder> {

    /**
     * Used both as the delay before the first turn and as the gap between turns.
     */
    private static final long BANNER_TURN_MS = 3000L;

    /** Turns the advert banner; the page drops it (setHandler(null)) when it is destroyed. */
    private Handler handler = new Handler(Looper.getMainLooper());

    public LiveHotJavaAdapter(List<AnchorInfo> data) {
        super(data);
        // These numbers are the itemType values of the page's AnchorInfo rows. Four of the types
        // share item_anchor_grid and two share item_live_hot_title, so they differ only in what
        // convert binds.
        addItemType(1, R.layout.fragement_live_hot_head_layout);
        addItemType(2, R.layout.item_anchor_grid);
        addItemType(3, R.layout.item_live_hot_classify);
        addItemType(4, R.layout.item_anchor_grid);
        addItemType(5, R.layout.item_live_hot_title);
        addItemType(6, R.layout.item_anchor_grid);
        addItemType(7, R.layout.item_home_ad_banner);
        addItemType(8, R.layout.item_live_hot_title);
        addItemType(9, R.layout.item_anchor_grid);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item) {
        switch (helper.getItemViewType()) {
            case 2:
            case 4:
            case 6:
            case 9:
                // Prefers the hall poster and falls back to the live image when the poster is null
                // or empty.
                String cover = !TextUtils.isEmpty(item.getPhonehallposter()) ? item.getPhonehallposter() : item.getMobileliveimg();
                GlideImageLoader.loadNormalPic(mContext, cover, (ImageView) helper.getView(R.id.iv_anchor_cover));
                // Null text becomes empty, so a recycled cell never keeps the previous anchor's
                // nickname or count.
                helper.setText(R.id.tv_anchor_nickname, item.getNickname() != null ? item.getNickname() : "");
                helper.setText(R.id.tv_anchor_usercount, item.getUsercount() != null ? item.getUsercount() : "");
                // This only registers the view id. The tap itself reaches the child click listener
                // the caller sets on the base adapter.
                helper.addOnClickListener(R.id.parent);
                break;
            case 3:
                bindTags(helper, item.dataBeanList);
                break;
            case 5:
                helper.setText(R.id.tv_title, "新人");
                helper.addOnClickListener(R.id.cl_title);
                break;
            case 8:
                helper.setText(R.id.tv_title, "热门");
                helper.addOnClickListener(R.id.cl_title);
                break;
            case 7:
                bindBanner(helper, item.advertiseInfo);
                break;
            default:
                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, List<com.ixvavel.sixninexiu.bean.AdvertiseInfo> adverts) {
        final ViewPager pager = helper.getView(R.id.vp_ad_banner);
        boolean hasAdverts = adverts != null && !adverts.isEmpty();
        // A null or empty advert list hides the pager and returns before any turning is posted.
        pager.setVisibility(hasAdverts ? View.VISIBLE : View.GONE);
        if (!hasAdverts) {
            return;
        }
        pager.setAdapter(new AdvertiseAdapter(adverts, mContext));
        // A single advert is never turned, and nothing is posted while the page has dropped the
        // handler.
        if (handler != null && adverts.size() > 1) {
            // Clears every pending callback and message on this handler first. Rebinding the
            // banner row therefore doesn't stack a second loop, and turns stay 3 s apart.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ends the loop once the handler is gone or the pager has left the window;
                    // nothing reposts it until the row is bound again.
                    if (handler == null || !pager.isAttachedToWindow()) {
                        return;
                    }
                    // Moves one page forward with animation, then reposts this same runnable for
                    // the next turn.
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    handler.postDelayed(this, BANNER_TURN_MS);
                }
            }, BANNER_TURN_MS);
        }
    }

    /** The hall tags in a row; a tag opens its child hall with all tags as the hall's tabs. */
    private void bindTags(BaseViewHolder helper, List<HomeTagInfo.DataBean> tags) {
        RecyclerView list = helper.getView(R.id.rv_classify);
        // A null tag list is shown as an empty row, which also keeps the click code below free of
        // null checks.
        final List<HomeTagInfo.DataBean> shown = tags != null ? tags : new ArrayList<HomeTagInfo.DataBean>();
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final ChildAdapter childAdapter = new ChildAdapter(shown);
        childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTagInfo.DataBean tag = childAdapter.getItem(position);
                // Ignores taps outside R.id.parent, positions with no item, and repeated fast
                // taps.
                if (tag == null || view.getId() != R.id.parent || CommonUtils.isFastClick()) {
                    return;
                }
                // Only tags with itemType 0 become the child hall's tabs. The tapped tag is passed
                // as tabBean whatever its itemType.
                ArrayList<Parcelable> tabs = new ArrayList<>();
                for (HomeTagInfo.DataBean each : shown) {
                    if (each.itemType == 0) {
                        tabs.add(each);
                    }
                }
                // SubPageActivity gets the fragment class under CLASSFRAMENT and that fragment's
                // arguments in the "bundle" extra.
                Intent intent = new Intent(mContext, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", LiveChildHallFragment.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("tabBean", tag);
                bundle.putParcelableArrayList("subList", tabs);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
        // Set after the listener is attached, so the first tap already has it.
        list.setAdapter(childAdapter);
    }
}
