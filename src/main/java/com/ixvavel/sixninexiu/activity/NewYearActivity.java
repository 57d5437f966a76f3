/*
 * Drives a card-collecting event screen. onCreate sizes the list items, builds avatar image
 * options, binds views, prepares a MediaPlayer and requests the user's cards. That response fills
 * myFuDataInfo and the shared fudata list, which later click handlers and callbacks read and
 * change in place. Picking a card in the horizontal list stores it in currentFuBean and redraws
 * either the large card panel or, once the event has ended with a prize, the prize panel. Other
 * requests combine cards, claim the prize and load a friend list into a panel inflated from a
 * ViewStub, where sending a card lowers the current card's count.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.NewYearFuAdapter;
import com.ixvavel.sixninexiu.adapter.NewYearFriendsAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FuBean;
import com.ixvavel.sixninexiu.bean.NewYearMyFuData;
import com.ixvavel.sixninexiu.bean.NewYearMyFuDataInfo;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.im.FriendListBean;
import com.ixvavel.sixninexiu.fragment.friend.SearchFriendsFragment;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixvavel.sixninexiu.lib.view.widget.HorizontalListView;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewYearActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout ll_content;
    private ImageView back_btn;
    private TextView collectfu_done;

    private RelativeLayout rl_showfu;
    private RelativeLayout rl_gotocollect;
    private RelativeLayout rl_prizice;
    private TextView prizeNum;
    private TextView tv_getprizice;
    private TextView tv_text_but;
    /**
     * Width of one card cell, set once in onCreate to a fifth of the screen width minus 20dp, so
     * five cells fill one row of the horizontal list.
     */
    private int itmeWidth;

    private ImageView iv_showfu;//五福
    TextView tv_gotocollect;
    private View view_button_bg;
    private ImageView iv_collectfu_help;
    private CircularImageView anthor_icon;
    private ImageView iv_focus;//主播
    private ImageView composite_fu;//合成五福
    private ImageView iv_voice;
    private HorizontalListView fu_recyleview;
    NewYearFuAdapter newYearFuAdapter;


    private NewYearMyFuDataInfo myFuDataInfo;//我的福卡信息
    /**
     * The adapter shows this same list object. It is cleared and refilled on each card response,
     * and the combine and send callbacks change its entries directly, so the list only updates
     * after notifyDataSetChanged.
     */
    private List<FuBean> fudata = new ArrayList<>();//福卡信息 1五福 2平安 3和谐 4兴旺 5敬业 6久秀
    private AlertDialog collectFuHelpDialog;

    private AnimationDrawable voiceAnimation;

    private DisplayImageOptions mOptions;
    private MediaPlayer mediaPlayer;

    /**
     * Set only by showFuView. The friend panel, its adapter and the send callback all read it, so
     * it stays null until the first card response has been shown.
     */
    private FuBean currentFuBean;//记录点击的福卡
    private ViewStub vs_friends;
    private View vs_friendsView;

    private ListView listview;
    NewYearFriendsAdapter friendsAdapter;
    private LinearLayout ll_noData;
    private View add_friend;
    /**
     * True while the friend panel is open; onClick and the card list's item click then only close
     * the panel.
     */
    private boolean isShowFriends = false;
    /**
     * Makes the friend panel's margin adjustment in onClick run only on the first open.
     */
    private boolean isLocation = false;


    /**
     * Message 100 polls once a second. While the player is still playing it posts itself again,
     * and once playback has stopped it stops the voice animation. onPrepared sends the first
     * message, and onDestroy removes pending ones.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mHandler.sendEmptyMessageDelayed(100, 1000);
                } else if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_activity);
        // Example: a 1080px wide screen at density 3 gives 20dp = 60px, so each item is (1080 -
        // 60) / 5 = 204px.
        itmeWidth = ((getResources().getDisplayMetrics().widthPixels) - CommonUtils.dip2px(this, 20.0F)) / 5;
        //初始化头像的option
        mOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.icon_default_avatar)
                .showImageForEmptyUri(R.drawable.icon_default_avatar)
                .showImageOnFail(R.drawable.icon_default_avatar)
                .showStubImage(R.drawable.icon_default_avatar)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Views must be bound first, because initPlayer sets the animation on iv_voice and the
        // card response writes into many views.
        initView();
        initPlayer();
        getMyFu();

    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        collectfu_done = (TextView) findViewById(R.id.tv_collectfu_done);
        rl_showfu = (RelativeLayout) findViewById(R.id.rl_showfu);
        rl_gotocollect = (RelativeLayout) findViewById(R.id.rl_gotocollect);
        rl_prizice = (RelativeLayout) findViewById(R.id.rl_prizice);
        prizeNum = (TextView) findViewById(R.id.tv_prizecount);
        tv_getprizice = (TextView) findViewById(R.id.tv_getprizice);
        tv_text_but = (TextView) findViewById(R.id.tv_text_but);
        iv_showfu = (ImageView) findViewById(R.id.iv_showfu);
        tv_gotocollect = (TextView) findViewById(R.id.tv_gotocollect);
        view_button_bg = (View) findViewById(R.id.view_button_bg);
        iv_collectfu_help = (ImageView) findViewById(R.id.iv_collectfu_help);
        anthor_icon = (CircularImageView) findViewById(R.id.anthor_icon);
        iv_focus = (ImageView) findViewById(R.id.iv_focus);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        fu_recyleview = (HorizontalListView) findViewById(R.id.fu_recyleview);
        composite_fu = (ImageView) findViewById(R.id.composite_fu);
        vs_friends = (ViewStub) findViewById(R.id.vs_friends);

        ll_content.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        collectfu_done.setOnClickListener(this);
        rl_showfu.setOnClickListener(this);
        iv_showfu.setOnClickListener(this);
        tv_gotocollect.setOnClickListener(this);
        iv_collectfu_help.setOnClickListener(this);
        iv_focus.setOnClickListener(this);
        iv_voice.setOnClickListener(this);

        tv_getprizice.setOnClickListener(this);
        composite_fu.setOnClickListener(this);

    }


    /**
     * Runs after each successful card response. It builds a new adapter over fudata and shows the
     * first entry, so fudata must hold at least one card by this point.
     */
    private void fillData() {
        if (myFuDataInfo == null || fudata == null)
            return;
        newYearFuAdapter = new NewYearFuAdapter(this, fudata);
        newYearFuAdapter.setItemWidth(itmeWidth);
        fu_recyleview.setAdapter(newYearFuAdapter);
        fu_recyleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on a card while the friend panel is open only closes the panel and leaves
                // the selection unchanged.
                if (isShowFriends) {
                    goneFriendsView();
                    return;
                }

                newYearFuAdapter.setSelectPosition(position);
                newYearFuAdapter.notifyDataSetChanged();
                showFuView(fudata.get(position));
            }
        });
        // Preselects the first card so the large panel and currentFuBean match the list as soon as
        // data arrives.
        newYearFuAdapter.setSelectPosition(0);
        newYearFuAdapter.notifyDataSetChanged();
        showFuView(fudata.get(0));

        // The combined-card count from the response fills the placeholder of the "done" label.
        String text = getString(R.string.newyear_collectfu_done_text, (myFuDataInfo.getFudaoCount()) + "");
        collectfu_done.setText(text);
        ZalvoTiaApplication.displayImage(anthor_icon, myFuDataInfo.getRecommendAnchor().getHeadimage());
        // A follow state of 0 shows the add-follow icon and anything else the followed icon. The
        // follow success callback in onClick repeats this same expression.
        iv_focus.setImageResource(myFuDataInfo.getRecommendAnchor().getIsfollow() == 0 ? R.drawable.newyear_add_focus : R.drawable.newyear_focus);

        showOrHideComposite();
    }

    /****
     * 是否显示合成五福按钮
     * */
    private void showOrHideComposite() {
        // The button shows only in event state 1 when every card count is positive and no owned
        // name-1 card appears. The loop returns at the first entry that breaks either rule.
        // Example: counts 2,1,3,1,1 with no name-1 entry leave it visible. After a combine, the
        // inserted name-1 card at index 0 hides it on the first pass.
        if (myFuDataInfo.getActState() == 1) {
            composite_fu.setVisibility(View.VISIBLE);
            for (FuBean bean : fudata) {//只要有一个为0 不显示合成按钮
                if (bean.getNum() <= 0) {
                    composite_fu.setVisibility(View.INVISIBLE);
                    return;
                }
                if (bean.getName() == 1 && bean.getNum() > 0) {//已经存在五福时，不显示合成按钮
                    composite_fu.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        } else {
            composite_fu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示福卡
     ***/
    private void showFuView(FuBean bean) {
        currentFuBean = bean;
        // The prize panel replaces the card panel only when the event state is 2 and the prize
        // flag is 1, so prize info must be present in that state. An isSend of 1 shows the claimed
        // button and text.
        if (myFuDataInfo.getActState() == 2 && myFuDataInfo.getPrizeInfo().getIsPrize() == 1) {//活动结束 已经合成五福
            iv_collectfu_help.setVisibility(View.GONE);
            rl_showfu.setVisibility(View.GONE);
            rl_prizice.setVisibility(View.VISIBLE);
            prizeNum.setText(myFuDataInfo.getPrizeInfo().getRewardNum() + "");
            //领取按钮
            tv_getprizice.setBackgroundResource(myFuDataInfo.getPrizeInfo().getIsSend() == 1 ? R.drawable.getprizice_gone : R.drawable.getprizice_get);
            tv_text_but.setText(myFuDataInfo.getPrizeInfo().getIsSend() == 1 ? "九币已发放至账户" : "点击领取自动发放至账户");
        } else {
            iv_collectfu_help.setVisibility(View.VISIBLE);
            rl_showfu.setVisibility(View.VISIBLE);
            rl_prizice.setVisibility(View.GONE);

            // Resets the three views that an owned name-1 card hides, so switching from that card
            // back to another card shows them again.
            iv_showfu.setVisibility(View.VISIBLE);
            tv_gotocollect.setVisibility(View.VISIBLE);
            view_button_bg.setVisibility(View.VISIBLE);

            // The backgrounds depend only on whether the user holds at least one of this card. The
            // action button switches between the sendfor and askfor art with the same test that
            // onClick uses to pick the friend panel type.
            rl_showfu.setBackgroundResource(bean.getNum() > 0 ? R.drawable.collectfu_showfu_bg : R.drawable.collectfu_showfu_not_bg);
            view_button_bg.setBackgroundResource(bean.getNum() > 0 ? R.drawable.collectfu_showfu_bg3 : R.drawable.collectfu_showfu_not_bg3);
            tv_gotocollect.setBackgroundResource(bean.getNum() > 0 ? R.drawable.sendfor_friends : R.drawable.askfor_friends);
            // Names 2 to 6 pick owned or not-owned art for the card image. For name 1, only an
            // owned card changes the panel: the whole background becomes the combined-card art,
            // and the image and buttons are hidden.
            switch (bean.getName()) {
                case 1://五福
                    if (bean.getNum() > 0) {
                        rl_showfu.setBackgroundResource(R.drawable.showfu_wufu);
                        iv_showfu.setVisibility(View.INVISIBLE);
                        tv_gotocollect.setVisibility(View.INVISIBLE);
                        view_button_bg.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2://平安
                    iv_showfu.setImageResource(bean.getNum() > 0 ? R.drawable.showfu_pingan : R.drawable.showfu_pingan_not);
                    break;
                case 3://和谐
                    iv_showfu.setImageResource(bean.getNum() > 0 ? R.drawable.showfu_hexie : R.drawable.showfu_hexie_not);
                    break;
                case 4://兴旺
                    iv_showfu.setImageResource(bean.getNum() > 0 ? R.drawable.showfu_xingwang : R.drawable.showfu_xingwang_not);
                    break;
                case 5://敬业
                    iv_showfu.setImageResource(bean.getNum() > 0 ? R.drawable.showfu_jingye : R.drawable.showfu_jingye_not);
                    break;
                case 6://久秀
                    iv_showfu.setImageResource(bean.getNum() > 0 ? R.drawable.showfu_jiuxiu : R.drawable.showfu_jiuxiu_not);
                    break;
            }
        }

    }

    /**
     * 福卡说明
     **/
    public void showCollectFuHelp() {
        // Returns early while the dialog is already open, so repeated taps do not stack dialogs.
        if (collectFuHelpDialog != null && collectFuHelpDialog.isShowing()) {
            return;
        }
        collectFuHelpDialog = new AlertDialog.Builder(this).create();
        collectFuHelpDialog.show();
        collectFuHelpDialog.setCanceledOnTouchOutside(true);
        // The window content is replaced only after show(). Otherwise the alert's own layout,
        // which is installed when the dialog first shows, would cover the inflated help layout.
        Window window = collectFuHelpDialog.getWindow();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.newyear_collectfuhelp_dialog, null);
        window.setContentView(view);

        ImageView iv_dismiss = (ImageView) view.findViewById(R.id.collectfu_del);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectFuHelpDialog != null && collectFuHelpDialog.isShowing()) {
                    collectFuHelpDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages stops the one-second poll from touching the animation after the
        // screen is gone. The player is then stopped if needed and released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        //关闭寻找好友界面
        if (isShowFriends) {
            goneFriendsView();
            return;
        }
        if (CommonUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.composite_fu://合成五福
                // Event state 0 and state 2 each show a toast instead of combining. Only the
                // remaining states reach the local count check in compositeFu.
                if (myFuDataInfo.getActState() == 0) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "集福活动未开始");
                    return;
                } else if (myFuDataInfo.getActState() == 2) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "集福活动已结束");
                    return;
                }
                compositeFu();
                break;
            case R.id.iv_collectfu_help:
                showCollectFuHelp();
                break;
            case R.id.iv_focus:
                // Only an anchor not yet followed triggers the follow request; tapping the icon of
                // a followed anchor does nothing. On a 200 result the local flag is set to 1 and
                // the icon redrawn, without fetching the card data again.
                if (myFuDataInfo != null && myFuDataInfo.getRecommendAnchor().getIsfollow() == 0) {
                    CommonUtils.followAnchor(this, myFuDataInfo.getRecommendAnchor().getUid(), ZalvoTiaApplication.currentUser.getToken(), false,
                            new CommonUtils.FollowCallback() {
                                @Override
                                public void onSuccess(BaseResultInfo info) {
                                    if (info == null || info.getCode() != 200)
                                        return;
                                    //关注成功 修改关注状态
                                    myFuDataInfo.getRecommendAnchor().setIsfollow(1);
                                    iv_focus.setImageResource(myFuDataInfo.getRecommendAnchor().getIsfollow() == 0 ? R.drawable.newyear_add_focus : R.drawable.newyear_focus);
                                }
                            }, 1);
                    return;
                }
                break;
            case R.id.iv_voice:
                if (myFuDataInfo == null || myFuDataInfo.getRecommendAnchor() == null)
                    return;

                // A new greeting clip starts only when the player is idle, so taps during playback
                // do not restart it. Playback itself begins in onPrepared.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    playUrl(myFuDataInfo.getRecommendAnchor().getHellosrc());
                }
                break;
            case R.id.tv_getprizice:
                getprize();
                break;
            case R.id.tv_gotocollect:
                if (myFuDataInfo == null)
                    return;
                if (myFuDataInfo.getActState() == 0) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "集福活动未开始");
                    return;
                } else if (myFuDataInfo.getActState() == 2) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "集福活动已结束");
                    return;
                }
                // On the first open, the stub's bottom margin is set to half the height of the
                // collect area measured at that moment. Example: a 120px tall area gives a 60px
                // margin.
                if (!isLocation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vs_friends.getLayoutParams();
                    params.bottomMargin = rl_gotocollect.getHeight() / 2;
                    vs_friends.setLayoutParams(params);
                    isLocation = true;
                }

                // Type 1 is used when the current card count is 0 or less, and type 2 when the
                // user holds at least one.
                showFriendsView(currentFuBean.getNum() <= 0 ? 1 : 2);
                break;
        }
    }

    /**
     * 初始化播放器
     **/
    public void initPlayer() {
        // The prepared listener starts playback, the speaker animation and the message-100 poll
        // together, so the animation runs only as long as the clip plays.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
                mHandler.sendEmptyMessage(100);
            }
        });
        // The resource set here must be an AnimationDrawable for this cast to succeed. The same
        // drawable object is started and stopped later.
        iv_voice.setImageResource(R.drawable.newyear_voice_anim);
        voiceAnimation = (AnimationDrawable) iv_voice.getDrawable();
    }

    /**
     * 播放url
     **/
    public void playUrl(String url) {
        if (mediaPlayer == null)
            return;
        try {
            // reset() returns the player to idle from any earlier state, so a new data source can
            // be set for each tap. prepareAsync returns at once and playback starts in the
            // prepared listener. If any exception is caught, it is only logged and nothing plays.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * 合成五福
     **/
    private void compositeFu() {
        // Combining needs at least one of every card in fudata. A single entry at 0 or below
        // blocks the server call and shows a toast instead.
        boolean isCanComposite = true;
        for (FuBean bean : fudata) {
            if (bean.getNum() <= 0) {
                isCanComposite = false;
            }
        }
        if (isCanComposite) {//可以合成
            compositeFuServer();
        } else {
            ToastUtil.show(ZalvoTiaApplication.appContext, "您还没有集齐五福，请集齐五福后再合成");
        }
    }

    /**
     * 显示寻找好友界面
     **/
    public void showFriendsView(int type) {
        // A ViewStub can be inflated only once, so its views are looked up on the first open and
        // reused after that. The friend list is still fetched again on every open.
        if (vs_friendsView == null) {
            vs_friends.setLayoutResource(R.layout.asksendfor_friends);
            vs_friendsView = vs_friends.inflate();

            listview = (ListView) vs_friendsView.findViewById(R.id.listview);
            ll_noData = (LinearLayout) vs_friendsView.findViewById(R.id.ll_noData);
            add_friend = vs_friendsView.findViewById(R.id.add_friend);
        }

        fetchFriends(type);

        vs_friendsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
        vs_friendsView.setVisibility(View.VISIBLE);
        add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewYearActivity.this, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", SearchFriendsFragment.class);
                startActivity(intent);
            }
        });
        isShowFriends = true;
    }

    /**
     * 隐藏寻找好友界面
     **/
    public void goneFriendsView() {
        // Does nothing if the panel was never inflated or is already hidden, so it is safe to call
        // from any click.
        if (vs_friendsView == null || vs_friendsView.getVisibility() != View.VISIBLE)
            return;

        vs_friendsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
        vs_friendsView.setVisibility(View.GONE);
        isShowFriends = false;
    }


    /**
     * A callback handed to the friend adapter. Its onSuccess does nothing by default, and
     * fetchFriends overrides it to update the local card count after a send.
     */
    public abstract class SendFuCallBack {

        public void onSuccess() {

        }
    }


    //******************* 网络请求 ************************//

    /**
     * 获取好友列表
     **/
    public void fetchFriends(final int type) {
        NSHttpClient.getInstance().request("http://api.showapp.example/im/getfriendlist", null, new BaseJsonHttpResponseHandler<FriendListBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FriendListBean response) {
                // A non-200 response shows its code and message. A null response, which
                // parseResponse returns when JSON parsing fails, ends here without another toast.
                if (response == null || response.getCode() != 200) {
                    if (response != null)
                        ToastUtil.show(ZalvoTiaApplication.appContext, "错误码：" + response.getCode() + " " + response.getMessage());
                    return;
                }

                List<FriendListBean.DataBean.FriendInfo> frineds = response.getData().getList();
                // An empty or null list shows the no-data view and builds no adapter.
                if (frineds == null || frineds.size() <= 0) {
                    ll_noData.setVisibility(View.VISIBLE);
                    return;
                }
                ll_noData.setVisibility(View.GONE);

                // A new adapter is built for each fetch, holding the type chosen in onClick and
                // the card selected at that time.
                friendsAdapter = new NewYearFriendsAdapter(NewYearActivity.this, type, currentFuBean, frineds, new SendFuCallBack() {
                    @Override
                    public void onSuccess() {
                        //修改福卡数量
                        currentFuBean.setNum(currentFuBean.getNum() - 1);
                        if (newYearFuAdapter != null)
                            newYearFuAdapter.notifyDataSetChanged();

                        if (currentFuBean.getNum() == 0) {//数量变为0，重新刷新福卡
                            showFuView(currentFuBean);
                            friendsAdapter.setType(1);
                            friendsAdapter.notifyDataSetChanged();

                        }
                    }
                });
                listview.setAdapter(friendsAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FriendListBean errorResponse) {
                ToastUtil.show(ZalvoTiaApplication.appContext, "网络连接出错!请重试!");
            }

            @Override
            protected FriendListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A JsonSyntaxException is turned into a toast and a null result, so onSuccess
                // sees null instead of the handler failing.
                Gson gson = new GsonBuilder().create();
                FriendListBean info = null;
                try {
                    info = gson.fromJson(rawJsonData, FriendListBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "好友列表数据解析出错");
                    e.printStackTrace();
                }

                return info;
            }
        });
    }

    /***
     * 获取我的福卡
     * */
    public void getMyFu() {
        NSHttpClient.getInstance().request("http://www.showapp.example/activity/activity_year2018_fu/getMyFuInfo", null, new BaseJsonHttpResponseHandler<NewYearMyFuData>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NewYearMyFuData response) {
                if (response == null || response.getCode() != 200 || response.getData() == null) {
                    if (response != null)
                        ToastUtil.show(ZalvoTiaApplication.appContext, "错误码：" + response.getCode() + " " + response.getMessage());
                    return;
                }

                // Each successful response replaces the stored info and the card list completely,
                // so fillData works on fresh data.
                myFuDataInfo = response.getData();
                fudata.clear();

                List<FuBean> arr = response.getData().getFuInfo();
                // Drops the name-1 entry when its count is 0; it is at most one entry. The break
                // right after remove ends the loop before the iterator runs over the changed list.
                // Example: entries name1:0, name2:3 leave name2 first, so it becomes the
                // preselected card.
                for (FuBean bean : arr) {//去除没有的五福 避免刷新时保持第一次选中的状态
                    if (bean.getName() == 1 && bean.getNum() == 0) {
                        arr.remove(bean);
                        break;
                    }
                }
                fudata.addAll(arr);
                fillData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, NewYearMyFuData errorResponse) {
                ToastUtil.show(ZalvoTiaApplication.appContext, "网络连接出错!请重试!");
            }

            @Override
            protected NewYearMyFuData parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                NewYearMyFuData info = null;
                try {
                    info = gson.fromJson(rawJsonData, NewYearMyFuData.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "我的福卡数据解析出错");
                    e.printStackTrace();
                }

                return info;
            }
        });
    }

    /****
     * 五福合成
     * */
    private void compositeFuServer() {
        NSHttpClient.getInstance().post("http://www.showapp.example/activity/activity_year2018_fu/setComposeFuDao", null, new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
                if (response == null || response.getCode() != 200) {
                    if (response != null)
                        ToastUtil.show(ZalvoTiaApplication.appContext, "错误码：" + response.getCode() + " " + response.getMessage());
                    return;
                }

                //修改数据 除五福外全部-1
                for (FuBean bean : fudata) {
                    if (bean.getName() != 1)
                        bean.setNum(bean.getNum() - 1);
                }
                FuBean wufu = new FuBean();
                wufu.setName(1);
                wufu.setNum(1);
                fudata.add(0, wufu);
                newYearFuAdapter.setSelectPosition(0);
                newYearFuAdapter.notifyDataSetChanged();

                showFuView(fudata.get(0));

                // The new name-1 entry at index 0 makes this hide the combine button.
                showOrHideComposite();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
                ToastUtil.show(ZalvoTiaApplication.appContext, "网络连接出错!请重试!");
            }

            @Override
            protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                BaseResultInfo info = null;
                try {
                    info = gson.fromJson(rawJsonData, BaseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "五福合成数据解析出错");
                    e.printStackTrace();
                }

                return info;
            }
        });
    }


    /****
     * 领取奖励
     * */
    public void getprize() {
        NSHttpClient.getInstance().post("http://www.showapp.example/activity/activity_year2018_fu/extractRedPacket", null, new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
                if (response == null || response.getCode() != 200) {
                    if (response != null)
                        ToastUtil.show(ZalvoTiaApplication.appContext, "错误码：" + response.getCode() + " " + response.getMessage());
                    return;
                }

                ToastUtil.show(ZalvoTiaApplication.appContext, "红包领取成功，请在包裹里面查看");

                // Marks the prize as sent locally and redraws the button and text in place,
                // without fetching the card data again.
                if (myFuDataInfo != null) {
                    myFuDataInfo.getPrizeInfo().setIsSend(1);
                    tv_getprizice.setBackgroundResource(myFuDataInfo.getPrizeInfo().getIsSend() == 1 ? R.drawable.getprizice_gone : R.drawable.getprizice_get);
                    tv_text_but.setText(myFuDataInfo.getPrizeInfo().getIsSend() == 1 ? "九币已发放至账户" : "点击领取自动发放至账户");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
                ToastUtil.show(ZalvoTiaApplication.appContext, "网络连接出错!请重试!");
            }

            @Override
            protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                BaseResultInfo info = null;
                try {
                    info = gson.fromJson(rawJsonData, BaseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "五福合成数据解析出错");
                    e.printStackTrace();
                }

                return info;
            }
        });
    }


}
