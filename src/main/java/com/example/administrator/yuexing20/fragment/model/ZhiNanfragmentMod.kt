/*
 * Implements ZhiNanfragmentCon.IModel with a getData whose body is empty, so it returns at once
 * without reading the JSON or calling the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import org.json.JSONObject

class ZhiNanfragmentMod : ZhiNanfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
