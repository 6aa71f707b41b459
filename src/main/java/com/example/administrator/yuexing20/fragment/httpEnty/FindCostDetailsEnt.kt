/*
 * Carries a cost breakdown, a service type and a member order between Android components as a
 * Parcelable. Each number starts at -1 and init creates each nested object, so a new instance has
 * no null parts. The parcel constructor reads the same fields in the same order that writeToParcel
 * writes them, and each nested object uses its own CREATOR and writeToParcel. The nested classes
 * follow the same pattern.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class FindCostDetailsEnt() : Parcelable {
    var needIntegrate = -1
    // 会员积分
    var memberIntegration = -1.0
    //  优惠卷
    var favourablePrice = -1.0

    // 消费详情
    var costDetails: CostDetailsEnt? = null
    // 消费类型
    var serviceType: ServiceTypeEnt? = null

    // 会员订单
    var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = null

    /**
     * This runs on every construction, including the parcel constructor, because that constructor
     * calls this() before it reads any fields.
     */
    init {
        costDetails = CostDetailsEnt()
        serviceType = ServiceTypeEnt()
        memberOrder = FindMemberOrderListEnt.MemberOrderEnt()
    }

    /**
     * Reads fields in the order writeToParcel writes them: an int, two doubles, then three nested
     * parcelables. Changing only one side shifts every later read. Values read here replace the
     * defaults that init set, so a nested object that was written as null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        needIntegrate = parcel.readInt()
        memberIntegration = parcel.readDouble()
        favourablePrice = parcel.readDouble()
        // The class loader lets the platform find the nested type's CREATOR when it rebuilds the
        // object.
        costDetails = parcel.readParcelable(CostDetailsEnt::class.java.classLoader)
        serviceType = parcel.readParcelable(ServiceTypeEnt::class.java.classLoader)
        memberOrder = parcel.readParcelable(FindMemberOrderListEnt.MemberOrderEnt::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(needIntegrate)
        parcel.writeDouble(memberIntegration)
        parcel.writeDouble(favourablePrice)
        parcel.writeParcelable(costDetails, flags)
        parcel.writeParcelable(serviceType, flags)
        parcel.writeParcelable(memberOrder, flags)
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform reaches this companion through its static CREATOR field to rebuild instances
     * and arrays from parcels.
     */
    companion object CREATOR : Parcelable.Creator<FindCostDetailsEnt> {
        override fun createFromParcel(parcel: Parcel): FindCostDetailsEnt {
            return FindCostDetailsEnt(parcel)
        }

        /**
         * The array slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<FindCostDetailsEnt?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the priced parts of one cost, each a Double that starts at -1. It also has its own
     * member order instance, separate from the outer class's member order.
     */
    class CostDetailsEnt() : Parcelable {
        //起步价
        var initiatePrice = -1.0
        //里程费
        var mileagePrice = -1.0
        //时长费
        var durationPrice = -1.0
        //优惠价
        var preferentialPrice = -1.0
        // 积分抵用
        var integralPrice = -1.0
        // 小费
        var tip = -1.0
        var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = null

        init {
            memberOrder = FindMemberOrderListEnt.MemberOrderEnt()
        }

        /**
         * Follows the same ordering rule as the outer class: six doubles, then the member order.
         */
        constructor(parcel: Parcel) : this() {
            initiatePrice = parcel.readDouble()
            mileagePrice = parcel.readDouble()
            durationPrice = parcel.readDouble()
            preferentialPrice = parcel.readDouble()
            integralPrice = parcel.readDouble()
            tip = parcel.readDouble()
            memberOrder = parcel.readParcelable(FindMemberOrderListEnt.MemberOrderEnt::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(initiatePrice)
            parcel.writeDouble(mileagePrice)
            parcel.writeDouble(durationPrice)
            parcel.writeDouble(preferentialPrice)
            parcel.writeDouble(integralPrice)
            parcel.writeDouble(tip)
            parcel.writeParcelable(memberOrder, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CostDetailsEnt> {
            override fun createFromParcel(parcel: Parcel): CostDetailsEnt {
                return CostDetailsEnt(parcel)
            }

            override fun newArray(size: Int): Array<CostDetailsEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 消费类型
     */
    class ServiceTypeEnt() : Parcelable {
        /**
         * The id is nullable, so it is written with writeValue, which records a type tag and lets
         * null through.
         */
        var id: Int? = -1

        constructor(parcel: Parcel) : this() {
            // The safe cast gives null instead of throwing if the stored value is not an Int.
            id = parcel.readValue(Int::class.java.classLoader) as? Int
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ServiceTypeEnt> {
            override fun createFromParcel(parcel: Parcel): ServiceTypeEnt {
                return ServiceTypeEnt(parcel)
            }

            override fun newArray(size: Int): Array<ServiceTypeEnt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
