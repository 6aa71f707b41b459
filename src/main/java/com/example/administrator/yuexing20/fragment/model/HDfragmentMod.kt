/*
 * Implements the HDfragmentCon model; getData takes the request JSON and a User callback and
 * returns without making a request or calling back.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon
import org.json.JSONObject

class HDfragmentMod :HDfragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
