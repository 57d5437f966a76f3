package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * A channel's live list in a two-column grid: item type 0 is the advert banner row (its
 * advertiseInfo in a looping pager, full width), type 1 an anchor cell (item_anchor_grid: cover,
 * nickname, audience count) whose R.id.parent tap goes to the caller's child click listener.
 * The list is the caller's own.
 */
public class LiveTypePagerAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, BaseViewHolder> {

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_ANCHOR = 1;

    /** The tag type of the channel this list shows (null when the page has none). */
    private final String tagType;

    public LiveTypePagerAdapter(List<AnchorInfo> data) {
        this(data, null);
    }

    public LiveTypePagerAdapter(List<AnchorInfo> data, String tagType) {
        super(data);
        this.tagType = tagType;
        addItemType(TYPE_BANNER, R.layout.item_home_ad_banner);
        addItemType(TYPE_ANCHOR, R.layout.item_anchor_grid);
    }

    /** Shows the given list (the caller's list after it was filled) and redraws. */
    public void updateData(List<AnchorInfo> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item) {
        switch (helper.getItemViewType()) {
            case TYPE_BANNER:
                ViewPager pager = helper.getView(R.id.vp_ad_banner);
                pager.setAdapter(new AdvertiseAdapter(item.advertiseInfo, mContext));
                break;
            case TYPE_ANCHOR:
                String cover = !TextUtils.isEmpty(item.getPhonehallposter()) ? item.getPhonehallposter() : item.getMobileliveimg();
                GlideImageLoader.loadNormalPic(mContext, cover, (ImageView) helper.getView(R.id.iv_anchor_cover));
                helper.setText(R.id.tv_anchor_nickname, item.getNickname() != null ? item.getNickname() : "");
                helper.setText(R.id.tv_anchor_usercount, item.getUsercount() != null ? item.getUsercount() : "");
                helper.addOnClickListener(R.id.parent);
                break;
            default:
                break;
        }
    }
}
