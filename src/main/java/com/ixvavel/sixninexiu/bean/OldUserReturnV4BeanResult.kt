/*
 * Adds data to BaseResultInfo; generated equals compares only data, not inherited state.
 */
package com.ixvavel.sixninexiu.bean

data class OldUserReturnV4BeanResult(val data : OldUserReturnV4Bean) : BaseResultInfo() {
}
