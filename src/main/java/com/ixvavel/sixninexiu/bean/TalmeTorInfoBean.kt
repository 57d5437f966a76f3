package com.ixvavel.sixninexiu.bean

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

import java.io.Serializable

/**
 * Parcelize writes this class; every property type, including WishUserInfo, WishListData and
 * WishInfo, must be one it can write. All fields are nullable, so readers must handle null.
 */
@Parcelize
data class TalmeTorInfoBean(
    val isComplete: Int?,//任务是否已完成
    val type: Int?,//榜单类型
    val topOneHeadImage: String?,//实时收益排行榜头像
    val topOneNickname: String?,//实时收益排行榜昵称
    val anchorH5Url: String?,//主持头像
    val userH5Url: String?,//粉丝头像
    val userName: String?,//粉丝名字
    val anchorName: String?,//主持名字
    val textTwo: String?,//文本内容
    val emjUrl: String?,//表情
    val gid: String?,//   礼物id
    val arr_count: String?,//    收到礼物的个数
    val user_num: Int?,//  收到礼物的人数
    val wish_desc: String?,//   许愿內容 红色显示
    val user_info: List<WishUserInfo>?,//  收到礼物的用户
    val wishList: List<WishListData>?,// 收到礼物的记录
    val wishInfo: WishInfo?,//    许愿详情
    val wish_info_five: List<String>?//   字体

) : Parcelable, Serializable
