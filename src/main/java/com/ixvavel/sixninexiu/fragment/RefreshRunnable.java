package com.ixvavel.sixninexiu.fragment;

/** Shows the zodiac room's page of its current tab again (posted, after the pager's layout). */
class RefreshRunnable implements Runnable {

    private final ZodiacFragment fragment;

    RefreshRunnable(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewPager.setCurrentItem(fragment.currentTab <= 1 ? 0 : fragment.currentTab - 1);
    }
}
