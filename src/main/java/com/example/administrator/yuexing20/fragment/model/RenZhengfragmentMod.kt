/*
 * Implements the RenZhengfragmentCon model contract. Its getData receives a JSON request and a
 * User callback but performs no request and never calls back.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import org.json.JSONObject

class RenZhengfragmentMod : RenZhengfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
