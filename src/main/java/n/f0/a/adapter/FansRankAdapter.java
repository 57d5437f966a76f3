/*
 * Shows a fans ranking list in which each row carries the rank, avatar, nickname, wealth-level
 * icon, badge and total coins of one UserBase. Rows come in two view types: type 0 uses the
 * layout's own avatar, while type 1 wraps that avatar in a HeadBoxViewCircle that loads a
 * head-frame image. Because getViewTypeCount reports both types, recycled rows are handed back
 * only for the same type, which getView relies on when it reads either avatar or headBox from the
 * holder. The first three ranks get a crown and coloured avatar border, and a user named as the
 * mystery user has avatar and level replaced by fixed drawables.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HeadBoxViewCircle;

import java.util.List;

import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 粉丝榜列表适配器
 */
public class FansRankAdapter extends BaseAdapter {
    private List<UserBase> fansList;
    private Context context;

    public FansRankAdapter(Context context, List<UserBase> fansList) {
        this.context = context;
        this.fansList = fansList;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (fansList != null) {
            return fansList.size();
        } else {
            return 0;
        }
    }

    /**
     * 根据位置返回fansList  中的一个实体
     */
    @Override
    public Object getItem(int i) {
        return fansList.get(i);
    }


    /** 根据数据源fansList  中的位置返回一个值
     * @return int 返回一个类型 根据类型加载不同布局 0  加载原始的item 布局
     * 1 根据条件加载 自定的头像框 item 布局
     * */
    @Override
    public int getItemViewType(int position) {
        //加载一个 正常的布局
        if(position <= 2 || TextUtils.isEmpty(fansList.get(position).getHeadframe()) || fansList.get(position).getHeadframe().equals("false") || fansList.get(position).getHeadframe().equals("null")){
            // Type 0 for the first three positions and for any user whose head frame is empty or
            // the literal text false or null; for example position 5 with any other frame value
            // gets type 1.
            return 0;
        }else {
            //加载一个带有 头像框的 item 布局
            return 1;
        }
    }

    /**
     * 类型总数
     */
    @Override
    public int getViewTypeCount() {
        // Must stay at 2: the list recycles views per type, so a type 1 row never reuses a holder
        // whose headBox is unset.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);
        ViewHolder viewHolder = null;
        UserBase rankUser = fansList.get(i);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //装载一个普通的 头像UI
            if(viewType == 0){
                convertView = View.inflate(context, R.layout.mb_fans_rank_item, null);
                viewHolder.count = (TextView) convertView.findViewById(R.id.mb_rank_count);
                viewHolder.avatar = (CircleImageFrameView) convertView.findViewById(R.id.mb_rank_avatar);
            }else if(viewType == 1){
                //装载一个带有 自定义头像框的UI
                convertView = View.inflate(context, R.layout.mb_fans_rank_item, null);
                viewHolder.count = (TextView) convertView.findViewById(R.id.mb_rank_count);
                //拿到默认的CircleImageFrameView
                CircleImageFrameView  iv_head = (CircleImageFrameView) convertView.findViewById(R.id.mb_rank_avatar);
                //创建一个头像框框架
                viewHolder.headBox = new HeadBoxViewCircle(context);
                //设置头像
                viewHolder.headBox.setIv_head(iv_head);
            }
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
            viewHolder.level = (ImageView) convertView.findViewById(R.id.mb_rank_level);
            viewHolder.badge = (TextView) convertView.findViewById(R.id.mb_rank_badge);
            viewHolder.badgeLayout = (LinearLayout) convertView.findViewById(R.id.ll_audience_badge);
            viewHolder.coin = (TextView) convertView.findViewById(R.id.mb_rank_coin);
            viewHolder.crown = (ImageView) convertView.findViewById(R.id.iv_crown);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Picks the avatar to decorate; for type 1 the frame image is loaded again on every bind
        // so a recycled row shows this user's frame.
        CircleImageFrameView avatar = null;
        if(viewType ==0){
            avatar = viewHolder.avatar;
        }else {
            avatar = viewHolder.headBox.getIv_head();
            viewHolder.headBox.loadBoxImage(rankUser.getHeadframe());
        }

        // Ranks 1 to 3 replace the number with a crown drawable and a rank-specific border colour.
        if (i == 0) {
            viewHolder.crown.setVisibility(View.VISIBLE);
            viewHolder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_1);
            viewHolder.count.setText("");
            avatar.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_first));
        } else if (i == 1) {
            viewHolder.crown.setVisibility(View.VISIBLE);
            viewHolder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_2);
            viewHolder.count.setText("");
            avatar.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_second));
        } else if (i == 2) {
            viewHolder.crown.setVisibility(View.VISIBLE);
            viewHolder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_3);
            viewHolder.count.setText("");
            avatar.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_third));
        } else {
            // Every later row hides the crown and shows position + 1, so position 3 reads 4.
            viewHolder.crown.setVisibility(View.GONE);
            viewHolder.count.setText((i + 1) + "");
            //普通排名用户使用白色边框
            avatar.setBorderColor(context.getResources().getColor(R.color.white));
            //普通排名成员加载默认排名背景
            viewHolder.count.setBackgroundResource(R.drawable.transparent);
            //普通排名成员 加载默认的排名颜色值
            viewHolder.count.setTextColor(context.getResources().getColor(R.color.mb_live_float_tab_default));
        }

        // Uid and wealth go to the level helper as strings built by concatenation.
        AppNavigator.setUserLevelIcon(rankUser.getUid() + "", rankUser.getWealth() + "", viewHolder.level);
        //家族徽章 和用户信息 徽章设置
        AppNavigator.setAudienceBadge(viewHolder.badgeLayout, viewHolder.badge, rankUser.getFamilyBadge(), rankUser.getMemberType());

        //神秘人不显示用户头像和徽章
        if(TextUtils.equals(rankUser.getNickname(),"神秘人")){
            viewHolder.badge.setVisibility(View.GONE);
            viewHolder.level.setImageResource(R.drawable.mystery_level_icon);
            avatar.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
        }else {
            // Loads getHeadimage120 into the chosen avatar as a circle.
            ImageLoader.loadCircleImg(context, rankUser.getHeadimage120(), avatar);
        }

        // An empty or null nickname shows as empty text.
        viewHolder.nickname.setText(!TextUtils.isEmpty(rankUser.getNickname())?rankUser.getNickname():"");
        viewHolder.coin.setText(rankUser.getTotalprice() + "");
        return convertView;
    }


    public class ViewHolder {
        public TextView count;
        public HeadBoxViewCircle headBox;//自定义View
        public CircleImageFrameView avatar; //默认
        public TextView nickname;
        public ImageView level;
        public TextView badge;
        public LinearLayout badgeLayout;
        public TextView coin;
        public ImageView crown;
    }
}
