/*
 * Runs the screen shown while a ride request waits for and follows a driver. A three-second poll
 * repeatedly asks the shared presenter for nearby vehicles and for the order's status, and the
 * status code in each reply decides what happens next. The view methods come in pairs. A
 * no-argument overload builds a JSONObject request body from ForResponseActivity's shared order
 * fields and the latest position. An overload taking an HttpInEnty handles the reply. Codes 200
 * and 204 stop polling and switch to XingChengZhFragment. Codes 202 and 205 stop polling and show
 * a dialog leading to MainActivity. Codes 2000 and 2001 go to login.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.YingDafragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit

class YingDaFragment : BaseFragment<YingDafragmentCon.IView, YingDafragmentPre>(), YingDafragmentCon.IView, View.OnClickListener {
    /**
     * Holds the "lat,lng" text from the latest poll tick and is read by both polling request
     * builders. It is null before the first tick. With no location fix it becomes "null,null",
     * because toString() on a null Double gives "null".
     */
    private var latLngString: String? = null
    private lateinit var cancelDialogBuilder: AlertDialog.Builder
    private lateinit var noticeDialogBuilder: AlertDialog.Builder
    /**
     * Assigned in initMyView; every status branch and onDestroyView call unsubscribe on it, which
     * would throw UninitializedPropertyAccessException if reached before initMyView.
     */
    private lateinit var subscribe: Subscription
    /**
     * Set each time the alarm icon is tapped and dismissed by the alarm reply handler, so a reply
     * arriving without a prior tap would fail on the !! here.
     */
    private var baojingDial: AlertDialog? = null

    /**
     * Handles the alarm reply by showing the server message and closing the confirmation dialog
     * opened in onClick.
     */
    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        ToastUtils.showLongToast(context!!, t.msg!!)
        baojingDial!!.dismiss()

    }

    /**
     * Builds the alarm body from a fresh read of BaseApplication.bdLocation rather than
     * latLngString, so the coordinate can be newer than the last poll tick.
     */
    override fun saveAlarmCenter(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("type", "member")
        jsonObject.put("coordinate", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude.toString())
        jsonObject.put("incident", BaseApplication.bdLocation?.address?.address)
        // getActualPriceIfonEnt is null after a response without data; the alarm then goes out
        // without memberOrderId.
        jsonObject.put("memberOrderId", ForResponseActivity.getActualPriceIfonEnt?.memberOrder?.id)
        return jsonObject
    }

    override fun initView(): Int = R.layout.fragment_ying_da

    /**
     * Returns the companion's presenter, so every instance of this fragment shares one presenter
     * object.
     */
    override fun createPresenter(): YingDafragmentPre? = YingDaFragment.YingDafragmentPre

    override fun initMyView(view: View) {
        getView()!!.findViewById<MyBar>(R.id.yingda_mybar).setStarMark(3.5f)
        getView()!!.findViewById<MyBar>(R.id.yingda_mybar)
                .setonClikeTag(false)
        getView()!!.findViewById<ImageView>(R.id.xingcheng_zhong_baojing_tv).setOnClickListener(this)

        // Every 3 seconds: refresh the current position and poll nearby cars and the order state
        subscribe = Observable.interval(0L, 3L, TimeUnit.SECONDS).subscribe {
            if (BaseApplication != null) {
                // The position is written before the two requests so that their body builders read
                // this tick's coordinates.
                latLngString = BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude.toString()
                YingDafragmentPre.aroundSearchCar(this)
                YingDafragmentPre.getActualPrice(this)
            }
        }
        getView()!!.findViewById<Button>(R.id.forres_phone_btn).setOnClickListener(this)
        // Both builders are created once and reused each time status 202 or 205 arrives.
        cancelDialogBuilder = AlertDialog.Builder(context!!)

        noticeDialogBuilder = AlertDialog.Builder(context!!)
        EventBusUtils.post(0, mActivity.javaClass.simpleName)
    }

    override fun initData() {
    }

    companion object {
        /**
         * insctence is one shared fragment object and YingDafragmentPre the presenter used by both
         * createPresenter and the poll.
         */
        var insctence = YingDaFragment()
        var YingDafragmentPre = com.example.administrator.yuexing20.fragment.presenter.YingDafragmentPre()
    }


    @SuppressLint("SetTextI18n")
    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        // The reply data is stored before dispatch so that onClick (driver phone) and
        // saveAlarmCenter (order id) see the latest order; a reply without data clears it.
        ForResponseActivity.getActualPriceIfonEnt = t.data
        when (t.code) {

            // The order has moved on, so polling stops, the host is told, and the trip fragment
            // opens with orderTypeTag false. The reply must carry memberOrder.id, because the !!
            // below throws when it is null.
            200 -> {
                subscribe.unsubscribe()
                EventBusUtils.post("", "ForResponseActivity", 200)
                val insctence = XingChengZhFragment.insctence
                insctence.arguments = Bundle().apply {
                    putBoolean("orderTypeTag", false)
                    putString("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
                    putInt("memberOrderId", t.data?.memberOrder?.id!!)
                }
                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            // Only forwards code 201 to the host; polling keeps running.
            201 -> {
                EventBusUtils.post("", "ForResponseActivity", 201)

            }
            // Stops polling and asks the user to confirm, after which MainActivity is opened.
            202 -> {
//            司机已取消订单
                subscribe.unsubscribe()
                cancelDialogBuilder.setTitle("提示").setMessage("司机已取消订单").setPositiveButton("确认", { dialog, which ->
                    openActivity(MainActivity::class.java, true, null)
                    dialog.dismiss()
                })
                val dialog = cancelDialogBuilder.create()
                if (!dialog.isShowing) {
                    dialog.show()

                }
            }
            // Sends "center;endPoint" to the host as event 207 on every tick, then avoids
            // redrawing unchanged text. For example, if the labels already read "3.2km" and "8分钟"
            // and the reply matches, nothing changes. If either differs and the rating label
            // differs from the reply's grade, the whole driver card is filled and event 203 is
            // posted. Otherwise only distance and duration are rewritten.
            203 -> {
                EventBusUtils.post("${t.data?.center};${t.data?.memberOrder?.endPoint}", "ForResponseActivity", 207)
                if (view!!.findViewById<TextView>(R.id.yingda_f_juli_tv).text.toString() != "${t.data?.distance}km" || view!!.findViewById<TextView>(R.id.yingda_f_fenzhong_tv).text.toString() != "${t.data?.duration}分钟") {
                    if (view!!.findViewById<TextView>(R.id.yingda_f_pingfen_tv).text.toString() != "${t.data?.driverTop!!.grade}星评分") {
                        view!!.findViewById<RelativeLayout>(R.id.forres_cancellation_rl1).visibility = View.VISIBLE

                        // Shows driverName, followed by ".vehicleNo" only when a plate number is
                        // present.
                        view!!.findViewById<TextView>(R.id.yingda_f_name_tv).text = "${t.data?.driverInfo?.driverName}${if (t.data?.carInfo?.vehicleNo == null) "" else ".${t.data?.carInfo?.vehicleNo}"}"
                        view!!.findViewById<MyBar>(R.id.yingda_mybar).setStarMark(t.data?.driverTop!!.grade)

                        view!!.findViewById<TextView>(R.id.yingda_f_pingfen_tv).text = "${t.data?.driverTop!!.grade}星评分"
                        // The car line appears only when both model and plateColor exist, so the
                        // null checks inside the text are never taken.
                        if (t.data?.carInfo?.model != null && t.data?.carInfo?.plateColor != null) {
                            view!!.findViewById<TextView>(R.id.yingda_f_che_tv).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.yingda_f_che_tv).text = "${if (t.data?.carInfo?.model == null) "" else t.data?.carInfo?.model}${if (t.data?.carInfo?.plateColor == null) "" else ".${t.data?.carInfo?.plateColor}"}"

                        } else {
                            view!!.findViewById<TextView>(R.id.yingda_f_che_tv).visibility = View.GONE
                        }
                        view!!.findViewById<TextView>(R.id.yingda_f_juli_tv).text = "${t.data?.distance}km"
                        view!!.findViewById<TextView>(R.id.yingda_f_fenzhong_tv).text = "${t.data?.duration}分钟"

                        // Once a driver is shown, the cancellation layout is hidden and the call
                        // button is revealed.
                        view!!.findViewById<LinearLayout>(R.id.forres_cancellation_ll1).visibility = View.GONE
                        view!!.findViewById<Button>(R.id.forres_phone_btn).visibility = View.VISIBLE
                        EventBusUtils.post("", "ForResponseActivity", 203)
                    } else {
                        view!!.findViewById<TextView>(R.id.yingda_f_juli_tv).text = "${t.data?.distance}km";
                        view!!.findViewById<TextView>(R.id.yingda_f_fenzhong_tv).text = "${t.data?.duration}分钟"

                    }

                }

            }
            // Like 200, except orderTypeTag is true and the estimated amount is also passed. Here
            // the host event is posted before polling stops.
            204 -> {
                EventBusUtils.post("", "ForResponseActivity", 204)
                subscribe.unsubscribe()
                val insctence = XingChengZhFragment.insctence
                insctence.arguments = Bundle().apply {
                    putBoolean("orderTypeTag", true)
                    putString("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
                    putInt("memberOrderId", t.data?.memberOrder?.id!!)
                    putString("estAmount", t.data?.memberOrder?.estAmount.toString())
                }
                uploadFragmentView(R.id.response_fragment, insctence, false)

            }
            // Stops polling and shows the server's own message, and confirming it returns to
            // MainActivity.
            205 -> {
                subscribe.unsubscribe()
                noticeDialogBuilder.setTitle("提示").setMessage("${t.msg}").setPositiveButton("确认", { dialog, which ->
                    openActivity(MainActivity::class.java, true, null)
                    dialog.dismiss()
                })
                val dialog = noticeDialogBuilder.create()
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            // These codes send the user to the login screen. A missing message only skips the
            // toast; any exception from a missing context is swallowed so the redirect attempt
            // does not crash the poll callback.
            2000, 2001 -> {
                try {
                    subscribe.unsubscribe()
                    t.msg?.let { ToastUtils.showShortToast(context!!, it) }
                    openActivity(LogInActivity::class.java, true, null)
                } catch (e: Exception) {
                }
            }
        }

    }

    /**
     * Status poll body: the current order number and the origin from the latest tick; a null
     * latLngString is sent as the text "null".
     */
    override fun getActualPrice(): JSONObject {
        return JSONObject().apply {
            put("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
            put("origin", latLngString.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the poll when the view goes away, since later ticks and replies call view!!, which
        // would throw without a view.
        subscribe.unsubscribe()

    }

    override fun aroundSearchCar(t: HttpInEnty<AroundSearchCar>) {
        when (t.code) {
            200 -> {
                // The count's unit word depends on whether BaseApplication.tabTag equals "代驾", and
                // the service label mirrors that tag.
                view!!.findViewById<TextView>(R.id.yingda_f_shuliang_tv).text = "${t.data?.total}${if (BaseApplication.tabTag == "代驾") "个" else "辆"}"
                view!!.findViewById<TextView>(R.id.servicetype).text = BaseApplication.tabTag

            }
            201 -> {
                // Code 201 replaces the count with a fixed no-vehicles text.
                view!!.findViewById<TextView>(R.id.yingda_f_shuliang_tv).text = "暂无车辆"

            }
        }
    }

    override fun aroundSearchCar(): JSONObject {
        return JSONObject().apply {
            // The nearby search uses the order's motorcycleType as serviceType and the last polled
            // position as its center.
            put("serviceType", ForResponseActivity.getActualPriceEnt?.motorcycleType)
            put("center", latLngString)
            put("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against fresh findViewById lookups, so only the two
        // registered views are handled.
        when (v) {

            view!!.findViewById<Button>(R.id.forres_phone_btn) -> {
                // The phone number comes from the last status reply, so nothing happens until a
                // reply carrying driver info has arrived.
                val driverPhone = ForResponseActivity.getActualPriceIfonEnt?.driverInfo?.driverPhone
                if (driverPhone != null) {
                    CallPhoneUtils.callPhone(mActivity, driverPhone)
                }
            }
            view!!.findViewById<ImageView>(R.id.xingcheng_zhong_baojing_tv) -> {
                // Confirming sends the alarm but leaves the dialog open; the alarm reply handler
                // closes it. Cancelling only closes it.
                baojingDial = AlertDialog.Builder(context!!).setTitle("提示").setMessage("是否继续报警").setNegativeButton("取消", { dialog, which ->
                    dialog.dismiss()
                }).setPositiveButton("确认", { dialog, which ->
                    YingDafragmentPre.saveAlarmCenter(this)
                }).create()
                baojingDial!!.show()
            }
        }
    }
}
