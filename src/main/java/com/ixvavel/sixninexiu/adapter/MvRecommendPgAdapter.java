/*
 * Feeds a pager of video pages: each position gets a new MvPlayFragment whose arguments carry from
 * = 1 and the VideoInfo at that index under "mv". The list is the adapter's only state. addDatas
 * appends to it and resetDatas replaces it, and both then call notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, every page is rebuilt from the list after each change.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.MvPlayFragment;

import java.util.ArrayList;
import java.util.List;

public class MvRecommendPgAdapter extends FragmentStatePagerAdapter {

    private List<VideoRoomBean.VideoInfo> mList = new ArrayList<VideoRoomBean.VideoInfo>();

    public MvRecommendPgAdapter(FragmentManager fm) {
        super(fm);
    }


    public void addDatas(List<VideoRoomBean.VideoInfo> datas) {
        mList.addAll(datas);
        this.notifyDataSetChanged();
    }


    public void resetDatas(List<VideoRoomBean.VideoInfo> datas) {
        mList.clear();
        mList.addAll(datas);
        this.notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        Fragment mMirror = new MvPlayFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("from", 1);
        LogUtil.debug("pos = " + position + "id  = " + mList.get(position).getVideoid());
        mBundle.putSerializable("mv", mList.get(position));
        mMirror.setArguments(mBundle);
        return mMirror;
    }

    /**
     * Changes only the stored bean and sends no notify, so this call does not rebuild any page.
     */
    public void changeAttention(int pos, int attentionStatus) {
        mList.get(pos).setIsfollow(attentionStatus);
    }

    @Override
    public int getItemPosition(Object object) {
        //返回 POSITION_NONE，刷新数据时重新创建所有页面
        return POSITION_NONE;
    }

    /**
     * Returns null when pos is at or past the end instead of throwing, e.g. pos 3 with 3 items.
     */
    public VideoRoomBean.VideoInfo getVideoInfo(int pos) {
        if (mList.size() > pos) {
            return mList.get(pos);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

}
