/*
 * Implemented per device maker to build its permission settings Intent.
 */
package n.f0.a.m.permission.menu;

import android.content.Context;
import android.content.Intent;

/**
 * 权限设置菜单
 */
public interface PermissionMenu {

    Intent getMenuIntent(Context context);

}
