package app.core.lib.net.callback;

import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success reply of the audience-list check: passes the two values captured when the list was asked
 * for, with the server's answer, to the fragment, which decides whether the list panel opens.
 */
public final class AudienceListCallback implements Function1<RankListIfShow, Unit> {
    public final BaseLiveCommonFragment fragment;
    public final int specialIdentity;
    public final int point;

    public AudienceListCallback(BaseLiveCommonFragment fragment, int specialIdentity, int point) {
        this.fragment = fragment;
        this.specialIdentity = specialIdentity;
        this.point = point;
    }

    @Override
    public Unit invoke(RankListIfShow ifShow) {
        fragment.onAudienceListShown(specialIdentity, point, ifShow);
        return Unit.INSTANCE;
    }
}
