/*
 * Packs an order record with its service type, driver, car and a grade value so the group can
 * travel through an Android Parcel. The outer writeToParcel hands each of the five parts to
 * writeParcelable, which calls that part's own writeToParcel, and the Parcel constructor reads
 * them back in the same order through each class's CREATOR. Each part reads its fields in exactly
 * the order it wrote them, because a Parcel keeps no field names and one mismatch shifts every
 * later value. All fields start non-null, so a new object can be parcelled before data is set.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class FindMemberOrderListEnt() : Parcelable {

	/**
	 * Nullable because readParcelable returns null when a null was written, which replaces this
	 * default in the Parcel constructor.
	 */
	var memberOrder: MemberOrderEnt? = MemberOrderEnt()

	var serviceType: ServiceTypeEnt? = ServiceTypeEnt()

	var driverInfo: DriverInfoEnt? = DriverInfoEnt()

	var CarInfo: CarInfoEnt? = CarInfoEnt()

	var driverTop: DriverTopEnt? = DriverTopEnt()


	class MemberOrderEnt()  : Parcelable{
		var id: Int = -1

		// String fields are nullable so that readString results, which may be null, can be
		// assigned directly.
		var startAddress: String ?= ""

		var endAddress: String ?= ""

		var orderTime: String ?= ""

		var orderStatus: String ?= ""

		var transportWay: String ?= ""

		var motorcycleType: String ?= ""

		var carpoolingState: String ?= ""

		var startPoint: String ?= ""

		var endPoint: String ?= ""

		var appointment: String ?= ""

		var driverAmount: String ?= ""

		var favourablePrice: String ?= ""

		var memberNum = 1

		var orderNum: String ?= ""

		var estAmount = 0.0



		var callContactState = 0

		// Reads in write order: id, twelve strings from startAddress to favourablePrice,
		// memberNum, estAmount, callContactState, then orderNum last even though it is declared
		// earlier.
		constructor(parcel: Parcel) : this() {
			id = parcel.readInt()
			startAddress = parcel.readString()
			endAddress = parcel.readString()
			orderTime = parcel.readString()
			orderStatus = parcel.readString()
			transportWay = parcel.readString()
			motorcycleType = parcel.readString()
			carpoolingState = parcel.readString()
			startPoint = parcel.readString()
			endPoint = parcel.readString()
			appointment = parcel.readString()
			driverAmount = parcel.readString()
			favourablePrice = parcel.readString()
			memberNum = parcel.readInt()
			estAmount = parcel.readDouble()
			callContactState = parcel.readInt()
			orderNum = parcel.readString()
		}



		// Must mirror the Parcel constructor field for field, so a new field has to go at the same
		// position in both.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(id)
			parcel.writeString(startAddress)
			parcel.writeString(endAddress)
			parcel.writeString(orderTime)
			parcel.writeString(orderStatus)
			parcel.writeString(transportWay)
			parcel.writeString(motorcycleType)
			parcel.writeString(carpoolingState)
			parcel.writeString(startPoint)
			parcel.writeString(endPoint)
			parcel.writeString(appointment)
			parcel.writeString(driverAmount)
			parcel.writeString(favourablePrice)
			parcel.writeInt(memberNum)
			parcel.writeDouble(estAmount)
			parcel.writeInt(callContactState)
			parcel.writeString(orderNum)
		}


		// Zero means the contents hold no file descriptors.
		override fun describeContents(): Int {
			return 0
		}

		// The companion is named CREATOR because the platform looks up a static field of that name
		// to rebuild the object from a Parcel.
		companion object CREATOR : Parcelable.Creator<MemberOrderEnt> {
			override fun createFromParcel(parcel: Parcel): MemberOrderEnt {
				return MemberOrderEnt(parcel)
			}

			/**
			 * Returns an array of empty slots that the platform fills when it reads a typed array
			 * of this class.
			 */
			override fun newArray(size: Int): Array<MemberOrderEnt?> {
				return arrayOfNulls(size)
			}
		}
	}

	class ServiceTypeEnt() : Parcelable {

		var serviceImageUrl: String? = ""

		var createDate : String ?= ""

		var id : Int?= -1

		constructor(parcel: Parcel) : this() {
			serviceImageUrl = parcel.readString()
			createDate = parcel.readString()
			// readValue pairs with writeValue, which stores a type tag before the value, so a null
			// id survives the round trip, and the safe cast yields null rather than throwing if
			// something other than an Int comes back.
			id = parcel.readValue(Int::class.java.classLoader) as? Int
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(serviceImageUrl)
			parcel.writeString(createDate)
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

	class DriverInfoEnt() : Parcelable {

		var driverName: String ?= ""

		var driverPhone: String ?= ""


		/**
		 * Reads driverName then driverPhone, the same order writeToParcel uses.
		 */
		constructor(parcel: Parcel) : this() {
			driverName = parcel.readString()
			driverPhone = parcel.readString()
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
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

	class CarInfoEnt() : Parcelable {

		var vehicleNo: String ?= ""

		var plateColor: String ?= ""

		var model: String ?= ""


		/**
		 * Reads vehicleNo, plateColor, then model, matching writeToParcel.
		 */
		constructor(parcel: Parcel) : this() {
			vehicleNo = parcel.readString()
			plateColor = parcel.readString()
			model = parcel.readString()
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(vehicleNo)
			parcel.writeString(plateColor)
			parcel.writeString(model)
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

	class DriverTopEnt() : Parcelable {
		/**
		 * Stays 0.0 until a parcel supplies a value, and it is written and read as a float on both
		 * sides.
		 */
		var grade = 0.0f;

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
	 * Each readParcelable gets that class's loader so it can find the class's CREATOR, and the
	 * five reads follow the write order below.
	 */
	constructor(parcel: Parcel) : this() {
		memberOrder = parcel.readParcelable(MemberOrderEnt::class.java.classLoader)
		serviceType = parcel.readParcelable(ServiceTypeEnt::class.java.classLoader)
		driverInfo = parcel.readParcelable(DriverInfoEnt::class.java.classLoader)
		CarInfo = parcel.readParcelable(CarInfoEnt::class.java.classLoader)
		driverTop = parcel.readParcelable(DriverTopEnt::class.java.classLoader)
	}

	/**
	 * The same flags are passed down unchanged to every part.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(memberOrder, flags)
		parcel.writeParcelable(serviceType, flags)
		parcel.writeParcelable(driverInfo, flags)
		parcel.writeParcelable(CarInfo, flags)
		parcel.writeParcelable(driverTop, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FindMemberOrderListEnt> {
		override fun createFromParcel(parcel: Parcel): FindMemberOrderListEnt {
			return FindMemberOrderListEnt(parcel)
		}

		override fun newArray(size: Int): Array<FindMemberOrderListEnt?> {
			return arrayOfNulls(size)
		}
	}
}
