/*
 * Collects string and int constants used as keys, type codes and status codes across the app. Four
 * functions turn some of those codes into Chinese display labels, and each one returns an empty
 * string for any input it does not match.
 */
package com.example.administrator.yuexing20.utils.universalutils

object Config {
    const val TOKEN = "token"
    const val CODE_TAG1 = 1
    const val CODE_TAG2 = 2
    const val CODE_TAG3 = 3
    const val LONGITUDE = "longitude"
    const val LATITUDE = "latitude"
    const val NiCheng = "NiCheng"
    const val SheZhi = "SheZhi"
    const val id = "id"
    const val memo = "memo"
    const val UserName = "UserName"
    const val passWord = "passWord"
    const val CITY = "city"
    const val isLogIn = "isLogIn"
    const val Head = "Head"
    const val InvoiceTypeActivityTag = "InvoiceTypeActivityTag"
    const val PRESET = "preset"
    const val Business = "business"
    const val Comfort = "comfort"
    const val Luxury = "luxury"
    const val appointment = "appointment"
    const val Carpool = "carpool"
    const val timely = "timely"
    const val noCarpool = "noCarpool"
    const val uninvoice = "uninvoice"
    const val fail = "fail"
    const val invoiced = "invoiced"
    const val invoice = "invoice"
    const val personage = "personage"
    const val enterprise = "enterprise"
    const val paperInvoice = "paperInvoice"
    const val phoneUser = "phoneUser"
    const val phone = "phone"
    const val integral = "integral"
    const val electronicInvoice = "electronicInvoice"
    const val Completed = "completed"
    const val Cancelled = "cancelled"
    const val unreceive = "unreceive"
    const val confirmed = "confirmed"
    const val unconfirmed = "unconfirmed"


    const val resultStatus = "resultStatus"
    const val result = "result"


    /**
     * Matches only the nine listed trip and car codes. Any other value, such as preset or
     * enterprise, yields an empty label.
     */
    fun leiXing(leixing: String): String {
        var label = ""
        when (leixing) {
            appointment -> label = "预约"
            Completed -> label = "已完成"
            Business -> label = "商务型"
            Luxury -> label = "豪华型"
            timely -> label = "及时"
            Cancelled -> label = "已取消"
            Carpool -> label = "拼车"
            Comfort -> label = "舒适型"
            noCarpool -> label = "不拼车"
        }
        return label
    }

    /**
     * Only the four invoice status codes get a label, so a null or unknown status returns an empty
     * string.
     */
    fun getBillStatus(billStatus: String?): String {
        var billstatus = ""
        when (billStatus) {
            uninvoice -> billstatus = "待开票"
            fail -> billstatus = "开票失败"
            invoiced -> billstatus = "已开票"
            invoice -> billstatus = "开票中"
        }
        return billstatus
    }

    /**
     * Recognises only personage and enterprise. Null or any other title gives an empty string.
     */
    fun getReceiptTitle(receiptTitle: String?): String {
        var receipttitle = ""
        when (receiptTitle) {
            personage -> receipttitle = "个人/非企业单位"
            enterprise -> receipttitle = "企业单位"
        }
        return receipttitle
    }

    /**
     * Sorts the mark into five bands: up to 1, then the ranges (1,2], (2,3], (3,4] and (4,5]. For
     * example, 3.5 falls in (3,4] and gets the fourth label. Zero and negative marks get the first
     * label. A mark above 5, or NaN (where every comparison is false), leaves the label empty.
     */
    fun pingjia(mark: Float): String {
        var label: String = "" //差，一般，满意，非常满意，无可挑剔
        if (mark <= 1) {
            label = "差"
        } else if (mark >1 && mark <= 2) {
            label = "一般"
        } else if (mark > 2 && mark <= 3) {
            label = "满意"
        } else if (mark > 3 && mark <= 4) {
            label = "非常满意"
        } else if (mark > 4 && mark <= 5) {
            label = "无可挑剔"
        }
        return label
    }
}
