/*
 * Contract for two requests, both answered with HttpInEnty<Data>: the view builds each JSON body
 * and takes its reply through the overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import java.io.File
import org.json.JSONObject

class CUTfragmentCon {

    interface IView {
        fun updateDriverInfoHead(): JSONObject

        fun updateDriverInfoHead(t: HttpInEnty<Data>)

        fun updateMemberInfo(): JSONObject

        fun updateMemberInfo(t: HttpInEnty<Data>)

        /**
         * Supplies the File that IModel.updateDriverInfoHead sends along with the JSON body.
         */
        fun getFile(): File


    }

    interface IModel {
        fun updateDriverInfoHead(user: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

        fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun updateDriverInfoHead(iView: IView)

        fun updateMemberInfo(iView: IView)


    }

}
