// Stand-in for PermissionX (com.permissionx.guolindev): one permission request. Permissions
// already held are granted at once; the rest are asked for through the platform request (a
// headless fragment), then denied ones go to the explain callback, or, when denied for good, to
// the forward-to-settings callback, and the RequestCallback gets the outcome.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionBuilder {
    private static final String TAG = "PermissionX.InvisibleFragment";

    final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    final List<String> permissions;
    private ExplainReasonCallbackWithBeforeParam explainCallback;
    private ForwardToSettingsCallback forwardCallback;
    private RequestCallback requestCallback;
    final List<String> granted = new ArrayList<>();
    final List<String> denied = new ArrayList<>();
    private boolean finished;

    public PermissionBuilder(FragmentActivity activity, FragmentManager fragmentManager, List<String> permissions) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.permissions = new ArrayList<>(permissions);
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallbackWithBeforeParam callback) {
        explainCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> toAsk = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) granted.add(p);
            else toAsk.add(p);
        }
        if (toAsk.isEmpty()) {
            finish();
            return;
        }
        InvisibleFragment fragment = new InvisibleFragment();
        fragment.builder = this;
        fragment.toAsk = toAsk.toArray(new String[0]);
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    void onPermissionsResult(String[] asked, int[] results, Fragment fragment) {
        List<String> rationale = new ArrayList<>();
        List<String> forever = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                if (fragment.shouldShowRequestPermissionRationale(asked[i])) rationale.add(asked[i]);
                else forever.add(asked[i]);
            }
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        if (!rationale.isEmpty() && explainCallback != null) {
            ExplainScope scope = new ExplainScope(this);
            explainCallback.onExplainReason(scope, rationale, false);
            if (!scope.dialogShown) finish();
        } else if (!forever.isEmpty() && forwardCallback != null) {
            ForwardScope scope = new ForwardScope(this);
            forwardCallback.onForwardToSettings(scope, forever);
            if (!scope.dialogShown) finish();
        } else {
            finish();
        }
    }

    /** Asks again for the given permissions (after the user agreed to an explanation). */
    void requestAgain(List<String> again) {
        denied.removeAll(again);
        InvisibleFragment fragment = new InvisibleFragment();
        fragment.builder = this;
        fragment.toAsk = again.toArray(new String[0]);
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    void finish() {
        if (finished) return;
        finished = true;
        if (requestCallback != null) requestCallback.onResult(denied.isEmpty(), new ArrayList<>(granted), new ArrayList<>(denied));
    }

    public static class InvisibleFragment extends Fragment {
        private static final int REQUEST_CODE = 1;
        PermissionBuilder builder;
        String[] toAsk;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null || toAsk == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(toAsk, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || builder == null) return;
            PermissionBuilder b = builder;
            builder = null;
            b.onPermissionsResult(permissions.length > 0 ? permissions : toAsk, grantResults, this);
        }

        @Override
        public String toString() {
            return "InvisibleFragment" + Arrays.toString(toAsk);
        }
    }
}
