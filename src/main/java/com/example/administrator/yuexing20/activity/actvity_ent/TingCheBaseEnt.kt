/*
 * Holds a car number, a creation date string, a modification date string and an integer id, and
 * can be written to and rebuilt from an Android Parcel.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class TingCheBaseEnt(var carNum :String ,var createDate :String ,var id :Int ,var modifyDate :String) :Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them: carNum, createDate, id,
     * modifyDate. Changing either order alone shifts every later field.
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
    val CREATOR: Parcelable.Creator<TingCheBaseEnt> = object : Parcelable.Creator<TingCheBaseEnt> {
      override fun createFromParcel(source: Parcel): TingCheBaseEnt = TingCheBaseEnt(source)
      override fun newArray(size: Int): Array<TingCheBaseEnt?> = arrayOfNulls(size)
    }
  }
}
