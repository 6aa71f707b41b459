/*
 * Supplies the model side of KPXQfragmentCon, whose getData takes a JSON request and a User
 * callback and returns immediately.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon

class KPXQfragmentMod:KPXQfragmentCon.IModel {
    override fun getData(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
