/*
 * Holds payment request fields as mutable strings, each starting empty rather than null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
  *获取微信支付实体类
  */
class WeiChatPlayEnt {
    var timeStamp: String = ""
    var paySign: String = ""
    var appId: String = ""
    var signType: String = ""
    var mch_id: String = ""
    var nonceStr: String = ""
    var prepay_id: String = ""
}
