/*
 * Data class for one receipt record, with equals, hashCode and copy generated from all constructor
 * fields. Each field has a default, so it can be built with no arguments.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class FindReceiptInfoListEnt(
        var amountMoney:Double?=0.toDouble(),//发票运费金额
        var createDate:String?="",
        var dateInvoice:String?="",//生成发票时间
        var dutyParagraph:String?="",//纳税人识别号
        var id :Int?=-1,
        var invoiceContent:String?="",//发票内容
        var invoiceNo:String?="",//发票编号
        var invoiceTitle:String?="",//流水号
        var mail:String?="",
        var billStatus:String?="",//状态
        var messageses:String?="",//备注
        var modifyDate:String?="",
        var receiptType:String?="",//发票类型
        var status :Int?=-1,
        var ticketCollector:String?="",//收票人
        var serviceType:ServiceTypeEnt?= ServiceTypeEnt()//服务类型信息

)
