/*
 * Reports a change to a pair of ints, or a selected index.
 */
package app.fragment;

public interface PairCallback {
    void onPairChanged(int first, int second);
    void onIndexSelected(int index);
}
