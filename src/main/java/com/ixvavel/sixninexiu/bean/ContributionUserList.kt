/*
 * Holds the day, week and month top contributors plus the current user, each possibly null.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionUserList (

    /*当天贡献值前三名*/
    val day: List<UserBase>?,

    /*当月贡献值前三名*/
    val month: List<UserBase>?,

    /*当周贡献值前三名*/
    val week: List<UserBase>?,
    /*当前用户及其等级信息*/
    val user: UserBase?
    )
