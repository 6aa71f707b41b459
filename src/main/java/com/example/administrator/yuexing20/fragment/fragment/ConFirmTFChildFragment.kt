/*
 * Collects ride options for a trip given by a TailoredEnt, asks a presenter for an estimated price
 * whenever the vehicle type or carpool choice changes, and packs the choices into an order JSON
 * that is handed to ForResponseActivity. Clicks go through onClick to the presenter, which builds
 * its requests from the no-argument IView methods and returns results through the overloads that
 * take an HttpInEnty, or through onFaild. The click handlers, the event handler and saveMemberOrde
 * share state: motorcycleType, carpoolingState, memberNum, sijiPhoneEt, specified,
 * callContactState and the last estimate t. initMyView builds the popup windows that later
 * handlers use, and onResume resets the choices and registers for EventBus events until onPause.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LinkmanActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.myview.OrederListAda
import com.example.administrator.yuexing20.fragment.presenter.ConfirmTaxiFragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.Leixing
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_zhuan_che_child.*
import kotlinx.android.synthetic.main.jifei_pop.view.*
import kotlinx.android.synthetic.main.order1_form_window.view.*
import kotlinx.android.synthetic.main.order_form_window.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts both as the presenter's view and as the radio-group listener, so `this` is what gets passed
 * to presenter calls and to setOnCheckedChangeListener.
 */
class ConFirmTFChildFragment : BaseFragment<ConfirmTaxifragmentCon.IView, ConfirmTaxiFragmentPre>(), RadioGroup.OnCheckedChangeListener, ConfirmTaxifragmentCon.IView {
    /**
     * The estimate field shows -1 to mark a failed price fetch, and the loading dialog is closed
     * so the user can retry.
     */
    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        zhuanche_child_f_yuji_tv.text = (-1).toString()
        ToastUtils.showShortToast(context!!, "网络异常,无法获取价格，请点击重试")
    }

    /**
     * Request body for the driver lookup. sijiPhoneEt is set by the search button once the number
     * is accepted, or by picking a row in the history list.
     */
    override fun getDriverInfo(): JSONObject {
        return JSONObject().apply {
            put("driverPhone", sijiPhoneEt)
        }
    }

    /**
     * A single looked-up driver is wrapped in a one-element list so the same adapter that shows
     * the history list can display it.
     */
    override fun getDriverInfo(t: HttpInEnty<HistoryDriverEntry>) {
        if (t.code == 200) {
            val list = ArrayList<HistoryDriverEntry>()
            list.add(t.data!!)
            mViews.order1_lv.adapter = OrederListAda(context, list)
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Request body for the fee-rule popup. The service type id is looked up by key in a cached
     * JSON object, and the trip's location, vehicle and transport way are sent as they stand.
     */
    override fun findPriceRule(): JSONObject {
        return JSONObject().apply {
            put("areaName", BaseApplication.bdLocation?.city)
            put("serviceTypeId", BaseApplication.findListJson?.getInt("专车"))
            put("motorcycleType", motorcycleType)
            put("transportWay", tailoredEnt?.transportWay)
        }
    }

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            // Builds a three-part label "a-b-c": the transport way and vehicle type codes pass
            // through Config.leiXing, with the service name between them.
            jiFeiPopupWindowView.jifei_leixing_tv.text = Config.leiXing(t.data?.priceRule?.transportWay!!) + '-' + t.data?.priceRule?.serviceType?.serviceName!! + '-' + Config.leiXing(t.data?.priceRule?.motorcycleType!!)
            jiFeiPopupWindowView.jifei_qibujia_tv.text = "${t.data?.priceRule?.price}" + '元'
            jiFeiPopupWindowView.jifei_gonglishu_tv.text = "${t.data?.priceRule?.kilometres}"
            jiFeiPopupWindowView.jifei_jichushichang_tv.text = "${t.data?.priceRule?.basicLength}"
            jiFeiPopupWindowView.jifei_chaolicheng_tv.text = "${t.data?.priceRule?.excessMileagePrice}" + "元/公里"
            jiFeiPopupWindowView.jifei_chaoshichang_tv.text = "${t.data?.priceRule?.overTimePrice}" + "元/小时"
            jiFeiPopupWindowView.jifei_konghui_tv.text = "${t.data?.priceRule?.emptyMileage}" + "公里"
            jiFeiPopupWindowView.jifei_konghuifei_tv.text = "${t.data?.priceRule?.emptyMileageAdditionalPrice}" + "元/公里"
            jiFeiPopupWindowView.jifei_yejialicheng_tv.text = "${t.data?.priceRule?.nightMileageAdditionalPrice}" + "元/公里"
            jiFeiPopupWindowView.jifei_zaogaofeng_tv.text = "${t.data?.priceRule?.morningMultipleValuation}"
            jiFeiPopupWindowView.jifei_wangaofeng_tv.text = "${t.data?.priceRule?.eveningmultipleValuation}"
            // Each time window is shown as "start-end" from the pair of rule fields.
            jiFeiPopupWindowView.jifei_yejianshiduan_tv.text = "${t.data?.priceRule?.startnightServiceHours}" + "-" + "${t.data?.priceRule?.overnightServiceHours}"
            jiFeiPopupWindowView.jifei_zaogaofengshiduan_tv.text = "${t.data?.priceRule?.starmorningRush}" + "-" + "${t.data?.priceRule?.overmorningRush}"
            jiFeiPopupWindowView.jifei_wangaofengshiduan_tv.text = "${t.data?.priceRule?.stareveningPeak}" + "-" + "${t.data?.priceRule?.overeveningPeak}"
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Order body sent on confirm. Each value comes from the current selections or trip data, and
     * the estimate comes from the last successful price response.
     */
    private fun saveMemberOrde(): JSONObject {
        return JSONObject().apply {
            // The member id is stored as an Int in preferences but sent as a string.
            put("merberInfoId", "${SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")}")
            put("serviceTypeId", BaseApplication.tabServiceTypeTag)
            put("areaId", BaseApplication.tabTag)
            // Points are sent as "latitude,longitude" strings, the same format used for the
            // estimate request.
            put("startPoint", "${tailoredEnt?.startLatLng?.latitude}," + "${tailoredEnt?.startLatLng?.longitude}")
            put("endPoint", "${tailoredEnt?.endLatLng?.latitude}," + "${tailoredEnt?.endLatLng?.longitude}")
            put("startAddress", tailoredEnt?.startAddress)
            put("endAddress", tailoredEnt?.endAddress)
            put("motorcycleType", motorcycleType)
            put("transportWay", tailoredEnt?.transportWay)
            put("appointment", tailoredEnt?.appointment)
            // Appointment trips ignore the carpool choices: with transportWay "appointment" and
            // memberNum 3, memberNum is still sent as 1 and carpoolingState as "noCarpool".
            put("memberNum", if (tailoredEnt?.transportWay?.equals("appointment")!!) 1 else memberNum)
            put("carpoolingState", if (tailoredEnt?.transportWay?.equals("appointment")!!) "noCarpool" else carpoolingState)
            // Taken from t, which holds only a successful estimate. If none has arrived, the
            // template yields the text "null".
            put("estAmount", "${t?.data?.amount}")
            put("callContactState", callContactState)
            put("driverPhone", sijiPhoneEt)
            put("specified", specified)
            // The remark is "android" followed by the app's version name from the package manager.
            put("remark", "android" + BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName)
        }
    }

    /**
     * Returns the presenter object held in the companion, not a new instance, so the calls in
     * onClick and the presenter given to the base class are the same object.
     */
    override fun createPresenter(): ConfirmTaxiFragmentPre {
        return ConfirmTaxiFragmentPre.apply {
        }
    }

    /**
     * Last estimate with code 200. getEstimatedPrice stores it and saveMemberOrde reads it. A
     * failed fetch leaves the previous value in place.
     */
    private var t: HttpInEnty<JinEeEnt>? = null

    companion object {
        /**
         * The companion holds a shared fragment instance and the shared presenter. The presenter
         * is written with its full class name because the property has the same simple name.
         */
        var insctence = ConFirmTFChildFragment()
        var ConfirmTaxiFragmentPre = com.example.administrator.yuexing20.fragment.presenter.ConfirmTaxiFragmentPre()
    }

    var tailoredEnt: TailoredEnt? = null
    /**
     * Holds "carpool" or "noCarpool" and is sent with both the estimate and the order.
     */
    private var carpoolingState = ""
    /**
     * Passenger count for carpooling. rd5 resets it to 1, and confirmEvnet sets it from the count
     * popup.
     */
    private var memberNum = 1


    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // Opens the fee popup only when it is closed. The rule is requested at the same moment,
        // and its fields are filled once findPriceRule(t) runs.
        if (v == zhuanche_yugu_f_tv) {
            if (!jiFeiPopupWindow.isShowing) {
                ConfirmTaxiFragmentPre.findPriceRule(this)
                jiFeiPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == jiFeiPopupWindowView.jifei_pop_iv) {
            jiFeiPopupWindow.dismiss()
        } else if (v == rd6) {
            carpoolingState = "carpool"
            popupWindow?.apply {
                if (!isShowing) {
                    if (!isNetConnectUtil.getConnectedType(context)) {
                        ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
                        return
                    }

                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                    }
                    ConfirmTaxiFragmentPre.getEstimatedPrice(this@ConFirmTFChildFragment, true)
                }
            }
        } else if (v == mView.order_renshu_window_dismis) {
            popupWindow!!.dismiss()
        } else if (v == mViews.order_window_dismis) {
            popupWindows.dismiss()
        } else if (v == mViews.sousuo_siji_bt) {
//            根据用户输入的司机手机号获取司机数据
            val phone = YanzhengUtils.isPhone(mViews.siji_phone_et.text.toString())
            // Only a result of 2 from YanzhengUtils.isPhone is accepted as a valid number.
            if (phone != 2) {
                ToastUtils.showLongToast(context!!, "请输入正确的手机号码")
            } else {
                sijiPhoneEt = mViews.siji_phone_et.text.toString()
                ConfirmTaxiFragmentPre.getDriverInfo(this)
            }
        } else if (v == mViews.siji_phone_et) {
            if (!popupWindows.isShowing) {
                // Posting with zero delay runs the keyboard toggle on a later pass of the message
                // loop, after this click has been handled. It only happens while the history popup
                // is closed.
                BaseApplication.handler?.postDelayed({
                    val imm = context?.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }, 0)
            }
        } else if (v == confir_his_rl) {
            // Rows from an earlier lookup are cleared by giving the adapter a null list, until
            // showDia sets the fetched history.
            popupWindows.showAtLocation(comfirm_btn, Gravity.BOTTOM, 0, 0)
            ConfirmTaxiFragmentPre.getData(this)
            mViews.order1_lv.adapter = OrederListAda(context, null)
        } else if (v == car_hailing_con) {
            //选择乘车人
            openActivity(PassengerInformationActivity::class.java, false, 600, null)
        } else if (v == comfirm_btn) {
            if (!isNetConnectUtil.getConnectedType(context)) {
                ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
                return
            }

            // The order is serialized to a string, so ForResponseActivity receives it as JSON text
            // in the bundle.
            val bundle = Bundle()
            bundle.putString("saveMemberOrdeJson", saveMemberOrde().toString())
            bundle.putBoolean("ForResponseActivityTag", false)
            openActivity(ForResponseActivity::class.java, false, bundle)
        } else if (v == confir_set_ll) {
            openActivity(LinkmanActivity::class.java, false, 601, null)
        } else if (v == confir_slect_ll) {
            openActivity(PreferenceActivity::class.java, false, 602, null)
        } else if (v == rd5) {
            // Choosing no carpool resets the count to 1, closes the count popup if it is open, and
            // re-estimates without reopening it.
            memberNum = 1
            carpoolingState = "noCarpool"
            popupWindow?.apply {
                if (isShowing) {
                    popupWindow?.dismiss()
                }
            }
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                }
                ConfirmTaxiFragmentPre.getEstimatedPrice(this, false)
            } else {
                ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
            }
        } else if (v == rd1) {
            // rd1, rd2 and rd3 follow the same pattern: set the vehicle type, then request a new
            // estimate without the popup, or show a network toast when offline.
            motorcycleType = "comfort"
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                }
                ConfirmTaxiFragmentPre.getEstimatedPrice(this, false)
            } else {
                ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
            }
        } else if (v == rd2) {
            motorcycleType = "business"
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                }
                ConfirmTaxiFragmentPre.getEstimatedPrice(this, false)
            } else {
                ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
            }
        } else if (v == rd3) {
            motorcycleType = "luxury"
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                }
                ConfirmTaxiFragmentPre.getEstimatedPrice(this, false)
            } else {
                ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A label is shown when no contact phone is stored. The preference is read a second time
        // for the value itself.
        val phone = if (SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser").isNullOrEmpty()) "未设置" else SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser")
        confir_set_tv.text = phone.toString()
        // Registering here and unregistering in onPause means events are handled only while the
        // fragment is resumed.
        EventBusUtils.register(this)
        motorcycleType = "comfort"
        carpoolingState = "noCarpool"
        // Every resume resets the choices to comfort with no carpool. check() reaches
        // onCheckedChanged, but that method ignores rd1 and rd5, so the price has to be fetched
        // explicitly below.
        confir_rp1.check(R.id.rd1)
        confirm_radgrop.check(R.id.rd5)
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
            }
            ConfirmTaxiFragmentPre.getEstimatedPrice(this, false)
        } else {
            ToastUtils.showLongToast(context!!, "网络异常,请稍后重试")
        }

    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    // what1 0: carpool passenger count, 1: preference text
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun confirmEvnet(event: MessageEvent<EventBusUEnt<*>>) {
        // Only events tagged with this fragment's fTag are handled. what1 0 carries an Int
        // passenger count and what1 1 carries a preference String.
        if (event.msg?.what as String == this.fTag) {
            if (event.msg?.what1 == 0) {
                popupWindow?.apply {
                    if (isShowing) {
                        popupWindow?.dismiss()
                    }
                }
                memberNum = event.msg?.data as Int
                // For example, a count of 3 relabels the carpool option to "拼车(3)人".
                this.rd6.text = "拼车(${event.msg?.data})人"
            } else if (event.msg?.what1 == 1) {
                this.confir_slect_tv.text = event.msg?.data as String
            }
        }
    }

    private lateinit var mView: View
    private var popupWindow: PopupWindow? = null
    private var motorcycleType: String? = null
    /**
     * Listens to confir_rp1, to confirm_radgrop on timely trips, and to the count popup's group.
     * Only rd7 to rd10 act, and their counts come back through EventBus to confirmEvnet.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Each passenger-count option of the popup posts the number 1 to 4 under this
            // fragment's tag, with 0 as the last argument.
            R.id.rd7 -> EventBusUtils.post(1, this.fTag!!, 0)
            R.id.rd8 -> EventBusUtils.post(2, this.fTag!!, 0)
            R.id.rd9 -> EventBusUtils.post(3, this.fTag!!, 0)
            R.id.rd10 -> EventBusUtils.post(4, this.fTag!!, 0)
        }
    }


    @SuppressLint("WrongConstant")
    override fun initMyView(view: View) {
        this.comfirm_btn.setOnClickListener(this)
        this.confir_set_ll.setOnClickListener(this)
        this.confir_slect_ll.setOnClickListener(this)
        this.confir_his_rl.setOnClickListener(this)
        this.car_hailing_con.setOnClickListener(this)
        this.zhuanche_yugu_f_tv.setOnClickListener(this)
        try {
            // If reading the trip fails, the exception is swallowed and tailoredEnt stays null.
            // The requests then send nulls, and the points become "null,null".
            tailoredEnt = getParcelable("test") as TailoredEnt?
        } catch (e: Exception) {
        }
        this.confir_rp1.setOnCheckedChangeListener(this)
        mViews = View.inflate(context, R.layout.order1_form_window, null)
        mViews.order_window_dismis.setOnClickListener(this)
        mViews.siji_phone_et.setOnClickListener(this)
        mViews.sousuo_siji_bt.setOnClickListener(this)
        // Each history row keeps the driver's name as the text of siji_mingcheng_tv and the phone
        // in its tag. Picking a row shows "历史司机:name:phone", stores the phone for the order and
        // sets specified.
        mViews.order1_lv.setOnItemClickListener { _, itemView, _, _ ->
            confir_his_rl.text = "历史司机:${itemView.findViewById<TextView>(R.id.siji_mingcheng_tv).text}:${itemView.findViewById<TextView>(R.id.siji_mingcheng_tv).tag}"
            sijiPhoneEt = itemView.findViewById<TextView>(R.id.siji_mingcheng_tv).tag.toString()
            popupWindows.dismiss()
            specified = ("specified")
        }
        // Full width, and height fitted to the content.
        popupWindows = PopupWindow(mViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focus, together with INPUT_METHOD_NEEDED and ADJUST_RESIZE, lets the phone field inside
        // this popup raise the keyboard while the popup resizes around it.
        popupWindows.isOutsideTouchable = true
        popupWindows.isFocusable = true
        popupWindows.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindows.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        rd5.setOnClickListener(this)
        rd6.setOnClickListener(this)
        rd1.setOnClickListener(this)
        rd2.setOnClickListener(this)
        rd3.setOnClickListener(this)
        // The passenger-count group appears only for "timely" trips. A null transportWay compares
        // as not equal, so it is hidden.
        if (tailoredEnt?.transportWay.equals("timely")) {
            confirm_radgrop.setOnCheckedChangeListener(this)
            confirm_radgrop.visibility = View.VISIBLE
        } else {
            confirm_radgrop.visibility = View.GONE
        }
        // The driver phone and the specified flag are cleared each time the view is built, so the
        // order carries no driver until one is searched or picked.
        sijiPhoneEt = ""
        specified = ""
        mView = View.inflate(context, R.layout.order_form_window, null)
        mView.order_window_ll.visibility = View.GONE
        mView.order_window_rg?.setmOnCheckedChangeListener(this)
        mView.order_renshu_window_dismis?.setOnClickListener(this)
        // Unlike the history popup, the count popup and the fee popup cover the whole screen.
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        jiFeiPopupWindowView = View.inflate(context, R.layout.jifei_pop, null)
        jiFeiPopupWindowView.jifei_pop_iv.setOnClickListener(this)
        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The preference label is derived from the "SheZhi" value stored in preferences.
        confir_slect_tv.text = Leixing.getPianHaoEnt(SharedPreferenceUtil.readFromPreference(BaseApplication.context, "SheZhi")!!).pianhaoName
    }

    private var sijiPhoneEt = ""
    private var specified = ""
    override fun initData() {
    }

    private lateinit var mViews: View

    private var callContactState = 0
    /**
     * A result is applied only when resultCode is 0. Choosing a passenger also sets
     * callContactState to 1, which is sent with the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            600 -> if (resultCode == 0) {
                this.car_hailing_con.text = data?.getStringExtra("callName")
                callContactState = 1
            }
            601 -> if (resultCode == 0) {
                confir_set_tv.text = data?.getStringExtra("phone_name")
            }
            602 -> if (resultCode == 0) {
                confir_slect_tv.text = data?.getStringExtra("preset")
            }
            else -> {
            }
        }
    }

    private lateinit var popupWindows: PopupWindow

    private lateinit var jiFeiPopupWindow: PopupWindow
    private lateinit var jiFeiPopupWindowView: View
    override fun initView(): Int {
        return R.layout.fragment_zhuan_che_child
    }

    /**
     * Closes the count and history popups while they show, before the view they were opened over
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        if (popupWindows.isShowing) {
            popupWindows.dismiss()
        }
    }

    /**
     * The loading dialog is closed either way. On failure -1 is shown and t keeps its old value.
     * On success t is replaced, and the count popup opens only when showPopup is true, which is
     * the carpool path.
     */
    override fun getEstimatedPrice(showPopup: Boolean, t: HttpInEnty<JinEeEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            zhuanche_child_f_yuji_tv.text = (-1).toString()
        } else {
            this@ConFirmTFChildFragment.t = t
            zhuanche_child_f_yuji_tv.text = "${t.data!!.amount}"
            if (showPopup) {
                popupWindow!!.showAtLocation(comfirm_btn, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }
    }

    /**
     * Request body for the price estimate. It uses the same "latitude,longitude" point format and
     * the current vehicle and carpool choices.
     */
    override fun getEstimatedPrice() = JSONObject().apply {
        put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        put("transportWay", tailoredEnt?.transportWay)
        put("motorcycleType", motorcycleType)
        put("origin", "${tailoredEnt?.startLatLng?.latitude}," + "${tailoredEnt?.startLatLng?.longitude}")
        put("destination", "${tailoredEnt?.endLatLng?.latitude}," + "${tailoredEnt?.endLatLng?.longitude}")
        put("areaName", BaseApplication.bdLocation?.city)
        put("carpoolingState", carpoolingState)
    }

    /**
     * The server message is shown in both cases. On success the history list replaces the empty
     * adapter set when the popup was opened.
     */
    override fun showDia(t: HttpInEnty<Data>) {
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
            mViews.order1_lv.adapter = OrederListAda(context, t.data?.array!!)
        }
    }

    /**
     * Request body for the history list; only the member id from preferences is sent.
     */
    override fun requstData(): JSONObject = JSONObject().apply {
        put("memberInfoId", "${SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")}")
    }

}
