/*
 * Hosts a song-request screen with two tabs in a ViewPager: a PlayListFragment page and a
 * SongListFragment page. Both pages receive the room id, and the first also receives the level and
 * the nickname. Arguments are read in onActivityCreated, and bindViews runs only after that, so
 * the pages are built with those values. The right button shows only on the first tab and calls
 * into that page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;

@SuppressLint("SimpleDateFormat")
public class SongFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Current page instances; instantiateItem replaces them with the fragments the pager actually
     * attaches, which after a state restore may not be the ones bindViews created.
     */
    private Fragment firstFragment, secondFragment;

    private PagerSlidingTabStrip tabStrip;

    private ViewPager viewPager;
    private int level;
    private String roomId;
    private String nickname = "";
    private ImageView rightButton;
    private ImageView backButton;
    private TextView titleView;
    private View floatLayout;

    private void bindViews(View v) {

        rightButton = (ImageView) v.findViewById(R.id.right_btn);
        backButton = (ImageView) v.findViewById(R.id.back);
        titleView = (TextView) v.findViewById(com.lib.agora.R.id.title);
        titleView.setText("点歌");
        rightButton.setVisibility(View.VISIBLE);
        v.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.tab_song);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getHostActivity() != null){
                    getHostActivity().finish();
                }
            }
        });
        floatLayout = v.findViewById(R.id.float_layout);
        viewPager = (ViewPager) v.findViewById(R.id.songviewpager);
        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.ns_song_tab);
        tabStrip.setShouldExpand(true);
        tabStrip.setTabTextColors(R.color.public_selece_textcolor, R.color.text_color_navigate);
        tabStrip.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
        // Indicator padding is a tenth of the display width in pixels; for example, 1080 px gives
        // 108.
        float imViewX = getHostActivity().getWindowManager().getDefaultDisplay().getWidth();
        tabStrip.setIndicatorPadding((int) (imViewX / 10));
        firstFragment = new PlayListFragment();
        ((PlayListFragment)firstFragment).setSongParams(level, nickname, roomId);
        secondFragment = new SongListFragment();
        ((SongListFragment)secondFragment).setSongListRid(roomId);
        // The right button shows only on page 0, the page its click acts on.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    rightButton.setVisibility(View.VISIBLE);
                } else {
                    rightButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // FragmentStatePagerAdapter can return a restored fragment without calling getItem, so
        // instantiateItem keeps whichever instance comes back and passes the parameters to it
        // again.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            private final String[] TITLES = {"点歌", "已点歌"};

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return firstFragment;
                }
                return secondFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    firstFragment = fragment;
                    ((PlayListFragment)firstFragment).setSongParams(level, nickname, roomId);
                } else {
                    secondFragment = fragment;
                    ((SongListFragment)secondFragment).setSongListRid(roomId);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabStrip.setViewPager(viewPager);

        v.findViewById(R.id.right_btn).setOnClickListener(this);
    }

    /**
     * Needs bindViews to have run, because floatLayout stays null until onActivityCreated.
     */
    public void setFloatLayoutVisibility(int visibility){
        floatLayout.setVisibility(visibility);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Level defaults to -1 when absent; a missing nickname or room id becomes null, and the
        // nickname then replaces its empty default.
        level = getArguments().getInt("LEVEL", -1);
        nickname = getArguments().getString("NICKNAME");
        roomId = getArguments().getString("ROOMID");
        // Views are bound only after the arguments are read, so the pages receive them.
        bindViews(getView());
    }

    /**
     * Only the right button is routed here; it asks the first page to show its add-song popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            ((PlayListFragment)firstFragment).showAddSongPopup();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; bindViews runs later, from
        // onActivityCreated.
        return inflater.inflate(R.layout.ns_song_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
