/*
 * Carries eight nullable strings (two points, two addresses, two names, two phones) and makes them
 * Parcelable so the object can be passed between Android components. writeToParcel writes the
 * fields in declaration order, and the secondary constructor reads them back in that same order.
 * CREATOR hands that constructor to the framework.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class ShouFaDiZhiEnt(
        var startPoint: String? = "",
        var endPoint: String? = "",
        var startAddress: String? = "",
        var endAddress: String? = "",
        var shouhuoPhone: String? = "",
        var shouhuoName: String? = "",
        var fahuoPhone: String? = "",
        var fahuoName: String? = ""
) : Parcelable {
        /**
         * Read order must match writeToParcel exactly, since reordering either side shifts values
         * into the wrong properties.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(startPoint)
                writeString(endPoint)
                writeString(startAddress)
                writeString(endAddress)
                writeString(shouhuoPhone)
                writeString(shouhuoName)
                writeString(fahuoPhone)
                writeString(fahuoName)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ShouFaDiZhiEnt> = object : Parcelable.Creator<ShouFaDiZhiEnt> {
                        override fun createFromParcel(source: Parcel): ShouFaDiZhiEnt = ShouFaDiZhiEnt(source)
                        override fun newArray(size: Int): Array<ShouFaDiZhiEnt?> = arrayOfNulls(size)
                }
        }
}
