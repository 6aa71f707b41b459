/*
 * Implements TouSuCInCon.IModel; getData takes a JSON request and a User callback, but its empty
 * body sends nothing and calls nothing.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import org.json.JSONObject

class TouSuClMod : TouSuCInCon.IModel {
    override fun getData( user: JSONObject ,onHttpCallBack: OnHttpCallBack<User>) {
    }
}
