/*
 * Shows a vertically swiped list of short videos that all share one player view. The launching
 * intent carries the video list and a start index, and onCreate checks both before initData binds
 * the list to a vertical pager. The pager's page transformer notices when a page has settled at
 * the current index and calls loadVideoAndChatRoom. That method moves the single player container
 * onto the settled page, plays its url and feeds the room fragment through the handler, while
 * checkLiveStatus refreshes the shared currentVideInfo from the server. Scrolling near the end of
 * the list can fetch and append more videos through getData, and the lifecycle callbacks pause,
 * resume and tear down the player and handler.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.VideoShowPagerAdapter;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.bean.MicroVideoHallBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import app.util.ViewUtil;
import app.util.ViewUtils2;
import app.util.ToastUtil2;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment;
import app.banner.AppSettings;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.view.NoDragSeekBar;
import com.ixvavel.sixninexiu.lib.verticalpager.VerticalViewPager2;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLShortVideoTextureView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import com.umeng.socialize.UMShareAPI;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoShowActivity extends AppCompatActivity implements
        PLOnInfoListener, PLOnErrorListener, PLOnPreparedListener, PLOnCompletionListener {

    @Override
    public boolean onError(int i, Object o) {
        return false;
    }

    /**
     * Opens the list at the item whose index is given as a string in id, with from 0 and neither
     * needNews nor isComment set.
     */
    public static void start(Context mContext,String id,Serializable serializable){
        start(mContext,id,0,false,false,serializable);
    }

    public static void start(Context mContext, String id, int from, Serializable serializable) {
        start(mContext,id,from,false,false,serializable);
    }

    public static void start(Context mContext,String id,int from,boolean needNews,Serializable serializable){
        start(mContext,id,from,needNews,false,serializable);
    }
    /**
     * Every other start overload ends here. Nothing is launched while the floating voice call
     * window is showing; the user gets a toast instead. The id extra must be a decimal index into
     * the serializable list, which onCreate checks, and the list itself travels under
     * VIDEO_SHOW_DATA.
     */
    public static void start(Context mContext,String id,int from,boolean needNews,boolean isComment,Serializable serializable){
        if(mContext == null) return;
        if(VoiceCallWindowManager.mIsShowFloatView){
            ToastUtil2.show(mContext.getString(R.string.trtcaudiocall_toast_voice_call));
            return;
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("id",id);
        mIntent.putExtra("from",from);
        mIntent.putExtra("needNews",needNews);
        mIntent.putExtra("isComment",isComment);
        mIntent.putExtra(VIDEO_SHOW_DATA,serializable);
        mIntent.setClass(mContext,VideoShowActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * VIDEO_SHOW_DATA names the whole list in the launching intent but a single video in the
     * fragment's arguments; VIDEO_SHOW_INDEX carries the list position to the fragment.
     */
    public static final String VIDEO_SHOW_INDEX = "live_show_index";
    public static final String VIDEO_SHOW_DATA = "live_show_data";
    public static final String TAG_ROOM_FRAGMENT = "RoomFragment";
    private static final String TAG = "VideoShowActivity";
    private VerticalViewPager2 mViewPager;
    private VideoShowPagerAdapter liveShowPagerAdapter;
    private MicroVideoPlayFragment videoPlayFragment;

    /**
     * Index of the page that currently holds the player container. Starting at -1 lets the first
     * settled page always load, and matching mCurrentIndex stops the transformer from loading the
     * same page again on later frames.
     */
    private int mLastRoomIndex = -1;
    private int mCurrentIndex;
    /**
     * One shared view holding the player and the progress bar. It is detached from the old page
     * and added to the new one on every page change, so only one video plays at a time.
     */
    private View mContainer;
    protected PLShortVideoTextureView mIjkVideoView;
    private NoDragSeekBar progress;
    private boolean isInited = false;
    private boolean isComment=false;
    /**
     * Details returned by checkLiveStatus for the latest loaded video; message 1 pushes this value
     * into the fragment.
     */
    private VideoRoomBean.VideoInfo currentVideInfo;
    private VideoShowhandler handler;
    private int currentid=0;

    private ArrayList<VideoRoomBean.VideoInfo> listObj;
    /**
     * Server page number for getData. It starts at the intent's count extra plus one and advances
     * only after a page is appended.
     */
    private int mCount = 0;
    /**
     * Cleared while a getData request is in flight and set again when it ends, so the repeated
     * onPageScrolled calls start at most one request at a time.
     */
    private boolean canLoadMore = true;
    ImageView iv_bg;
    /**
     * Set when a scroll triggers getData and cleared by any scroll the other way; onSuccess
     * appends results only while it is still set.
     */
    private boolean isUP = false;
    private AudioManager audioManger;
    private boolean needNews;
    private int from=0;
    private int position=0;
    /**
     * 获取下一页视频数据
     */
    private void getData(){
        // Requests server page mCount of the short video list and appends the usable items to
        // listObj.
        NSHttpClient mClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page",mCount);
        canLoadMore = false;
        mClient.get("https://api.showroom.example/dynamic/videoshort/newList", params,
                new BaseJsonHttpResponseHandler<MicroVideoHallBean>() {
            @Override
            public void onStart() {
                super.onStart();
                canLoadMore = false;
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoHallBean response) {
               canLoadMore = true;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoHallBean response) {
                canLoadMore = true;
                if(response==null) return;
                Log.w("RRRRRRRRRRRRRR","rawJsonResponse = "+rawJsonResponse);
                if(response!=null && response.getCode() == 200) {
                    if (response.getData() == null || response.getData().size() <= 0) return;
                    ArrayList<VideoRoomBean.VideoInfo> data = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Items whose isAct equals 1 are left out, so the appended count can be
                        // smaller than the page size, and even zero.
                        if (response.getData().get(i).getIsAct() != 1) {
                            data.add(response.getData().get(i));
                        }
                    }
                    // 刷新当前列表
                    if (isUP) {
                        listObj.addAll(data);
                        // Drops the pager's current page views before the adapter is told that the
                        // list grew.
                        mViewPager.removeAllViews();
                        liveShowPagerAdapter.notifyDataSetChanged();
                        if (liveShowPagerAdapter.getCount() > mCurrentIndex + 1) {
                            if (handler != null) {
                                // After 800 ms the pager jumps to the item after the current one
                                // without animation, but only if that item exists. For example,
                                // with 10 items and mCurrentIndex 9, adding 5 items makes the
                                // count 15, so the pager moves to index 10.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPager.setCurrentItem(mCurrentIndex + 1, false);
                                    }
                                }, 800);
                            }
                        }
                        isUP = false;
                        // The page number advances only after a successful, non-empty page is
                        // appended, so any other page is requested again next time.
                        mCount ++;
                    }
                }else if(response!=null && response.getCode() == 400){
                    if(TextUtils.isEmpty(response.getMessage())){
                        ToastUtil2.show(AppGlobals.appContext,"获取视频失败!");
                    }else {
                        ToastUtil2.show(AppGlobals.appContext,response.getMessage());
                    }
                    finish();
                }else{
                    ToastUtil2.show(AppGlobals.appContext,"获取视频失败!错误代码:"+response.getCode());
                    finish();
                }
            }

            @Override
            protected MicroVideoHallBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MicroVideoHallBean pVideoInfo = null;
                try {
                    pVideoInfo = gson.fromJson(rawJsonData, MicroVideoHallBean.class);
                }catch (com.google.gson.JsonSyntaxException e){
                    e.printStackTrace();
                }
                return pVideoInfo;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this);
        setContentView(R.layout.ns_activity_video_show);
        // The handler is created before any early finish, so onDestroy always has one to clear.
        handler = new VideoShowhandler(this);
        listObj = (ArrayList<VideoRoomBean.VideoInfo>) getIntent().getSerializableExtra(VIDEO_SHOW_DATA);
        // Without a non-empty list there is nothing to show, so the activity closes right away.
        if(listObj==null||listObj.size()<=0) {
            ToastUtil2.show(AppGlobals.appContext, "获取视频出错!");
            finish();
            return;
        }
        needNews=false;
        Intent intent = getIntent();
        String id= intent.getStringExtra("id");
        needNews=intent.getBooleanExtra("needNews",false);
        // The id string is parsed as a list index. Any value at or past the end closes the screen,
        // and a negative one is raised to 0. For example, id "2" with a 5-item list starts at
        // index 2.
        if(TextUtils.isEmpty(id) || Integer.parseInt(id)>=listObj.size()){
            finish();
            return;
        }
        position=Integer.parseInt(id);
        if(position<0){
            position=0;
        }
        currentid=listObj.get(position).getVideoid();
        LogUtil.d("oncreate  = "+currentid);
        // The start helpers put no count extra, so through them the first page getData asks for is
        // 1.
        mCount=intent.getIntExtra("count",0)+1;
        from = intent.getIntExtra("from",0);
        isComment=intent.getBooleanExtra("isComment",false);
        mCurrentIndex = position;
        initUI();

        initData();
        // Registers this screen with the IM manager; onDestroy undoes it.
        IMManager.getInstance().register(this);
        if (TUIKit.getAppContext() != null) {
            audioManger = TUIKit.getAudioManager();
            // When the chat kit has a context, its audio manager is switched to normal mode with
            // the speaker on, so the video sound comes out of the loudspeaker.
            audioManger.setMode(AudioManager.MODE_NORMAL);
            audioManger.setSpeakerphoneOn(true);
        }
        // Flags app-wide that the video screen is showing; onDestroy clears the flag.
        AppSettings.getInstance().setVideoShowing(true);
    }
    private void initUI() {
        mViewPager = findViewById(R.id.view_pager);
        mContainer = LayoutInflater.from(this).inflate(R.layout.ns_video_room_container, null);
        progress = mContainer.findViewById(R.id.progress);
        mIjkVideoView = mContainer.findViewById(R.id.ijkPlayer);
        mIjkVideoView.setOnInfoListener(this);
        mIjkVideoView.setOnErrorListener(this);
        mIjkVideoView.setOnCompletionListener(this);
        mIjkVideoView.setOnPreparedListener(this);
        // Looping is on, so onCompletion only logs and the same video repeats until the page
        // changes.
        mIjkVideoView.setLooping(true);
        // The fragment is only built here. loadVideoAndChatRoom adds it on the first page load.
        videoPlayFragment = new MicroVideoPlayFragment();
    }

    private void initData() {
        liveShowPagerAdapter = new VideoShowPagerAdapter(listObj, this);
        mViewPager.setAdapter(liveShowPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A position below mCurrentIndex counts as scrolling toward an earlier item, which
                // the code marks as the previous video. When the item is within three of the end,
                // or is the last one, and needNews is on with no request in flight, more data is
                // requested. For example, with 10 items, position 7 gives 10 - 7 = 3 and triggers
                // getData.
                if (mCurrentIndex > position) { // 上一视频
                    if ((listObj.size() - position <=3 || position ==listObj.size() - 1) && needNews && canLoadMore) {
                        isUP = true;
                        Log.w("RRRRRRRRRRR","3333333333333333333333");
                        getData();
                    }
                } else if (mCurrentIndex < position) {//下一视频
                    isUP = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.w("RRRRRRRRRRR","444444444444444444444");
                // mCurrentIndex follows the selected page, and the transformer reads it to decide
                // which page receives the player.
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                ViewGroup pagerLayout = (ViewGroup)page;
                Log.w("RRRRRR","page.id == " + page.getId() + ", position == " + position
                        + ", mCurrentIndex == " + mCurrentIndex + ", mLastRoomIndex == " + mLastRoomIndex);
                // The transformer runs for every visible page on every frame. Pages are matched to
                // the current index by view id, and the load happens only when that page sits
                // fully in place (offset 0) and differs from the page already holding the player.
                if (pagerLayout.getId() == mCurrentIndex && position == 0.0f && mCurrentIndex != mLastRoomIndex) {

                    // The container can only have one parent, so it is taken off the old page
                    // first. That page's cover image is shown again so it does not sit blank.
                    if (mContainer.getParent() != null && mContainer.getParent() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup)mContainer.getParent();
                        viewGroup.removeView(mContainer);

                        ImageView iv_bg = viewGroup.findViewById(R.id.iv_bg);
                        iv_bg.setVisibility(View.VISIBLE);
                        iv_bg.bringToFront();
                        Log.w(getClass().getSimpleName() + "RRRRRR", "transformPage: 符合条件2 被完全划出去，先进行移除");
                    }
                    Log.w(getClass().getSimpleName() + "RRRRRR", "符合条件3 进行添加");
                    loadVideoAndChatRoom(pagerLayout);
                }
            }
        });

        // Jumps to the start index without animation; the transformer then loads that page.
        mViewPager.setCurrentItem(mCurrentIndex, false);
        if(isComment && handler!=null){
            // When opened with isComment, message 3 opens the comment panel one second later,
            // after the fragment has had time to be added.
            handler.sendEmptyMessageDelayed(3,1000);

        }

    }

    /**
     * Moves playback to mCurrentIndex. The first call adds the room fragment; later calls reset
     * it (clearUI) and push the latest video info through message 1.
     */
    private void loadVideoAndChatRoom(ViewGroup pagerLayout) {
        VideoRoomBean.VideoInfo info = listObj.get(mCurrentIndex);

        // Detail fetching runs on every page load. Its reply updates currentVideInfo and sends
        // message 1 again after 300 ms, so the fragment ends up with the server's details.
        checkLiveStatus(info.getVideoid());
        if(isInited == false){
            if(videoPlayFragment == null){
                videoPlayFragment = new MicroVideoPlayFragment();
            }
            Bundle bundle = new Bundle();
           // On the first load currentVideInfo is normally still null, so the fragment starts from
           // the list item. If details have already arrived, they are used instead.
           if(currentVideInfo==null) {
               bundle.putSerializable(VIDEO_SHOW_DATA, info);

           } else {
               bundle.putSerializable(VIDEO_SHOW_DATA, currentVideInfo);
           }
           bundle.putInt("from",from);
            bundle.putInt(VIDEO_SHOW_INDEX, mCurrentIndex);
            bundle.putBoolean("is_show_top",true);
            videoPlayFragment.setArguments(bundle);
            // The fragment is added only once and is tagged TAG_ROOM_FRAGMENT. Later pages reuse
            // it through clearUI and setUI instead of replacing it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_show_frag,videoPlayFragment,TAG_ROOM_FRAGMENT).commit();
            isInited = true;
        }else {

            videoPlayFragment.clearUI();
            if(videoPlayFragment !=null){
                if(handler!=null) {
                    handler.sendEmptyMessage(1);

                }
            }
        }
        // The old stream is stopped before the new path is set, because the single player is
        // shared by every page.
        if(mIjkVideoView.isPlaying()){
            mIjkVideoView.stopPlayback();
        }
        String videoUrl = info.getVideourl();
        if(!TextUtils.isEmpty(videoUrl)){
            // The cover image of the new page stays in front of the player until onPrepared or the
            // rendering-start info hides it, which avoids a black frame.
            iv_bg = pagerLayout.findViewById(R.id.iv_bg);
            startPlay(videoUrl);
            pagerLayout.addView(mContainer);
            iv_bg.setVisibility(View.VISIBLE);
            iv_bg.bringToFront();
            // mLastRoomIndex is updated only when the video has a url. A page without one is not
            // marked as loaded.
            mLastRoomIndex = mCurrentIndex;
        }
    }

    /**
     * Asks the server for the details of the given id (sent as videoid). A failed or unparsable
     * reply changes nothing.
     */
    private void checkLiveStatus(int audioId) {
        LogUtil.d("id");
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", audioId);
        client.get("https://api.showroom.example/dynamic/videoshort/playVideo", params, new BaseJsonHttpResponseHandler<VideoRoomBean>() {
            @Override
            protected VideoRoomBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                VideoRoomBean vodRoomBean = null;
                try {
                    vodRoomBean = gson.fromJson(rawJsonData, VideoRoomBean.class);
                }catch (com.google.gson.JsonSyntaxException e){
                    e.printStackTrace();
                }
                return vodRoomBean;
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, VideoRoomBean response) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, VideoRoomBean response) {

               if(response!=null && response.getCode() == 200) {
                   if(response.getData() != null){
                       currentVideInfo = response.getData();
                   }
                   if (handler != null) {
                       handler.sendEmptyMessageDelayed(1,300);

                   }
               }
            }
        });
    }

    /**
     * Sizes the player view for videos whose source is 1 and whose width and height are both
     * positive; all others fill the parent. Wide videos (ratio above 0.75) and videos no wider
     * than the screen's ratio keep at least the screen width and get a height scaled from it. For
     * example, on a 1080x1920 screen a 1280x720 video gets width 1280 and height 720.
     */
    private void reLayoutIjkView(VideoRoomBean.VideoInfo videoInfo) {
        if(videoInfo == null) return;
        int screenWidth = AppGlobals.getScreenWidth(AppGlobals.appContext);
        int screenHeight = AppGlobals.getScreenHeight(AppGlobals.appContext);
        int videoWidth = videoInfo.getW();
        int videoHeight = videoInfo.getH();
        ViewGroup.LayoutParams surfacePamarms = mIjkVideoView.getLayoutParams();
        if(videoInfo.getSource() == 1 && videoWidth>0 && videoHeight>0){
            float videoRatio = (float)videoWidth / videoHeight;
            float deviceRatio = (float)(screenWidth)/screenHeight;
            LogUtil.d("videoRatio  = "+videoRatio +"deviceRatio = "+deviceRatio);
            if(videoRatio > 0.75 || videoRatio <= deviceRatio){
                surfacePamarms.width = screenWidth<=videoWidth?videoWidth:screenWidth;
                surfacePamarms.height = surfacePamarms.width * videoHeight / videoWidth;
            }else {
                surfacePamarms.height = screenHeight<=videoInfo.getH()?videoInfo.getH():screenHeight;
                surfacePamarms.width = surfacePamarms.height * videoInfo.getW() / videoInfo.getH();
            }
        }else {
            surfacePamarms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfacePamarms.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mIjkVideoView.setLayoutParams(surfacePamarms);
    }

    private void startPlay(String path) {
        mIjkVideoView.setVideoPath(path);
        mIjkVideoView.start();
    }

    /**
     * 销毁播放器
     */
    public void stopPlay(){
        if(mIjkVideoView!=null){
            mIjkVideoView.stopPlayback();
            mIjkVideoView =null;
        }
    }

    @Override
    public void onInfo(int i, int i1, Object o) {
        // Only the second argument is checked. Per the log labels, 701 and 702 mark buffering
        // start and end, and 3 marks the first rendered frame, which hides the cover image.
        switch (i1) {
            case 701:
                Log.e(TAG, "MEDIA_INFO_BUFFERING_START:");
                break;
            case 702:
                Log.e(TAG, "MEDIA_INFO_BUFFERING_END:");
                break;
            case 3:
                ViewUtil.hide(iv_bg);

                Log.e(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no fragment, any key closes the screen and is then passed on to the default
        // handling.
        if(videoPlayFragment == null){
            finish();
            return super.onKeyDown(keyCode, event);
        }

        // Back first closes an open comment panel and only finishes the screen when none is open.
        // Returning false means back is not handled further here.
        if((keyCode== KeyEvent.KEYCODE_BACK)){
            if(videoPlayFragment.isShowCommentFragment()){
                videoPlayFragment.commentFragmentClose();
            }else{
                finish();
            }
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down above the comment input, the input loses focus, the fragment is told and
        // the keyboard is hidden. The touch is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    if (videoPlayFragment != null && videoPlayFragment.et_input != null) {
                        videoPlayFragment.et_input.clearFocus();
                        videoPlayFragment.onCommentInputHidden();
                    }
                     imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 点击位置在评论输入框上方时需要隐藏输入法
     */
    public boolean isShouldHideInput(MotionEvent event) {
        // Both values are in window coordinates. The keyboard should be hidden only when the touch
        // lies above the input's top edge. For example, with the input top at y 1500, a touch at y
        // 800 returns true. Without an input field it always returns false.
        EditText editText = videoPlayFragment.et_input;
        if(editText == null){
            return false;
        }
        int[] location = ViewUtils2.getViewLocationInWindow(editText);
        return (event.getY() < (location[1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can complete share or login flows started from
        // this screen.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Event bus registration lasts only while the screen is in the foreground and is undone in
        // onPause.
        EventBusHelper.register((Object) this);
        EventBusHelper.register(this);
        if(mIjkVideoView!=null)
        {mIjkVideoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBusHelper.unregister((Object) this);
        EventBusHelper.unregister(this);
        if(mIjkVideoView!=null&& mIjkVideoView.isPlaying()){
            mIjkVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onPrepared(int i) {
        Log.e(TAG, "onPrepared:");
        ViewUtil.hide(iv_bg);
        if(progress!=null){
            // The progress bar's maximum becomes the duration, and message 0 starts the loop that
            // copies the current position into the bar.
            progress.setMax((int) mIjkVideoView.getDuration());
            if(handler!=null){
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onCompletion() {
        LogUtil.d("VideoShow","短视频播放完成");
    }

    @Override
    protected void onDestroy() {
        // Stops playback, clears the showing flag and the IM registration, and removes pending
        // handler messages. Releasing the handler's reference makes any message still being
        // handled return early.
        super.onDestroy();
        if(mIjkVideoView !=null){
            mIjkVideoView.stopPlayback();
        }
        AppSettings.getInstance().setVideoShowing(false);
        IMManager.getInstance().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.release();
            handler = null;
        }

    }
    /**
     * 处理播放进度、视频信息、播放及评论的消息
     * */
    public static class VideoShowhandler extends Handler {

        private WeakReference<VideoShowActivity> videoShowActivity;

        public VideoShowhandler(VideoShowActivity fragment){
            videoShowActivity = new WeakReference<VideoShowActivity>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Copies the player's position into the progress bar and sends itself again every
                // 100 ms. The loop ends once the activity, the player or the bar is gone.
                case 0:
                    if(videoShowActivity==null || videoShowActivity.get() ==null ||
                            videoShowActivity.get().mIjkVideoView == null || videoShowActivity.get().progress == null)
                        return;
                    videoShowActivity.get().progress.setProgress((int) videoShowActivity.get().mIjkVideoView.getCurrentPosition());
                    sendEmptyMessageDelayed(0, 100);
                    break;
                // Pushes the latest currentVideInfo into the fragment, which can still be null
                // before the first details reply arrives.
                case 1: {
                    if(videoShowActivity==null ||
                            videoShowActivity.get() ==null ||
                            videoShowActivity.get().videoPlayFragment == null)
                        return;
                    videoShowActivity.get().videoPlayFragment.setUI(videoShowActivity.get().currentVideInfo);
                }
                    break;
                // Restarts playback of the url at the current list index.
                case 2: {
                    if(videoShowActivity==null ||
                            videoShowActivity.get() ==null ||
                            videoShowActivity.get().listObj == null )
                        return;
                    LogUtil.d("打印视频连接"+videoShowActivity.get().
                            listObj.get(videoShowActivity.get().mCurrentIndex).getVideourl());
                    videoShowActivity.get()
                            .startPlay(videoShowActivity.get().
                                    listObj.get(videoShowActivity.get().mCurrentIndex).getVideourl());
                }
                    break;
                // Opens the comment panel in the fragment.
                case 3: {
                    if(videoShowActivity==null ||
                            videoShowActivity.get() ==null ||
                            videoShowActivity.get().videoPlayFragment == null)
                        return;
                        videoShowActivity.get().videoPlayFragment.onCommentClick();
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Drops the activity reference, so every later message hits the null check and does
         * nothing.
         */
        void release() {
            if(videoShowActivity!=null){
                videoShowActivity =null;
            }
        }

    }

    /**
     * The parameter is passed as the adjust direction for the music stream, with the system volume
     * UI shown. The DTMF stream is also raised one step, and both changes happen only when the
     * permission check passes.
     */
    private void requestVoicePermission(int streamType) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        CommonUtil.checkPermission(this);
        if(CommonUtil.checkPermission(this)){
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, streamType, AudioManager.FLAG_SHOW_UI);
            audio.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_RAISE, 0);
        }
    }

}
