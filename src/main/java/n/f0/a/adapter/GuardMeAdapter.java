/*
 * Lists the users who guard the current user, binding each MyGuardInfo.DataBean to a row with
 * nickname, circular avatar, wealth-level icon, guard-level image and family badge. Rows are
 * recycled through a ViewHolder kept in the view tag.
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
import com.ixvavel.sixninexiu.bean.MyGuardInfo;

import java.util.List;

import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 守护我的
 */
public class GuardMeAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount and getView read it directly.
     */
    private List<MyGuardInfo.DataBean> guards;
    private Context context;

    public GuardMeAdapter(Context context, List<MyGuardInfo.DataBean> guards) {
        this.context = context;
        this.guards = guards;
    }

    @Override
    public int getCount() {
        return guards.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null here and id 0 below for every position, so entries can't be looked up or
        // told apart through these two methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyGuardInfo.DataBean guard = guards.get(i);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ns_guard_me_item, null);
            viewHolder.guardLevel = (ImageView) convertView.findViewById(R.id.iv_guard_level);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.ns_guard_me_avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.level = (ImageView) convertView.findViewById(R.id.iv_level);
            viewHolder.badge = (TextView) convertView.findViewById(R.id.tv_badge);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nickname.setText(guard.getNickname());
        ImageLoader.loadCircleImg(context, guard.getHeadimage(), viewHolder.avatar);
        // The wealth level is passed to setHostLevelIcon as a string.
        AppNavigator.setHostLevelIcon(guard.getWealthlevel() + "", viewHolder.level);
        String tmpUrl = guard.getGuard_icon();
        int resDrawable = 0;
        // Computed for every row even when an icon URL exists; gid must be numeric text or
        // Integer.parseInt throws NumberFormatException.
        resDrawable = AppNavigator.getGuardLevelDrawable(Integer.parseInt(guard.getGid()), guard.getLevel());
        // Precedence: a non-empty guard icon URL is loaded first, otherwise a positive local
        // drawable id is used, otherwise the image is hidden; visibility is set in each branch
        // because the row may be recycled.
        if (!TextUtils.isEmpty(tmpUrl)){
            ImageLoader.loadNormalImg(context, tmpUrl, viewHolder.guardLevel);
            viewHolder.guardLevel.setVisibility(View.VISIBLE);
        }else if (resDrawable > 0){
            viewHolder.guardLevel.setImageResource(resDrawable);
            viewHolder.guardLevel.setVisibility(View.VISIBLE);
        }else{
            viewHolder.guardLevel.setVisibility(View.GONE);
        }
        // Badge text shows only when the family badge is non-empty; otherwise the view is hidden
        // so a recycled row drops its old badge.
        if (!TextUtils.isEmpty(guard.getFbadge())) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setText(guard.getFbadge());
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView guardLevel; //守护等级
        public ImageView avatar;
        public TextView nickname;
        public ImageView level; //富豪等级
        public TextView badge;
    }
}
