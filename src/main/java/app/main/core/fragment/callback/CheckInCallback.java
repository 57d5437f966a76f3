package app.main.core.fragment.callback;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.TenYearsCheckInBean;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import app.util.GsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reply of the ten-years check-in query: the "data" JSON is read as a TenYearsCheckInBean and handed
 * to the fragment with the room id and uid the request was made for. Empty or unreadable data is
 * handed on as null, which the fragment ignores.
 */
public final class CheckInCallback implements Function1<String, Unit> {
    public final BaseLiveCommonFragment fragment;
    public final String requestRoomId;
    public final long requestUserUid;

    public CheckInCallback(BaseLiveCommonFragment fragment, String requestRoomId, long requestUserUid) {
        this.fragment = fragment;
        this.requestRoomId = requestRoomId;
        this.requestUserUid = requestUserUid;
    }

    @Override
    public Unit invoke(String data) {
        TenYearsCheckInBean bean = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                bean = GsonUtils.fromJson2(data, TenYearsCheckInBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.onTenYearsCheckIn(requestRoomId, requestUserUid, bean);
        return Unit.INSTANCE;
    }
}
