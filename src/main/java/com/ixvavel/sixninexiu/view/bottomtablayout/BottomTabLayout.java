package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.SkinTabBean;
import com.ixvavel.sixninexiu.common.httphelp.DownloadZipHelper;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.tab.MineRemindManager;
import app.ui.tab.TabSelectListener;
import app.ui.tab.TabItem;
import app.event.EventManager;
import app.util.GlideImageLoader;
import app.util.SvgSafeExecutor;
import app.util.Logger;

/**
 * Horizontal bar of TabButton children. A child's position here is used as its index into
 * tabButtons, tabEntities and the ViewPager, so the buttons must be the only children, in tab
 * order.
 */
public class BottomTabLayout extends LinearLayout {

    private int tabCount; // 总数
    private List<Fragment> fragments; // Fragment列表
    private List<TabButton> tabButtons;//tabView列表
    private List<TabItem> tabEntities; // 底部Menu实体

    /**
     * Both indices start at 0 to match the button setupTabs checks first.
     */
    private int currentTab = 0; // 当前Tab
    private int previousTab = 0;// 上一个Tab
    private boolean isTransparent = false;//当前透明状态

    private boolean initState = false;//初始化状态

    private Context context;
    private ViewPager viewPager;
    private MineRemindManager bottomManager;//提醒管理器

    private SVGAParser svgaParser;

    private TabSelectListener tabSelectListener;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 创建selector
     *
     * @param normal  正常时的drawable
     * @param pressed 选中后的drawable
     * @return StateListDrawable
     */
    private StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        // Selected maps to the pressed drawable and unselected to normal. The two states exclude
        // each other, so the result depends only on selection.
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        listDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return listDrawable;
    }

    /**
     * 底部Tab点击事件
     *
     * @param clickView 底部Tab
     */
    private void onTabClick(View clickView) {
        // -1 when the view is not a direct child, and then the click is ignored.
        int clickIndex = indexOfChild(clickView);
        currentTab = clickIndex;

        if (currentTab != -1) {
            String title = tabEntities.get(currentTab).getTitle();
            // Tapping the already-selected tab only reports a reselect. Buttons and the ViewPager
            // stay as they are.
            if (previousTab == currentTab) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabReselect(currentTab);
                }
            } else {
                tabButtons.get(currentTab).clickComment();
                tabButtons.get(previousTab).clickReset();
                if (viewPager != null) {
                    // The page switch is not animated.
                    viewPager.setCurrentItem(currentTab, false);
                }
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(currentTab, previousTab, title);
                }
            }
            // Updated only after the listener has run, so the listener still sees the old tab as
            // previousTab.
            previousTab = currentTab;
        }
    }

    /***
     * 应用皮肤
     * @param tabStates
     */
    private void applySkin(LinkedHashMap tabStates, List<SkinTabBean> newListTabs) {
        try {
            // The context is cast to Activity. Any exception in this method ends the pass
            // silently, and later tabs keep their old style.
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Every button needs a state entry, so a skin with fewer entries than buttons is
            // skipped entirely.
            if (tabButtons == null || tabStates == null || tabButtons.size() <= 0 || tabStates.size() < tabButtons.size()) {
                return;
            }
            Logger.logVerbose("bottomDivider=========================111111111");
            // Sent before the buttons are restyled.
            EventManager.getInstance().sendAction("action_bottom_skin_ok");
            for (int i = 0; i < tabButtons.size(); i++) {
                TabButton tabButton = tabButtons.get(i);
                if (tabButton == null) {
                    continue;
                }
                // Skin entries are matched to buttons by position, so the skin list must be in tab
                // order.
                SkinTabBean bean = newListTabs.get(i);
                tabButton.setTitle(bean.getName());
                // The drawable is looked up by the title just set, so the map's key order does not
                // matter.
                StateListDrawable drawable = (StateListDrawable) tabStates.get(tabButton.getTitle());
                if (drawable != null && TextUtils.equals(tabButton.getTitle(), bean.getName())) {
                    tabButton.setSkinStyle(drawable, bean.getNormalTextColor(), bean.getSelectedTextColor());
                    tabButton.setBold(bean.getBold() == 1 ? true : false);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @function 使用皮肤pref对应的tab配置
     */
    private void loadSkinTabs() {
        try {
            // A null list means no skin, and the tabs keep their built-in icons.
            List<SkinTabBean> bean = ZalvoTiaApplication.skinTabs;
            if (bean == null) {
                return;
            }
            Map<String, List<Drawable>> dataMap = new HashMap<>();
            for (int i = 0; i < bean.size(); i++) {
                List<Drawable> stateView = new ArrayList<>();
                SkinTabBean skinTabBean = bean.get(i);
                if (skinTabBean != null) {
                    // Icons are read from files under the skin directory with a synchronous Glide
                    // load. The view work is handed to postToMain below.
                    stateView.add(GlideImageLoader.getDrawableSync(context, new File(DownloadZipHelper.Companion.getInstance().getSkinDir() + "/" + skinTabBean.getNormalIconUrl())));
                    stateView.add(GlideImageLoader.getDrawableSync(context, new File(DownloadZipHelper.Companion.getInstance().getSkinDir() + "/" + skinTabBean.getSelectedIconUrl())));
                    // Entries are keyed by name, so a later entry with the same name replaces an
                    // earlier one.
                    dataMap.put(skinTabBean.getName(), stateView);
                }
            }
            LinkedHashMap tabStates = new LinkedHashMap();
            // With no entries, applySkin is never posted.
            if (dataMap.size() > 0) {
                for (String key : dataMap.keySet()) {
                    List<Drawable> stateDrawable = dataMap.get(key);
                    if (stateDrawable != null && stateDrawable.size() > 1) {
                        StateListDrawable drawable = createStateDrawable(stateDrawable.get(0), stateDrawable.get(1));
                        tabStates.put(key, drawable);
                    }
                }
                SvgSafeExecutor.postToMain(() -> applySkin(tabStates, bean));
            }

        } catch (Exception e) {
        }
    }

    private void updateBackgroundToTransparent(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Alpha stays 255 and only the grey level moves, e.g. value 0.5 gives opacity 127 and
        // colour 0xFF7F7F7F.
        int opacity = (int) (255 * value);
        int color = Color.argb(255, opacity, opacity, opacity);
        // The flag changes on the first animation frame, not when setTransparent is called.
        isTransparent = true;
        BottomTabLayout.this.setBackgroundColor(color);
    }

    private void updateBackgroundToOpaque(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        int opacity = (int) (255 * value);
        int color = Color.argb(255, opacity, opacity, opacity);
        isTransparent = false;
        BottomTabLayout.this.setBackgroundColor(color);
    }


    public void initBottomManager(Handler handler) {
        bottomManager = new MineRemindManager();
        bottomManager.setHandler(handler);

    }

    public void setupTabs(List<Fragment> fragments, List<TabItem> tabEntities) {
        this.fragments = fragments;
        this.tabEntities = tabEntities;
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.shareParser();
        }
        this.tabCount = this.tabEntities.size();
        tabButtons = new ArrayList<>();
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.BOTTOM;
        for (int i = 0; i < tabCount; i++) {
            TabButton tabButton = new TabButton(context);
            tabButton.setImageSelector( tabEntities.get(i).getIconRes());
            // Tab 0 starts checked, matching the initial currentTab.
            if(i==0){
                tabButton.setChecked(true);
                tabButton.isIconCheckChangeSize(true);
            }
            tabButton.setIndex(i);
            tabButton.setTitle(tabEntities.get(i).getTitle());
            tabButton.setSvgaFileName(tabEntities.get(i).getSvgaFile());
            tabButton.setTextColor(R.color.selector_color_main_tab);
            tabButton.setSVGAParser(svgaParser);
            tabButton.setBottomManager(bottomManager);
            // Every button goes through onTabClick. setCurrentTab reuses this path by calling
            // performClick.
            tabButton.setOnClickListener(view -> onTabClick(view));
            tabButtons.add(tabButton);
            addView(tabButton, i, params);
        }
        // getInitSate reports this flag, which is true once the buttons exist.
        this.initState = true;
    }

    /**
     * 刷新视频状态
     *
     * @param changeVideoStatus
     */
    public void refreshTabStyle(boolean changeVideoStatus) {
        //刷新皮肤
        if (!ZalvoTiaApplication.keepSkinTabIcons && tabEntities != null && tabButtons != null && tabButtons.size() > 0 && tabButtons.size() <= tabEntities.size()) {
            // The selected tab is skipped so it keeps its current icon. Only the other tabs switch
            // to the video-status icons.
            for (int i = 0; i < tabEntities.size(); i++) {
                if (i == currentTab) continue;
                if (tabButtons.get(i) == null || tabEntities.get(i) == null) continue;
                tabButtons.get(i).setImageSelector(tabEntities.get(i).getVideoStatusRes());
            }
        }
        //刷新背景
        if (changeVideoStatus) {
            BottomTabLayout.this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gift_161524));
        } else {
            BottomTabLayout.this.setBackgroundColor(ContextCompat.getColor(context, R.color.livehall_mainpage_title_bg));
        }
    }

    public void loadSkinConfig() {
        SvgSafeExecutor.executeSafely(() -> loadSkinTabs());
    }

    /**
     * 设置底部Tab透明状态
     *
     * @param transparency 透明状态
     */
    public void setTransparent(boolean transparency) {
        if (isTransparent == transparency) {
            return;
        }
        if (transparency) {
            // Create an animator for fading the layout to transparent
            ValueAnimator fadeAnimation = ValueAnimator.ofFloat(1, 0);
            // 180 ms fade. The opposite direction uses the same duration.
            fadeAnimation.setDuration(180); // Set the duration of the fade effect
            fadeAnimation.addUpdateListener(animation -> updateBackgroundToTransparent(animation));
            fadeAnimation.start();
        } else {
            // Create an animator for fading the layout to opaque
            ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0, 1);
            fadeAnimation.setDuration(180); // Set the duration of the fade effect
            fadeAnimation.addUpdateListener(animation -> updateBackgroundToOpaque(animation));
            fadeAnimation.start();
        }
    }

    // 根据position获取Fragment
    public Fragment getFragment(int position) {
        // Returns null when the position is out of range. fragments must already be set by
        // setupTabs.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Boolean getInitSate() {
        return this.initState;
    }

    public void hidePersonalCenterTab() {
        try{
            // The personal-center tab is at position 4. Fewer than five tabs means nothing
            // happens.
            if (tabButtons != null && 4 < tabButtons.size() && tabButtons.get(4) != null) {
                tabButtons.get(4).hidePersonalCenterTag();
            }
        }catch (Exception e){

        }

    }

    /**
     * 隐藏未读红点
     */
    public void hideSysMsgCount(int index) {
        if (tabButtons != null && index < tabButtons.size() && index >= 0 && tabButtons.get(index) != null) {
            tabButtons.get(index).hideSysMsgCountView();
        }
    }

    public LiveHallFragment getLiveHallFragment() {
        if (currentTab >= 0 && currentTab < fragments.size()) {
            Fragment fragment = fragments.get(currentTab);
            if (fragment != null && fragment instanceof LiveHallFragment) {
                return (LiveHallFragment) fragment;
            }
        }
        return null;
    }

    public void setContentPageAndTab(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setCurrentTab(int currentTab) {
        try {
            // Selecting the current tab again does nothing. Any other index is clicked, so the
            // ViewPager and the listener update exactly as for a tap. Out-of-range indices are
            // ignored or end in the caught exception.
            if (this.currentTab != currentTab) {
                if (tabButtons != null && currentTab < tabButtons.size() && tabButtons.get(currentTab) != null) {
                    tabButtons.get(currentTab).performClick();
                }
            }
        } catch (Exception e) {

        }
    }

    // 设置Tab选中的事件监听
    public void setOnTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void refreshInfoRemind() {
        if (tabButtons != null && 4 < tabButtons.size() && tabButtons.get(4) != null) {
            tabButtons.get(4).refershInfoRemind();
        }
    }

    // 刷新消息未读数
    public void refreshMessageUnread(boolean incoming) {
        try {
            // Unread counts are shown on the tab at position 2.
            if (tabButtons != null && 2 < tabButtons.size() && tabButtons.get(2) != null) {
                tabButtons.get(2).refershMessageUnread();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新消息View
     */
    public void refreshTabView2(int index, int messageIndex) {
        if (tabButtons != null && index < tabButtons.size() && tabButtons.get(index) != null) {
            tabButtons.get(index).refreshTabView(index, messageIndex);
        }
    }

    /**
     * 隐藏View
     */
    public void hideMessageView2(int index) {
        if (tabButtons != null && index < tabButtons.size() && tabButtons.get(index) != null) {
            tabButtons.get(index).hideMessageView();
        }
    }
}
