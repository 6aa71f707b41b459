/*
 * Holds one member account record: its amounts, its emergency contact and the member's own profile
 * in Data. Fields default to -1, false or an empty string, never null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindMemberAccountEnt {

    var id : Int = -1

    var createDate : String = ""

    var modifyDate : String = ""

    var balance : Int = -1 //balance 会员账户余额

    var freezeAmount : String = ""

    var emergencyContact : String = ""//紧急联系人

    var emergencyContactPhone : String = ""

    var emergencyContactAddress : String = ""

    var usableAmount : String = ""

    /**
     * Starts as an empty Data so memberInfo fields can be read without a null check before any
     * values are set.
     */
    var memberInfo = Data()

    class Data{

        var status :Boolean = false

        var id = -1

        var createDate = ""

        var modifyDate: String = ""

        var userName: String = ""

        var passWord: String = ""

        var userPhone: String = ""

        var head: String = ""

        var nickname : String = ""
     }
}
