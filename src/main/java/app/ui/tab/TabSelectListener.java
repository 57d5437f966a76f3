package app.ui.tab;

/**
 * Taps on the bottom bar: a different tab was chosen, or the current one tapped again.
 */
public interface TabSelectListener {
    void onTabSelect(int position, int previousPosition, String title);

    void onTabReselect(int position);
}
