/*
 * Implements the RentalCarfragmentCon model. getData takes a JSON object and a User callback, then
 * returns immediately without any network call or callback invocation.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.RentalCarfragmentCon
import org.json.JSONObject

class RentalCarfragmentMod : RentalCarfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }

}
