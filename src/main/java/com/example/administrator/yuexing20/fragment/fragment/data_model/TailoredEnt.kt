/*
 * Carries a route request between Android components as a Parcelable. It holds start and end
 * coordinates from the Baidu map library, addresses, transport and booking choices, a head count,
 * an estimated amount and several ids. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR lets the framework rebuild instances.
 */
package com.example.administrator.yuexing20.fragment.fragment.data_model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.mapapi.model.LatLng

class TailoredEnt() :Parcelable {

    /**
     * Both coordinates start at 0.0,0.0 rather than null, so a fresh object has a point to write.
     */
    var  startLatLng:    LatLng?       =   LatLng(0.0,0.0)  //开始经纬度
    var  endLatLng:      LatLng?       =   LatLng(0.0,0.0)  //结束经纬度
    var  startAddress:   String?       =   ""               // 定制开始地址
    var  endAddress:     String?       =   ""               //定制结束地址
    var  transportWay:   String?       =   ""               //    运输方式
    var  motorcycleType: String        =   ""               //    摩托车类型
    var  appointment:    String?       =   ""               //    预约类型
    /**
     * Nullable numbers are written with writeValue, which tags the type, so a null survives the
     * parcel round trip.
     */
    var  memberNum:      Int?          =   -1               //    拼车人数
    var  carpoolingState:String?       =   ""               //    接顺风车状态
    var  estAmount:      Double?       =   0.0              //    预估佣金
    var  callContactState:Int?         =   -1               //    呼叫状态
    var  remark:          Int?         =   -1               //    备注种类
    var  merberInfoId:    String?      =   ""
    var  serviceTypeId:   String?      =   ""
    var  areaId:          String?      =   ""
    var fragmentTag:Int?               =-1


    /**
     * Reads must follow the same order and types as writeToParcel; inserting or moving one field
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        startLatLng = parcel.readParcelable(LatLng::class.java.classLoader)
        endLatLng = parcel.readParcelable(LatLng::class.java.classLoader)
        startAddress = parcel.readString()
        endAddress = parcel.readString()
        transportWay = parcel.readString()
        motorcycleType = parcel.readString()
        appointment = parcel.readString()
        // as? Int turns a stored null, or any value that is not an Int, into null instead of
        // throwing.
        memberNum = parcel.readValue(Int::class.java.classLoader) as? Int
        carpoolingState = parcel.readString()
        estAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        callContactState = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readValue(Int::class.java.classLoader) as? Int
        merberInfoId = parcel.readString()
        serviceTypeId = parcel.readString()
        areaId = parcel.readString()
        fragmentTag = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeParcelable(startLatLng, flags)
        parcel.writeParcelable(endLatLng, flags)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
        parcel.writeString(transportWay)
        parcel.writeString(motorcycleType)
        parcel.writeString(appointment)
        parcel.writeValue(memberNum)
        parcel.writeString(carpoolingState)
        parcel.writeValue(estAmount)
        parcel.writeValue(callContactState)
        parcel.writeValue(remark)
        parcel.writeString(merberInfoId)
        parcel.writeString(serviceTypeId)
        parcel.writeString(areaId)
        parcel.writeValue(fragmentTag)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel looks up to build
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<TailoredEnt> {
        override fun createFromParcel(parcel: Parcel): TailoredEnt {
            return TailoredEnt(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TailoredEnt?> {
            return arrayOfNulls(size)
        }
    }

}
