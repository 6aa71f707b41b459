/*
 * Complaint detail response that groups a service type with driver, order and driver-top entries,
 * reusing classes nested in FindMemberOrderListEnt. Each part is nullable and starts null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindcomplainInfoDetailEnt{
    var serviceType:ServiceTypeEn?=null
    var driverInfo:FindMemberOrderListEnt.DriverInfoEnt?=null
    var memberOrder:FindMemberOrderListEnt.MemberOrderEnt?=null
    var driverTop:FindMemberOrderListEnt.DriverTopEnt?=null
    class ServiceTypeEn{
        var id:Int?=-1
        var createDate:String?=""
        var modifyDate:String?=""
        var serviceName:String?=""//服务名称
        var serviceNum:String?=""//服务代号
        var status:String?=""//状态
        var serviceImageUrl:String?=""//图片地址
    }
}
