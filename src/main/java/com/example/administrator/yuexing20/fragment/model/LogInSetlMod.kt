/*
 * Performs password login by sending the given JSON to /passwordLogin through RetrofitUtils;
 * LogInSetSubscriber saves a code-200 response to shared preferences and then passes every
 * response to the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class LogInSetlMod : LogInSetCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/passwordLogin",user).subscribe(
            LogInSetSubscriber(onHttpCallBack)
        )
    }

}
