/*
 * Implements TingCheInCon.IModel with an empty getData, so the JSON request is not sent and the
 * User callback never fires.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.TingCheInCon
import org.json.JSONObject

class TingChelMod : TingCheInCon.IModel {
    override fun getData( user: JSONObject ,onHttpCallBack: OnHttpCallBack<User>) {
    }
}
