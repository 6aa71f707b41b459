/*
 * Holds one receipt or invoice record. Every property is a nullable var with a non-null default:
 * empty strings, 0.0 for the amount, -1 for the id and status, and a fresh ServiceType.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every parameter has a default, so Kotlin on the JVM also generates a no-argument constructor.
 * The data-class equals, hashCode and copy cover all seventeen properties.
 */
data class MemberReceipt(
    var amountMoney: Double? = 0.0,
    var billStatus: String? = "",
    var createDate: String? = "",
    var dateInvoice: String? = "",
    var drawerPhone: String? = "",
    var dutyParagraph: String? = "",
    var messageses: String? = "",
    var id: Int? = -1,
    var invoiceContent: String? = "",
    var invoiceNo: String? = "",
    var invoiceTitle: String? = "",
    var mail: String? = "",
    var modifyDate: String? = "",
    var receiptTitle: String? = "",
    var receiptType: String? = "",
    var serviceType: ServiceType? = ServiceType(),
    var status: Int? = -1
)
