/*
 * Binds one fan row per list entry into a plain ListView adapter, looking each row's views up
 * again on every bind. Three protected hooks supply the head URL, the score text and the optional
 * detail line, so a subclass can change those parts and keep the row layout. With showType 1 the
 * follow flag picks the detail text; with any other showType the detail view is hidden.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * A room's fans (item_anchor_rank): place (or "我" for the current user's own entries), head,
 * nickname and the coins the fan gave; with showType 1 the row also says whether the fan follows.
 * The list is the caller's own.
 */
public class AnchorFanAdapter extends BaseAdapter {

    private final Context context;
    private final List<AnchorFanDataBean> list;
    private final int showType;

    public AnchorFanAdapter(Context context, List<AnchorFanDataBean> list, int showType) {
        this.context = context;
        this.list = list;
        this.showType = showType;
    }

    @Override
    public int getCount() {
        // A null list shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and visibility, so every field below is set again on
        // each bind, including the detail line's visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_rank, parent, false);
        }
        AnchorFanDataBean bean = list.get(position);
        TextView rank = convertView.findViewById(R.id.tv_rank_num);
        TextView nickname = convertView.findViewById(R.id.tv_rank_nickname);
        TextView detail = convertView.findViewById(R.id.tv_rank_detail);
        TextView score = convertView.findViewById(R.id.tv_rank_score);
        ImageView head = convertView.findViewById(R.id.iv_rank_head);
        // The current user's own entry shows "我" in place of its number, e.g. rank 5 with
        // isCurrentRank true reads "我".
        rank.setText(bean.isCurrentRank() ? "我" : String.valueOf(bean.getRank()));
        GlideImageLoader.loadCircleImg(context, headUrl(bean), head);
        nickname.setText(bean.getNickname() != null ? bean.getNickname() : "");
        AnchorFanDataBean.ScoreInfoBean info = bean.getScoreInfo();
        score.setText(scoreText(info));
        // The hook is only asked when showType is 1, so for other types text stays null and the
        // branch below hides the line.
        String text = showType == 1 ? detailText(bean, info) : null;
        if (text != null) {
            detail.setVisibility(View.VISIBLE);
            detail.setText(text);
        } else {
            detail.setVisibility(View.GONE);
        }
        return convertView;
    }

    protected String headUrl(AnchorFanDataBean bean) {
        // Falls back to headimage when avatar is null or empty.
        return !TextUtils.isEmpty(bean.getAvatar()) ? bean.getAvatar() : bean.getHeadimage();
    }

    protected String scoreText(AnchorFanDataBean.ScoreInfoBean info) {
        // A missing score block or a null gift_coin both show "0".
        return info != null && info.getGift_coin() != null ? info.getGift_coin() : "0";
    }

    /** The row's detail line with showType 1, or null to hide it. */
    protected String detailText(AnchorFanDataBean bean, AnchorFanDataBean.ScoreInfoBean info) {
        // Never returns null, so with showType 1 the detail line is always visible, reading "已关注"
        // when the fan follows and "未关注" otherwise.
        return bean.isIsfollow() ? "已关注" : "未关注";
    }
}
