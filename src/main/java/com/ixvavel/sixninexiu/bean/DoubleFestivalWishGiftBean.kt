package com.ixvavel.sixninexiu.bean

/**
 * One gift wish of the double-festival wish data (DoubleFestivalWishBean.gift_wish).
 */
class DoubleFestivalWishGiftBean
