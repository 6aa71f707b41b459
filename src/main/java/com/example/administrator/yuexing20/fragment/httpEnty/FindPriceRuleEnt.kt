/*
 * Holds a pricing rule response: the outer class wraps one nullable rule that starts null. Every
 * rule field is nullable and starts non-null, so unset text reads as empty and the id reads as -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindPriceRuleEnt{
    var priceRule:priceRuleEnt?=null


    class priceRuleEnt{
        /**
         * Reuses the service type class nested in FindFeedEnts.FindFeedEnt rather than declaring
         * its own.
         */
        var serviceType:FindFeedEnts.FindFeedEnt.serviceTypeEnt?=null
        var id:Int?=-1
        var createDate:String?=""
        var modifyDate:String?=""
        var motorcycleType:String?=""
        var transportWay:String?=""
        var userType:String?=""
        /**
         * Time windows, prices and multipliers are all stored as strings, so any arithmetic on
         * them needs parsing first.
         */
        var startnightServiceHours:String?=""
        var overnightServiceHours:String?=""
        var starmorningRush:String?=""
        var overmorningRush:String?=""
        var stareveningPeak:String?=""
        var overeveningPeak:String?=""
        var price:String?=""
        var kilometres:String?=""
        var basicLength:String?=""//基础里程
        var excessMileagePrice:String?=""//超出里程
        var overTimePrice:String?=""//超出时间
        var emptyMileage:String?=""//平均空置里程
        var emptyMileageAdditionalPrice:String?=""//空置里程超出费用
        var nightMileageAdditionalPrice:String?=""//夜间服务费
        var morningMultipleValuation:String?=""//早高峰倍率
        var eveningmultipleValuation:String?=""//晚高峰倍率
    }
}
