/*
 * Binds a ranked list of AnchorVideoHot entries into list rows, each showing a rank marker, a
 * circular avatar, the nickname, the score and a wealth-level icon. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the view's tag, and rebinds that holder
 * whenever the list recycles the row. The rank marker depends only on the row position, while
 * everything else comes from the entry at that position.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorVideoHot;

import java.util.List;

import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

public class AnchorHotRankAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Held as passed in, not copied, and must be non-null because getCount and getView read it
     * directly.
     */
    private List<AnchorVideoHot> hotList ;

    public AnchorHotRankAdapter2(Context context, List<AnchorVideoHot> hotList) {
        this.context = context;
        this.hotList = hotList ;
    }

    @Override
    public int getCount() {
        return hotList.size();
    }

    @Override
    public Object getItem(int i) {
        return  hotList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids shift whenever the list contents change.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ns_anchorvideohot_item, null);
            viewHolder.rankIndex = (TextView) convertView.findViewById(R.id.tv_index);
            viewHolder.userIcon = (ImageView) convertView.findViewById(R.id.hot_userIcon);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.hot_userName);
            viewHolder.userLevel = (ImageView) convertView.findViewById(R.id.hot_userLevel);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.hot_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Clears any number left by a recycled row from position 3 or later, because the badge
        // branches below set only a background and no text.
        viewHolder.rankIndex.setText("");
        // Positions 0–2 get image badges with no text. Every later position shows i + 1 as text
        // over a shared background.
        switch (i) {
            case 0:
                viewHolder.rankIndex.setBackgroundResource(R.drawable.rank_one);
                break;
            case 1:
                viewHolder.rankIndex.setBackgroundResource(R.drawable.rank_two);
                break;
            case 2:
                viewHolder.rankIndex.setBackgroundResource(R.drawable.rank_three);
                break;
            default:
                viewHolder.rankIndex.setText((i + 1) + "");
                viewHolder.rankIndex.setBackgroundResource(R.drawable.rank_four_to_six_background);
                break;

        }
        // A null entry skips the binding below, so avatar, name, score and level keep whatever the
        // recycled row last showed while the rank is still updated.
        AnchorVideoHot anchorVideoHot = hotList.get(i);
        if(anchorVideoHot != null){
            ImageLoader.loadCircleImg(context, anchorVideoHot.getHeadimage(), viewHolder.userIcon);
            viewHolder.userName.setText(anchorVideoHot.getNickname());
            viewHolder.scoreText.setText(anchorVideoHot.getScore() +"");
            // The wealth level and uid are passed to the helper as strings built by concatenation,
            // together with the ImageView it should fill.
            AppNavigator.setLevelIcon(anchorVideoHot.getWealthlevel()+"", viewHolder.userLevel, anchorVideoHot.getUid()+"",context);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView rankIndex; // 当前数据在 列表中的索引
        public ImageView userIcon;
        public TextView userName;
        public ImageView userLevel; // 用户 等级
        public  TextView scoreText ;
    }
}
