/*
 * Fetches a list of YaJinItemDataEnt from the model and gives it to the view's showDia. getData
 * sends a new, empty JSONObject as the request, and on failure the view receives no call.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.fragment.model.YaJinMXfragmentMod
import org.json.JSONObject

class YaJinMXfragmentPre: BasePresenter<YaJinMXfragmentCon.IView>(), YaJinMXfragmentCon.IPre {
    /**
     * The type is nullable but the field is set at construction. If it were ever cleared, the safe
     * call in getData would skip the request without any callback.
     */
    private var iModel: YaJinMXfragmentCon.IModel? = YaJinMXfragmentMod()

    override fun getData(iView: YaJinMXfragmentCon.IView) {
        iModel?.getData(JSONObject(),object : OnHttpCallBack<List<YaJinItemDataEnt>> {
            override fun onSuccessful(t: List<YaJinItemDataEnt>) {
                iView.showDia(t)
            }
            override fun onFaild(errorMsg: String?) {

            }
        })
    }
}
