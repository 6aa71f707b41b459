/*
 * Carries one saved address with its phone and user name, and lets Android move it between
 * components through a Parcel. writeToParcel flattens the nine fields in a fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which must read them back in that
 * same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class FrequentlyAddress(var address: String//地址名称
                             , var addressType: String
                             , var createDate: String
                             , var detailAddress: String//地址
                             , var id: Int
                             , var modifyDate: String
                             , var phone: String//电话
                             , var point: String
                             , var userName: String

) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; id is the fifth value and is read as an int.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(addressType)
        writeString(createDate)
        writeString(detailAddress)
        writeInt(id)
        writeString(modifyDate)
        writeString(phone)
        writeString(point)
        writeString(userName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequentlyAddress> = object : Parcelable.Creator<FrequentlyAddress> {
            override fun createFromParcel(source: Parcel): FrequentlyAddress = FrequentlyAddress(source)
            override fun newArray(size: Int): Array<FrequentlyAddress?> = arrayOfNulls(size)
        }
    }
}
