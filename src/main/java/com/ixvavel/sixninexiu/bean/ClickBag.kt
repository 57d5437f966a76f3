package com.ixvavel.sixninexiu.bean

/**
 * Gift info carried by TenBilliconClickBagBean; price arrives as a String.
 */
data class ClickBag(
    val gid: Int,  //	Int	礼物id
    val count: Int,   //Int	礼物所需数量
    val giftName: String, 	  //	String	礼物名称
    val giftType: Int,    //	Int	礼物类型
    val price: String, 	    //String	礼物价格
    val receiveBagCount: Int  //	Int	当前礼物包数量
)
