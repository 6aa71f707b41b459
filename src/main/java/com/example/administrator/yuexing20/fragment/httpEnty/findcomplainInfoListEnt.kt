/*
 * Holds a nullable list of complaint records; each record is a mutable holder whose fields start
 * as -1, empty text or null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class findcomplainInfoListEnt {
    class ComplainInfoList(){
        var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = null
        var id: Int? = -1
        var createDate: String? = ""
        var modifyDate: String? = ""
        var byComplainant: String? = ""
        var byComplainantPhone: String? = ""
        var complaintContent: String? = ""
        var icon: String? = ""
        var complainant: String? = ""
        var complainantPhone: String? = ""
        var status: String? = ""
    }
    /**
     * Null until assigned, so callers must check before iterating.
     */
    var complainInfoList: List<ComplainInfoList>? =null

}
