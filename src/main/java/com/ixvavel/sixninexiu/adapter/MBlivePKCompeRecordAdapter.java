/*
 * Fills a grid of PK match records through BaseQuickAdapter. The constructor fixes the row layout
 * and RecordHolder caches each row's views. convert then sets alternating side margins and shows
 * the first opponent's avatar, name and a result icon chosen by setCompetitionIco.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PKRecord;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import app.util.ScreenUtil2;

public class MBlivePKCompeRecordAdapter extends BaseQuickAdapter<PKRecord.PkRecordInfo, MBlivePKCompeRecordAdapter.RecordHolder> {


    public MBlivePKCompeRecordAdapter() {
        super(R.layout.mb_play_pk_record_item);
    }


    /**
     * 赛果
     *
     * @param iv_left_ico
     * @param result      0  平局 1  败 2 胜 其他 没有遇见
     */
    private void setCompetitionIco(ImageView iv_left_ico, int result) {
        // Case 3 falls through into default, so 3 and any unlisted code share the not-met icon;
        // e.g. a parsed result of 1 shows the fail icon.
        switch (result) {
            case 0:
                iv_left_ico.setImageResource(R.drawable.pk_end_dogfall);
                break;
            case 1:
                iv_left_ico.setImageResource(R.drawable.pk_end_fail);
                break;
            case 2:
                iv_left_ico.setImageResource(R.drawable.pk_win_01);
                break;
            case 3:
            default:
                iv_left_ico.setImageResource(R.drawable.ic_un_meet);
                break;
        }
    }

    @Override
    public void convert(RecordHolder helper, PKRecord.PkRecordInfo item) {

        // The cast needs the parent list to hand out GridLayoutManager params. Odd positions get
        // 12dp left and 6dp right, even ones the mirror, and both get 6dp at the bottom; e.g.
        // position 3 is odd, so it gets left 12dp and right 6dp.
        GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) helper.rootLayout.getLayoutParams();
        if (helper.getLayoutPosition() % 2 == 1) {
            p.setMargins(ScreenUtil2.dpToPx(mContext, 12.0F), 0, ScreenUtil2.dpToPx(mContext, 6.0F), ScreenUtil2.dpToPx(mContext, 6.0F));
        } else {
            p.setMargins(ScreenUtil2.dpToPx(mContext, 6.0F), 0, ScreenUtil2.dpToPx(mContext, 12.0F), ScreenUtil2.dpToPx(mContext, 6.0F));
        }

        // Only the first entry of getPkuid is shown; an empty list makes get(0) throw.
        ZalvoTiaApplication.loadAnchorAvatar(mContext, helper.left_title_ico, item.getPkuid().get(0).getHeadimage());
        helper.tv_left_name.setText(item.getPkuid().get(0).getNickname());
        // parseInt throws NumberFormatException if pkresult is null or not an integer string.
        setCompetitionIco(helper.iv_left_ico, Integer.parseInt(item.getPkuid().get(0).getPkresult()));
    }


    public static class RecordHolder extends BaseViewHolder {
        public View rootLayout;
        public CircleImageFrameView left_title_ico;
        public TextView tv_left_name;
        public ImageView iv_left_ico;

        public RecordHolder(View convertView) {
            super(convertView);
            rootLayout = convertView.findViewById(R.id.rootLayout);
            iv_left_ico = (ImageView) convertView.findViewById(R.id.iv_left_ico);
            tv_left_name = (TextView) convertView.findViewById(R.id.tv_left_name);
            left_title_ico = (CircleImageFrameView) convertView.findViewById(R.id.left_title_ico);


        }
    }
}
