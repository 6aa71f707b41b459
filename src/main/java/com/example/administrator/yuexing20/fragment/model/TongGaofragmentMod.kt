/*
 * Satisfies the TongGaofragmentCon model contract, whose getData method pairs a JSONObject request
 * with an OnHttpCallBack typed to User.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import org.json.JSONObject

class TongGaofragmentMod : TongGaofragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
