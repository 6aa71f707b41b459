/*
 * Declares the three roles for saving a member car. The model answers with
 * HttpInEnty<TingCheBaseEnt>, and the view's saveMemberCar is overloaded: the no-argument form
 * returns the request JSON and the one-argument form receives the reply.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class TabBaseACon {
    interface IModel{
        fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }

    interface IPre{
        fun saveMemberCar(iView: IView)
    }

    interface IView{
        fun saveMemberCar(t: HttpInEnty<TingCheBaseEnt>)

        fun saveMemberCar(): JSONObject

    }
}
