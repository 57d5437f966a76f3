package app.ui.callbacks;

/**
 * A tab page whose data the hosting screen refreshes when it becomes visible and its last
 * refresh is older than the refresh interval.
 */
public interface DataRefreshable {
    /** Loads the page's data again; isNeedRandom asks for a freshly shuffled order. */
    void doRefreshData(boolean isNeedRandom);

    /** When the data was last refreshed (System.currentTimeMillis()). */
    long lastRefreshTime();
}
