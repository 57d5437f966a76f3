/*
 * Fills a RecyclerView with guard rows, each built from one GuardEntity: avatar, guard badge,
 * nickname, wealth level, noble badge, fan badge and experience text. The guard badge prefers a
 * remote icon URL, then a local drawable chosen from the guard id and level, and hides itself when
 * neither exists. The last row gets 100dp of bottom margin and all other rows get none.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

public class LVGuardListAdapter extends RecyclerView.Adapter<LVGuardListAdapter.Holder> {
    private Context ctx;
    /**
     * Held by reference, not copied. It may be null, and getItemCount then reports 0 rows.
     */
    private List<GuardEntity> guards;


    public LVGuardListAdapter(Context _ctx, List<GuardEntity> _guards) {
        ctx = _ctx;
        guards = _guards;
    }

    @Override
    public int getItemCount() {
        return guards == null ? 0 : guards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Row content is bound only for positions inside the list; the margin logic below runs for
        // every position.
        if (position < guards.size()) {
            GuardEntity guard = guards.get(position);
            ZalvoTiaApplication.loadAnchorAvatar(ctx, holder.headImage, guard.getHeadimage());
            ///////守护徽章//////
            String guard_icon = guard.getGuard_icon();
            // A result of 0 or less means no local badge drawable exists for this gid and level.
            int guardLevelDrawable = AppNavigator.getGuardLevelDrawable(guard.getGid(),guard.getLevel());
            if (!TextUtils.isEmpty(guard_icon)) {
                ImageLoader.loadNormalImg(ctx,guard_icon, holder.ivGuardLevel);
                holder.ivGuardLevel.setVisibility(View.VISIBLE);
            }else if(guardLevelDrawable > 0){
                holder.ivGuardLevel.setImageResource(guardLevelDrawable);
                holder.ivGuardLevel.setVisibility(View.VISIBLE);
            }else {
                holder.ivGuardLevel.setVisibility(View.GONE);
            }


            ////守护昵称////
            TextView textView = holder.name;
            textView.setText(guard.getNickname());
            ////财富等级////
            AppNavigator.setLevelIcon("" + guard.getWealthlevel(), holder.wealthLevel,"" + guard.getUid() ,ctx);

            ///////贵族徽章/////////
            if (holder.nobleImg != null)
                AppNavigator.showNobleBadge(ctx, guard.getNoble_badge(), holder.nobleImg);


            ///////粉丝徽章////////
            if (!TextUtils.isEmpty(guard.getFbadge())) {
                // Both branches set visibility, so a recycled row doesn't keep a fan badge from an
                // earlier guard.
                holder.fbadge.setVisibility(View.VISIBLE);
                holder.fbadge.setText(guard.getFbadge());
            } else {
                holder.fbadge.setVisibility(View.GONE);
            }

            holder.upDataTv.setText(guard.getExp());

        }
        // The else branch resets the margin because rows are recycled. Without it, a view that
        // once showed the last row would keep its 100dp gap. For example, with 5 guards only
        // position 4 gets the margin.
        if (position == guards.size() - 1) {
            ((ViewGroup.MarginLayoutParams)holder.cl_guard_container.getLayoutParams())
                    .setMargins(0,0,0, ViewFitterUtilKt.dpIntToPx(ctx,100));
        }else {
            ((ViewGroup.MarginLayoutParams)holder.cl_guard_container.getLayoutParams())
                    .setMargins(0,0,0,0);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(ctx);
        View view = from.inflate(R.layout.mbop_lv_guard_listitem, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivGuardLevel;
        private CircleImageFrameView headImage;
        private TextView name;
        private ImageView wealthLevel;
        private ImageView nobleImg;
        private TextView fbadge;
        private TextView upDataTv;
        private ConstraintLayout cl_guard_container;


        public Holder(@NonNull View itemView) {
            super(itemView);
            headImage = (CircleImageFrameView) itemView.findViewById(R.id.iv_guard_item);
            ivGuardLevel = (ImageView) itemView.findViewById(R.id.iv_guard_level);
            name = (TextView) itemView.findViewById(R.id.tv_guard_item);
            wealthLevel = (ImageView) itemView.findViewById(R.id.mbop_lv_guard_listitem_wealthlevel);
            nobleImg = (ImageView) itemView.findViewById(R.id.mbop_lv_guard_listitem_nobleImg);
            fbadge = (TextView) itemView.findViewById(R.id.mbop_lv_guard_listitem_fbadge);
            upDataTv = (TextView) itemView.findViewById(R.id.upDataTv);
            cl_guard_container = itemView.findViewById(R.id.cl_guard_container);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
