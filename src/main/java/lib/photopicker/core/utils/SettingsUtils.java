package lib.photopicker.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system page of the app's details, where the user grants permissions by hand. */
public class SettingsUtils {

    public static void openAppSettings(Activity activity, String packageName) {
        if (activity == null) {
            return;
        }
        activity.startActivity(settingsIntent(packageName));
    }

    /** The same page; the activity learns in onActivityResult (requestCode) when the user is back. */
    public static void openAppSettingsForResult(Activity activity, String packageName, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(settingsIntent(packageName), requestCode);
    }

    private static Intent settingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
