/*
 * Bundles one frequently used address with a list of such addresses and makes the pair Parcelable.
 * writeToParcel writes the single address and then the list. The Parcel constructor must read them
 * back in that same order, because CREATOR rebuilds each instance through that constructor.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class PaoTuiBaseEnt (var frequentlyAddress: FrequentlyAddress,

                          var frequentlyAddressList: MutableList<FrequentlyAddress>): Parcelable{

    constructor(source: Parcel) : this(
        source.readParcelable<FrequentlyAddress>(FrequentlyAddress::class.java.classLoader),
        source.createTypedArrayList(FrequentlyAddress.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(frequentlyAddress, 0)
        // writeTypedList matches createTypedArrayList in the constructor, which rebuilds each
        // element through FrequentlyAddress.CREATOR.
        writeTypedList(frequentlyAddressList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaoTuiBaseEnt> = object : Parcelable.Creator<PaoTuiBaseEnt> {
            override fun createFromParcel(source: Parcel): PaoTuiBaseEnt = PaoTuiBaseEnt(source)
            override fun newArray(size: Int): Array<PaoTuiBaseEnt?> = arrayOfNulls(size)
        }
    }

}
