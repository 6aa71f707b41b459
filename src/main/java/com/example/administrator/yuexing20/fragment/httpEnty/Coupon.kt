/*
 * Describes a coupon and makes it Parcelable so it can be passed between Android components. A
 * Parcel carries no field names, so the Parcel constructor must read values in exactly the order
 * writeToParcel writes them. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
        var beginDate: String,
        var createDate: String,
        var endDate: String,
        var icon: String,
        var id: Int,
        var introduction: String,
        var isEnabled: Boolean,
        var isExchange: Boolean,
        var minimumPrice: Double,
        var modifyDate: String,
        var name: String,
        var point: Int,
        var prefix: String,
        var priceExpression: String
) : Parcelable {
    /**
     * Reads the fourteen values back in write order. The two Booleans come back as ints compared
     * with 1, so only a written 1 gives true.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readDouble(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(beginDate)
        writeString(createDate)
        writeString(endDate)
        writeString(icon)
        writeInt(id)
        writeString(introduction)
        // Each flag is written as 1 or 0, matching the 1 == readInt() checks in the Parcel
        // constructor.
        writeInt((if (isEnabled) 1 else 0))
        writeInt((if (isExchange) 1 else 0))
        writeDouble(minimumPrice)
        writeString(modifyDate)
        writeString(name)
        writeInt(point)
        writeString(prefix)
        writeString(priceExpression)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(source: Parcel): Coupon = Coupon(source)
            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }
}
