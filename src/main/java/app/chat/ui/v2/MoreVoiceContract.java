/*
 * Pairs the anchor panel's presenter actions (accepting, removing, muting and unmuting a user, and
 * loading the request list) with the View2 callbacks that show their results. A View2 receives its
 * presenter through PresenterAware.setPresenter. Presenter is generic over subtypes of
 * MoreVoiceUserInfo.
 */
package app.chat.ui.v2;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;

import java.util.List;

public interface MoreVoiceContract {

    interface Presenter<T extends MoreVoiceUserInfo> extends BasePresenter {

        void acceptConnect(T userInfo, int position, String roomId);

        void exitConnect(T userInfo, int position, String roomId);

        void closeQuiet(T userInfo, int position, String currentUid, String roomId);

        void openQuiet(T userInfo, int position, String roomId);

        void loadRequestList(MoreVoiceAnchorAdapter adapter, View footerView, List<MoreVoiceUserInfo> dataList, String roomId);
    }

    interface View2 extends PresenterAware<Presenter> {

        void showWaitingCount(int count);

        /**
         * micIndex and hasMoreData are the values the presenter kept from its latest load attempt.
         */
        void showRequestList(int micIndex, boolean hasMoreData, List<MoreVoiceUserInfo> requestUserInfos);

        void onUserAccepted(MoreVoiceUserInfo userInfo, int position);

        void onUserExited(MoreVoiceUserInfo userInfo, int position);
    }
}
