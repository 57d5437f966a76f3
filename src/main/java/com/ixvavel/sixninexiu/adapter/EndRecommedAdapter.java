/*
 * Fills recommended-anchor tiles through BaseQuickAdapter. Each item's poster is loaded as the
 * avatar through the application's loader, and its viewer count is shown formatted. The view ids
 * are read from the imported R class.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.therouter.R;

import java.util.List;

import app.util.AppUtils;

public class EndRecommedAdapter extends BaseQuickAdapter<AdviseAnchorInfo,BaseViewHolder> {
    private Context mContext;
    private List<AdviseAnchorInfo> anchorInfoList;
    public EndRecommedAdapter(Context context,int layoutResId, @Nullable List<AdviseAnchorInfo> data) {
        super(layoutResId, data);
        mContext = context;
        anchorInfoList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, AdviseAnchorInfo item) {
        // The viewer count is joined to an empty string to turn it into a String before
        // AppUtils.formatCount formats it.
        ZalvoTiaApplication.loadAnchorAvatar(mContext,(ImageView) helper.getView(R.id.icon),item.getPhonehallposter());

        ((TextView)helper.getView(R.id.tv_watching)).setText(AppUtils.formatCount(""+item.getUsercount()));
    }
}
