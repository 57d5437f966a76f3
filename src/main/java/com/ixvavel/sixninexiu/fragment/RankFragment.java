/*
 * Shows four ranking boards as child fragments stacked in one container and switches between them
 * with four text tabs, reporting each switch and each period choice to the parent fragment.
 * onCreateView builds the view once, then initTabs creates the four StarFragment children, adds
 * them in a single transaction and wires the tabs. currentTab and currentTitles record the
 * selected board; bindPeriodPopup reads them to decide which period options a popup shows. Its
 * clicks flow through changePeriod into updatePeriod, which forwards the period to the matching
 * child and stores a label per board. An inner pager adapter can also create the four children.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.Rank.StarFragment;
import com.ixvavel.sixninexiu.view.NoScrollViewPager;

import java.util.ArrayList;

//排行榜fragment
public class RankFragment extends BasePagerFragment {

    /**
     * Set only on the first initTabs run; being non-null is what tells a later run that the four
     * children are already added and only need their visibility reset.
     */
    private FragmentTransaction transaction;

    private String[] tabTitles = new String[]{"明星榜", "富豪榜", "PK榜", "魅力榜"};
    private String[] periodTitles = new String[]{"日榜", "周榜", "月榜", "总榜"};
    private String[] weekTitles = new String[]{"本周", "上周"};
    private String[] monthTitles = new String[]{"月榜", "总榜"};
    /**
     * Always points at one of the three arrays below, never a copy, because bindPeriodPopup
     * compares by reference; assign only those fields. It starts as periodTitles because the star
     * board is shown first.
     */
    private String[] currentTitles = periodTitles;

    /**
     * Board indices; the same number is passed to StarFragment, to the parent's onRankTabSelected
     * and to updatePeriod, and it matches pager positions 0 to 3, so all of these must stay in
     * step.
     */
    private final int tabStar = 0;
    private final int tabRich = 1;
    private final int tabPk = 2;
    private final int tabCharm = 3;
    private int currentTab = 0;

    private ArrayList<Fragment> fragments;

    private StarFragment starFragment;
    private StarFragment richFragment;
    private StarFragment pkFragment;
    private StarFragment charmFragment;
    /**
     * Current period label per board, sent with onRankTabSelected. Each starts at the first option
     * the popup offers for that board: day for star and rich, this week for PK, month for charm.
     */
    private String starPeriod = "日榜";
    private String richPeriod = "日榜";
    private String pkPeriod = "本周";
    private String charmPeriod = "月榜";


    private View rootView;
    private NoScrollViewPager viewPager;
    private String tag = RankFragment.class.getSimpleName();

    /**
     * Filled by a cast of getParentFragment, so this fragment must be hosted inside a
     * DiscoveryParentFragment or onCreateView throws ClassCastException.
     */
    private DiscoveryParentFragment parentFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once per instance; later calls return the cached
        // view, so initTabs does not run again and the listeners and child fragments persist.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_rank_v2, container, false);
            parentFragment = (DiscoveryParentFragment) getParentFragment();
            // bindViews must run before initTabs, which uses viewPager.
            bindViews(rootView);
            initTabs(rootView);
        }
        return rootView;
    }

    /**
     * 初始化排行榜标签页
     */
    private void initTabs(View view) {
        LogUtil.debugWithTag(tag,"----init----");

        // currentTab and currentTitles change in this listener, when the pager selects a
        // page, and in the text tab handlers below, which set both fields as well.
        viewPager.setOffscreenPageLimit(4);
        // Mirrors a pager selection into the same state the text tabs set: star and rich use the
        // four-period list, PK the two weeks, charm month and total. Unlike the tab handlers it
        // neither notifies the parent nor changes which child is visible.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case tabStar:
                        currentTab = tabStar;
                        // The reference check only skips reassigning an identical array; the end
                        // state is the same either way.
                        if (periodTitles != currentTitles) {
                            currentTitles = periodTitles;
                        }
                        break;
                    case tabRich:
                        currentTab = tabRich;
                        if (periodTitles != currentTitles) {
                            currentTitles = periodTitles;
                        }
                        break;
                    case tabPk:
                        currentTab = tabPk;
                        if (weekTitles != currentTitles) {
                            currentTitles = weekTitles;
                        }
                        break;
                    case tabCharm:
                        currentTab = tabCharm;
                        if (monthTitles != currentTitles) {
                            currentTitles = monthTitles;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab views by role, as the click handlers show: tv_new_dynamic is the star tab,
        // tv_family rich, tv_activity PK and tv_game charm.
        final TextView gamesImage = (TextView) view.findViewById(R.id.tv_game);
        final TextView ranking = (TextView) view.findViewById(R.id.tv_family);
        final TextView newDynamicView = (TextView) view.findViewById(R.id.tv_new_dynamic);
        final TextView activityImage = (TextView) view.findViewById(R.id.tv_activity);
        FrameLayout rankChild = (FrameLayout) view.findViewById(R.id.fl_rank_child);

        // Children are created only when missing, so boards already built by the pager adapter's
        // getItem are reused rather than replaced.
        if(starFragment==null) {
            starFragment = new StarFragment(RankFragment.this,tabStar);
        }
        if(richFragment==null) {
            richFragment = new StarFragment(RankFragment.this,tabRich);
        }
        if(pkFragment==null) {
            pkFragment = new StarFragment(RankFragment.this,tabPk);
        }
        if(charmFragment==null) {
            charmFragment = new StarFragment(RankFragment.this,tabCharm);
        }
        // First run: all four children go into fl_rank_child and all but the star board are hidden
        // in one commit, so exactly one board is visible. commitAllowingStateLoss lets this run
        // after state was saved, but the change may then be lost on restore.
        if(transaction==null){
            transaction= getChildFragmentManager().beginTransaction();
            transaction
                    .add(R.id.fl_rank_child,starFragment)
                    .add(R.id.fl_rank_child,richFragment)
                    .add(R.id.fl_rank_child,pkFragment)
                    .add(R.id.fl_rank_child,charmFragment);
            transaction.show(starFragment)
                    .hide(richFragment)
                    .hide(pkFragment)
                    .hide(charmFragment);
            transaction.commitAllowingStateLoss();
        }else{
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(starFragment)
                    .hide(richFragment)
                    .hide(pkFragment)
                    .hide(charmFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Gives the tabs the star-selected look to match the star board shown above.
        updateTabStyles(newDynamicView, gamesImage, ranking, activityImage);
        // Charm tab: shows charmFragment and hides the others, sets the state bindPeriodPopup
        // reads, then sends index 3 with the stored charm label to the parent, 月榜 until total is
        // picked. The selected tab gets its own background and empty text; the other three get the
        // normal background and their labels.
        gamesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses commit, not commitAllowingStateLoss, so a click after the fragment's state
                // is saved throws IllegalStateException; the same holds for the other three tab
                // handlers.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.show(charmFragment)
                        .hide(richFragment)
                        .hide(pkFragment)
                        .hide(starFragment).commit();
                currentTab = tabCharm;
                currentTitles = monthTitles;
                parentFragment.onRankTabSelected(3,charmPeriod);// 魅力榜
                gamesImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_charm_selector_icon));
                ranking.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                newDynamicView.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                activityImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                gamesImage.setText("");
                ranking.setText("富豪");
                newDynamicView.setText("明星");
                activityImage.setText("PK");
            }
        });
        // Rich tab: same steps as the charm tab with index 1 and the four-period list, so the
        // popup later offers day, week, month and total.
        ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.show(richFragment)
                        .hide(charmFragment)
                        .hide(pkFragment)
                        .hide(starFragment).commit();
                currentTab = tabRich;
                currentTitles = periodTitles;
                parentFragment.onRankTabSelected(1,richPeriod);// 富豪榜
                ranking.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_rich_selector_icon));
                gamesImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                newDynamicView.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                activityImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                gamesImage.setText("魅力");
                ranking.setText("");
                newDynamicView.setText("明星");
                activityImage.setText("PK");
            }
        });
        // Star tab: its background and texts are exactly the initial ones, so updateTabStyles is
        // reused instead of setting them inline.
        newDynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.show(starFragment)
                        .hide(charmFragment)
                        .hide(pkFragment)
                        .hide(richFragment).commit();


                currentTab = tabStar;
                currentTitles = periodTitles;
                parentFragment.onRankTabSelected(0,starPeriod); // 明星榜

                updateTabStyles(newDynamicView, gamesImage, ranking, activityImage);
            }
        });

        // PK tab: index 2 and the two-week list; the parent receives pkPeriod, which stays 本周
        // until last week is chosen.
        activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.show(pkFragment)
                        .hide(charmFragment)
                        .hide(starFragment)
                        .hide(richFragment).commit();
                currentTab = tabPk;
                currentTitles = weekTitles;
                parentFragment.onRankTabSelected(2,pkPeriod);// PK榜
                activityImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_pk_selector_icon));
                gamesImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                ranking.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                newDynamicView.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
                gamesImage.setText("魅力");
                ranking.setText("富豪");
                newDynamicView.setText("明星");
                activityImage.setText("");
            }
        });

    }

    /**
     * Applies the star-selected look: the star tab gets its icon and empty text, the other three
     * the normal background with their labels. The parameter order differs from the order the
     * views are found in initTabs, so the star tab must be passed first.
     */
    private void updateTabStyles(TextView newDynamicView, TextView gamesImage, TextView ranking, TextView activityImage) {
        newDynamicView.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_star_selector_icon));
        gamesImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
        ranking.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
        activityImage.setBackground(getResources().getDrawable(R.drawable.fragment_discovery_nomer_selector_icon));
        gamesImage.setText("魅力");
        ranking.setText("富豪");
        newDynamicView.setText("");
        activityImage.setText("PK");
    }

    /**
     * Only the pager is looked up here; the tab views are found in initTabs.
     */
    private void bindViews(View view) {
        viewPager = (NoScrollViewPager) view.findViewById(R.id.vp_rank);
    }

    /**
     * Wires the option views inside a period popup, then shows only the options that fit the
     * current board. Visibility uses currentTab and currentTitles at call time, so call it after
     * the tab choice; the clicks themselves read currentTab later, through changePeriod.
     */
    public void bindPeriodPopup(View root, final PopupWindow popup) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, for any clicked view, before the period changes.
                popup.dismiss();
                switch (v.getId()) {
                    case R.id.ll_day:
                        changePeriod(0);
                        break;
                    case R.id.rank_week:
                        changePeriod(1);
                        break;
                    case R.id.ll_month:
                        changePeriod(2);
                        break;
                    case R.id.rank_sumup:
                        changePeriod(3);
                        break;

                    // The PK options map to 0 and 1, which updatePeriod turns into this week and
                    // last week. Charm reuses ll_month and rank_sumup, giving 2 and 3, matching
                    // the charm case there.
                    case R.id.rank_week1:
                        changePeriod(0);
                        break;

                    case R.id.rank_week2:
                        changePeriod(1);
                        break;
                }
            }
        };
        View ll_day_v = root.findViewById(R.id.ll_day_v);
        View rank_week_v = root.findViewById(R.id.rank_week_v);
        View ll_month_v = root.findViewById(R.id.ll_month_v);
        View rank_week2_v = root.findViewById(R.id.rank_week2_v);

        View ll_day = root.findViewById(R.id.ll_day);
        View rank_week = root.findViewById(R.id.rank_week);
        View ll_month = root.findViewById(R.id.ll_month);
        View rank_sumup = root.findViewById(R.id.rank_sumup);
        View rank_week1 = root.findViewById(R.id.rank_week1);
        View rank_week2 = root.findViewById(R.id.rank_week2);
        ll_day.setOnClickListener(listener);
        rank_week.setOnClickListener(listener);
        ll_month.setOnClickListener(listener);
        rank_sumup.setOnClickListener(listener);
        rank_week1.setOnClickListener(listener);
        rank_week2.setOnClickListener(listener);
        // Reference test: periodTitles means star or rich, which show day, week, month and total.
        // Otherwise currentTab picks the branch: PK shows only the two week options, charm only
        // month and total. Example: after the charm tab, rank_sumup is visible, and clicking it
        // calls changePeriod(3), so charmPeriod becomes 总榜.
        if (currentTitles != periodTitles) {
            if (currentTab == tabPk) {
                LogUtil.debug("PK榜单打印");
                ll_day.setVisibility(View.GONE);
                ll_day_v.setVisibility(View.GONE);
                rank_week.setVisibility(View.GONE);
                rank_week_v.setVisibility(View.GONE);
                ll_month.setVisibility(View.GONE);
                ll_month_v.setVisibility(View.GONE);
                rank_sumup.setVisibility(View.GONE);
                rank_week1.setVisibility(View.VISIBLE);
                rank_week2.setVisibility(View.VISIBLE);
                rank_week2_v.setVisibility(View.VISIBLE);
            } else if (currentTab == tabCharm) {
                LogUtil.debug("魅力榜单打印");
                ll_day.setVisibility(View.GONE);
                ll_day_v.setVisibility(View.GONE);
                rank_week.setVisibility(View.GONE);
                rank_week_v.setVisibility(View.GONE);
                ll_month.setVisibility(View.VISIBLE);
                ll_month_v.setVisibility(View.VISIBLE);
                rank_sumup.setVisibility(View.VISIBLE);
                rank_week1.setVisibility(View.GONE);
                rank_week2.setVisibility(View.GONE);
                rank_week2_v.setVisibility(View.GONE);
            }
        } else {
            ll_day.setVisibility(View.VISIBLE);
            ll_day_v.setVisibility(View.VISIBLE);
            rank_week.setVisibility(View.VISIBLE);
            rank_week_v.setVisibility(View.VISIBLE);
            ll_month.setVisibility(View.VISIBLE);
            ll_month_v.setVisibility(View.VISIBLE);
            rank_sumup.setVisibility(View.VISIBLE);
            rank_week1.setVisibility(View.GONE);
            rank_week2.setVisibility(View.GONE);
            rank_week2_v.setVisibility(View.GONE);
        }
    }

    public void changePeriod(int period) {
        // The period always applies to the tab last selected.
        updatePeriod(currentTab, period);
    }

    /**
     * index picks the board as the tab constants do, and any other index does nothing. The child's
     * selectPeriod gets the raw period first; the label then changes only for periods that board
     * knows, so an unknown period reaches the child but leaves the label as it was.
     */
    public void updatePeriod(int index, int period) {
        switch (index) {
            case 0:
                if (starFragment != null) {
                    starFragment.selectPeriod(period);
                }
                if (period == 0) {
                    starPeriod = "日榜";
                } else if (period == 1) {
                    starPeriod = "周榜";
                } else if (period == 2) {
                    starPeriod = "月榜";
                } else if (period == 3) {
                    starPeriod = "总榜";
                }
                break;
            case 1:
                if (richFragment != null) {
                    richFragment.selectPeriod(period);
                }
                if (period == 0) {
                    richPeriod = "日榜";
                } else if (period == 1) {
                    richPeriod = "周榜";
                } else if (period == 2) {
                    richPeriod = "月榜";
                } else if (period == 3) {
                    richPeriod = "总榜";
                }
                break;
            case 2:
                if (pkFragment != null) {
                    pkFragment.selectPeriod(period);
                }
                // PK knows only 0 and 1; for example, period 2 is still passed to pkFragment, but
                // pkPeriod keeps its old value.
                if (period == 0) {
                    pkPeriod = "本周";
                } else if (period == 1) {
                    pkPeriod = "上周";
                }
                break;
            case 3:
                if (charmFragment != null) {
                    charmFragment.selectPeriod(period);
                }
                // Charm labels use 2 and 3, the same numbers as month and total on the other
                // boards, because its popup reuses those option views.
                if (period == 2) {
                    charmPeriod = "月榜";
                } else if (period == 3) {
                    charmPeriod = "总榜";
                }
                break;
        }
    }

    /**
     * Pager adapter over the four boards, titled from the array it is given. getCount is that
     * array's length, so an array longer than four makes getItem return null for positions past 3.
     */
    class RankPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        public RankPagerAdapter(FragmentManager supportFragmentManager, String[] tabTitles) {
            super(supportFragmentManager);
            this.titles = tabTitles;
        }


        /**
         * Each call builds a new StarFragment and overwrites the matching field. The field then
         * refers to the pager's latest instance for that position, which is the one updatePeriod
         * and the tab handlers act on.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    starFragment = new StarFragment(RankFragment.this, position);
                    f = starFragment;
                    break;
                case 1:
                    richFragment = new StarFragment(RankFragment.this, position);
                    f = richFragment;
                    break;
                case 2:
                    pkFragment = new StarFragment(RankFragment.this, position);
                    f = pkFragment;
                    break;
                case 3:
                    charmFragment = new StarFragment(RankFragment.this, position);
                    f = charmFragment;
                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException for a position outside the titles array.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }


    }
}
