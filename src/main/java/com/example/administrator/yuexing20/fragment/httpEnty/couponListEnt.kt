/*
 * Wraps a coupon list so it can travel in a Parcel, with the writer and the Parcel constructor
 * sharing one typed-list format.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class couponListEnt(
    var couponList: MutableList<Coupon>
) :Parcelable{

    /**
     * Rebuilds the list through Coupon.CREATOR, matching writeTypedList below.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Coupon.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(couponList)
    }

    /**
     * Returns 0, marking no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<couponListEnt> = object : Parcelable.Creator<couponListEnt> {
            override fun createFromParcel(source: Parcel): couponListEnt = couponListEnt(source)
            override fun newArray(size: Int): Array<couponListEnt?> = arrayOfNulls(size)
        }
    }
}
