/*
 * Mutable user record: id starts at -1, text fields start empty.
 */
package com.example.administrator.yuexing20.activity

open class User {
    var id:Int?=-1
    var userName:String?=""
    var userPhone:String?=""
    var head:String?=""//头像
    var nickname:String?=""//昵称
    var preference:String?=""//偏好
}
