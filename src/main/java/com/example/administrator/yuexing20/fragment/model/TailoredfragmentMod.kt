/*
 * Satisfies the TailoredfragmentCon model contract with a packagingData method that takes a
 * JSONObject request and an OnHttpCallBack typed to User.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import org.json.JSONObject

class TailoredfragmentMod : TailoredfragmentCon.IModel {
    override fun packagingData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
        TODO("not implemented")
    }
}
