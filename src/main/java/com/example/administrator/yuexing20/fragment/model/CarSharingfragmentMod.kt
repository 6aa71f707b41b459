/*
 * Implements CarSharingfragmentCon.IModel, but getData sends no request and never calls
 * onHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import org.json.JSONObject

class CarSharingfragmentMod :CarSharingfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }

}
