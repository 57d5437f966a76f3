/*
 * Carries gift exhibition state (light range, collection and enable flags, activity page and
 * images) and is both Serializable and Parcelable. The secondary constructor must read fields in
 * exactly the order writeToParcel writes them, and each nullable int is preceded by a 0/1 presence
 * marker.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GiftExhibitionBean(
        val light_min: Int?,
        val light_max: Int?,
        val collect_status: Int,          // 收集状态
        val gift_exhibition_status: Int,          // 是否开启状态
        val h5_url: String?,               // 跳转活动页面
        val back_img: String,             // 背景图
        val collect_finish_pic: String //收集完成后的图片
) : Serializable, Parcelable {
    /**
     * A marker of 0 yields null without reading a value. back_img and collect_finish_pic are
     * asserted non-null, so a parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt()==0) null else parcel.readInt(),
            if (parcel.readInt()==0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, light_min = 5 writes 1 then 5, while null writes only 0.
        if (light_min==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(light_min)
        }
        if (light_max==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(light_max)
        }
        parcel.writeInt(collect_status)
        parcel.writeInt(gift_exhibition_status)
        parcel.writeString(h5_url)
        parcel.writeString(back_img)
        parcel.writeString(collect_finish_pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftExhibitionBean> {
        override fun createFromParcel(parcel: Parcel):GiftExhibitionBean{
            return GiftExhibitionBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftExhibitionBean?> {
            return arrayOfNulls(size)
        }
    }
}
