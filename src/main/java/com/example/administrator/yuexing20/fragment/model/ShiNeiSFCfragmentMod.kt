/*
 * Implements the ShiNeiSFCfragmentCon model contract. getData takes a JSON request and a User
 * callback but sends nothing and never invokes the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.ShiNeiSFCfragmentCon
import org.json.JSONObject

class ShiNeiSFCfragmentMod : ShiNeiSFCfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
