/*
 * Holds a user record: identity, token, contact and profile fields, plus a nested member profile,
 * an emergency contact, version-upgrade info and a list of HistoryDriverEntry.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class Data{

    var id : Int? = -1
    var integral : String? = ""
    var token : String? = ""
    var userName : String? = ""
    var nickname:String? = ""
    var passWord : String? = ""
    var head : String? = ""
    var userPhone : String? = ""
    var accountfor : String? = ""
    var complainInfoId : Int? = -1

    /**
     * Unlike emergencyContact and versions, which start as fresh instances, this starts null, so
     * callers must null-check it.
     */
    var memberInfo : MemberInfoEnt? = null
    var modifyDate : String? = ""

    var emergencyContact : EmergencyContactEnt? = EmergencyContactEnt()

    var versions : VsersionEnt? = VsersionEnt()
    /**
     * Starts as an empty list rather than null.
     */
    var array  : List<HistoryDriverEntry> = ArrayList()


    class MemberInfoEnt{
        var sex : String? = ""
        var age : String? = ""
        var head : String? = ""
        var nickname :String? = ""
    }

    //紧急联系人
    class EmergencyContactEnt {
        var id : Int? = -1
        var emergencyContact : String? = ""
        var emergencyContactPhone : String? = ""
    }


    //版本升级信息
    class VsersionEnt{
        var url = ""
    }
}
