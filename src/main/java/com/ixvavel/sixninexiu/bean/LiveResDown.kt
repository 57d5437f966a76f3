/*
 * Groups a resource id, a version and a download URL. Each of the three may be null.
 */
package com.ixvavel.sixninexiu.bean

data class LiveResDown(val resource_id: String?, val version: String?, val download_url: String?)
