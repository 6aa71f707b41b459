/*
 * Carries one order's pricing and trip details across Android Parcel boundaries, along with nested
 * car, driver, member-order and driver-rating records. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in exactly the same sequence,
 * because a Parcel is a flat stream with no field names. The outer class hands nested objects to
 * writeParcelable, which records their class so that readParcelable can find the matching CREATOR
 * through the given class loader. Every CREATOR companion only forwards to the Parcel constructor
 * or allocates a null-filled array.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class getActualPriceEnt() : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, so swapping two readString calls would
     * silently put one text field into another. Nullable numbers come back through readValue: a
     * memberNum written as null returns null here, not the -1 default. The safe cast also yields
     * null if the stored type is not the expected one.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        createDate = parcel.readString()
        modifyDate = parcel.readString()
        orderNum = parcel.readString()
        startPoint = parcel.readString()
        endPoint = parcel.readString()
        transportWay = parcel.readString()
        motorcycleType = parcel.readString()
        appointment = parcel.readString()
        memberNum = parcel.readValue(Int::class.java.classLoader) as? Int
        carpoolingState = parcel.readString()
        mileage = parcel.readString()
        estAmount = parcel.readString()
        duration = parcel.readValue(Double::class.java.classLoader) as? Double
        amount = parcel.readValue(Double::class.java.classLoader) as? Double
        orderStatus = parcel.readString()
        nvoice = parcel.readString()
        callContactState = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readString()
        center = parcel.readString()
        distance = parcel.readValue(Double::class.java.classLoader) as? Double
        // Each nested read names its own class loader so the stored class can be resolved, and a
        // null written by writeParcelable reads back as null.
        carInfo = parcel.readParcelable(CarInfoEnt::class.java.classLoader)
        driverInfo = parcel.readParcelable(DriverInfoEnt::class.java.classLoader)
        memberOrder = parcel.readParcelable(MemberOrderEnt::class.java.classLoader)
        driverTop = parcel.readParcelable(DriverTopEnt::class.java.classLoader)
    }

    /**
     * Vehicle details, whose five strings travel in declaration order.
     */
    class CarInfoEnt() : Parcelable{
        var vehicleNo:String =""
        var plateColor:String? =""
        var seats:String? =""
        var model:String? =""
        var vehicleType:String? =""
        constructor(parcel: Parcel) : this() {
            vehicleNo = parcel.readString()
            plateColor = parcel.readString()
            seats = parcel.readString()
            model = parcel.readString()
            vehicleType = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(vehicleNo)
            parcel.writeString(plateColor)
            parcel.writeString(seats)
            parcel.writeString(model)
            parcel.writeString(vehicleType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CarInfoEnt> {
            override fun createFromParcel(parcel: Parcel): CarInfoEnt {
                return CarInfoEnt(parcel)
            }

            override fun newArray(size: Int): Array<CarInfoEnt?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * Driver identity. The id goes through writeInt, so it is a plain non-null Int, unlike the
     * outer nullable id, which needs writeValue.
     */
    class DriverInfoEnt() : Parcelable {
        var id:Int =-1
        var driverName:String =""
        var driverPhone:String =""
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            driverName = parcel.readString()
            driverPhone = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(driverName)
            parcel.writeString(driverPhone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DriverInfoEnt> {
            override fun createFromParcel(parcel: Parcel): DriverInfoEnt {
                return DriverInfoEnt(parcel)
            }

            override fun newArray(size: Int): Array<DriverInfoEnt?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Member-order summary. estAmount is sent second, right after id, rather than in declaration
     * order, so both the constructor and writeToParcel must keep that sequence when fields are
     * added.
     */
    class MemberOrderEnt() : Parcelable {
        var id:Int=-1
        var startAddress:String? =""
        var startPoint:String? =""
        var endAddress:String? =""
        var orderTime:String? =""
        var orderNum:String? =""
        var endPoint:String? =""
        var favourablePrice:String? =""
        var estAmount:Double =0.0
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            estAmount = parcel.readDouble()
            startAddress = parcel.readString()
            startPoint = parcel.readString()
            endAddress = parcel.readString()
            orderTime = parcel.readString()
            orderNum = parcel.readString()
            endPoint = parcel.readString()
            favourablePrice = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeDouble(estAmount)
            parcel.writeString(startAddress)
            parcel.writeString(startPoint)
            parcel.writeString(endAddress)
            parcel.writeString(orderTime)
            parcel.writeString(orderNum)
            parcel.writeString(endPoint)
            parcel.writeString(favourablePrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MemberOrderEnt> {
            override fun createFromParcel(parcel: Parcel): MemberOrderEnt {
                return MemberOrderEnt(parcel)
            }

            override fun newArray(size: Int): Array<MemberOrderEnt?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * Driver rating that wraps one Float, which round-trips through writeFloat and readFloat.
     */
    class DriverTopEnt() : Parcelable{
        var grade:Float =0f
        constructor(parcel: Parcel) : this() {
            grade = parcel.readFloat()
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(grade)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DriverTopEnt> {
            override fun createFromParcel(parcel: Parcel): DriverTopEnt {
                return DriverTopEnt(parcel)
            }

            override fun newArray(size: Int): Array<DriverTopEnt?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * These defaults apply only to objects built with the empty constructor, because the Parcel
     * constructor assigns every field again from the stream.
     */
    var id: Int? =-1
    var createDate: String?  =""
    var modifyDate: String?  =""
    var orderNum:String?  =""
    var startPoint: String? =""
    var endPoint: String?  =""
    var transportWay:String?  =""
    var motorcycleType:String?  =""
    var appointment:String?  =""//预约时间
    var memberNum:Int?  =-1//乘车人数
    var carpoolingState:String? =""
    var mileage:String?  =""//里程
    /**
     * Unlike MemberOrderEnt.estAmount, this one is text and travels with writeString.
     */
    var estAmount:String?  =""
    var duration:Double?  =0.0//时长
    var amount:Double?  =0.0//费用
    var orderStatus:String?  =""
    var nvoice:String?  =""//发票类型
    var callContactState:Int?  =-1//提醒电话联系
    var remark:String?  =""
    var center:String?  =""
    var distance:Double?  =0.0
    /**
     * carInfo and driverInfo start as empty instances rather than null, so code reading a freshly
     * built object can use their fields directly. After unparceling, they hold whatever was
     * written, which can be null.
     */
    var carInfo:CarInfoEnt? =CarInfoEnt()
    var driverInfo: DriverInfoEnt? =DriverInfoEnt()
    var memberOrder: MemberOrderEnt = MemberOrderEnt()
    var driverTop: DriverTopEnt = DriverTopEnt()


    /**
     * Write order is the contract with the Parcel constructor. Boxed Int and Double fields use
     * writeValue, which stores a type tag so that null survives the round trip. Nested objects
     * receive flags and pass them on to their own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(createDate)
        parcel.writeString(modifyDate)
        parcel.writeString(orderNum)
        parcel.writeString(startPoint)
        parcel.writeString(endPoint)
        parcel.writeString(transportWay)
        parcel.writeString(motorcycleType)
        parcel.writeString(appointment)
        parcel.writeValue(memberNum)
        parcel.writeString(carpoolingState)
        parcel.writeString(mileage)
        parcel.writeString(estAmount)
        parcel.writeValue(duration)
        parcel.writeValue(amount)
        parcel.writeString(orderStatus)
        parcel.writeString(nvoice)
        parcel.writeValue(callContactState)
        parcel.writeString(remark)
        parcel.writeString(center)
        parcel.writeValue(distance)
        parcel.writeParcelable(carInfo, flags)
        parcel.writeParcelable(driverInfo, flags)
        parcel.writeParcelable(memberOrder, flags)
        parcel.writeParcelable(driverTop, flags)
    }

    /**
     * Returns 0 here and in every nested class, since none of them holds file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field that the named companion object
     * produces. newArray returns size null slots, so size 3 gives [null, null, null].
     */
    companion object CREATOR : Parcelable.Creator<getActualPriceEnt> {
        override fun createFromParcel(parcel: Parcel): getActualPriceEnt {
            return getActualPriceEnt(parcel)
        }

        override fun newArray(size: Int): Array<getActualPriceEnt?> {
            return arrayOfNulls(size)
        }
    }

}
