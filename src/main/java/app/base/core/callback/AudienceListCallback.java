/*
 * An instance is built for each request and holds its type and index until the reply comes, for
 * use where a raw Kotlin Function1 is expected.
 */
package app.base.core.callback;

import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live showAudienceList 成功回调）：把请求时记下的类型和位置连同服务端结果交给
 * fragment，由它决定是否打开观众榜。
 */
public final class AudienceListCallback implements Function1 {
    public final MBPlayLiveFragment fragment;
    public final int type;
    public final int index;

    public AudienceListCallback(MBPlayLiveFragment fragment, int type, int index) {
        this.fragment = fragment;
        this.type = type;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything other than a RankListIfShow or null fails this cast.
        fragment.audienceRankListCallback(type, index, (RankListIfShow) obj);
        return null;
    }
}
