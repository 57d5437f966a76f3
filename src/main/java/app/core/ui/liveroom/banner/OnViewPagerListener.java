package app.core.ui.liveroom.banner;

import android.view.View;

/**
 * Page events of a full-screen vertical pager built on a RecyclerView (DouYinLayoutManager): the
 * first page laid out, a page scrolled away, and the page snapped to once scrolling stops.
 */
public interface OnViewPagerListener {

    /** The first page attached after the pager was (re)built. */
    void onPageInit(View view, int position);

    /** A page left the screen; isNext is true when the list was moving down (towards later pages). */
    void onPageRelease(View view, boolean isNext, int position);

    /** The page the pager settled on; isBottom is true for the adapter's last item. */
    void onPageSelected(View view, int position, boolean isBottom);
}
