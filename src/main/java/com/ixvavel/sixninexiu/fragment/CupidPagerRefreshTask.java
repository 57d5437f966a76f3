package com.ixvavel.sixninexiu.fragment;

/** Shows the page of the cupid room's current tab again (posted, after the pager's layout). */
class CupidPagerRefreshTask implements Runnable {

    private final CupidHalfFragment fragment;

    CupidPagerRefreshTask(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewPager.setCurrentItem(fragment.currentTab);
    }
}
