/*
 * Holds one advert's id, click target, image and display-mode strings, and lets it pass between
 * Android components either as a Parcel or through Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class AdvertByPositiondata (
     val id:String,
     val ad_click_rid:String,//广告点击跳转参数值
     val ad_click_type:String,//0：外链、1：开播房间、2：vip、3：排行榜、4：nil
     val ad_click_url:String,//广告点击url地址
     var ad_img_url:String,//广告图片url地址
     val ad_mutual_logic:String,//广告点击互斥逻辑值
     val ad_show_mode:String//广告展示模式，0：重复观看时需要弹窗，1：只显示一次，在程序活跃的情况下，不再弹窗
): Serializable, Parcelable {
     companion object CREATOR : Parcelable.Creator<AdvertByPositiondata> {
          override fun createFromParcel(`in`: Parcel): AdvertByPositiondata {
               // Reads the seven strings in the same order that writeToParcel writes them, and
               // throws if any of them reads back as null.
               return AdvertByPositiondata(
                       `in`.readString()!!,
                       `in`.readString()!!,
                       `in`.readString()!!,
                       `in`.readString()!!,
                       `in`.readString()!!,
                       `in`.readString()!!,
                       `in`.readString()!!)
          }

          override fun newArray(size: Int): Array<AdvertByPositiondata?> {
               // Slots start as null and are filled when an array is unpacked.
               return arrayOfNulls(size)
          }
     }

     override fun describeContents(): Int {
          return 0
     }

     /**
      * Writes the fields in constructor order, so any change here must be matched in
      * createFromParcel.
      */
     override fun writeToParcel(parcel: Parcel, flags: Int) {
                 parcel.writeString(id)
     parcel.writeString(ad_click_rid)
     parcel.writeString(ad_click_type)
     parcel.writeString(ad_click_url)
     parcel.writeString(ad_img_url)
     parcel.writeString(ad_mutual_logic)
     parcel.writeString(ad_show_mode)

     }

}
