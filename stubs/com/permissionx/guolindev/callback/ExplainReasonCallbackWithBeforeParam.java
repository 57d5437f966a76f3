// Stand-in for PermissionX (com.permissionx.guolindev): called for permissions the user denied
// (beforeRequest false) so the app may explain why it needs them.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallbackWithBeforeParam {
    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
