package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;

import java.util.List;

/**
 * A room's anchor rank (item_anchor_rank): place (or "我" for the current user's own entries),
 * head, nickname and total score. With showType 1 the row also shows the parts of the score
 * (gift, chat, user, follow). The list is the caller's own.
 */
public class AnchorRankAdapter extends AnchorFanAdapter {

    public AnchorRankAdapter(Context context, List<AnchorFanDataBean> list, int showType) {
        super(context, list, showType);
    }

    @Override
    protected String headUrl(AnchorFanDataBean bean) {
        return !TextUtils.isEmpty(bean.getHeadimage()) ? bean.getHeadimage() : bean.getAvatar();
    }

    @Override
    protected String scoreText(AnchorFanDataBean.ScoreInfoBean info) {
        return info != null && info.getTotal_score() != null ? info.getTotal_score() : "0";
    }

    @Override
    protected String detailText(AnchorFanDataBean bean, AnchorFanDataBean.ScoreInfoBean info) {
        return info == null ? null : "礼物 " + nz(info.getGift_score()) + "  聊天 " + nz(info.getChat_score())
                + "  用户 " + nz(info.getUser_score()) + "  关注 " + nz(info.getFollow_score());
    }

    private static String nz(String s) {
        return s != null ? s : "0";
    }
}
