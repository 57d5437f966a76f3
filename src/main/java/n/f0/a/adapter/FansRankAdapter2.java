/*
 * Binds a ranked list of UserBase entries to ListView rows in list order, so a row's position is
 * its rank minus one. Rows are recycled through a ViewHolder stored in the view tag, which is why
 * every bind resets each visibility and background it may change. The first three positions show
 * medal backgrounds and crown images in place of a number; the rest show their 1-based rank. Each
 * row also shows the score, a circular avatar, an optional temporary badge, an optional love-level
 * title, and either the nickname or a fixed mystery name for stealth users.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.List;

import app.util.AppUtils;
import app.util.GlideImageLoader;

public class FansRankAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<UserBase> mList;

    public FansRankAdapter2(Context context, List<UserBase> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView asks getView for none.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its views, once; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.love_fans_rank_item, null);
            holder.rankView = (TextView) convertView.findViewById(R.id.mb_rank_count);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.mb_rank_avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
            holder.loveLevelView = (TextView) convertView.findViewById(R.id.love_level_bt);
            holder.badgeView = (TextView) convertView.findViewById(R.id.mb_rank_badge);
            holder.coinView = (TextView) convertView.findViewById(R.id.mb_rank_coin);
            holder.crownView = (ImageView) convertView.findViewById(R.id.iv_crwon);
            holder.tempBadgeView = convertView.findViewById(R.id.temp_badge_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBase data = mList.get(position);
        // Set visible first because a recycled row from rank 4 or below may have hidden the crown.
        holder.crownView.setVisibility(View.VISIBLE);
        // The top three use image backgrounds and clear any number a recycled row may have left.
        if (position == 0) {
            holder.rankView.setBackgroundResource(R.drawable.mblive_love_fans_rank_1);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_1_crwon);
            holder.rankView.setText("");
        } else if (position == 1) {
            holder.rankView.setBackgroundResource(R.drawable.mblive_love_fans_rank_2);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_2_crown);
            holder.rankView.setText("");
        } else if (position == 2) {
            holder.rankView.setBackgroundResource(R.drawable.mblive_love_fans_rank_3);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_3_crown);
            holder.rankView.setText("");
        } else {
            // Position 3 shows "4". The transparent background erases any medal left by a recycled
            // top-three row.
            holder.rankView.setText((position + 1) + "");
            holder.rankView.setBackgroundResource(com.zalvotia.oaid.R.drawable.transparent);
            holder.crownView.setVisibility(View.GONE);
        }
        holder.coinView.setText(data.getScore() + "");
        GlideImageLoader.loadCircleImg(context, data.getHeadimage120(), holder.avatarView);
        // Only a flag of exactly 1 shows the temporary badge; any other value hides it.
        if(data.getIs_show_temp_badge() == 1){
            holder.tempBadgeView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCircleImg(context, data.getTemp_badge_url(), holder.tempBadgeView);
        } else {
            holder.tempBadgeView.setVisibility(View.GONE);
        }
        // An empty or null title hides the love-level label. Otherwise its background is chosen
        // from the title and the love level.
        if (!TextUtils.isEmpty(data.getBadgeTitle())) {
            holder.loveLevelView.setVisibility(View.VISIBLE);
            holder.loveLevelView.setText(data.getBadgeTitle());
            AppUtils.setLoveLevelBackground(data.getBadgeTitle(), data.getLoveLevel(), holder.loveLevelView);
        } else {
            holder.loveLevelView.setVisibility(View.GONE);
        }
        // Any nonzero stealth-card value replaces the real nickname with a fixed placeholder name.
        if (data.getStealthCard() == 0) {
            holder.nicknameView.setText(data.getNickname());
        } else {
            holder.nicknameView.setText("神秘人");
        }
        return convertView;
    }

    /**
     * Cached child views of one row, attached with setTag so the lookups happen once per inflated
     * row.
     */
    public class ViewHolder {
        public TextView rankView;
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView badgeView;
        public TextView loveLevelView;
        public TextView coinView;
        public ImageView crownView;
        public ImageView tempBadgeView;
    }

}
