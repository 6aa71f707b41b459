/*
 * Order row for the invoice screens, carried in an Intent as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * from a parcel.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * One order of the invoice order list ("/findAvailableReceiptInfoOrderList"), passed on to
 * InvoiceActivity as a Parcelable. Nullable fields are parcelled with writeValue so null survives.
 */
class MemberOrderListEnt() : Parcelable {
    var id: Int? = null
    var favourablePrice: Double? = null
    var createDate: String? = null
    var startAddress: String? = null
    var endAddress: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads must follow writeToParcel field for field; a field added in one place and not in
        // the same position in the other shifts every later value.
        id = parcel.readValue(Int::class.java.classLoader) as Int?
        favourablePrice = parcel.readValue(Double::class.java.classLoader) as Double?
        createDate = parcel.readString()
        startAddress = parcel.readString()
        endAddress = parcel.readString()
    }

    /**
     * id and favourablePrice go through writeValue, which tags each value with its type, so
     * readValue can give back null as well as a number.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(favourablePrice)
        parcel.writeString(createDate)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field by that name when it rebuilds a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<MemberOrderListEnt> {
        override fun createFromParcel(parcel: Parcel): MemberOrderListEnt {
            return MemberOrderListEnt(parcel)
        }

        /**
         * The array starts out full of nulls, and the caller fills it.
         */
        override fun newArray(size: Int): Array<MemberOrderListEnt?> {
            return arrayOfNulls(size)
        }
    }
}
