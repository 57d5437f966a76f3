package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.fragment.BackPressListener;

/**
 * Offers the back key to the fragments on screen before the activity handles it: the innermost
 * visible fragment that is a {@link BackPressListener} and answers true keeps the key.
 */
public class BackPressUtils {

    /** True when a fragment of the activity took the back key. */
    public static boolean handleBackPressed(FragmentActivity activity) {
        return activity != null && handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPressed(activity);
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BackPressListener && ((BackPressListener) fragment).onBackPress()) {
                return true;
            }
        }
        return false;
    }
}
