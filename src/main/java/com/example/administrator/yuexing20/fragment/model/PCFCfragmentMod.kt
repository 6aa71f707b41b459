/*
 * Implements the PCFCfragmentCon model. getData takes a JSON request and a User callback, then
 * returns without sending anything or calling back.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.PCFCfragmentCon
import org.json.JSONObject

class PCFCfragmentMod : PCFCfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }

}
