// Stand-in for PermissionX (com.permissionx.guolindev): called for permissions denied for good, so
// the app may send the user to the settings screen.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
