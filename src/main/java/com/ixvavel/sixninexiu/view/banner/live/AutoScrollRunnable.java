package com.ixvavel.sixninexiu.view.banner.live;

/**
 * Turns the banner to its next page and posts itself again after the banner's interval, while
 * auto scroll runs and there are two items or more.
 */
final class AutoScrollRunnable implements Runnable {
    private final BannerView bannerView;

    AutoScrollRunnable(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        BannerView view = bannerView;
        if (view.autoScrollPaused || view.handler == null || view.viewPager == null || view.data.size() <= 1) {
            return;
        }
        view.handler.removeCallbacks(this);
        view.viewPager.setCurrentItem(view.currentPosition + 1);
        if (view.handler != null) {
            view.handler.postDelayed(this, view.remainingDelay);
        }
    }
}
