/*
 * Implements the PCFfragmentCon model contract. getData accepts a JSON body and a User callback
 * but returns at once and never invokes the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import org.json.JSONObject

class PCFfragmentMod : PCFfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
