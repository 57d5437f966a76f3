/*
 * Lets a component receive back-press events and return a boolean result.
 */
package app.fragment;

public interface BackPressListener {
    boolean onBackPress();
}
