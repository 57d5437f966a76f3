/*
 * Checks runtime permissions and sorts the outcome of a permission request into one of three
 * callbacks. hasPermissions reads the current grants, while handlePermissionResult reads the
 * arrays an activity gets back from a request.
 */
package lib.photopicker.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks of the picker. */
public class PermissionUtils {

    public interface PermissionCallback {
        void onSuccess();

        /** Refused, and the system would ask again. */
        void onDenied();

        /** Refused with "don't ask again": only the settings screen can grant it now. */
        void onNeverAskAgain();
    }

    /**
     * True only when every listed permission is granted; with no permissions listed it is true for
     * any non-null context.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void handlePermissionResult(Activity activity, String[] permissions, int[] grantResults,
                                              PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        boolean neverAskAgain = false;
        // An empty result array counts as a refusal.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // No rationale to show after a refusal means the user chose "don't ask again"; the
                // bounds check covers a permissions array shorter than the results.
                if (activity != null && i < permissions.length
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        // A single permission refused for good outweighs the others; with two refused, one of them
        // for good, onNeverAskAgain is called.
        if (!denied) {
            callback.onSuccess();
        } else if (neverAskAgain) {
            callback.onNeverAskAgain();
        } else {
            callback.onDenied();
        }
    }
}
