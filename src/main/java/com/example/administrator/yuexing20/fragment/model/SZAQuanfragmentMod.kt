/*
 * Implements the SZAQuanfragmentCon model contract. getData accepts a JSON request and a User
 * callback, yet its body does nothing, so the callback is never reached.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.SZAQuanfragmentCon
import org.json.JSONObject

class SZAQuanfragmentMod : SZAQuanfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
