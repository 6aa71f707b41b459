/*
 * Fetches a list of strings from the model and gives it to the view's showDia. getData sends a
 * new, empty JSONObject as the request, and on failure the view is never called.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon
import com.example.administrator.yuexing20.fragment.model.YaJinMingXifragmentMod
import org.json.JSONObject

class YaJinMingXifragmentPre :BasePresenter<YaJinMingXifragmentCon.IView>(), YaJinMingXifragmentCon.IPre {

    /**
     * Set at construction. The safe call in getData skips the request silently if this ever
     * becomes null.
     */
    private var iModel: YaJinMingXifragmentCon.IModel? = YaJinMingXifragmentMod()

    override fun getData(iView: YaJinMingXifragmentCon.IView) {
        iModel?.getData(JSONObject(), object : OnHttpCallBack<List<String>> {
            override fun onSuccessful(t: List<String>) {
                iView.showDia(t)

            }

            override fun onFaild(errorMsg: String?) {

            }


        })
    }
}
