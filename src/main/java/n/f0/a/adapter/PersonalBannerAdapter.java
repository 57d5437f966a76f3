/*
 * Builds one banner page per PersonalBannerBean from the inherited items list, inflating a fresh
 * view each time. It sets a live or not-live tag, then fills one of three layouts by type. Type 1
 * shows the anchor's head and name, or the level instead. Type 2 shows the top monthly fan with a
 * description. Type 3 shows a season rank badge.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalBannerBean;
import com.ixvavel.sixninexiu.bean.SeeDanBean;

import java.util.List;

import app.ui.base.BaseListAdapter;
import app.util.AppNavigator;
import app.util.GlideImageLoader;

public class PersonalBannerAdapter extends BaseListAdapter<PersonalBannerBean> {
    private Context context;

    public PersonalBannerAdapter(Context context, List<PersonalBannerBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public View createView(int position) {
        View inflate = inflate(R.layout.layout_for_personal_banner);

        FrameLayout flStroke = inflate.findViewById(R.id.fl_stroke);
        FrameLayout flHead = inflate.findViewById(R.id.fl_head);
        ImageView ivRanking = inflate.findViewById(R.id.iv_ranking);
        ImageView ivRank = inflate.findViewById(R.id.iv_rank);
        ImageView ivHead = inflate.findViewById(R.id.iv_head);

        TextView tvLive = inflate.findViewById(R.id.tv_live);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvInfo = inflate.findViewById(R.id.tv_info);

        PersonalBannerBean personalBannerBean = items.get(position);

        //设置直播状态相关
        int status = personalBannerBean.getShowStatus();
        // Show status 1, 2 or 3 counts as live and gets the red background; any other value, such
        // as 0, gets the gray one.
        if (status == 1 || status == 2 || status == 3) {
            tvLive.setText("直播中");
            tvLive.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gradient_red));
        } else {
            tvLive.setText("未开播");
            tvLive.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gradient_gray));
        }

        //含有正常主播,头像
        if (personalBannerBean.getType() == 1) {
            flHead.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            flStroke.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            ivRanking.setVisibility(View.GONE);
            // Flag 1 shows the head and name. Any other value shows the level icon and a level
            // label, where level 0 is shown as level 1 and level 5 as level 5.
            if (personalBannerBean.getAnchor_level_show() == 1) {
                //显示主播头像和昵称
                GlideImageLoader.loadNormalImg(context, personalBannerBean.getHead(), ivHead);
                tvName.setText(personalBannerBean.getLiveName());
            } else {
                //显示主播等级和等级名称
                AppNavigator.setBigGradeIcon(personalBannerBean.getLevel(), ivHead);
                tvName.setText(personalBannerBean.getLevel() == 0 ? "主播等级1级" : String.format("主播等级%s级", personalBannerBean.getLevel()));
            }
        } else if (personalBannerBean.getType() == 2) {
            //含有月粉榜主播
            flHead.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.VISIBLE);
            flStroke.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            ivRanking.setVisibility(View.GONE);
            GlideImageLoader.loadCircleImg(context, personalBannerBean.getFansImg(), ivHead);
            // An empty nickname shows blank text; an empty description falls back to a default
            // label.
            tvName.setText(!TextUtils.isEmpty(personalBannerBean.getFansNickname()) ? personalBannerBean.getFansNickname() : "");   //获取昵称
            tvInfo.setText(!TextUtils.isEmpty(personalBannerBean.getFansDesc()) ? personalBannerBean.getFansDesc() : "月榜第一");        //获取描述
        } else if (personalBannerBean.getType() == 3) {
            //含有见蛋段位
            flHead.setVisibility(View.GONE);
            // ivRank and flStroke are left untouched here; the view is freshly inflated, so no
            // earlier row's state carries over.
            tvInfo.setVisibility(View.GONE);
            ivRanking.setVisibility(View.VISIBLE);
            SeeDanBean seeDan = personalBannerBean.getSeeDan();
            if (seeDan != null) {
                // The label puts the season number after an S, followed by the rank name; without
                // SeeDan data, the name and badge stay unset.
                tvName.setText(String.format("S%s段位:%s", seeDan.getSeason(), seeDan.getName()));
                GlideImageLoader.loadNormalImg(context, seeDan.getUrl(), ivRanking);
            }
        }
        // Any type other than 1, 2 or 3 leaves only the live tag set on the new view.
        return inflate;
    }
}
