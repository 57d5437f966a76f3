package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FuBean;

import java.util.List;

/**
 * The user's fu cards of the new year event in a row: each card with its picture (greyed while the
 * user has none of it) and how many the user has; the selected card is marked.
 */
public class NewYearFuAdapter extends BaseAdapter {

    private final Context context;
    private final List<FuBean> fuList;
    private int itemWidth;
    private int selectPosition = -1;

    public NewYearFuAdapter(Context context, List<FuBean> fuList) {
        this.context = context;
        this.fuList = fuList;
    }

    /** Width of one card in pixels; 0 or less keeps the layout's width. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /** Marks the card at position as the one shown. */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    @Override
    public int getCount() {
        return fuList == null ? 0 : fuList.size();
    }

    @Override
    public FuBean getItem(int position) {
        return fuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newyear_fu, parent, false);
        }
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params.width = itemWidth;
            }
            convertView.setLayoutParams(params);
        }
        FuBean bean = getItem(position);
        ImageView ivFu = (ImageView) convertView.findViewById(R.id.iv_fu_item);
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_fu_num);
        ivFu.setImageResource(fuImage(bean.getName(), bean.getNum() > 0));
        tvNum.setText(String.valueOf(bean.getNum()));
        tvNum.setVisibility(bean.getNum() > 1 ? View.VISIBLE : View.GONE);
        convertView.setSelected(position == selectPosition);
        return convertView;
    }

    /** The picture of fu card name (1 to 6), in colour when owned. */
    private static int fuImage(int name, boolean owned) {
        switch (name) {
            case 1:
                return R.drawable.showfu_wufu;
            case 2:
                return owned ? R.drawable.showfu_pingan : R.drawable.showfu_pingan_not;
            case 3:
                return owned ? R.drawable.showfu_hexie : R.drawable.showfu_hexie_not;
            case 4:
                return owned ? R.drawable.showfu_xingwang : R.drawable.showfu_xingwang_not;
            case 5:
                return owned ? R.drawable.showfu_jingye : R.drawable.showfu_jingye_not;
            default:
                return owned ? R.drawable.showfu_jiuxiu : R.drawable.showfu_jiuxiu_not;
        }
    }
}
