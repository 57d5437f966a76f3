/*
 * Serializable data holder for an activity icon with web link.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ActivityBottomIcon(var icon: String? = null, var webUrl: String? = null, var showStatus: Int, var type: Int, var activityId: Int) : Serializable
