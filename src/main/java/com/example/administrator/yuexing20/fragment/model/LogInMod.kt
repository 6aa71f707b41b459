/*
 * Sends the login JSON to the /detection path through RetrofitUtils and lets LogInSubscriber
 * report the response or the error text to the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class LogInMod : LogInCon.IModel{
    override fun logIn(
        jsonObject: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
    ) {
        // Every response is passed on whatever its code; nothing is stored, unlike the
        // password-login path.
        RetrofitUtils.retrofitUtils("/detection",jsonObject).subscribe(
            LogInSubscriber(onHttpCallBack)
        )
    }

}
