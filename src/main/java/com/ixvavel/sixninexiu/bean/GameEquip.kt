/*
 * Carries one equipment entry and implements Parcelable by hand, so it can be passed through
 * Android bundles and intents.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class GameEquip(

    //获得英雄
    val hero: Int,
    val id: Int,
    val name: String?,
    val pinzhi: Int,    //品质
    val shuxing: String?,   //属性
    val site: Int,  //部位
    val img: String?,

    val quantity: Int,  //数量
    val count: Int  //库存
    ):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The three nullable strings go through writeString, which accepts null, so readString may
     * yield null on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hero)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(pinzhi)
        parcel.writeString(shuxing)
        parcel.writeInt(site)
        parcel.writeString(img)
        parcel.writeInt(quantity)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through the static CREATOR field, which this companion provides.
     */
    companion object CREATOR : Parcelable.Creator<GameEquip> {
        override fun createFromParcel(parcel: Parcel): GameEquip {
            return GameEquip(parcel)
        }

        override fun newArray(size: Int): Array<GameEquip?> {
            return arrayOfNulls(size)
        }
    }
}
