/*
 * Result wrapper carrying a non-null list of Setting entries for PK.
 */
package com.ixvavel.sixninexiu.bean

data class PkSettingConfig(val data: List<Setting>) : BaseResultInfo()
