package app.ui.callbacks;

/**
 * A page that reports its visit statistics; the hosting tab calls it whenever the page becomes
 * visible to the user.
 */
public interface StatisticsReporter {
    void doStatistics();
}
