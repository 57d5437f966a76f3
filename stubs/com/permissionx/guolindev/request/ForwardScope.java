// Stand-in for PermissionX (com.permissionx.guolindev): lets the forward callback send the user to
// this app's settings page for permissions denied for good.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

public class ForwardScope {
    private final PermissionBuilder builder;
    boolean dialogShown;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", builder.activity.getPackageName(), null));
        builder.activity.startActivity(intent);
        builder.finish();
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        dialogShown = true;
        AlertDialog.Builder b = new AlertDialog.Builder(builder.activity).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, (d, w) -> openSettings());
        if (negativeText != null) b.setNegativeButton(negativeText, (d, w) -> builder.finish());
        b.show();
    }

    public void showForwardToSettingsDialog(final RationaleDialog dialog) {
        dialogShown = true;
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(v -> {
            dialog.dismiss();
            openSettings();
        });
        if (dialog.getNegativeButton() != null) {
            dialog.getNegativeButton().setOnClickListener(v -> {
                dialog.dismiss();
                builder.finish();
            });
        }
    }
}
