/*
 * Decides, within its constructor, which personal dialog to open when a user in a live room is
 * tapped, handing LiveUserActionManager a UserBean built from either the anchor info or the tapped
 * user. Nothing happens without a room, and without a logged-in user a login toast appears before
 * navigation. Otherwise the current user's uid, the room's artist uid and the tapped uid pick the
 * bean's source and its last two codes.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.login.LoginActivity;

import app.core.AppGlobals;

public class RoomUserClickHandler {

    public RoomUserClickHandler(Activity mContext, UserBase statuBaseInfo, RoomInfo roomInfo, LivePkView mFragment) {
        if (roomInfo == null) {
            return;
        }
        UserBase cInfo = AppGlobals.currentUser;//自己
        if (cInfo == null) {
            ToastUtil2.showToast(mContext, "请您先登录");
            // An activity that is not finishing goes to AppNavigator.initPhotoPicker with 0; only
            // a finishing one starts LoginActivity.
            if (mContext != null){
                if (!mContext.isFinishing()) {
                    AppNavigator.initPhotoPicker(mContext, 0);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        } else {
            if (cInfo.getUid() == roomInfo.getArtistuid()) {//主播进入直播间点击用户
                if (roomInfo.getArtistuid() == statuBaseInfo.getUid()) {//主播自己的uid
                    LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(mFragment.getAnchorInfo(), null, roomInfo, roomInfo.getRoomType(), 4, 1));
                } else {
                    // The anchor is tapping someone else here. A tapped user with identity "3"
                    // gives anchor info with code 8; anyone else gets their own bean with 5 and 1.
                    if (statuBaseInfo.getIdentity()
                            .equals("3")) {
                        LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(mFragment.getAnchorInfo(), null, roomInfo, roomInfo.getRoomType(), 4, 8));
                    } else {
                        LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(null, statuBaseInfo, roomInfo, roomInfo.getRoomType(), 5, 1));
                    }
                }
            } else {
                if (roomInfo.getArtistuid() == statuBaseInfo.getUid()) {//用户进入：用户点击主播
                    // The last code is 2 for a viewer with a manager level above 0, else 3.
                    LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(mFragment.getAnchorInfo(), null, roomInfo, roomInfo.getRoomType(), 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
                } else {//用户进入：用户点击其他用户
                    // Here the viewer's own identity is checked, not the tapped user's.
                    if (TextUtils.equals(AppGlobals.currentUser.getIdentity(),"3")){
                        LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(null, statuBaseInfo, roomInfo, roomInfo.getRoomType(), 5, 8));
                    }else {
                        LiveUserActionManager.getInstance().showPersonalDialog(mContext, mFragment, new UserBean(null, statuBaseInfo, roomInfo, roomInfo.getRoomType(), 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
                    }
                }
            }
        }
    }

}
