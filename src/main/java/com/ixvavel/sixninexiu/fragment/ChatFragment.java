/*
 * Shows a live room's chat as a two-page pager: public-screen messages on the first page and
 * private messages on the second, each page inflated from the same list layout with its own wave
 * view, listener count, title and tab icon. A host must call setTabMode and setRoomManager before
 * the view is created, because initViews reads both once to choose the pages and the tab look and
 * to build the InputManager. Incoming messages pass through addMessage, which routes them by
 * message id into the public or private list shown by that list's adapter. When the user switches
 * pages, the chosen chat target is pushed into the room holder and the input manager.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ChatMessageAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.LiveRoomHolder;
import com.ixvavel.sixninexiu.common.util.InputManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.view.waveview.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also the click listener for both pages' tab icons and hear frames, registered in initViews.
 */
public class ChatFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    public ViewPager viewPager;

    private RelativeLayout firstPageLayout, secondPageLayout;    //ViewPager页项
    private ListView publicListView, privateListView;
    private ChatMessageAdapter publicChatAdapter;
    private ChatMessageAdapter privateChatAdapter;
    private ConfigHelper emojiManager;
    /**
     * Both lists are handed to their adapters by reference, so a list changes on screen by adding
     * here and calling notifyDataSetChanged; addMessage keeps each below 100 entries.
     */
    private List<ChatMessage> publicMessages = new ArrayList<>();
    private List<ChatMessage> privateMessages = new ArrayList<>();
    /**
     * Pages given to the pager: index 0 is the public page and index 1 the private page, or only
     * the public page when tabMode is 3.
     */
    private List<RelativeLayout> pageViews = new ArrayList<>();
    private static final String TAG = "LiveChatFragment";
    private FrameLayout firstToolBottom;
    private FrameLayout secondToolBottom;

    private WaveView firstWaveView;
    private WaveView secondWaveView;
    private TextView firstHearCumText;
    private TextView secondHearCumText;
    /**
     * Last listener count passed to updateProgress; both pages show it.
     */
    private int cumulativeCount;
    private FrameLayout firstHearFrame;
    private FrameLayout secondHearFrame;
    private TextView firstTitleText;
    private TextView secondTitleText;
    private ImageView firstTabIcon;
    private ImageView secondTabIcon;
    private LiveRoomHolder roomManager;
    private InputManager inputManager;
    /**
     * Read only in initViews and passed to InputManager, so it has to be set before onCreateView.
     * Mode 0 shows the hear frame and count, and mode 3 drops the second page.
     */
    private int tabMode;//1为mic模式，2为bet模式
    /**
     * Set by showRankTab; onClick opens the bet dialog only while this is false.
     */
    private boolean isPkMode = false;
    /**
     * Index of the selected page, updated only while a room holder is present; 0 means the public
     * page.
     */
    public int currentPage;
    /**
     * Made lazily by getAudioPlayer and released in onDestroyView.
     */
    private MediaPlayer audioPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Attach is false: the container only supplies layout params, and the fragment system adds
        // the returned view itself.
        rootView = inflater.inflate(R.layout.ns_chat_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The player is released with the view so its native resources are freed; a later
        // getAudioPlayer call makes a new one.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroyView();
    }

    /**
     * Set this before onCreateView: initViews builds the InputManager with it, and the touch
     * listeners call it without a null check.
     */
    public void setRoomManager(LiveRoomHolder roomManager) {
        this.roomManager = roomManager;
    }

    private void initViews(View rootView) {
        // Cleared so that building the view again does not stack new pages on top of old ones.
        // Both pages are inflated with no parent because the pager adapter adds and removes them
        // itself.
        pageViews.clear();
        viewPager = (ViewPager) rootView.findViewById(R.id.chat_viewpager);
        //第一页
        firstPageLayout = (RelativeLayout) this.getActivity().getLayoutInflater().inflate(R.layout.live_chat_list, null);
        firstWaveView = (WaveView) firstPageLayout.findViewById(R.id.wave_view);
        firstHearFrame = (FrameLayout) firstPageLayout.findViewById(R.id.fl_hear);
        firstToolBottom = (FrameLayout) firstPageLayout.findViewById(R.id.fl_tool_bottom);
        firstHearCumText = (TextView) firstPageLayout.findViewById(R.id.tv_hear_cum);
        firstTitleText = (TextView) firstPageLayout.findViewById(R.id.tv_yazhu_title);
        firstTabIcon = (ImageView) firstPageLayout.findViewById(R.id.iv_tab_type);
        publicListView = (ListView) firstPageLayout.findViewById(R.id.live_chat_list);
        //第二页
        secondPageLayout = (RelativeLayout) this.getActivity().getLayoutInflater().inflate(R.layout.live_chat_list, null);
        // The second page is another copy of the same layout, so both pages have child views with
        // the same ids; that is why onClick can match both tab icons by one id.
        secondWaveView = (WaveView) secondPageLayout.findViewById(R.id.wave_view);
        secondHearFrame = (FrameLayout) secondPageLayout.findViewById(R.id.fl_hear);
        secondToolBottom = (FrameLayout) secondPageLayout.findViewById(R.id.fl_tool_bottom);
        secondHearCumText = (TextView) secondPageLayout.findViewById(R.id.tv_hear_cum);
        secondTitleText = (TextView) secondPageLayout.findViewById(R.id.tv_yazhu_title);
        secondTabIcon = (ImageView) secondPageLayout.findViewById(R.id.iv_tab_type);
        privateListView = (ListView) secondPageLayout.findViewById(R.id.live_chat_list);
        //添加到viewpage
        pageViews.add(firstPageLayout);
        // tabMode, read just below, picks the page set and the header look once; later changes to
        // the look go through showRankTab.
        pageViews.add(secondPageLayout);
        //根据tabMode
        if (tabMode == 0) {
            firstHearFrame.setVisibility(View.VISIBLE);
            firstHearCumText.setVisibility(View.VISIBLE);
            firstTabIcon.setVisibility(View.GONE);
            firstTitleText.setVisibility(View.GONE);

            secondHearFrame.setVisibility(View.VISIBLE);
            secondHearCumText.setVisibility(View.VISIBLE);
            secondTabIcon.setVisibility(View.GONE);
            secondTitleText.setVisibility(View.GONE);

        } else if (tabMode == 1) {  //MIC模式 多麦
            firstHearFrame.setVisibility(View.GONE);
            firstHearCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.VISIBLE);
            firstTitleText.setVisibility(View.VISIBLE);

            secondHearFrame.setVisibility(View.GONE);
            secondHearCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.VISIBLE);
            secondTitleText.setVisibility(View.VISIBLE);

            firstTitleText.setText("多麦");
            secondTitleText.setText("多麦");

            firstTabIcon.setImageResource(R.drawable.iv_tab_mic);
            secondTabIcon.setImageResource(R.drawable.iv_tab_mic);

        } else if (tabMode == 2) {   //BET模式
            firstHearFrame.setVisibility(View.GONE);
            firstHearCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.VISIBLE);
            firstTitleText.setVisibility(View.VISIBLE);

            secondHearFrame.setVisibility(View.GONE);
            secondHearCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.VISIBLE);
            secondTitleText.setVisibility(View.VISIBLE);

            firstTitleText.setText("押注");
            secondTitleText.setText("押注");

            firstTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
            secondTabIcon.setImageResource(R.drawable.iv_tab_yazhu);

        } else if (tabMode == 3) {   //只保留第一页
            // Removing index 1 leaves only the public page, so getCount returns 1. The second
            // page's views are still set up below and stay reachable through their fields.
            pageViews.remove(1);

            firstHearFrame.setVisibility(View.GONE);
            firstHearCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            firstTitleText.setVisibility(View.GONE);

            secondHearFrame.setVisibility(View.GONE);
            secondHearCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.GONE);
            secondTitleText.setVisibility(View.GONE);

            firstTitleText.setText("押注");
            secondTitleText.setText("押注");

            firstTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
            secondTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
        }
        // 获得输入管理器
        inputManager = new InputManager(getActivity(), rootView, roomManager,tabMode);
        firstHearFrame.setOnClickListener(this);
        secondHearFrame.setOnClickListener(this);
        firstTabIcon.setOnClickListener(this);
        secondTabIcon.setOnClickListener(this);

        //设置Adapter
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows pageViews, so tabMode 3 gives a single page.
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages live in pageViews and are reused, so they are only detached from the
                // container here.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                // The page view itself is the key object, and isViewFromObject matches it by
                // identity.
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without a room holder, the page change updates neither currentPage nor any chat
                // target.
                if (roomManager != null) {
                    currentPage = position;
                    LogUtil.log("currentIndex" + currentPage);
                    roomManager.setCurrentChatPage(position);
                    // Back on the public page, the input's target is set to the public chat target
                    // when one exists.
                    if (currentPage == 0) {
                        if (getInputManager() != null && roomManager.getPublicChatTarget() != null)
                            getInputManager().setChatTarget(roomManager.getPublicChatTarget());
                    } else {
                        if (roomManager.getPublicChatTarget() != null) {
                            // A public target with uid 0 sends private chat to the artist, with
                            // the uid parsed from the room info. For example, a public target with
                            // uid 0 and an artistuid of "1234" gives the private target
                            // UserBase(1234, the room's nickname). Any other public target is
                            // copied over as is.
                            if (roomManager.getPublicChatTarget().getUid() == 0) {
                                roomManager.setPrivateChatTarget(new UserBase(Long.valueOf(roomManager.getRoomInfo().getArtistuid()), roomManager.getRoomInfo().getNickname()));
                            } else {
                                roomManager.setPrivateChatTarget(roomManager.getPublicChatTarget());
                            }
                            // With no public target, the private target and the input's target
                            // stay as they were.
                            if (getInputManager() != null)
                                getInputManager().setChatTarget(roomManager.getPrivateChatTarget());
                        }
                    }
                }
            }
        });

        firstPageLayout.findViewById(R.id.click).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input is showing, a touch on the list area is consumed: the root
                // layout is told not to intercept it, the soft keyboard is hidden, and the input
                // panel is hidden too if active. So the first tap dismisses input instead of
                // scrolling or swiping. Otherwise false is returned and the parent may intercept
                // as usual.
                if (roomManager.isInputShowing()) {
                    roomManager.getRootLayout().requestDisallowInterceptTouchEvent(true);
                    CommonUtils.hideSoftKeyboard(getActivity());
                    if (isInputActive()) {
                        roomManager.hideInput();
                    }
                    return true;
                } else {
                    roomManager.getRootLayout().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        });
        // Same handling as the first page's touch area.
        secondPageLayout.findViewById(R.id.click).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (roomManager.isInputShowing()) {
                    roomManager.getRootLayout().requestDisallowInterceptTouchEvent(true);
                    CommonUtils.hideSoftKeyboard(getActivity());
                    if (isInputActive()) {
                        roomManager.hideInput();
                    }
                    return true;
                } else {
                    roomManager.getRootLayout().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        });
        // Shared instance handed to every adapter built later in initAdapters and addMessage.
        emojiManager = ConfigHelper.getInstance();
    }

    /**
     * 设置底部工具栏的可见性
     */
    public void setToolBarVisible(boolean isVisible){
        // INVISIBLE keeps the bars' space in the layout. The null checks let this run before the
        // view exists, in which case it has no effect.
        if (firstToolBottom != null)
            firstToolBottom.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (secondToolBottom != null)
            secondToolBottom.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 切换标签页的显示
     *
     * @param rankType 1：pk 其他：多麦
     */
    public void showRankTab(int rankType) {
        // Both pages get the same look. Any value other than 1, including 0, gives the multi-mic
        // look, and both branches hide the hear frame and the count.
        switch (rankType) {
            case 1:
                isPkMode = true;
                firstHearFrame.setVisibility(View.GONE);
                firstHearCumText.setVisibility(View.GONE);
                firstTabIcon.setVisibility(View.VISIBLE);
                firstTitleText.setVisibility(View.VISIBLE);

                secondHearFrame.setVisibility(View.GONE);
                secondHearCumText.setVisibility(View.GONE);
                secondTabIcon.setVisibility(View.VISIBLE);
                secondTitleText.setVisibility(View.VISIBLE);

                firstTitleText.setText("榜单");
                secondTitleText.setText("榜单");

                firstTabIcon.setImageResource(R.drawable.iv_tab_pk);
                secondTabIcon.setImageResource(R.drawable.iv_tab_pk);
                break;
            default:
                isPkMode = false;
                firstHearFrame.setVisibility(View.GONE);
                firstHearCumText.setVisibility(View.GONE);
                firstTabIcon.setVisibility(View.VISIBLE);
                firstTitleText.setVisibility(View.VISIBLE);

                secondHearFrame.setVisibility(View.GONE);
                secondHearCumText.setVisibility(View.GONE);
                secondTabIcon.setVisibility(View.VISIBLE);
                secondTitleText.setVisibility(View.VISIBLE);

                firstTitleText.setText("多麦");
                secondTitleText.setText("多麦");

                firstTabIcon.setImageResource(R.drawable.iv_tab_mic);
                secondTabIcon.setImageResource(R.drawable.iv_tab_mic);

        }
    }

    /**
     * 更新波形进度和人数
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(int nowVolume, int tempHearCount) {
        // Stored even when the views are not built yet.
        cumulativeCount = tempHearCount;
        if (firstWaveView != null) {
            firstWaveView.setProgress(nowVolume);
            // The count text is set only while the wave view exists, since both come from the same
            // page; for example, tempHearCount 12 shows "12".
            firstHearCumText.setText(cumulativeCount + "");
        }
        if (secondWaveView != null) {
            secondWaveView.setProgress(nowVolume);
            secondHearCumText.setText(cumulativeCount + "");
        }
    }

    public void initAdapters(UserBase who) {
        // The activity is needed for the strings and the adapters, so before attach or after
        // detach nothing changes.
        if (getActivity() == null)
            return;
        ChatMessage publicChatMsg = new ChatMessage();
        ChatMessage privateChatMsg = new ChatMessage();
        if (publicMessages != null) {
            publicMessages.clear();
        }
        if (privateMessages != null) {
            privateMessages.clear();
        }
        // The placeholder pair depends on who. With null, the public list gets id -1 with default3
        // and the private list gets id -3 with default2. Otherwise the public list gets -4 and the
        // private list gets -2, both with default1. addMessage routes these same ids to the same
        // lists.
        if (null == who) {
            publicChatMsg.setMsgId(-1);
            publicChatMsg.setContent(getActivity().getString(R.string.live_chat_item_text_default3));
            publicMessages.add(publicChatMsg);
        } else {
            publicChatMsg.setContent(getActivity().getString(R.string.live_chat_item_text_default1));
            publicChatMsg.setMsgId(-4);
            publicMessages.add(publicChatMsg);
        }
        if (null == who) {
            privateChatMsg.setMsgId(-3);
            privateChatMsg.setContent(getActivity().getString(R.string.live_chat_item_text_default2));
            privateMessages.add(privateChatMsg);
        } else {
            privateChatMsg.setContent(getActivity().getString(R.string.live_chat_item_text_default1));
            privateChatMsg.setMsgId(-2);
            privateMessages.add(privateChatMsg);
        }
        // New adapters are made on each call, and the trailing true marks the private one; both
        // lists were refilled in place above.
        publicChatAdapter = new ChatMessageAdapter(getActivity(), publicMessages, emojiManager, getView(), roomManager, false);
        privateChatAdapter = new ChatMessageAdapter(getActivity(), privateMessages, emojiManager, getView(), roomManager, true);
        publicListView.setAdapter(publicChatAdapter);
        privateListView.setAdapter(privateChatAdapter);
    }

    /**
     * 将消息加入公屏或私聊列表并显示
     */
    synchronized public void addMessage(ChatMessage msg) {
        // If either list is null, both are recreated empty with fresh adapters, and the message
        // that led here is dropped.
        if (publicMessages == null || privateMessages == null) {
            LogUtil.log("ChatFragment", "publicChatMsg 被销毁");
            publicMessages = new ArrayList<>();
            privateMessages = new ArrayList<>();
            publicChatAdapter = new ChatMessageAdapter(getActivity(), publicMessages, emojiManager, getView(), roomManager, false);
            privateChatAdapter = new ChatMessageAdapter(getActivity(), privateMessages, emojiManager, getView(), roomManager, true);
            if (publicListView != null && privateListView != null) {
                publicListView.setAdapter(publicChatAdapter);
                privateListView.setAdapter(privateChatAdapter);
            }
            return;
        }
        // Without the list views, the message is dropped after showing a toast.
        if (publicListView == null || privateListView == null) {
            LogUtil.log("ChatFragment", "publicListView 被销毁");
            ToastUtil.show(getContext(), "你的手机内存空间不足，为了不影响你的娱乐体验，请关闭软件后重新启动");
            return;
        }
        // Routing by message id: the first group of ids goes to the private list, and the larger
        // group goes to the public list after filtering. Id -33 goes to the public list with no
        // filters. Ids 3 and 1001 fall through into the public group, and any other id is ignored.
        switch (msg.getMsgId()) {
            case -3://私聊提示语
            case -2:
            case -6:
            case 4:
            case 35:
                // At 100 or more entries, the list is emptied before the add. For example, 100
                // entries plus one new message leaves 1 entry.
                if (privateMessages != null && privateMessages.size() >= 100) {
                    privateMessages.clear();
                }
                privateMessages.add(msg);
                if (privateChatAdapter == null) {
                    LogUtil.log("ChatFragment", "privateChatAdapter 被销毁");
                    privateChatAdapter = new ChatMessageAdapter(this.getActivity(), privateMessages, emojiManager, getView(), roomManager, true);
                    privateListView.setAdapter(privateChatAdapter);
                }
                privateChatAdapter.notifyDataSetChanged();
                // After the notify, the list scrolls to the newest (last) index.
                CommonUtils.scrollToPosition("ChatFragment", privateListView, privateMessages.size() - 1);
                break;
            // The current user's own messages are skipped. Other messages fall through to the 1001
            // check and then into the public group.
            case 3:
                // 自己的消息不重复显示
                if (ZalvoTiaApplication.currentUser != null && ZalvoTiaApplication.currentUser.getUid() == msg.getUid()) {
                    return;
                }
            case 1001: {
                // 使用隐身卡的消息不显示
                if(msg.getStealthCard() == 1){
                    break;
                }
            }

            case -7:
            case -5:
            case -4:    //公屏提示语
            case -1:
            case 8:
            case 9:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 26:
            case 34:
            case 90:
            case 1100:
                if (msg.getMsgId() == 8) {
                    // For id 8, messages with these gid values are dropped.
                    if (msg.getGid() == 2000084 || msg.getGid() == 2000085 || msg.getGid() == 2000086
                            || msg.getGid() == 2000240) {
                        return;
                    }
                }
                // A null or empty type passes. A numeric type must be 1 to 6 or the message is
                // dropped, and a non-numeric type makes Integer.valueOf throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(msg.getType()))
                    switch (Integer.valueOf(msg.getType())) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            break;
                        default:
                            return;
                    }

                if (publicMessages != null && publicMessages.size() >= 100) {
                    publicMessages.clear();
                }

                publicMessages.add(msg);
                if (publicChatAdapter == null) {
                    LogUtil.log("ChatFragment", "publicChatAdapter 被销毁");
                    publicChatAdapter = new ChatMessageAdapter(getActivity(), publicMessages, emojiManager, getView(), roomManager, false);
                    publicListView.setAdapter(publicChatAdapter);
                }
                publicChatAdapter.notifyDataSetChanged();
                CommonUtils.scrollToPosition("ChatFragment", publicListView, publicMessages.size() - 1);
                break;
            // Id -33 skips the id-8 and type filters but keeps the same 100-entry cap and scroll.
            case -33: {
                if (publicMessages != null && publicMessages.size() >= 100) {
                    publicMessages.clear();
                }
                publicMessages.add(msg);
                if (publicChatAdapter == null) {
                    LogUtil.log("ChatFragment", "publicChatAdapter 被销毁");
                    publicChatAdapter = new ChatMessageAdapter(getActivity(), publicMessages, emojiManager, getView(), roomManager, false);
                    publicListView.setAdapter(publicChatAdapter);
                }
                publicChatAdapter.notifyDataSetChanged();
                CommonUtils.scrollToPosition("ChatFragment", publicListView, publicMessages.size() - 1);
                break;
            }
            default:
                // Unlisted ids never reach either list.
                return;
        }
    }

    public boolean isInputVisible() {
        // Unlike isInputActive, there is no null check here, so this works only after initViews.
        return inputManager.isVisible();
    }

    public InputManager getInputManager() {
        // The manager is rebuilt lazily from the current rootView, roomManager and tabMode.
        if (inputManager != null)
            return inputManager;
        LogUtil.log(TAG, "inputManager  被回收 ");
        inputManager = new InputManager(getActivity(), rootView, roomManager,tabMode);
        return inputManager;
    }

    public boolean isInputActive() {
        if (null != inputManager) {
            return inputManager.isActive();
        }
        return false;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public boolean isSecondPageSelected() {
        // True for any page index other than 0.
        return currentPage != 0;
    }

    /**
     * 滚动到列表底部
     */
    public void scrollToBottom() {
        if (publicListView != null
                && publicListView.getAdapter() != null
                && publicMessages != null) {
            // Posted so the selection runs after the list's pending layout picks up new data; the
            // size is read when the runnable runs.
            publicListView.post(new Runnable() {
                @Override
                public void run() {
                    publicListView.setSelection(publicMessages.size() - 1);
                }
            });
        }

        if (privateListView != null
                && privateListView.getAdapter() != null
                && privateMessages != null) {
            privateListView.post(new Runnable() {
                @Override
                public void run() {
                    privateListView.setSelection(privateMessages.size() - 1);
                }
            });
        }
    }

    public void setTabMode(int tabMode){
        // Takes effect only before onCreateView, since initViews reads it once.
        this.tabMode = tabMode;
    }

    /** fbdChat 1: the room's chat is closed, so the chat pages' tool bars are hidden. */
    public void setForbidChat(int fbdChat) {
        // Any other value, for example 0, makes the bars visible again.
        setToolBarVisible(fbdChat != 1);
    }

    /** The player of the chat's voice messages, made on first use. */
    public MediaPlayer getAudioPlayer() {
        // After onDestroyView releases the player, the next call creates a fresh one.
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
        }
        return audioPlayer;
    }

    @Override
    public void onClick(View v) {
        // Both tab icons share the iv_tab_type id. The hear frames are also registered, but they
        // match no case here.
        switch (v.getId()) {
            case R.id.iv_tab_type:
                // Users who are not logged in get a login prompt instead, and the context is cast
                // to Activity for it.
                if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
                    CommonUtils.showLoginDialog(((Activity) getContext()), ZalvoTiaApplication.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                // The bet dialog opens only when not in pk mode and tabMode is 2; in any other
                // state the tap does nothing after the login check.
                if (!isPkMode && tabMode != 1 && tabMode == 2) {
                    roomManager.showBetDialog();
                }
                break;
        }
    }
}
