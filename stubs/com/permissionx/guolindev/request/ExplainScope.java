// Stand-in for PermissionX (com.permissionx.guolindev): lets the explain callback show why the
// permissions are needed; agreeing asks for them again.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;

import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.ArrayList;
import java.util.List;

public class ExplainScope {
    private final PermissionBuilder builder;
    boolean dialogShown;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showRequestReasonDialog(final List<String> permissions, String message, String positiveText, String negativeText) {
        dialogShown = true;
        final List<String> again = new ArrayList<>(permissions);
        AlertDialog.Builder b = new AlertDialog.Builder(builder.activity).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, (d, w) -> builder.requestAgain(again));
        if (negativeText != null) b.setNegativeButton(negativeText, (d, w) -> builder.finish());
        b.show();
    }

    public void showRequestReasonDialog(final RationaleDialog dialog) {
        dialogShown = true;
        final List<String> again = new ArrayList<>(dialog.getPermissionsToRequest());
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(v -> {
            dialog.dismiss();
            builder.requestAgain(again);
        });
        if (dialog.getNegativeButton() != null) {
            dialog.getNegativeButton().setOnClickListener(v -> {
                dialog.dismiss();
                builder.finish();
            });
        }
    }
}
