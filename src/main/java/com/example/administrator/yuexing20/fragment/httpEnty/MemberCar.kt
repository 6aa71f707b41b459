/*
 * Car-number record with id and date strings, made Parcelable so Android can flatten it into a
 * Parcel and rebuild it.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class MemberCar(
        var carNum: String,
        var createDate: String,
        var id: Int,
        var modifyDate: String
):Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other corrupts the rebuilt object.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carNum)
        writeString(createDate)
        writeInt(id)
        writeString(modifyDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberCar> = object : Parcelable.Creator<MemberCar> {
            override fun createFromParcel(source: Parcel): MemberCar = MemberCar(source)
            override fun newArray(size: Int): Array<MemberCar?> = arrayOfNulls(size)
        }
    }
}
