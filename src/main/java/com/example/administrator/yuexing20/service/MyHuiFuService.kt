/*
 * Polls the server for the member's trip state once a MainActivity starts it through the binder,
 * and acts on what the server answers. Each tick of a five-second timer, the first at once, posts
 * the same JSON to "/findMemberDuringTrip". A 201 reply shows a confirmation dialog, and
 * confirming it opens ForResponseActivity with an order built from that reply and stops the timer.
 * Replies 2000 and 2001 sign a logged-in user out. The subscription and the dialog are fields
 * shared by all ticks, and onUnbind clears both.
 */
package com.example.administrator.yuexing20.service

import android.app.AlertDialog
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import rx.Observable

/**
 * 功能描述：回复对顺风车订单系统判定后的信息 的专用 service
 */
class MyHuiFuService : Service() {

    /**
     * Handle to the running interval, or null when no poll is active; the confirm button and
     * onUnbind both cancel it and reset it to null.
     */
    private var subscribe: Subscription? = null

    /**
     * Each bind gets a new MyBinder, and its only entry point starts or restarts the poll.
     */
    override fun onBind(intent: Intent): IBinder {
        return MyBinder()
    }

    /**
     * The confirmation dialog on screen; shared across poll ticks so at most one is shown at a time.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Inner class, so its method can reach the service's private poll method and its shared
     * fields.
     */
    inner class MyBinder : Binder() {

        fun findMemberDuringTrip(mainActivity: MainActivity, findMemberDuringTrip: JSONObject) =
                findMemberDuringTrips(mainActivity, findMemberDuringTrip)

    }

    // Polls the server every 5 seconds for the member's trip state
    private fun findMemberDuringTrips(mainActivity: MainActivity, findMemberDuringTrip: JSONObject) {
        // A poll already running is cancelled first, so a second call replaces it instead of
        // leaving the earlier interval running with no handle to stop it.
        subscribe?.unsubscribe()
        // Each tick starts a separate request with the same JSON object, and the tick value itself
        // is unused.
        subscribe = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe {

                    // The reply is handled in this per-request Subscriber, which is separate from
                    // the interval subscription held in subscribe.
                    RetrofitUtils.findMemberOrderEnt("/findMemberDuringTrip", findMemberDuringTrip)
                            .subscribe(object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
                                // Completion needs no action: the interval, not this request,
                                // decides when polling ends.
                                override fun onCompleted() {
                                }

                                // Errors are dropped and do not reach the interval, so a failed
                                // request is simply retried on the next tick.
                                override fun onError(e: Throwable?) {
                                }

                                override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>) {
                                    // 201 means the server wants the user to confirm the order in
                                    // t.data.
                                    if (t.code == 201) {
                                        //调取询问
                                        // A dialog that is not showing is built anew, so it carries
                                        // this response's order, message and screen.
                                        if (alertDialog == null || !alertDialog!!.isShowing) {
                                            // Not cancelable, so the back key cannot close it; it
                                            // closes only through the confirm button or onUnbind.
                                            alertDialog = AlertDialog.Builder(mainActivity)
                                                    .setCancelable(false)
                                                    .setTitle("提示")
                                                    .setMessage(t.msg)
                                                    .setPositiveButton("确认") { dialog, which ->
                                                        val saveMemberOrdeJson = JSONObject()
                                                        // The stored int id is sent as a string under the
                                                        // key "merberInfoId", spelled as it stands.
                                                        saveMemberOrdeJson.put("merberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context!!, "id").toString())
                                                        saveMemberOrdeJson.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
                                                        saveMemberOrdeJson.put("areaId", BaseApplication.tabTag)
                                                        saveMemberOrdeJson.put("startPoint", t.data?.memberOrder?.startPoint)
                                                        saveMemberOrdeJson.put("endPoint", t.data?.memberOrder?.endPoint)
                                                        saveMemberOrdeJson.put("startAddress", t.data?.memberOrder?.startAddress)
                                                        saveMemberOrdeJson.put("endAddress", t.data?.memberOrder?.endAddress)
                                                        saveMemberOrdeJson.put("motorcycleType", t.data?.memberOrder?.motorcycleType)
                                                        saveMemberOrdeJson.put("transportWay", t.data?.memberOrder?.transportWay)
                                                        saveMemberOrdeJson.put("appointment", t.data?.memberOrder?.appointment)
                                                        saveMemberOrdeJson.put("memberNum", t.data?.memberOrder?.memberNum)
                                                        saveMemberOrdeJson.put("carpoolingState", t.data?.memberOrder?.carpoolingState)
                                                        saveMemberOrdeJson.put("estAmount", t.data?.memberOrder?.estAmount)
                                                        saveMemberOrdeJson.put("callContactState", t.data?.memberOrder?.callContactState)
                                                        // remark is "android" followed by the app's
                                                        // versionName, read from the package manager.
                                                        saveMemberOrdeJson.put("remark", "android" + BaseApplication.context!!.getPackageManager().getPackageInfo(BaseApplication.context!!.getPackageName(), 0).versionName)

                                                        // The bundle carries the order JSON as a string,
                                                        // along with the order number and id
                                                        // ForResponseActivity is opened with.
                                                        val bundle = Bundle()
                                                        bundle.putString("saveMemberOrdeJson", saveMemberOrdeJson.toString())
                                                        bundle.putBoolean("ForResponseActivityTag", true)
                                                        bundle.putString("orderNum", t.data!!.memberOrder!!.orderNum)
                                                        bundle.putInt("memberOrderId", t.data!!.memberOrder!!.id)
                                                        mainActivity.openActivity(ForResponseActivity::class.java, false, bundle)
                                                        // The poll is stopped after confirming, so no later
                                                        // tick can raise another dialog; a new binder call
                                                        // is needed to resume polling.
                                                        dialog.dismiss()
                                                        if (subscribe != null) {
                                                            subscribe!!.unsubscribe()
                                                            subscribe = null
                                                        }
                                                    }.create()
                                        }
                                        if (alertDialog != null) {
                                            // Further 201 replies that arrive while the dialog is
                                            // up leave it untouched, so it keeps showing the first
                                            // reply's order until confirmed.
                                            if (!alertDialog!!.isShowing) {
                                                alertDialog!!.show()
                                            }
                                        }
                                    } else {
                                        // 2000 and 2001 sign the user out, but only while
                                        // BaseApplication.isLogIn is set; any exception in this
                                        // block is swallowed.
                                        if (t.code == 2000 || t.code == 2001) {
                                            try {
                                                if (BaseApplication.isLogIn) {
                                                    // this is the per-request Subscriber, so only this
                                                    // reply's subscription is ended, not the interval
                                                    // stored in subscribe.
                                                    this.unsubscribe()
                                                    ToastUtils.showLongToast(mainActivity, t.msg)
                                                    SharedPreferenceUtil.deletAll(BaseApplication.context)
                                                    mainActivity.openActivity(LogInActivity::class.java, true, null)
                                                }
                                            } catch (e:Exception){}
                                        }
                                        // Runs for every code other than 201, including 2000 and
                                        // 2001, whether or not the logout branch ran.
                                        BaseApplication.isOrderTag = false
                                    }
                                }
                            })
                }
    }

    /**
     * Unbinding stops the poll and removes a dialog still on screen, then returns Service's
     * default result.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (subscribe != null) {
            subscribe!!.unsubscribe()
            subscribe = null
        }
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
        return super.onUnbind(intent)
    }
}
