/*
 * Implements SearchCon.IModel with an empty getData, so the JSON is never sent and the User
 * callback never runs.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.SearchCon
import org.json.JSONObject

class SearchMod:SearchCon.IModel {
    override fun getData( user: JSONObject ,onHttpCallBack: OnHttpCallBack<User>) {
    }
}
