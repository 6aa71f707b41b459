/*
 * Implements EOAInCon's model. Its getData accepts a JSON request and a User callback and returns
 * without acting on either.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.EOAInCon
import org.json.JSONObject

class EOAlMod : EOAInCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
