/*
 * Defines what a live PK screen must expose to its presenter: the anchor info, its activity,
 * loading PK data, and showing or hiding the PK opponent's video and details.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;

public interface LivePkView extends LiveBaseInterface{
    AnchorInfo getAnchorInfo();

    Activity getActivity();

    void getPkData();

    //获取到PK信息
    void showPkVideoView(PKAnchorInfo pkAnchorInfo, String pkRoomId);

    void showPkAnchorInfo(PKAnchorInfo pkAnchorInfo);

    void pkAnchorAttention(View v, PKAnchorInfo info);

    void hidePKVideo(View v);
}
