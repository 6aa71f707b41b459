package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon
import org.json.JSONObject

/**
 * Implements the KeFufragmentCon model; getData takes the request JSON and a User callback and
 * returns without making a request or calling back.
 */
class KeFufragmentMod : KeFufragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
