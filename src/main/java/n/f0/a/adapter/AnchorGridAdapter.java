/*
 * Lays out a list of anchors as a two-column grid on top of a plain list: each list row holds a
 * left and a right cell, so row r shows anchors 2r and 2r+1. getView inflates or reuses a row and
 * wires both cells' click handlers. bindAnchor then fills each cell from the anchor picked for
 * that side, hiding the cell when no anchor exists. Binding sets badge, sub tag, main tag, status
 * text, watcher count and poster image in a fixed order, because the main tag is shown only when
 * the badge is not. The poster height comes from itemHeight, set at construction and recomputed by
 * updateItemHeight.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.therouter.R;

import java.util.ArrayList;

import kotlin.Triple;

import app.data.Analytics;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.FontUtil;
import app.util.GlideImageLoader;
import app.util.RoomHistory;
import app.config.LabelConstants;

public class AnchorGridAdapter extends BaseAdapter {

    private Context mContext;
    private String sourceFrom;
    /**
     * Height in pixels applied to each poster view; starts as AppUtils.getColumnWidth and is
     * replaced by updateItemHeight.
     */
    private int itemHeight;

    /**
     * Side selectors for pickAnchor; only these two values can return an anchor, any other type
     * yields null.
     */
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 2;

    private final static String TAG = "TypePageAdapter";

    /**
     * 两个item，并排排列
     * 单个item 包含nickname,phonehallposter,status,rid
     */

    public static class AnchorViewHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView statusView;
        public View rootView;
        public TextView watcherCountView;
        //标签
        public RoundTextView tagView;
        public ImageView mainTagIcon;
        public TextView subTagText;
        /**
         * Private, so other code reaches it only through the static getSubTagIcon and
         * setSubTagIcon helpers; the setter returns the icon it stored.
         */
        private ImageView subTagIcon;
        public static ImageView getSubTagIcon(AnchorViewHolder holder) {
            return holder.subTagIcon;
        }

        public static ImageView setSubTagIcon(AnchorViewHolder holder, ImageView icon) {
            holder.subTagIcon = icon;
            return icon;
        }

        public TextView pkRecordView;
        public TextView badge666View;

    }

    /**
     * Holds the cached views of both cells of one row; stored as the row view's tag.
     */
    public final class RowViewHolder {
        public AnchorViewHolder leftHolder = new AnchorViewHolder();
        public AnchorViewHolder rightHolder = new AnchorViewHolder();
    }

    /**
     * pickAnchor tolerates a null list here by returning null.
     */
    private ArrayList<AnchorInfo> anchors; //原始数据 url,description

    public AnchorGridAdapter(Context context, ArrayList<AnchorInfo> anchorList, String from) {
        mContext = context;
        anchors = anchorList;
        sourceFrom = from;
        itemHeight = AppUtils.getColumnWidth(context);
    }

    /**
     * Maps a row position and side to an index: left is 2*position and right is 2*position+1, each
     * checked against the list size. With 5 anchors, row 2 gives index 4 on the left and, as index
     * 5 is past the end, null on the right.
     */
    private AnchorInfo pickAnchor(int position, int type) {
        switch (type) {
            case TYPE_LEFT:
                if (anchors != null && anchors.size() > position * 2) {
                    return anchors.get(2 * position);
                }
                break;
            case TYPE_RIGHT:
                if (anchors != null && anchors.size() > position * 2 + 1) {
                    return anchors.get(2 * position + 1);
                }
                break;
            default:
                break;
        }
        return null;
    }

    private void initHolder(AnchorViewHolder holder, View rowView, AnchorInfo anchor) {

        // The cell's root view is kept so bindAnchor can hide or show the whole cell.
        holder.rootView = rowView;
        holder.avatarView = (ImageView) rowView.findViewById(R.id.icon);
        holder.nameView = (TextView) rowView.findViewById(R.id.name);
        holder.statusView = (TextView) rowView.findViewById(R.id.livetitle);
        holder.tagView = (RoundTextView) rowView.findViewById(R.id.tag);
        holder.mainTagIcon = (ImageView) rowView.findViewById(R.id.tagIcon);
        holder.subTagText = (TextView) rowView.findViewById(R.id.phoneFashionTag);
        AnchorViewHolder.setSubTagIcon(holder, (ImageView) rowView.findViewById(R.id.phoneFashionTagIcon));
        holder.pkRecordView = (TextView) rowView.findViewById(com.ixvavel.sixninexiu.R.id.tv_pk_record);
        holder.badge666View = (TextView) rowView.findViewById(R.id.tv_666);
        holder.watcherCountView = (TextView) rowView.findViewById(R.id.watchCount);
    }

    private void bindAnchor(AnchorInfo anchor, AnchorViewHolder holder) {
        // A missing anchor makes the cell INVISIBLE rather than GONE, so it still occupies its
        // space in the row; the root is set back to VISIBLE on every other bind because cells are
        // recycled.
        if (anchor == null) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }
        // The nickname is shortened by truncateWithDots with a limit of 6.
        holder.nameView.setText(ViewFitterUtilKt.truncateWithDots(anchor.getNickname(), 6));

        // The badge is hidden first so a recycled cell loses it; only a rid of exactly "666" or
        // "999" shows it, each with its own drawable, and that also hides both main tag views.
        holder.badge666View.setVisibility(View.GONE);
        if (TextUtils.equals(anchor.getRid(), "666")) {
            holder.badge666View.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.fragment_live_666_icon);
            holder.mainTagIcon.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.badge666View.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(anchor.getRid(), "999")) {
            holder.badge666View.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.fragment_live_999_icon);
            holder.mainTagIcon.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.badge666View.setVisibility(View.VISIBLE);
        }

        // Sub tag: an image URL wins over the name, a name alone shows the text view, and an
        // absent tag or one with neither hides both views.
        SubLabelsAnchor subTag = anchor.getSubTag();
        if (subTag != null) {
            String tagName = subTag.getName();
            String icon = subTag.getTagImg();
            if (!TextUtils.isEmpty(icon)) {
                AnchorViewHolder.getSubTagIcon(holder).setVisibility(View.VISIBLE);
                holder.subTagText.setVisibility(View.GONE);
                GlideImageLoader.loadNormalImg(mContext, icon, AnchorViewHolder.getSubTagIcon(holder));
            } else {
                if (!TextUtils.isEmpty(tagName)) {
                    holder.subTagText.setText(tagName);
                    AnchorViewHolder.getSubTagIcon(holder).setVisibility(View.GONE);
                    holder.subTagText.setVisibility(View.VISIBLE);
                } else {
                    holder.subTagText.setVisibility(View.GONE);
                    AnchorViewHolder.getSubTagIcon(holder).setVisibility(View.GONE);
                }
            }
        } else {
            holder.subTagText.setVisibility(View.GONE);
            AnchorViewHolder.getSubTagIcon(holder).setVisibility(View.GONE);
        }

        SubLabelsAnchor mainTag = anchor.getMainTag();
        // Reads the badge visibility set above, so a shown badge suppresses the main tag; this
        // block must stay after the badge step.
        if (holder.badge666View.getVisibility() != View.VISIBLE && null != mainTag) {
            String tagName = mainTag.getName();
            String tagIcon = mainTag.getTagImg();
            if (!TextUtils.isEmpty(tagIcon)) {
                holder.mainTagIcon.setVisibility(View.VISIBLE);
                holder.tagView.setVisibility(View.GONE);
                // A tagId of 2 swaps the image for the animated background drawable and starts it;
                // the image is cleared first so it does not cover the background.
                if (anchor.getTagId() == 2) { // 显示周星动画图标
                    holder.mainTagIcon.setImageDrawable(null);
                    holder.mainTagIcon.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.animation_week_star);
                    AnimationDrawable drawable = (AnimationDrawable) holder.mainTagIcon.getBackground();
                    drawable.start();
                } else {
                    // The background is cleared so an animation left by a recycled cell does not
                    // show behind the loaded icon.
                    holder.mainTagIcon.setBackground(null);
                    GlideImageLoader.loadNormalImg(mContext, tagIcon, holder.mainTagIcon);
                }
            } else {
                if (!TextUtils.isEmpty(tagName)) {
                    holder.tagView.setText(tagName);
                    // Color.parseColor throws IllegalArgumentException if the tag's color string
                    // cannot be parsed, so a text-only main tag needs a valid color.
                    holder.tagView.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                    holder.mainTagIcon.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.mainTagIcon.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mainTagIcon.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
        }

        // FontUtil returns typeface, status text and watcher count text as a triple. The typeface
        // is applied only when non-null, so otherwise the view keeps the typeface it already had.
        Triple<Typeface, String, String> status = FontUtil.INSTANCE.formatUserCount(holder.statusView.getContext(), anchor.getStatus(), anchor.getUsercount(), anchor.getFanscount());
        if (status.getFirst() != null) {
            holder.statusView.setTypeface(status.getFirst());
        }
        holder.statusView.setText(status.getSecond());

        // An empty count leaves just the suffix; a third value of "120" gives "120人观看".
        if (TextUtils.isEmpty(status.getThird())) {
            holder.watcherCountView.setText("人观看");
        } else {
            holder.watcherCountView.setText(status.getThird() + "人观看");
        }

        // Layout params are rewritten only when the height differs, avoiding a new layout request
        // on each bind.
        ViewGroup.LayoutParams params = holder.avatarView.getLayoutParams();
        if (params.height != itemHeight) {
            params.height = itemHeight;
            holder.avatarView.setLayoutParams(params);
        }

        // The poster URL is stored in the avatar's tag after loading, so rebinding the same anchor
        // skips the reload; a new URL or an untagged view loads again with a placeholder.
        if(holder.avatarView.getTag() == null || !holder.avatarView.getTag().equals(anchor.getPhonehallposter())) {
            GlideImageLoader.loadPlaceholderPic(mContext, anchor.getPhonehallposter(), holder.avatarView, com.zalvotia.oaid.R.drawable.anthor_moren_item);
            holder.avatarView.setTag(anchor.getPhonehallposter());
        }
    }

    //手动实现getCount方法,返回所有视图数量的一半

    @Override
    public int getCount() {

        // Rows are the anchor count divided by two, rounded up: 4 anchors make 2 rows, 5 make 3
        // with the last right cell empty.
        return anchors.size() % 2 == 0 ? anchors.size() / 2 : anchors.size() / 2 + 1;

    }

    @Override
    public Object getItem(int i) {

        // A row spans two anchors, so no single item is returned; clicks and binding go through
        // pickAnchor instead.
        return null;

    }

    @Override
    public long getItemId(int i) {

        return 0;

    }

    //每个视图只实现两个视图横向

    @Override
    public View getView(final int pos, View view, final ViewGroup viewGroup) {
        RowViewHolder rowViewHolder;
        if (view == null) {
            rowViewHolder = new RowViewHolder();
            // inflate is a static method of View, so calling it through the null view reference
            // resolves by type and does not throw.
            final View rowView = view.inflate(mContext, com.ixvavel.sixninexiu.R.layout.fragement_discovery_child_family_adapter_2_item, null);

            // The holders for both cells are filled once here and reused with the row afterwards.
            initHolder(rowViewHolder.leftHolder, rowView.findViewById(com.ixvavel.sixninexiu.R.id.item_left), pickAnchor(pos, TYPE_LEFT));
            initHolder(rowViewHolder.rightHolder, rowView.findViewById(com.ixvavel.sixninexiu.R.id.item_right), pickAnchor(pos, TYPE_RIGHT));

            rowView.setTag(rowViewHolder);
            view = rowView;

        } else {
            rowViewHolder = (RowViewHolder) view.getTag();
        }

        // Both cell listeners are set on every getView so they capture the current pos; a recycled
        // row therefore opens the anchor of the row it now shows.
        view.findViewById(com.ixvavel.sixninexiu.R.id.item_left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Guards, in order: a fast repeated click is ignored,
                        // RoomHistory.initAppHelper must return true for the context cast to
                        // Activity, so mContext must be an Activity, and the anchor is looked up
                        // again at click time and skipped if absent.
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (!RoomHistory.initAppHelper((Activity) mContext)) {
                            return;
                        }
                        if (pickAnchor(pos, TYPE_LEFT) == null) {
                            return;
                        }
                        AnchorInfo anchor = pickAnchor(pos, TYPE_LEFT);
                        // The anchor object itself is marked with the entry source and with the
                        // sourceFrom given to the constructor before the room is opened and the
                        // event is logged.
                        anchor.setEnterFrom(LabelConstants.FROM_ANCHOR);
                        anchor.setFromSoucre(sourceFrom);
                        AppUtils.openRoom(mContext, anchor);
                        Analytics.onEventGlobal("91137");
                    }
                });

        view.findViewById(com.ixvavel.sixninexiu.R.id.item_right)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (!RoomHistory.initAppHelper((Activity) mContext)) {
                            return;
                        }
                        if (pickAnchor(pos, TYPE_RIGHT) == null) {
                            return;
                        }
                        AnchorInfo anchor = pickAnchor(pos, TYPE_RIGHT);
                        anchor.setEnterFrom(LabelConstants.FROM_ANCHOR);
                        anchor.setFromSoucre(sourceFrom);
                        AppUtils.openRoom(mContext, anchor);
                        Analytics.onEventGlobal("91137");
                    }
                });

        // Binding comes after the listeners and covers both sides, including a null right anchor
        // on the last row of an odd-sized list.
        bindAnchor(pickAnchor(pos, TYPE_LEFT), rowViewHolder.leftHolder);
        bindAnchor(pickAnchor(pos, TYPE_RIGHT), rowViewHolder.rightHolder);
        return view;

    }

    /**
     * Switches to AppUtils.computeHalfScreenWidth for the poster height and redraws, which makes
     * bindAnchor resize each poster view; does nothing without a context.
     */
    public void updateItemHeight() {
        if (mContext != null) {
            itemHeight = AppUtils.computeHalfScreenWidth(mContext);
            notifyDataSetChanged();
        }
    }
}
