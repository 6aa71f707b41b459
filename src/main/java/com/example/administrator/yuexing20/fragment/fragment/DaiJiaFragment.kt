/*
 * Runs the designated-driver booking screen: setup wires click handlers, inflates a full-screen
 * pricing popup, reads the trip details (a TailoredEnt) from the arguments and, when online,
 * requests a price estimate through the shared presenter. The no-argument getEstimatedPrice and
 * findPriceRule overloads build request bodies, while the overloads taking HttpInEnty show
 * responses, and onFaild handles errors. The estimate response is kept in t, so the order JSON
 * built when the submit button is pressed carries estAmount. Picking a contact in
 * PassengerInformationActivity sets callContactState, which is sent with the order as well.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.presenter.DaiJiafragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_dai_jia.view.*
import kotlinx.android.synthetic.main.jifei_pop.view.*
import org.json.JSONObject

class DaiJiaFragment : BaseFragment<DaiJiafragmentCon.IView, DaiJiafragmentPre>(), DaiJiafragmentCon.IView {

    /**
     * Latest estimate response; it stays null until getEstimatedPrice(t) runs, and then
     * saveMemberOrde sends the string "null" as estAmount.
     */
    private var t: HttpInEnty<JinEeEnt>? = null
    /**
     * Starts at 0 and becomes 1 once a contact comes back from PassengerInformationActivity;
     * nothing sets it back to 0.
     */
    private var callContactState: Int = 0

    private lateinit var jiFeiPopupWindow: PopupWindow
    private lateinit var jiFeiPopupWindowView: View
    private var tailoredEnt: TailoredEnt? = null

    /**
     * Both members are shared by every DaiJiaFragment, so any instance that uses createPresenter
     * gets the same presenter object.
     */
    companion object {
        var insctence = DaiJiaFragment()
        var daiJiafragmentPre = DaiJiafragmentPre()
    }

    override fun initMyView(view: View) {
        getView()!!.daijia_but.setOnClickListener(this)
        getView()!!.jiaodaijia_tv.setOnClickListener(this)
        getView()!!.daijia_yuegu_ll.setOnClickListener(this)

        //  加载View并创建pop实例
        jiFeiPopupWindowView = View.inflate(context, R.layout.jifei_pop, null)
        jiFeiPopupWindowView.jifei_pop_iv.setOnClickListener(this)
        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Any exception here is swallowed and leaves tailoredEnt null, so coordinate fields later
        // become "null,null" and the other trip fields are null.
        try {
            tailoredEnt = getParcelable("test") as TailoredEnt?
        } catch (e: Exception) {
        }
        InitLoginingDlg.initLoginingDlg(mActivity)
        if (isNetConnectUtil.getConnectedType(context)) {
            // Shows the loading dialog only if it is not already up; getEstimatedPrice(t) or
            // onFaild closes it.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取预估价格", false)
            }
            daiJiafragmentPre.getEstimatedPrice(this)//获取金额
        } else {
            ToastUtils.showLongToast(context!!, "网络连接异常")
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 607 matches the request code used when opening PassengerInformationActivity; only a
        // result code of 0 with an intent counts as a chosen contact (backing out gives none).
        if (requestCode == 607 && resultCode == 0 && data != null) {
            // If the result has no callName extra, the label reads "代人叫代驾:null".
            getView()!!.jiaodaijia_tv.text = "代人叫代驾:" + data?.getStringExtra("callName")
            callContactState = 1
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createPresenter(): DaiJiafragmentPre {
        return daiJiafragmentPre
    }

    /**
     * Closes the dialog and stores t whatever the code is, so a non-200 response still becomes the
     * order's estimate source; only code 200 updates the amount text, and there data must be
     * non-null.
     */
    override fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        this.t = t
        if (t.code == 200) {
            getView()!!.daijia_jine_tv.text = t.data!!.amount.toString()
        }

    }

    /**
     * Each point is "latitude,longitude", for example 30.5 and 114.3 give "30.5,114.3". Android's
     * JSONObject.put with a null value removes the key, so motorcycleType is never sent, and
     * areaName is dropped when there is no location.
     */
    override fun getEstimatedPrice(): JSONObject {
        val json = JSONObject()
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("transportWay", tailoredEnt?.transportWay)
        json.put("motorcycleType", null)
        json.put("origin", tailoredEnt?.startLatLng?.latitude.toString() + "," + tailoredEnt?.startLatLng?.longitude.toString())
        json.put("destination", tailoredEnt?.endLatLng?.latitude.toString() + "," + tailoredEnt?.endLatLng?.longitude.toString())
        json.put("areaName", BaseApplication.bdLocation?.city)
        json.put("carpoolingState", "noCarpool")
        return json
    }

    /**
     * Fills the popup's labels from the price rule on code 200. The type label needs transportWay,
     * serviceName and motorcycleType to be non-null or it throws, while the other missing fields
     * show as "null".
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            jiFeiPopupWindowView.jifei_leixing_tv.text  = Config.leiXing( t.data?.priceRule?.transportWay!!) + "-" + t.data?.priceRule?.serviceType?.serviceName!! + "-" + Config.leiXing( t.data?.priceRule?.motorcycleType!!)
            jiFeiPopupWindowView.jifei_qibujia_tv.text = "${t.data?.priceRule?.price}元"
            jiFeiPopupWindowView.jifei_gonglishu_tv.text = "${t.data?.priceRule?.kilometres}"
            jiFeiPopupWindowView.jifei_jichushichang_tv.text  = "${t.data?.priceRule?.basicLength}"
            jiFeiPopupWindowView.jifei_chaolicheng_tv.text = "${t.data?.priceRule?.excessMileagePrice}元/公里"
            jiFeiPopupWindowView.jifei_chaoshichang_tv.text = "${t.data?.priceRule?.overTimePrice}元/小时"
            jiFeiPopupWindowView.jifei_konghui_tv.text = "${t.data?.priceRule?.emptyMileage}公里"
            jiFeiPopupWindowView.jifei_konghuifei_tv.text = "${t.data?.priceRule?.emptyMileageAdditionalPrice}元/公里"
            jiFeiPopupWindowView.jifei_yejialicheng_tv.text = "${t.data?.priceRule?.nightMileageAdditionalPrice}元/公里"
            jiFeiPopupWindowView.jifei_zaogaofeng_tv.text = "${t.data?.priceRule?.morningMultipleValuation}"
            jiFeiPopupWindowView.jifei_wangaofeng_tv.text = "${t.data?.priceRule?.eveningmultipleValuation}"
            jiFeiPopupWindowView.jifei_yejianshiduan_tv.text = "${t.data?.priceRule?.startnightServiceHours}-${t.data?.priceRule?.overnightServiceHours}"
            jiFeiPopupWindowView.jifei_zaogaofengshiduan_tv.text = "${t.data?.priceRule?.starmorningRush}-${t.data?.priceRule?.overmorningRush}"
            jiFeiPopupWindowView.jifei_wangaofengshiduan_tv.text = "${t.data?.priceRule?.stareveningPeak}-${t.data?.priceRule?.overeveningPeak}"
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * errorMsg is not shown; the toast always reports that the estimate failed.
     */
    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        ToastUtils.showShortToast(context!!, "网络连接异常，获取预估价格失败")
    }

    /**
     * Unlike the estimate request, the service type comes from findListJson under the "代驾" key,
     * and getInt throws if that key is missing. The vehicle type is always "comfort".
     */
    override fun findPriceRule(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("areaName", BaseApplication.bdLocation?.city)
        jsonObject.put("serviceTypeId", BaseApplication.findListJson?.getInt("代驾"))
        jsonObject.put("motorcycleType", "comfort")
        jsonObject.put("transportWay", tailoredEnt?.transportWay)
        return jsonObject
    }

    /**
     * Builds the order body that goes to ForResponseActivity. The member id is read from
     * preferences and sent as a string, and remark joins "android" with the app version name, for
     * example "android1.2".
     */
    private fun saveMemberOrde(): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("merberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context!!, "id").toString())
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("areaId", BaseApplication.tabTag)
        json.put("startPoint", tailoredEnt?.startLatLng?.latitude.toString() + "," + tailoredEnt?.startLatLng?.longitude.toString())
        json.put("endPoint", tailoredEnt?.endLatLng?.latitude.toString() + "," + tailoredEnt?.endLatLng?.longitude.toString())
        json.put("startAddress", tailoredEnt?.startAddress)
        json.put("endAddress", tailoredEnt?.endAddress)
        json.put("transportWay", tailoredEnt?.transportWay)
        json.put("appointment", tailoredEnt?.appointment)
        json.put("estAmount", t?.data?.amount.toString())
        json.put("callContactState", callContactState)
        json.put("memberNum", 1)
        json.put("remark", "android" + BaseApplication.context!!.packageManager.getPackageInfo(BaseApplication.context!!.packageName, 0).versionName)//APP版本号
        return json
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_dai_jia
    }

    /**
     * Finds the clicked view by comparing it with each known view, including the close icon inside
     * the popup.
     */
    override fun onClick(v: View?) {

        if (v == jiFeiPopupWindowView.jifei_pop_iv) {
            jiFeiPopupWindow.dismiss()
        } else if (v == getView()!!.daijia_yuegu_ll) {
            // The rule request is sent before the popup opens, so the popup may briefly show
            // earlier or layout values until findPriceRule(t) fills it.
            if (!jiFeiPopupWindow.isShowing) {
                daiJiafragmentPre.findPriceRule(this)
                jiFeiPopupWindow?.let { jiFeiPopupWindow?.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0) }
            }
        } else if (v == getView()!!.daijia_but) {
            val bundle = Bundle()
            // The order travels as a JSON string under saveMemberOrdeJson; the flag passed as
            // false goes to ForResponseActivity under ForResponseActivityTag.
            bundle.putString("saveMemberOrdeJson", saveMemberOrde().toString())
            bundle.putBoolean("ForResponseActivityTag", false)
            openActivity(ForResponseActivity::class.java, false, bundle)
        } else if (v == getView()!!.jiaodaijia_tv) {
            // Request code 607 is what onActivityResult checks to set the contact label and
            // callContactState.
            openActivity(PassengerInformationActivity::class.java, false, 607, null)
        }
    }

}
