package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import org.json.JSONObject

class EVSharingfragmentMod : EVSharingfragmentCon.IModel{
    /**
     * Calling this throws NotImplementedError at once, and the callback is never used.
     */
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
       TODO(reason = "not implemented")
    }
}
