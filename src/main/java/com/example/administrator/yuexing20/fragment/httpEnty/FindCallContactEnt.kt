/*
 * Pairs a contact name and phone with a nested member record; every field starts non-null, with
 * empty strings and -1 as unset defaults.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindCallContactEnt {
    var id: Int= -1
    var callName: String=""
    var callPhone: String=""
    var memberInfo: Data=Data()

    class Data {
        var status: Boolean?=null
        var id: Int=-1
        var createDate: String=""
        var modifyDate: String=""
        var userName: String=""
        var passWord: String=""
        var userPhone: String =""
        var head: String=""
        var nickname: String=""
    }
}
