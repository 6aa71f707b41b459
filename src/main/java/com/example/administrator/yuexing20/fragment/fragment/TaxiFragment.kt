/*
 * Shows a taxi booking screen for a trip, which initMyView reads from the fragment arguments into
 * tailoredEnt, and lets the rider get a fare estimate, view the fare rules, choose a tip or a
 * carpool passenger count, and place an order. The JSON builders getEstimatedPrice() and
 * findPriceRule() supply request bodies to the shared presenter, which answers through the
 * matching overloads and onFaild. One popup serves for both the tip and the passenger-count
 * choices, and the tag on order_window_rg records which mode it is in. A choice is posted through
 * EventBus and handled by taxiEvent, which stores it in tip or memberNum. saveMemberOrde gathers
 * all of this into the order JSON. initMyView must run before the click, event and resume
 * handlers, because it assigns the lateinit fields they read.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.ActionBar
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LinkmanActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.myview.MyRadioGroup
import com.example.administrator.yuexing20.fragment.presenter.TaxifragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the presenter's view, as the click listener for every button, and as the checked-change
 * listener for both radio groups, so the handlers below tell callers apart by view or by id.
 */
class TaxiFragment : BaseFragment<TaxifragmentCon.IView, TaxifragmentPre>(), RadioGroup.OnCheckedChangeListener, TaxifragmentCon.IView {
    /**
     * Failure callback. It closes the loading dialog first so the dialog does not stay up, then
     * shows a toast saying the estimated price could not be fetched and should be requested again.
     */
    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        ToastUtils.showShortToast(context!!, "网络异常，未能获取到预估价格，请重新获取")
    }


    /**
     * Request body for the fare-rule lookup. Android's JSONObject.put removes the key when the
     * value is null, so with no located city the areaName key is left out rather than sent as
     * null. getInt throws if findListJson has no "出租车" entry.
     */
    override fun findPriceRule() = JSONObject().apply {
        put("areaName", BaseApplication.bdLocation?.city)
        put("serviceTypeId", BaseApplication.findListJson?.getInt("出租车"))
        put("motorcycleType", "comfort")
        put("transportWay", tailoredEnt?.transportWay)
    }

    /**
     * Fills the fee popup from a successful rule response. The type line is leiXing(transportWay),
     * then serviceName, then leiXing(motorcycleType), joined by "-", and it needs all three
     * present. The time ranges are start-end pairs, so a start of A and an end of B show as "A-B".
     * Any other code only shows the server message.
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_leixing_tv).apply {
                text = Config.leiXing(t.data?.priceRule?.transportWay!!) + "-" + t.data?.priceRule?.serviceType?.serviceName!! + "-" + Config.leiXing(t.data?.priceRule?.motorcycleType!!)
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_qibujia_tv).apply {
                text = "${t.data?.priceRule?.price}元"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_gonglishu_tv).apply {
                text = "${t.data?.priceRule?.kilometres}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_jichushichang_tv).apply {
                text = "${t.data?.priceRule?.basicLength}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaolicheng_tv).apply {
                text = "${t.data?.priceRule?.excessMileagePrice}元/公里"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaoshichang_tv).apply {
                text = "${t.data?.priceRule?.overTimePrice}元/小时"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghui_tv).apply {
                text = "${t.data?.priceRule?.emptyMileage}公里"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghuifei_tv).apply {
                text = "${t.data?.priceRule?.emptyMileageAdditionalPrice}元/公里"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejialicheng_tv).apply {
                text = "${t.data?.priceRule?.nightMileageAdditionalPrice}元/公里"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofeng_tv).apply {
                text = "${t.data?.priceRule?.morningMultipleValuation}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofeng_tv).apply {
                text = "${t.data?.priceRule?.eveningmultipleValuation}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejianshiduan_tv).apply {
                text = "${t.data?.priceRule?.startnightServiceHours}-${t.data?.priceRule?.overnightServiceHours}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofengshiduan_tv).apply {
                text = "${t.data?.priceRule?.starmorningRush}-${t.data?.priceRule?.overmorningRush}"
            }
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofengshiduan_tv).apply {
                text = "${t.data?.priceRule?.stareveningPeak}-${t.data?.priceRule?.overeveningPeak}"
            }
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Success handler for the estimate. The response is kept in t before the view is touched, so
     * saveMemberOrde can still use the amount if requireView throws because the fragment has no
     * view, or if data is null. Both exceptions are swallowed. A non-200 answer leaves t at its
     * last successful value.
     */
    override fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            this.t = t
            try {
                requireView().findViewById<TextView>(R.id.chuzuche_jiage_tv).apply {
                    text = "${t.data!!.amount}"
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Request body for the fare estimate. Putting null for motorcycleType removes the key, so that
     * key is never sent. With no tailoredEnt, origin and destination become the text "null,null".
     * carpoolingState must already be set, because reading it first throws.
     */
    override fun getEstimatedPrice() = JSONObject().apply {
        put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        put("transportWay", tailoredEnt?.transportWay)
        put("motorcycleType", null)
        put("origin", "${tailoredEnt?.startLatLng?.latitude},${tailoredEnt?.startLatLng?.longitude}")
        put("destination", "${tailoredEnt?.endLatLng?.latitude},${tailoredEnt?.endLatLng?.longitude}")
        put("areaName", BaseApplication.bdLocation?.city)
        put("carpoolingState", carpoolingState)
    }


    /**
     * Last successful estimate response. saveMemberOrde reads its amount as estAmount.
     */
    private var t: HttpInEnty<JinEeEnt>? = null

    /**
     * Unregisters from EventBus to match the register call at the end of initMyView. The selector
     * popup is closed so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Only onActivityResult for request 604 sets this to 1. It is sent unchanged in the order
     * JSON.
     */
    private var callContactState = 0 //是否拨打联系人[0：未拨打，1：已拨打]

    /**
     * MAIN_ORDERED queues delivery on the main thread, so this runs after the post in
     * onCheckedChanged has returned. The mode tag is written in onClick before the popup opens.
     * For example, rd9 in tip mode posts 5, which shows "5元" and sets tip to 5. rd8 in passenger
     * mode posts 2, which sets memberNum to 2 and relabels the carpool button "拼车(2)人". Any
     * handled choice closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun taxiEvent(evetMsg: MessageEvent<EventBusUEnt<Int>>) {
        if (evetMsg.msg?.what == fTag) {


            when (mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.tag as Int) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.taxi_xiaofei_tv).apply {
                        text = if (evetMsg.msg?.data == 0) {
                            "不支付"
                        } else {
                            "${evetMsg.msg?.data}元"
                        }
                    }
                    tip = evetMsg.msg?.data!!
                }
                1 -> {
                    memberNum = evetMsg.msg?.data as Int
                    requireView().findViewById<RadioButton>(R.id.taxi_f_rb2).apply {
                        text = "拼车(${evetMsg.msg?.data})人"
                    }
                }
            }
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Fare-rule popup. It is built in initMyView and opened from the estimate row. Its contents
     * are written by findPriceRule(t).
     */
    private lateinit var jiFeiPopupWindow: PopupWindow

    /**
     * rd8, rd9 and rd10 post fixed values whatever the mode. Ids that are not listed, such as rd1
     * when onResume checks it, post nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rd8 -> {
                // The posted value is the tip or passenger count chosen. fTag is the routing
                // key that taxiEvent compares against, so only this fragment reacts to the event.
                EventBusUtils.post(2, fTag!!)
            }
            R.id.rd9 -> {
                EventBusUtils.post(5, fTag!!)
            }
            R.id.rd10 -> {
                EventBusUtils.post(10, fTag!!)
            }
            R.id.rd7 -> {
                // rd7 maps to a different value depending on the mode. It posts 1 in
                // passenger-count mode, so one rider is the minimum, and 0 in tip mode, meaning no
                // tip.
                EventBusUtils.post(if (mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.tag == 1) {
                    1
                } else {
                    0
                }, fTag!!)
            }
        }
    }

    /**
     * Each branch compares the clicked view with a fresh lookup, and the first match wins. Both
     * popups are searched through their own inflated views, because their content is not part of
     * the fragment's view.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<LinearLayout>(R.id.chuzuche_yugu_ll) -> {//预估

                // The rule request goes out and the popup opens at once. The text views are filled
                // whenever findPriceRule(t) answers.
                if (!jiFeiPopupWindow.isShowing) {
                    taxifragmentPre.findPriceRule(this)
                    jiFeiPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }

            }
            jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv) -> {//预估费用关闭
                jiFeiPopupWindow.dismiss()
            }
            requireView().findViewById<RadioButton>(R.id.taxi_f_rb1) -> {//立即用车
                if (isNetConnectUtil.getConnectedType(getContext())) {

                    // The state is set before the request so the estimate body carries
                    // "noCarpool".
                    carpoolingState = "noCarpool"
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                    }
                    taxifragmentPre.getEstimatedPrice(this)
                } else {
                    ToastUtils.showLongToast(context!!, "网络连接异常")
                }
            }
            requireView().findViewById<RadioButton>(R.id.taxi_f_rb2) -> {//立即拼车
                // Setting "carpool" before the estimate makes the request priced for carpooling.
                // The shared popup is then switched to passenger-count mode by rewriting its
                // title, hint and first two labels, hiding order_window_ll and setting the tag to
                // 1.
                if (!popupWindow.isShowing) {
                    carpoolingState = "carpool"
                    if (isNetConnectUtil.getConnectedType(getContext())) {
                        if (!InitLoginingDlg.isShowing()) {

                            InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
                        }
                        taxifragmentPre.getEstimatedPrice(this)
                    } else {
                        ToastUtils.showLongToast(context!!, "网络连接异常")
                    }

                    mView.findViewById<TextView>(R.id.order_for_title_tv)?.text = "请选择拼车人数"
                    mView.findViewById<TextView>(R.id.order_for_tishi_tv)?.text = "人数包括婴儿、儿童，且不要携带宠物上车"
                    mView.findViewById<RadioButton>(R.id.rd7)?.text = "1人"
                    mView.findViewById<RadioButton>(R.id.rd8)?.text = "2人"
                    mView.findViewById<LinearLayout>(R.id.order_window_ll)?.visibility =
                        View.GONE
                    mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.tag = 1
                    popupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    taxifragmentPre.getEstimatedPrice(this)
                }

            }
            requireView().findViewById<LinearLayout>(R.id.taxi_lianxiren_ll) -> {//联系人
                // The request codes 606, 605 and 604 are matched in onActivityResult to decide
                // which label gets the returned text.
                openActivity(LinkmanActivity::class.java, false, 606, null)
            }
            requireView().findViewById<LinearLayout>(R.id.taxi_tuijian_ll) -> {//预设偏好
                openActivity(PreferenceActivity::class.java, false, 605, null)
            }
            requireView().findViewById<TextView>(R.id.taxi_jiaoche_tv) -> {//代人叫车
                openActivity(PassengerInformationActivity::class.java, false, 604, null)
            }
            requireView().findViewById<TextView>(R.id.taxi_xiaofei_tv) -> {//小费
                // Tip mode rewrites all four labels and sets the tag to 0. This undoes the
                // passenger-count labels, because both modes share the same radio buttons.
                if (!popupWindow.isShowing) {

                    mView.findViewById<TextView>(R.id.order_for_title_tv)?.text = "请选择小费"
                    mView.findViewById<TextView>(R.id.order_for_tishi_tv)?.text = "支付小费犒劳司机"
                    mView.findViewById<RadioButton>(R.id.rd7)?.text = "不支付"
                    mView.findViewById<RadioButton>(R.id.rd8)?.text = "2元"
                    mView.findViewById<RadioButton>(R.id.rd9)?.text = "5元"
                    mView.findViewById<RadioButton>(R.id.rd10)?.text = "10元"
                    mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.tag = 0
                    mView.findViewById<LinearLayout>(R.id.order_window_ll)?.visibility =
                        View.VISIBLE
                    popupWindow.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }

            }
            requireView().findViewById<Button>(R.id.taxi_btn) -> {//下单
                // The order is passed as a JSON string under "saveMemberOrdeJson", with
                // ForResponseActivityTag set to false.
                openActivity(ForResponseActivity::class.java, false, Bundle().apply {
                    putString("saveMemberOrdeJson", saveMemberOrde().toString())
                    putBoolean("ForResponseActivityTag", false)
                })
            }
            // Closes the selector without posting a choice, so tip and memberNum keep their
            // earlier values.
            mView.findViewById<ImageView>(R.id.order_renshu_window_dismis) -> {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            604 -> {
                // The called screens return a selection as resultCode 0 with an intent. Backing
                // out gives 0 with no intent, which, like any other result, leaves the shown text
                // and callContactState as they were.
                if (resultCode == 0 && data != null) {
                    requireView().findViewById<TextView>(R.id.taxi_jiaoche_tv).apply {
                        text = data?.getStringExtra("callName")
                    }
                    callContactState = 1
                }
            }
            605 -> {
                if (resultCode == 0 && data != null) {
                    requireView().findViewById<TextView>(R.id.taxi_tuijian_tv).apply {
                        text = data?.getStringExtra("preset")

                    }
                }
            }
            // Results are delivered before onResume, and onResume then rewrites taxi_lianxiren_tv
            // from the phoneUser preference. What stays visible is what that preference holds.
            606 -> {
                if (resultCode == 0 && data != null) {
                    requireView().findViewById<TextView>(R.id.taxi_lianxiren_tv).apply {
                        text = data?.getStringExtra("phone_name")
                    }
                }
            }
        }
    }

    /**
     * Companion state is shared by every TaxiFragment. Because createPresenter returns
     * taxifragmentPre, all instances share one presenter.
     */
    companion object {
        var insctence = TaxiFragment()

        var taxifragmentPre = TaxifragmentPre()
    }

    /**
     * Trip data read from the "test" argument. It stays null if the argument is absent or the cast
     * fails.
     */
    private var tailoredEnt: TailoredEnt? = null

    /**
     * Builds the order. estAmount is the text "null" until an estimate has succeeded. memberNum is
     * forced to 1 for "noCarpool", so after choosing 3 for a carpool and then tapping the
     * immediate-ride button, 1 is sent. The remark is "android" followed by the app's versionName.
     */
    private fun saveMemberOrde(): JSONObject {
        return JSONObject().apply {
            put("merberInfoId", "${SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")}")
            put("serviceTypeId", BaseApplication.tabServiceTypeTag)
            put("areaId", BaseApplication.tabTag)
            put("startPoint", "${tailoredEnt?.startLatLng?.latitude},${tailoredEnt?.startLatLng?.longitude}")
            put("endPoint", "${tailoredEnt?.endLatLng?.latitude},${tailoredEnt?.endLatLng?.longitude}")
            put("startAddress", tailoredEnt?.startAddress)
            put("endAddress", tailoredEnt?.endAddress)
            put("transportWay", tailoredEnt?.transportWay)//timely:及时
            put("appointment", tailoredEnt?.appointment)
            put("estAmount", "${t?.data?.amount}")//预估费用
            put("carpoolingState", carpoolingState)//拼车
            put("callContactState", callContactState)//是否拨打联系人[0：未拨打，1：已拨打]
            put("tip", tip.toString())//小费金额
            put("memberNum", if (carpoolingState == "noCarpool") {
                1
            } else {
                memberNum
            })
            put("remark", "android" + BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName)
        }
    }

    /**
     * Hands BaseFragment the shared companion presenter rather than a new one.
     */
    override fun createPresenter(): TaxifragmentPre? {
        return taxifragmentPre
    }

    /**
     * Each resume shows the saved contact, or "未设置" (not set) if there is none. It resets the ride
     * group to rd1 and the state to "noCarpool", then asks for a fresh estimate. This also
     * refreshes the price after returning from the picker screens.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.taxi_lianxiren_tv).apply {
            text = if (SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser").isNullOrEmpty()) {
                "未设置"
            } else {
                "${SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser")}"
            }
        }
        requireView().findViewById<RadioGroup>(R.id.taxi_f_radgrop).check(R.id.rd1)
        carpoolingState = "noCarpool"
        if (isNetConnectUtil.getConnectedType(getContext())) {
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取预估价格,请稍后", false)
            }
            taxifragmentPre.getEstimatedPrice(this)
        } else {
            ToastUtils.showLongToast(context!!, "网络连接异常")
        }
    }

    /**
     * Content view of the fare-rule popup. The rule fields are written into it.
     */
    private lateinit var jiFeiPopupWindowView: View

    /**
     * Content view of the selector popup. The tag on its order_window_rg holds the mode: 0 for
     * tip, 1 for passenger count.
     */
    private lateinit var mView: View

    /**
     * Either "noCarpool" or "carpool". It is first assigned in initMyView, and reading it before
     * then throws.
     */
    private lateinit var carpoolingState: String

    private lateinit var popupWindow: PopupWindow

    /**
     * Tip in yuan, shown as "N元" and sent as a string. 0 means no tip.
     */
    private var tip = 0

    override fun initView() = R.layout.fragment_taxi

    override fun initData() {


    }

    /**
     * The order of steps matters. The state fields come first, then the trip data that decides
     * whether the ride group is shown, then the popups, then EventBus registration, and finally
     * the first estimate.
     */
    override fun initMyView(view: View) {

        requireView().findViewById<LinearLayout>(R.id.taxi_lianxiren_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.taxi_tuijian_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.taxi_jiaoche_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.taxi_xiaofei_tv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.chuzuche_yugu_ll).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.taxi_btn).setOnClickListener(this)
        carpoolingState = "noCarpool"



        // A failed cast is swallowed, so tailoredEnt stays null.
        try {
            tailoredEnt = getParcelable("test") as TailoredEnt?
        } catch (e: Exception) {

        }
        tip = 0

        // Must run before any showLoginingDlg call in the handlers.
        InitLoginingDlg.initLoginingDlg(mActivity)
        // Only "timely" trips get the immediate-ride and carpool choice. For other trips rb1 and
        // rb2 have no click listener, so carpooling cannot be chosen.
        if (tailoredEnt?.transportWay == "timely") {
            requireView().findViewById<RadioGroup>(R.id.taxi_f_radgrop).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.taxi_f_radgrop).setOnCheckedChangeListener(this)
            requireView().findViewById<RadioButton>(R.id.taxi_f_rb1).setOnClickListener(this)
            requireView().findViewById<RadioButton>(R.id.taxi_f_rb2).setOnClickListener(this)
        } else {
            requireView().findViewById<RadioGroup>(R.id.taxi_f_radgrop).visibility = View.GONE
        }


        mView = View.inflate(getContext(), R.layout.order_form_window, null)
        mView.findViewById<ImageView>(R.id.order_renshu_window_dismis)?.setOnClickListener(this)

        // MATCH_PARENT in both dimensions makes the selector cover the whole window.
        popupWindow = PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        // check(rd7) runs before the listener is set: onCheckedChanged posts to fTag, which is
        // still null before the first onResume.
        mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.check(R.id.rd7)
        mView.findViewById<MyRadioGroup>(R.id.order_window_rg)?.setmOnCheckedChangeListener(this)

        jiFeiPopupWindowView = View.inflate(getContext(), R.layout.jifei_pop, null)

        jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        // Registration comes after both popups exist, because taxiEvent reads mView and
        // popupWindow.
        EventBusUtils.register(this)
        // carpoolingState was set above, which this request body needs.
        taxifragmentPre.getEstimatedPrice(this)
    }

    /**
     * Carpool passenger count, starting at 1. saveMemberOrde uses it only in "carpool" state.
     */
    private var memberNum = 1//乘车人数

}
