/*
 * Implements the ShunFengChefragmentCon model contract. getData accepts a JSON request and a User
 * callback, yet it returns without any request or callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import org.json.JSONObject

class ShunFengChefragmentMod : ShunFengChefragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
