/*
 * Extends BaseResultInfo with a nullable SysConfig payload that stays null until assigned.
 */
package com.ixvavel.sixninexiu.bean

class PkSysConfig : BaseResultInfo() {
    var data:SysConfig ?=null

}
