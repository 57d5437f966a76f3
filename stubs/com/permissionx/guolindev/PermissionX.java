// Stand-in for PermissionX (com.permissionx.guolindev): entry point of permission requests.
package com.permissionx.guolindev;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.Arrays;

public class PermissionX {
    public static class PermissionMediator {
        private final FragmentActivity activity;
        private final FragmentManager fragmentManager;

        PermissionMediator(FragmentActivity activity, FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
        }

        public PermissionBuilder permissions(String... permissions) {
            return new PermissionBuilder(activity, fragmentManager, Arrays.asList(permissions));
        }
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity, activity.getSupportFragmentManager());
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(fragment.requireActivity(), fragment.getChildFragmentManager());
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
