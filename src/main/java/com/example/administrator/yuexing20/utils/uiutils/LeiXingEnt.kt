/*
 * Passes four service fields between Android components as a Parcelable. The Parcel constructor
 * must read the fields in the same order that writeToParcel writes them; otherwise every later
 * field is shifted.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.os.Parcel
import android.os.Parcelable

class LeiXingEnt():Parcelable {
    var servceTypeId: Int? = -1
    var motorcycleType: String? = ""
    var transportWay: String? = ""
    var serviceName: String? = ""

    constructor(parcel: Parcel) : this() {
        // The safe cast as? turns a written null into null, so servceTypeId can come back as null
        // even though it starts at -1.
        servceTypeId = parcel.readValue(Int::class.java.classLoader) as? Int
        motorcycleType = parcel.readString()
        transportWay = parcel.readString()
        serviceName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(servceTypeId)
        parcel.writeString(motorcycleType)
        parcel.writeString(transportWay)
        parcel.writeString(serviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeiXingEnt> {
        override fun createFromParcel(parcel: Parcel): LeiXingEnt {
            return LeiXingEnt(parcel)
        }

        override fun newArray(size: Int): Array<LeiXingEnt?> {
            return arrayOfNulls(size)
        }
    }

}
