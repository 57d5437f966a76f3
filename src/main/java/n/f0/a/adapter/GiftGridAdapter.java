/*
 * Fills one page of a gift panel grid with up to eight gifts taken from a shared gift list, sizing
 * each cell from the screen geometry and marking gifts with tags, price and, for backpack pages, a
 * count. The current selection is held in static fields shared by every instance: selectedGift is
 * a class,page,position string, parseSelected splits it into selectedArgs, and selectedLayout
 * points at the highlighted frame. selectGift updates these on a tap, and getView reapplies the
 * highlight only when inStock is set, so parseSelected has to run before the grid binds for the
 * highlight to reflect the latest selection.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 直播间礼物适配器
 */
public class GiftGridAdapter extends BaseAdapter {

    private Context context;
    private List<GiftInfo> gifts;

    private GridView gridView;

    /**
     * Marks a backpack page: enables the selection highlight in getView and the owned-count
     * display.
     */
    private boolean inStock = false;
    /**
     * Static, so the selection survives across pages and panels; empty means nothing is selected.
     */
    public static String selectedGift = "";
    public static String[] selectedArgs; //当前选中 礼物的 选中索引[giftClazz, index, pos]
    public static FrameLayout selectedLayout; //当前选中 礼物的 布局
    private int index; //第几页
    private int giftClazz; //哪个模块

    private int itemHeight; //每一项的 高度


    /**
     * @param index      第几页
     * @param totalGifts 所有的礼物
     */
    public GiftGridAdapter(Context context, GridView gridView, int clazz, int index, List<GiftInfo> totalGifts) {

        this.context = context;
        this.giftClazz = clazz;
        this.gridView = gridView;
        this.index = index;

        this.gifts = new ArrayList<GiftInfo>();

        //计算一个礼物item的高度
        int screenX = AppGlobals.getScreenLongSide(context);
        int screenY = AppGlobals.getScreenShortSide(context);
        int statusBarH = AppGlobals.getStatusBarHeight(context);
        //非4:3区域高度
        int tempH = screenX - screenY * 3 / 4 - statusBarH;
        //单元格高度
        this.itemHeight = tempH * 25 / 37 * 115 / 123 / 2;

        // Page index takes gifts index*8 through index*8+7 and stops at the list end; index 2 of
        // 20 gifts yields gifts 16 to 19.
        for (int i = index * 8; i < (index + 1) * 8; i++) {
            if (i < totalGifts.size()) {
                this.gifts.add(totalGifts.get(i));
            } else {
                break;
            }
        }
    }


    private void loadGiftImage(ImageView imageView, String imgUrl) {

        // The default gift drawable is shown if the image fails to load.
        ImageLoader.loadDiskImgWithError(context, imgUrl, imageView, R.drawable.ns_live_gift_default);
    }


    public boolean isStock() {
        return inStock;
    }

    public void setStock(boolean stock) {
        this.inStock = stock;
    }

    //解析 当前礼物的 选中索引[giftClazz, index, pos]
    public void parseSelected() {
        if (!TextUtils.isEmpty(selectedGift)) {
            // Expects three comma-separated integers, since getView parses each part with
            // Integer.parseInt.
            selectedArgs = selectedGift.split(",");
        }
    }

    //每一项相应 选中操作
    public void selectGift(String selectedIndex, int pos) {

        // pos is a child index of the grid, which counts only the child views currently attached
        // to it.
        FrameLayout tempLayout = (FrameLayout) gridView.getChildAt(pos).findViewById(R.id.fl_gift_item);
        //当前项的 礼物设置选中
        if (tempLayout != null) {
            tempLayout.setBackgroundResource(R.drawable.shape_mbgift_rbtn_press);
        }

        // A first selection just records itself. A different selection resets the previously
        // recorded frame to normal before recording the new one; reselecting the same gift, or
        // having no recorded frame, leaves the stored values unchanged.
        if (TextUtils.isEmpty(selectedGift)) {
            selectedGift = selectedIndex;
            selectedLayout = tempLayout;
        } else if (!selectedGift.equals(selectedIndex) && selectedLayout != null) {
            selectedLayout.setBackgroundResource(R.drawable.shape_mbgift_rbtn_normal);
            selectedGift = selectedIndex;
            selectedLayout = tempLayout;
        }
    }

    //当前页的礼物数量
    @Override
    public int getCount() {
        return this.gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        GiftInfo gift = this.gifts.get(i);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.ns_live_gift_item, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.gift_ll);
            viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.fl_gift_item);
            viewHolder.tag = (ImageView) convertView.findViewById(R.id.gift_tag);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.gift_thumb);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.gift_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.gift_price);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.gift_num);
            //设置填充GridView 控件
            ViewGroup.LayoutParams params = viewHolder.layout.getLayoutParams();
            // -1 is MATCH_PARENT, so the cell fills its grid column at the computed height.
            params.height = itemHeight;
            params.width = -1;
            viewHolder.layout.setLayoutParams(params);
            //设置礼物  子控件
            LinearLayout.LayoutParams giftThumParams = (LinearLayout.LayoutParams) viewHolder.frame.getLayoutParams();
            // The thumbnail frame is a square 11/20 of the cell height, 182 pixels for a 331 pixel
            // cell.
            giftThumParams.height = itemHeight * 11 / 20;
            giftThumParams.width = itemHeight * 11 / 20;
            viewHolder.frame.setLayoutParams(giftThumParams);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (inStock) {
            // Highlights only the cell whose class, page and position all match the parsed
            // selection, and makes it the recorded frame so a later selectGift resets this rebound
            // view.
            if (selectedArgs != null &&
                    Integer.parseInt(selectedArgs[0]) == this.giftClazz &&
                    Integer.parseInt(selectedArgs[1]) == this.index &&
                    Integer.parseInt(selectedArgs[2]) == i) {
                viewHolder.frame.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
                selectedLayout = viewHolder.frame;
            } else {
                viewHolder.frame.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
            }
        }

        //隐藏 礼物数量！
        viewHolder.numText.setVisibility(View.GONE);
        //隐藏礼物的，tag/标签
        viewHolder.tag.setVisibility(View.GONE);

        // Count and tag were hidden just above, and the name icon is cleared, so
        // a recycled row starts bare. The branches below turn them back on.
        viewHolder.nameText.setText(gift.getName());
        //清除名称右侧的图标
        viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Tag choice: type 1 is lucky with an optional week-star icon, type 0 picks by tab 3, 4, 7
        // or 8, and the AR tag at tab 16 is reached only when the type is neither 0 nor 1.
        if (gift.getType() == 1) { //幸运礼物
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setBackgroundResource(R.drawable.gift_tag_luck);
            if (gift.getTab() == 4) { //是周星礼物
                Drawable drawable = context.getResources().getDrawable(R.drawable.weekstart_icon);
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else if (gift.getType() == 0) {
            if (gift.getTab() == 3) { //贵族礼物
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setBackgroundResource(R.drawable.gift_tag_vip);
            } else if (gift.getTab() == 4) { //周星礼物
                Drawable drawable = context.getResources().getDrawable(R.drawable.weekstart_icon);
                viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if (gift.getTab() == 7) { //守护礼物
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setBackgroundResource(R.drawable.gift_tag_guard);
            } else if (gift.getTab() == 8) { //高等级礼物
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setBackgroundResource(R.drawable.gift_tag_level8);
            }
        } else if (gift.getTab() == 16) { //AR礼物
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setBackgroundResource(R.drawable.gift_tag_ar);
        }

        // Backpack gifts wrap the price in parentheses and show the owned count as x followed by
        // the number.
        if (inStock) { //如果是背包里面的 礼物
            viewHolder.priceText.setText("(" + gift.getPrice() + "九币)");
            viewHolder.numText.setText("x" + gift.getNum());
            viewHolder.numText.setVisibility(View.VISIBLE);
        } else { //普通礼物展示
            viewHolder.priceText.setText(gift.getPrice() + "九币");
        }

        // The thumbnail URL is the resolved resource base followed by the gift id and .png.
        loadGiftImage(viewHolder.thumb, DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media-host.example/resource/mobile/image/gift/mgift") + gift.getGid() + ".png");
        return convertView;
    }

    //自定义礼物Item Holder
    public final class ViewHolder {
        public LinearLayout layout; //单项
        public FrameLayout frame; //礼物子控件，礼物缩略图
        public ImageView tag; //是否是 幸运/贵族 特定礼物，否则就隐藏
        public ImageView thumb; //礼物缩略图
        public TextView nameText; //礼物名称
        public TextView priceText; //礼物价格
        public TextView numText; //礼物数量
    }
}
