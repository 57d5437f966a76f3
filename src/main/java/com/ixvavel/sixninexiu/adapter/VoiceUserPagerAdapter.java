/*
 * Drives a ViewPager of one or two pages for a voice room: page 0 shows the room's head image, and
 * page 1, present only after setBackground, shows a background image. pagerNum is the page count,
 * switched between 1 and 2 by setBackground, cancelBackground and the cancel button, and each
 * switch calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is
 * then destroyed and rebuilt through instantiateItem. A scroll listener added in the constructor
 * shows or hides the shared title view and page 0's right arrow as the user swipes. When isAnchor
 * is false, the change and cancel buttons are hidden on every page.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import app.util.VoiceManager;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.ViewFader;
import app.util.ViewUtils;

public class VoiceUserPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The page-1 view, kept so the cancel button can remove it from the container.
     */
    private View pagerInflate;

    private VoiceManager.BackgroundPickerCallback adapterCallBack;
    private ImageView pagerImageView;

    /**
     * Only ever 1 or 2; instantiateItem also reads it to decide which arrow or title to show on
     * page 0.
     */
    private int pagerNum = 1;
    private String pagerBgStr;
    /**
     * Arrow views taken from the most recent page 0 and page 1 instances; the scroll listener
     * reads the right arrow.
     */
    private View iv_voice_pager_right,iv_voice_pager_left;

    private ViewPager aloneRootVP;
    private View cv_title;
    public boolean isAnchor;
    private RoomInfo roomInfo;
    private ViewFader myAnimationUtils;

    public VoiceUserPagerAdapter(Context context, VoiceManager.BackgroundPickerCallback adapterCallBack, boolean isAnchor, RoomInfo roomInfo, ViewPager vp, View vv){
        this.aloneRootVP=vp;
        this.cv_title=vv;
        this.roomInfo=roomInfo;
        this.mContext=context;
        this.adapterCallBack=adapterCallBack;
        this.isAnchor=isAnchor;
        myAnimationUtils=new ViewFader();
        viewPagerVisible();
    }

    private void viewPagerVisible() {
        aloneRootVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // In two-page mode, while position 0 leads, the listener shows the right arrow and
                // shows the title unless the room status is 0 and the viewer is not the anchor;
                // once page 1 leads, both are hidden. Page 0 must already have been instantiated
                // so that iv_voice_pager_right is set.
                if(getCount() == 2){
                    if(position == 0) {//首页
                        if(roomInfo.getStatus() == 0 && !isAnchor)
                        {
                            cv_title.setVisibility(View.GONE);
                        }
                        else{
                            cv_title.setVisibility(View.VISIBLE);
                        }
                        iv_voice_pager_right.setVisibility(View.VISIBLE);
                    }
                    else {
                        String s="i= "+position;
                        cv_title.setVisibility(View.GONE);
                        iv_voice_pager_right.setVisibility(View.GONE);
                    }
                }
                else{
                    // With one page, only the anchor's title is forced visible; for other viewers
                    // it is left as it is.
                    if(isAnchor && cv_title!=null){
                        cv_title.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getCount() {
        return pagerNum;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself, so an identity comparison is
        // enough.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent and then added to the container by hand, since a PagerAdapter
        // must attach the page views it creates.
        View vieww=View.inflate(mContext,R.layout.voice_pager_item,null);
        View iv_pager_bg = vieww.findViewById(R.id.iv_pager_bg);
        View user_icon = vieww.findViewById(R.id.user_icon);
        View cv_change = vieww.findViewById(R.id.cv_change);
        View cv_cancel_show = vieww.findViewById(R.id.cv_cancel_show);
        View right_ico = vieww.findViewById(R.id.iv_voice_pager_right_ico);
        View left_ico = vieww.findViewById(R.id.iv_voice_pager_left_ico);

        container.addView(vieww);


        String i="instantiateItem  position="+position+" pagerNum="+pagerNum;
        if (position==0){
            iv_voice_pager_right=right_ico;
            // Page 0 never shows the background image or the change and cancel buttons.
            ViewUtils.setVisibilityThree(iv_pager_bg,cv_change,cv_cancel_show,View.GONE);

            GlideImageLoader.loadCircleImg(mContext,roomInfo.getHeadimage(), (ImageView) user_icon);
            if (pagerNum==2){
                left_ico.setVisibility(View.GONE);
                right_ico.setVisibility(View.VISIBLE);
            }else if (pagerNum==1){
                    if (cv_title != null && isAnchor)
                        cv_title.setVisibility(View.VISIBLE);
            }
        }else if(position == 1){
            iv_voice_pager_left = left_ico;
            left_ico.setVisibility(View.VISIBLE);
            right_ico.setVisibility(View.GONE);
            pagerImageView=(ImageView)iv_pager_bg;
            pagerInflate=vieww;
            LogUtil.logVerbose("设置图片"+pagerBgStr);
            // Loads pagerBgStr, the URL stored by setBackground.
            ZalvoTiaApplication.loadAnchorAvatar(mContext,pagerImageView,pagerBgStr);
        }

        cv_cancel_show.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Drops back to one page and notifies the callback; the button is hidden on page
                // 0, so this only runs from page 1.
                pagerNum=1;
                pagerBgStr=null;
                container.removeView(pagerInflate);
                adapterCallBack.onDeleteBackground();
                notifyDataSetChanged();
            }
        }

        );

        cv_change.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The adapter changes nothing here; page 1 appears only once setBackground is
                // called.
                adapterCallBack.onPickBackground();
            }
        }

        );
        if(!isAnchor){
            ViewUtils.setVisibilityTwo(cv_change,cv_cancel_show,View.GONE);
        }
        return vieww;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }



    /**
     * 设置
     * @param strUrl  设置第二个Item的背景图片的url
     */
    public void setBackground(String strUrl){

        // Calling this again with a new URL also reloads page 1, since every page is rebuilt.
        pagerNum=2;
        pagerBgStr=strUrl;
        notifyDataSetChanged();
    }




    /**
     * 取消背景
     */
    public void cancelBackground(){
        pagerNum=1;
        // Same reset as the cancel button, but without notifying adapterCallBack or removing the
        // page view by hand.
        pagerBgStr=null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager discard every page on notifyDataSetChanged, so changes to
        // pagerNum or pagerBgStr take effect.
        return POSITION_NONE;
    }
}
