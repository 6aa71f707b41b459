/*
 * Declares the contract for saving a complaint and for uploading its images. The view returns the
 * JSON for each request and takes back an HttpInEnty<Data>. savecomplainInfoPath supplies a list
 * of path strings, the same type updatecomplainInfoIcon on the model takes alongside its JSON.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class ComplainInCon {

    interface IModel{
        fun savecomplainInfo(user : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<Data>>)
        /**
         * Unlike savecomplainInfo, this takes a list of file paths as well as the JSON.
         */
        fun updatecomplainInfoIcon(user : JSONObject,filesPath : List<String>,onHttpCallBack : OnHttpCallBack<HttpInEnty<Data>>)
    }
    interface IView{
        fun savecomplainInfo() :JSONObject
        fun savecomplainInfo(t :HttpInEnty<Data>)
        fun updatecomplainInfoIcon() :JSONObject
        fun updatecomplainInfoIcon(t :HttpInEnty<Data>)
        fun savecomplainInfoPath(): MutableList<String>
    }
    interface IPre{
        fun savecomplainInfo(iv :IView)
        fun updatecomplainInfoIcon(iv :IView)
    }
}
