/*
 * Implements the SlefragmentCon model. getData receives a JSON object and a User callback, and its
 * body does nothing with either.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.SlefragmentCon
import org.json.JSONObject

class SlefragmentMod : SlefragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
