/*
 * Shows a ranked list of families, with rank taken from list position: the first three rows show
 * medal images and later rows show their number in a gray circle. Each row also shows the family's
 * nickname, level icon and round avatar.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;

import java.util.ArrayList;

import app.util.AppUtils;
import app.util.GlideImageLoader;

public class FamilyRankAdapter extends BaseAdapter {

    /**
     * The caller's list, used as is; its order is the ranking.
     */
    private ArrayList<Family> families;
    private Context context;
    private Bitmap defaultBitmap;

    public FamilyRankAdapter(Activity context, ArrayList<Family> data) {
        this.context = context;
        families = data;
    }

    @Override
    public Family getItem(int i) {
        return families.get(i);
    }

    @Override
    public int getCount() {
        return families.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        Family data = families.get(pos);
        // A new row caches its views in a holder on the view tag; inflate is static on View, so
        // calling it on the null reference does not throw.
        RankViewHolder holder = null;
        if (view == null) {
            holder = new RankViewHolder();
            view = view.inflate(context, R.layout.family_richrank_list_item, null);
            holder.rankIconView = (ImageView) view.findViewById(R.id.iv_ranking);
            holder.identityView = (ImageView) view.findViewById(R.id.iv_identity);
            holder.posterView = (ImageView) view.findViewById(R.id.iv_poster2);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.rankNumView = (TextView) view.findViewById(R.id.tv_rank_num2);
            view.setTag(holder);
        } else {
            holder = (RankViewHolder) view.getTag();
        }
        // 名次从1开始
        holder.rankNumView.setText(String.valueOf(pos + 1));

        holder.nameView.setText(data.getNickname());

        // Level and uid are passed as strings built by concatenation.
        AppUtils.setLevelIcon("" + data.getLevel(), holder.identityView, "" + data.getUid(), context);

        GlideImageLoader.loadCircleImg(context, data.getAvatar(), holder.posterView);


        // Each branch sets both views' visibility, so a recycled row switching between the top
        // three and the rest shows the right one. Positions 0, 1 and 2 map to the one, two and
        // three drawables; pos 4 shows "5" on the gray circle.
        if (pos < 3) {
            holder.rankNumView.setVisibility(View.GONE);
            holder.rankIconView.setVisibility(View.VISIBLE);
            switch (pos) {
                case 0:
                    holder.rankIconView.setImageResource(R.drawable.one);
                    break;
                case 1:
                    holder.rankIconView.setImageResource(R.drawable.two);
                    break;
                case 2:
                    holder.rankIconView.setImageResource(R.drawable.three);
                    break;
                default:
                    break;
            }
        } else {
            holder.rankNumView.setBackgroundResource(R.drawable.gray_circle);
            holder.rankNumView.setText(String.valueOf(pos + 1));
            holder.rankNumView.setVisibility(View.VISIBLE);
            holder.rankIconView.setVisibility(View.GONE);
        }
        return view;
    }

    public class RankViewHolder {


        public TextView nameView;
        public TextView rankNumView;
        public ImageView rankIconView;
        public ImageView identityView;
        public ImageView posterView;

    }
}
