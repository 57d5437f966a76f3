/*
 * Builds a song panel with two tabs, 点歌 for ordering songs and 已点 for the list of songs already
 * ordered, shown in a ViewPager under a MagicIndicator tab strip. onActivityCreated reads the
 * level, nickname and room id from the arguments and then calls initViews. initViews sizes the
 * panel, wires the tip popup, builds the tab strip and the pager with its two child fragments, and
 * sets up the song-name input bar with its keyboard panel. The three argument values are handed to
 * the child fragments when they are created, so they must be read before initViews runs. The input
 * bar shows only while the first page is selected, and its confirm button forwards the typed name
 * to the ordering fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;
import com.ixvavel.sixninexiu.view.SongTipPopup;

import com.kpswitch.util.KPSwitchConflictUtil;
import com.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongsFragment extends BaseFragment2 {

    /**
     * Inflated once and kept, so onCreateView returns the same hierarchy each time it is called
     * for this fragment instance.
     */
    private View rootView;

    private View songsLayout;
    private int level;
    private String nickname = "";
    private String roomId;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These two fields hold the live page fragments, and instantiateItem reassigns them so they
     * match what the child manager actually shows.
     */
    private Fragment orderFragment;
    private Fragment orderedFragment;
    private View songTipsView;
    private SongTipPopup tipPopup;
    private ImageView tipIcon;

    private EditText songNameInput;
    private View inputSongView;

    private void initViews(final View view) {
        songsLayout = view.findViewById(R.id.ll_songs);
        ViewGroup.LayoutParams lp = songsLayout.getLayoutParams();
        // The panel takes 70% of the screen height, e.g. a 2000 px tall screen gives a 1400 px
        // panel, and the int cast drops any fraction.
        lp.height = (int) (0.7 * AppGlobals.getScreenHeight(getHostContext()));
        songsLayout.setLayoutParams(lp);
        // Inflated with a null parent because it becomes the popup's content rather than part of
        // this layout.
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.song_tip_popup,null);
        tipPopup = new SongTipPopup(contentView);
        tipIcon = view.findViewById(R.id.iv_tip);
        songTipsView = view.findViewById(R.id.rl_song_tips);
        songTipsView.setOnClickListener(new View.OnClickListener() {//点歌提示
            @Override
            public void onClick(View v) {
                tipPopup.show(tipIcon);
            }
        });
        viewPager = (ViewPager) view.findViewById(R.id.vp_content);
        // Cleared first so that a repeated initViews run does not append the two titles again and
        // double the tab count.
        titles.clear();
        titles.add("点歌");
        titles.add("已点");
        MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
        // With adjust mode off, the titles keep their own widths instead of being stretched to
        // fill the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles.size() on each call, so the strip follows the list contents, which
                // hold two entries after initViews.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line width, height and corner radius are given in dp and converted to pixels for
                // the current density, e.g. 16 dp is 32 px at density 2.
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getHostContext().getResources().getColor(R.color.public_selece_textcolor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setTextSize(15);
                // Padding values are raw pixels rather than dp, so the visible gap changes with
                // screen density.
                titleView.setPadding(45,0,55,0);
                titleView.setNormalColor(getHostContext().getResources().getColor(R.color.livehall_tab_text_unselected));
                titleView.setSelectedColor(getHostContext().getResources().getColor(R.color.public_selece_textcolor));
                titleView.setText(titles.get(i));
                // The final index i is captured, so each title's click listener moves the pager to
                // that title's own page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator with a 300 ms overshoot and is fed page selections by
        // the listener below; it is not bound to the pager directly.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);

        // Removes listeners left by any earlier run before this run adds its two listeners, so
        // each page change is handled once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }
        });
        // A limit of 2 covers both pages, so neither page is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        ((NewPlayListFragment)(orderFragment = new NewPlayListFragment())).setSongParams(level,nickname,roomId);
        ((SongListFragment)(orderedFragment = new SongListFragment())).setSongListRid(roomId);
        // List order fixes the page index: position 0 is the ordering fragment and position 1 is
        // the ordered list, matching titles and the position checks in instantiateItem and the
        // input-bar listener.
        fragments.clear();
        fragments.add(orderFragment);
        fragments.add(orderedFragment);
        // Built on the child fragment manager so the pages are owned by this fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // orderFragment must stay current because the confirm button casts it and calls
                // it; any position other than 0 is treated as the ordered page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // The manager may return a fragment it already holds instead of calling getItem.
                if (position == 0) {
                    orderFragment = fragment;
                } else {
                    orderedFragment = fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);
        inputSongView = view.findViewById(R.id.input_song_view);
        // Only selection events change the input bar's visibility, so its state on first display
        // comes from the layout until a page is chosen.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    inputSongView.setVisibility(View.VISIBLE);
                } else{
                    inputSongView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        songNameInput = (EditText) inputSongView.findViewById(R.id.et_input_songName);
        KPSwitchFSPanelFrameLayout panelLayout = (KPSwitchFSPanelFrameLayout) view.findViewById(R.id.panel_root);
        // The keyboard helper is attached to the host activity and the panel before the conflict
        // handler links the panel, the input bar and the edit text.
        KeyboardUtil.attach(getHostActivity(), panelLayout);
        KPSwitchConflictUtil.attach(panelLayout, inputSongView, songNameInput, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean hasFocus) {
                // Each switch click toggles focus on the song-name field: it drops focus when the
                // field has it and requests focus otherwise.
                if(hasFocus){
                    songNameInput.clearFocus();
                }else{
                    songNameInput.requestFocus();
                }
            }
        });
        inputSongView.findViewById(R.id.btn_input_song_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, and an empty or blank entry is still passed on
                // as an empty string.
                String name = songNameInput.getText().toString().trim();
                ((NewPlayListFragment)orderFragment).showSongInputWithName(name);
            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle; a
        // missing LEVEL falls back to -1.
        level = getArguments().getInt("LEVEL", -1);
        nickname = getArguments().getString("NICKNAME");
        roomId = getArguments().getString("ROOMID");
        // Called after the three fields are set because initViews hands them to the child
        // fragments; getView() returns the root built in onCreateView.
        initViews(getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when the field is null lets a recreated view reuse the earlier hierarchy,
        // which initViews then wires again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pager_sliding_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
