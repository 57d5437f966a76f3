/*
 * Wraps a nullable config payload in the shared base result; data stays null unless supplied.
 */
package com.ixvavel.sixninexiu.bean

data class DoMainConfigResult(var data: CommonDoMainConfigBean? = null) : BaseResultInfo()
