/*
 * Wraps one non-null PassCheckReceive payload in a type extending BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class PassCheckReceiveBean(val data:PassCheckReceive)
:BaseResultInfo()
