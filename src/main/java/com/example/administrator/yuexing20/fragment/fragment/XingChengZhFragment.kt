/*
 * Runs the in-trip and payment screen of a ride order. It asks the shared presenter for the
 * current price, either once or every three seconds, and the presenter answers through the
 * matching response overload of this view. A code 200 price reply stops polling, loads cost
 * details and coupons, and swaps the in-trip panel for the payment panels. A 204 reply only
 * refreshes distance, fare and driver details. Payment choices open one confirm dialog whose
 * confirm button starts WeChat, Alipay or points payment, and success closes that dialog and opens
 * the evaluation screen. A chosen coupon arrives as an EventBus event that sets couponId and
 * decides whether the next cost lookup applies it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Coupon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.XingChengZhfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.Subscription
import rx.functions.Action1

/**
 * Acts as both the fragment and the contract view: each no-argument method builds the JSON body
 * the presenter sends, and the same-named overload taking an HttpInEnty handles the reply.
 */
class XingChengZhFragment : BaseFragment<XingChengZhfragmentCon.IView, XingChengZhfragmentPre>(), XingChengZhfragmentCon.IView {
    override fun findMemberIntegration(t: Int) {

    }



    /**
     * Starts as an empty object, so the points button passes its null check before any cost reply
     * arrives. Each cost-details reply replaces it, with null if that reply had no data, and it is
     * handed to CostDetailsActivity as a Parcelable.
     */
    private var findCostDetailsEnt: FindCostDetailsEnt? = FindCostDetailsEnt()
    // Handles the Alipay result posted from the payment thread
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only messages tagged with SDK_PAY_FLAG (0) are handled. A resultStatus of 9000
            // counts as paid and closes the payment dialog through dismisDialog; any other status
            // shows the memo text from the result.
            if (msg.what == 0) {
                val payResult = msg.obj as org.json.JSONObject
                val resultStatus = payResult.getString("resultStatus")
                if (resultStatus == "9000") {
                    dismisDialog()
                } else {
                    ToastUtils.showShortToast(context!!, payResult.getString("memo").toString())
                }
            }
        }
    }
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertDialogView: View
    /**
     * Polling subscription. It stays uninitialized when orderTypeTag is false, which is why every
     * unsubscribe is guarded.
     */
    private lateinit var subscribe:Subscription
    private var SDK_PAY_FLAG: Int = 0
    /**
     * Last code 200 price reply. It stays null until the trip reaches 200, gates the coupon
     * button, and supplies orderNum and the order id for the cost and coupon requests.
     */
    private var t: HttpInEnty<getActualPriceEnt>? = null
    /**
     * Chooses the call made after a 200 price reply: true asks for plain cost details, false saves
     * cost details with couponId. initMyView resets it to true and coupon event 60 sets it.
     */
    private var saveCostDetailsTag: Boolean = true

    /**
     * Origin sent with each price request as "lat,lng" from the shared location. It must be
     * assigned before getActualPrice() runs, or the lateinit read throws. With no location fix it
     * reads "null,null".
     */
    private lateinit var LastlocationString: String


    private var couponListEnt: List<Coupon>? = null
    /**
     * -1 is the no-coupon value here, and it is sent as-is in the payment and cost bodies.
     */
    private var couponId: Int? = -1
    private var baojingDiaX: AlertDialog? = null
    /**
     * Read from arguments in initMyView; used for the alarm, WeChat signing and the evaluation
     * screen.
     */
    private var memberOrderId: Int = -1


    /**
     * A single presenter and fragment are shared across trips, so state held in those instances
     * outlives one screen.
     */
    companion object {
        var XingChengZhfragmentPre: XingChengZhfragmentPre = XingChengZhfragmentPre()
        var insctence: XingChengZhFragment = XingChengZhFragment()
    }

    /**
     * Any failed request lands here: the loading dialog is closed if shown, and a generic
     * network-error toast appears.
     */
    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(context!!, "网络异常")
    }

    /**
     * Returns the shared companion presenter rather than creating one.
     */
    override fun createPresenter(): XingChengZhfragmentPre? {
        return XingChengZhFragment.XingChengZhfragmentPre
    }

//----获取费用详情

    override fun saveCostDetails(): JSONObject {
        // Body for saving cost details with the chosen coupon. orderNum comes from the last 200
        // price reply; Android's JSONObject.put removes a key given null, so orderNum is left out
        // when no such reply exists.
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        json.put("orderNum", t?.data?.memberOrder?.orderNum)
        json.put("couponId", couponId)
        return json
    }

    /**
     * Reply to the coupon-aware save. The shown total, balance and points needed all come from
     * this reply, and favourablePrice!! throws if the reply carries no price.
     */
    override fun saveCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (t.code == 200) {//请求成功
            this.findCostDetailsEnt = t.data
            this.findCostDetailsEnt?.favourablePrice = t.data?.favourablePrice!!
            view!!.findViewById<TextView>(R.id.yve_shuliang_tv).text = t.data?.memberIntegration.toString()
            view!!.findViewById<TextView>(R.id.jifen_dikou_tv).text = t.data?.needIntegrate.toString() + "个积分"
            view!!.findViewById<TextView>(R.id.heji_tv).text = t.data?.favourablePrice.toString()
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }


//-------查询用户的优惠券列表

    override fun findCouponCodeList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        json.put("memberOrderId", t?.data?.memberOrder?.id)
        return json
    }

    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (t.code == 200) {
            this.couponListEnt = t.data?.couponList
            // A null list, an empty list and any non-200 reply all show the "none available"
            // label. The list is kept for the coupon button's check.
            if (t.data?.couponList == null || t.data?.couponList!!.isEmpty()) {
                view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "无可用"
            } else {
                view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "有可用优惠券"
            }
        } else {
            view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "无可用"
        }
    }


//-----------查询行程中的费用

    override fun findCostDetails(): JSONObject {
        // Only the order number passed in arguments identifies the trip for a plain cost query.
        val json = JSONObject()
        json.put("orderNum", arguments?.getString("orderNum"))
        return json
    }

    /**
     * Plain cost reply, used when no coupon applies. Non-200 replies leave the screen unchanged.
     */
    override fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (t.code == 200) {

            this.findCostDetailsEnt = t.data
            view!!.findViewById<TextView>(R.id.heji_tv).text = t.data?.favourablePrice.toString()
            view!!.findViewById<TextView>(R.id.yve_shuliang_tv).text = t.data?.memberIntegration.toString()
            view!!.findViewById<TextView>(R.id.jifen_dikou_tv).text = t.data?.needIntegrate.toString() + "个积分"
        }
    }

//-----------保存警报信息

    override fun saveAlarmCenter(): JSONObject {
        // Alarm body: coordinate is "lat,lng" of the current location and incident is its address.
        // With no location, the coordinate reads "null,null" and incident is dropped.
        val json = JSONObject()
        json.put("type", "member")
        json.put("coordinate", StringBuilder().append(BaseApplication.bdLocation?.latitude).append(',').append(BaseApplication.bdLocation?.longitude).toString())
        json.put("incident", BaseApplication.bdLocation?.address?.address)
        json.put("memberOrderId", memberOrderId)
        return json
    }

    /**
     * Whatever the code, the server message is shown and the alarm confirm dialog closes.
     * baojingDiaX is assigned in the alarm branch of onClick before this request can be made.
     */
    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        ToastUtils.showLongToast(context!!, t.msg)
        baojingDiaX!!.dismiss()
    }

    override fun wChatpaySign(): JSONObject {
        // WeChat signing needs only the order id and couponId, where -1 means no coupon.
        val json = JSONObject()
        json.put("memberOrderId", memberOrderId)
        json.put("couponId", couponId)
        return json
    }

    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        // On success the returned appId is stored on BaseApplication and registered with the
        // WeChat API before the PayReq is built from the signed fields. This fragment learns the
        // outcome only from xingchengEvent (what1 0 or -2).
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
            BaseApplication.appId = t.data?.appId!!
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            msgApi.registerApp(t.data?.appId)
            // The request is sent only when the installed client reports an API level at least
            // this threshold. Otherwise nothing follows the toast, and the loading dialog is
            // already closed.
            if (msgApi.wxAppSupportAPI >= 620823808) {
                val request = PayReq()
                request.appId = t.data?.appId
                request.partnerId = t.data?.mch_id
                request.prepayId = t.data?.prepay_id
                request.packageValue = "Sign=WXPay"
                request.nonceStr = t.data?.nonceStr
                request.timeStamp = t.data?.timeStamp
                request.sign = t.data?.paySign
                msgApi.sendReq(request)
            }
        }

    }

    /**
     * Price request body: the order number plus LastlocationString as origin, which initMyView or
     * the polling tick sets just before each call.
     */
    override fun getActualPrice(): JSONObject {
        val json = JSONObject()
        json.put("orderNum", arguments?.getString("orderNum"))
        json.put("origin",LastlocationString)


        return json
    }

    /**
     * Dispatches on the reply code: 200 stops polling and moves to payment, 204 is an in-progress
     * update, and 2000 and 2001 go to login. Other codes do nothing.
     */
    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        when (t.code) {
            200 -> {
                this.t = t
                try {
                    // Wrapped because subscribe is lateinit and is never set when the order was
                    // opened without polling.
                    subscribe.unsubscribe()

                } catch (e: Exception) {
                }
                // true means no coupon was chosen, so plain cost details are fetched. false means
                // event 60 set a coupon, so the save call applies it.
                if (this.saveCostDetailsTag) {
                    XingChengZhFragment.XingChengZhfragmentPre.findCostDetails(this)
                } else {
                    XingChengZhFragment.XingChengZhfragmentPre.saveCostDetails(this)
                }
                // Tells the host activity, keyed by its simple class name, that the trip reached
                // code 200.
                EventBusUtils.post("", mActivity.javaClass.simpleName, 200)
                XingChengZhFragment.XingChengZhfragmentPre.findCouponCodeList(this)
                // grade!! throws when the reply has no driver rating. The label reads, for
                // example, "5星评分" for grade 5.
                view!!.findViewById<MyBar>(R.id.during_mybay).setStarMark((t.data?.driverTop?.grade)!!)
                view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text = StringBuilder().append(t.data?.driverTop?.grade).append("星评分").toString()
                // Hides the in-trip panel and shows the payment and cost panels.
                view!!.findViewById<LinearLayout>(R.id.xingchengzhong_lv).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.zhifu_lv).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.feiyong_lv).visibility = View.VISIBLE
                //----车辆信息部分数据填充
                view!!.findViewById<TextView>(R.id.xingcheng_name_tv).text = StringBuilder().append(if (t.data?.driverInfo?.driverName == null) "" else t.data?.driverInfo?.driverName).append(if (t.data?.carInfo?.vehicleNo == null) "" else StringBuilder().append('.').append(t.data?.carInfo?.vehicleNo).toString()).toString()
                // Name line example: driverName "A" and vehicleNo "B1" give "A.B1"; a null name
                // gives ".B1" and a null plate gives "A". The car line shows only when both model
                // and plateColor are present, as "model.plateColor".
                if (t.data?.carInfo?.model != null && t.data?.carInfo?.plateColor != null) {
                    view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.xingcheng_che_tv).text = StringBuilder().append(if (t.data?.carInfo?.model == null) "" else t.data?.carInfo?.model).append(if (t.data?.carInfo?.plateColor == null) "" else StringBuilder().append('.').append(t.data?.carInfo?.plateColor).toString()).toString()
                } else {
                    view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.GONE
                }
            }
            204 -> {
                // Skips all UI work when both labels already match. For example, distance 3.2 and
                // amount 15.0 are compared against "3.2km" and "15.0".
                if (view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text.toString() == StringBuilder().append(t.data?.distance).append("km").toString() && view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text.toString() == t.data?.amount.toString()) {//当两次获取到的距离和费用相等时,不需要更新界面
                    return
                } else {//假如费用或者距离变化
                    // Sends "center;endPoint" with code 207 to the subscriber keyed
                    // ForResponseActivity whenever distance or fare changed.
                    EventBusUtils.post(StringBuilder().append(t.data?.center).append(';').append(t.data?.memberOrder?.endPoint).toString(), "ForResponseActivity", 207)
                    // A changed rating label triggers a full refresh of driver, car, distance and
                    // fare, plus event 204 to the host. Otherwise only distance and fare are
                    // rewritten.
                    if (view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text != StringBuilder().append(t.data?.driverTop!!.grade).append("星评分").toString()) {//判断评分是否变更
                        EventBusUtils.post("", mActivity.javaClass.simpleName, 204)
                        view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = StringBuilder().append(t.data?.distance).append("km").toString()
                        view!!.findViewById<TextView>(R.id.xingcheng_name_tv).text = StringBuilder().append(if (t.data?.driverInfo?.driverName == null) "" else t.data?.driverInfo?.driverName).append(if (t.data?.carInfo?.vehicleNo == null) "" else StringBuilder().append('.').append(t.data?.carInfo?.vehicleNo).toString()).toString()
                        view!!.findViewById<MyBar>(R.id.during_mybay).setStarMark((t.data?.driverTop?.grade!!))
                        view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text = StringBuilder().append(t.data?.driverTop?.grade).append("星评分").toString()
                        if (t.data?.carInfo?.model == null || t.data?.carInfo?.plateColor == null) {
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.GONE
                        } else {
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv).text = StringBuilder().append(if (t.data?.carInfo?.model == null) "" else t.data?.carInfo?.model).append(if (t.data?.carInfo?.plateColor == null) "" else StringBuilder().append('.').append(t.data?.carInfo?.plateColor).toString()).toString()
                        }
                        view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = t.data?.amount.toString()
                    } else {
                        view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = StringBuilder().append(t.data?.distance).append("km").toString()
                        view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = t.data?.amount.toString()
                    }
                }
            }
            // Codes 2000 and 2001 stop polling, if it was started, and send the user to the
            // login screen; any other failure here is ignored.
            2000,2001->{
                try {
                    // The isInitialized check avoids the lateinit exception; any exception from
                    // the toast or navigation is swallowed.
                    if (this::subscribe.isInitialized) subscribe.unsubscribe()
                    ToastUtils.showShortToast(context!!,t.msg!!)
                    openActivity(LogInActivity::class.java,true,null)
                }catch (e:Exception){

                }
            }

        }
    }

    @Throws(JSONException::class)
    override fun findMemberIntegration(): JSONObject {
        // Body for the points balance query, keyed by the stored member id.
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        return json
    }

//-----------支付缴费

    override fun paySign(): JSONObject {
        // Alipay body. memberOrderId is read again from arguments, which is the same value
        // initMyView stored in the field.
        val json = JSONObject()
        json.put("couponId", couponId)
        json.put("memberOrderId", arguments?.getInt("memberOrderId"))
        return json
    }

    /**
     * Alipay signing reply: on success t.data is the signed order string passed straight to payV2.
     */
    override fun paySign(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            // payV2 runs on a new thread rather than the main one. Its result string is parsed to
            // JSON and handed to the main-thread handler under SDK_PAY_FLAG.
            val payRunnable = Runnable {
                val alipay = PayTask(this@XingChengZhFragment.mActivity)
                val result = alipay.payV2(t.data, true)
                val resultJson = org.json.JSONObject(result)
                val msg = Message()
                msg.what = this@XingChengZhFragment.SDK_PAY_FLAG
                msg.obj = resultJson
                this@XingChengZhFragment.handler.sendMessage(msg)
            }
            Thread(payRunnable).start()
        }
    }

//------------------------------积分支付

    override fun updateMemberIntegration(): JSONObject {
        // Points payment body: member id, coupon and order number. BaseApplication.context!!
        // throws if the application context is unset.
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context!!, "id"))
        json.put("couponId", couponId)
        json.put("orderNum", arguments?.getString("orderNum"))
        return json
    }

    /**
     * Acts only while the payment dialog is showing, so a repeated success signal does nothing.
     * When it acts, it closes the dialog, pops the current screen and opens EvaluateActivity with
     * memberOrderId.
     */
    private fun dismisDialog() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
            mActivity.onBackPressed()
            val ban = Bundle()
            ban.putInt("memberOrderId",memberOrderId)
            openActivity(EvaluateActivity::class.java,false,ban)
        }
    }

    /**
     * On success the dialog closes first, then a toast names the points spent.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>, integrationTag: Boolean) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            this.dismisDialog()
            ToastUtils.showShortToast(context!!, "支付成功，使用" + t.data?.needIntegral + "个积分")
        }
    }


    /**
     * Sets the prompt, shows the shared dialog and replaces the confirm button's click listener
     * each time. The tag of the most recently opened payment method therefore decides what confirm
     * does.
     */
    private fun showZhifuAlert(zhifuTag: Int, Tishi: String) {
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = Tishi
        alertDialog.show()
        if (alertDialogView != null) {
            val queren_tv = alertDialogView.findViewById<TextView>(R.id.queren_tv)
            if (queren_tv != null) {
                queren_tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Without a connection the user is told and nothing is requested; the
                        // loading dialog is not shown.
                        when (isNetConnectUtil.getConnectedType(this@XingChengZhFragment.context)) {
                            false -> {
                                ToastUtils.showShortToast(context!!, "网络异常,无法完成支付,请稍后重试")
                                return
                            }
                            else -> {}
                        }
                        // The loading dialog stays up until the matching response or onFaild
                        // closes it. For tags 3 and 4 it is closed at once.
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
                        }
                        when (zhifuTag) {
                            0 -> {//微信支付
                                XingChengZhFragment.XingChengZhfragmentPre.wChatpaySign(this@XingChengZhFragment)
                            }
                            1 -> {//支付宝
                                XingChengZhFragment.XingChengZhfragmentPre.paySign(this@XingChengZhFragment)
                            }
                            2 -> {//积分支付
                                XingChengZhFragment.XingChengZhfragmentPre.updateMemberIntegration(this@XingChengZhFragment, true)
                            }
                            // Bank card and the card tag only close the dialog and report the
                            // method as unavailable.
                            3 -> {//银行卡
                                if (InitLoginingDlg.isShowing())
                                    InitLoginingDlg.closeLoginingDlg()

                                if (this@XingChengZhFragment.alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                    ToastUtils.showShortToast(context!!, "暂未开通")
                                }
                            }
                            4 -> {//一卡通
                                if (InitLoginingDlg.isShowing())
                                    InitLoginingDlg.closeLoginingDlg()

                                if (this@XingChengZhFragment.alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                    ToastUtils.showShortToast(context!!, "暂未开通")
                                }
                            }
                            else -> {
                            }
                        }

                    }
                })
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun initView(): Int {
        return R.layout.fragment_xing_cheng_zh
    }

    override fun initData() {
    }

    /**
     * Setup order matters: listeners, EventBus registration, the payment dialog and the loading
     * dialog are ready before any price request, because the responses use them.
     */
    override fun initMyView(view: View) {

        this.view!!.findViewById<TextView>(R.id.during_details_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.weixin_s).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.zhifubao_s).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.xingcheng_baojign_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.yve_s).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.yikatong_s).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.yinhangka_s).setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(R.id.xingcheng_youhuijuan_rl).setOnClickListener(this)
        this.view!!.findViewById<MyBar>(R.id.during_mybay).setIntegerMark(false)
        this.view!!.findViewById<MyBar>(R.id.during_mybay).setonClikeTag(false)

        // Registration delivers sticky events, and MAIN_ORDERED queues them on the main thread. A
        // pending coupon event therefore runs after this method, which means after
        // saveCostDetailsTag is reset below.
        EventBusUtils.register(this)
        // Posts 1 to the host activity, keyed by its simple class name.
        EventBusUtils.post(1, mActivity!!.javaClass.simpleName)
        val builder = AlertDialog.Builder(context!!)//创建alertDialog 以便后续操作
        this.alertDialogView = View.inflate(context, R.layout.during_zhifudialog_view, null)//获取到alertDialog得弹窗View
        // The queren_tv listener set here is replaced by showZhifuAlert once a method is chosen;
        // fanhui_tv closes the dialog through onClick.
        this.alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        this.alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this)

        builder.setView(this.alertDialogView)//主要把创建出来得alertDialog与创建出来的View成功联系起来
        this.alertDialog = builder.create()//把view与alertDialog联系起来
        this@XingChengZhFragment.saveCostDetailsTag = true
        InitLoginingDlg.initLoginingDlg(this@XingChengZhFragment.mActivity)
        // !! throws if the fragment was added without arguments.
        memberOrderId = arguments!!.getInt("memberOrderId")
        if(arguments!!.getBoolean("orderTypeTag")){
            // Poll the current price every 3 seconds
            subscribe = Observable.interval(0, 3, TimeUnit.SECONDS).subscribe(object : Action1<Long> {
                // The first tick fires at once. Each tick refreshes the origin and requests a
                // price, and exceptions are swallowed so that a failing tick does not end the
                // interval stream.
                override fun call(t: Long?) {
                    try {
                        this@XingChengZhFragment.LastlocationString =  StringBuilder().append(BaseApplication.bdLocation?.latitude).append(',').append(BaseApplication.bdLocation?.longitude).toString()
                        XingChengZhFragment.XingChengZhfragmentPre.getActualPrice(this@XingChengZhFragment)
                    }catch (e:Exception){

                    }
                }

            })
        }else{
            // Orders without polling request the price once.
            this.LastlocationString =  StringBuilder().append(BaseApplication.bdLocation?.latitude).append(',').append(BaseApplication.bdLocation?.longitude).toString()
            XingChengZhFragment.XingChengZhfragmentPre.getActualPrice(this@XingChengZhFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared instance serves the next trip too; the coupon chosen here belongs to this one
        couponId = -1
        // Unregisters and stops polling; the catch covers a subscription that was never
        // initialized.
        EventBusUtils.unregister(this@XingChengZhFragment)
        try {
            this.subscribe.unsubscribe()
        }catch (e:Exception){

        }
    }

    /**
     * Each branch compares the clicked view with a fresh lookup of its id in the fragment view, or
     * in the dialog view for fanhui_tv.
     */
    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView>(R.id.during_details_tv)) {
            val ban = Bundle()
            ban.putParcelable("findCostDetailsEnt", this.findCostDetailsEnt)
            this@XingChengZhFragment.openActivity(CostDetailsActivity::class.java, false, ban)
        } else if (v == view!!.findViewById<RelativeLayout>(R.id.xingcheng_youhuijuan_rl)) {
            // t is set only by a 200 price reply, so coupons cannot be chosen while the trip is
            // still in progress.
            if (this.t == null) {
                ToastUtils.showLongToast(this@XingChengZhFragment.context!!, "暂无优惠券")
            } else {
                if (this.couponListEnt == null || this.couponListEnt!!.isEmpty()) {
                    ToastUtils.showLongToast(context!!, "暂无优惠券")
                    return
                }
                // Places the shared coupon fragment into response_fragment with tag 1100, the
                // member id and the order id from the last price reply.
                val yhj = YouHuiJuanFragment.insctence
                val Ban = Bundle()
                Ban.putInt("YouHuiJuanFragmentTag", 1100)
                Ban.putInt("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
                Ban.putInt("memberOrderId",this.t?.data?.memberOrder?.id!!)
                yhj.arguments = Ban
                uploadFragmentView(R.id.response_fragment, yhj, true)
            }
        } else if (v == view!!.findViewById<TextView>(R.id.weixin_s)) {
//            微信支付
            this@XingChengZhFragment.showZhifuAlert(0, "使用微信支付"  + this.findCostDetailsEnt?.favourablePrice +"元打车费用")
        } else if (v == view!!.findViewById<TextView>(R.id.zhifubao_s)) {
//            支付宝
            this@XingChengZhFragment.showZhifuAlert(1, "使用支付宝支付"  + this.findCostDetailsEnt?.favourablePrice +"元打车费用")
        } else if (v == view!!.findViewById<LinearLayout>(R.id.yve_s)) {
            // findCostDetailsEnt starts as an empty object, so this only catches a cost reply that
            // carried no data. The prompt shows needIntegrate.
            if (this.findCostDetailsEnt == null) {
                ToastUtils.showLongToast(context!!, "暂未查询到积分")
                return
            }
            this@XingChengZhFragment.showZhifuAlert(2, "使用"  + this.findCostDetailsEnt?.needIntegrate +"个积分支付打车费用")
        } else if (v == view!!.findViewById<TextView>(R.id.yinhangka_s)) {
            this@XingChengZhFragment.showZhifuAlert(3, "使用银行卡支付"  + this.findCostDetailsEnt?.favourablePrice +"元打车费用")
        } else if (v == view!!.findViewById<TextView>(R.id.yikatong_s)) {
            this@XingChengZhFragment.showZhifuAlert(4, "使用一卡通支付"  + this.findCostDetailsEnt?.favourablePrice +"元打车费用")
        } else if (v == view!!.findViewById<ImageView>(R.id.xingcheng_baojign_tv)) {
            // A new confirm dialog is built on each alarm tap. Only confirm sends the alarm, and
            // the alarm reply closes this dialog.
            baojingDiaX = AlertDialog
                    .Builder(context!!)
                    .setTitle("提示")
                    .setMessage("是否继续报警")
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("确认") { _, _ ->
                        XingChengZhFragment.XingChengZhfragmentPre.saveAlarmCenter(this@XingChengZhFragment)
                    }.create()
            baojingDiaX!!.show()
        } else if (v == this.alertDialogView.findViewById<TextView>(R.id.fanhui_tv)) {
//            取消
            alertDialog.dismiss()
        }
    }

    /**
     * Only events whose what is "XingChengZhFragmentTag" are handled. what1 -2 and 0 mean WeChat
     * cancel and success, and 60 carries the chosen coupon id in data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun xingchengEvent(xingchengEvent: MessageEvent<EventBusUEnt<Int>>) {
        when (xingchengEvent.msg?.what) {
            "XingChengZhFragmentTag" -> {
                when (xingchengEvent.msg?.what1){
                    -2 -> {//微信支付取消
                        ToastUtils.showLongToast(context!!,"取消支付")
                    }
                    0 -> {//微信支付成功
                        this@XingChengZhFragment.dismisDialog()
                    }
                    60->{
                        this@XingChengZhFragment.couponId = xingchengEvent.msg?.data
                        // data -1 means no coupon, so the flag goes back to the plain cost lookup.
                        // Any other id makes the next 200 handling save cost details with that
                        // coupon.
                        saveCostDetailsTag = xingchengEvent.msg?.data==-1
                    }
                }
            }
            else -> {
            }
        }
    }
}
