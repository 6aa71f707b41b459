/*
 * Implements PersonalInCon.IModel; getData accepts the JSON and a User callback but has an empty
 * body, so nothing is called.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import org.json.JSONObject

class PersonalMod:PersonalInCon.IModel {
    override fun getData( user: JSONObject ,onHttpCallBack: OnHttpCallBack<User>) {
    }
}
