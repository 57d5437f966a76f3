package com.ixvavel.sixninexiu.bean

/**
 * vip特权data-可解析
 */
data class VipPrivilegeDataBean(
    val data : List<VipPrivilege>?
):BaseResultInfo()
