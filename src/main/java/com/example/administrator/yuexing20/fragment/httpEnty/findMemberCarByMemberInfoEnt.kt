/*
 * Wraps one MemberCar for Parcel transfer, leaving the car's own fields to its Parcelable code.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * 根据车主身份获取用户信息实体类
  */
data class findMemberCarByMemberInfoEnt(
    var memberCar: MemberCar
):Parcelable {
    /**
     * MemberCar's class loader lets readParcelable resolve the class name that writeToParcel
     * wrote.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<MemberCar>(MemberCar::class.java.classLoader)
    )

    /**
     * Writes the car's class name and then its fields, so the constructor can rebuild it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(memberCar, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<findMemberCarByMemberInfoEnt> = object : Parcelable.Creator<findMemberCarByMemberInfoEnt> {
            override fun createFromParcel(source: Parcel): findMemberCarByMemberInfoEnt = findMemberCarByMemberInfoEnt(source)
            override fun newArray(size: Int): Array<findMemberCarByMemberInfoEnt?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
