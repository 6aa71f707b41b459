/*
 * Runs the screen shown while a ride order waits for a response or is in progress, on a Baidu map.
 * In initView it either sends a create-order request through the shared presenter or rebuilds an
 * existing order from intent extras, then loads the answer fragment into response_fragment. The
 * order lives in the companion's getActualPriceEnt so that other code can reach it. EventBus
 * messages tagged with this class's simple name change the status text and the cancel/more button,
 * and code 207 places the vehicle and destination markers. The location and orientation callbacks
 * use lateinit fields that initView sets, so it must run first.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.presenter.ForResPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.MyOrientationListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click listener, as the presenter's view and as the Baidu location listener, so
 * every callback below arrives on this instance.
 */
class ForResponseActivity : BaseActivity<ForResInCon.IView, ForResPre>(), ForResInCon.IView, BDLocationListener {

    /**
     * Read from the "ForResponseActivityTag" extra; it picks whether initView rebuilds an existing
     * order or creates one.
     */
    private var forResponseActivityTag: Boolean = false
    private var bitmapDescriptor: BitmapDescriptor? = null
    private var mMoveMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * The order request body, parsed from the "saveMemberOrdeJson" extra and handed back through
     * saveMemberOrde(); it is null until initView runs.
     */
    private var saveMemberOrdeJson: JSONObject? = null
    /**
     * Only the first location fix recenters the map, so later fixes do not undo the user's
     * panning.
     */
    private var isFirstLoc = true
    private lateinit var myOrientationListener: MyOrientationListener
    private lateinit var popupWindow: PopupWindow
    private lateinit var duringAPopupWindowView: View
    private lateinit var mLocClient: LocationClient
    private lateinit var locData: MyLocationData.Builder
    private lateinit var forresBitMap: BaiduMap

    /**
     * One handler serves the two popup items and the cancel/more button, telling them apart by
     * comparing the clicked view. Each popup item dismisses the popup before it acts.
     */
    override fun onClick(v: View?) {
        if (v == duringAPopupWindowView?.findViewById<TextView>(R.id.during_pop_kefu_tv)) {
            popupWindow.dismiss()
            CallPhoneUtils.callPhone(this@ForResponseActivity, "0123-4567890")
        } else if (v == duringAPopupWindowView?.findViewById<TextView>(R.id.during_pop_tousu_tv)) {
            popupWindow.dismiss()
            val bundle = Bundle()
            bundle.putParcelable("getActualPriceIfonEnt", getActualPriceIfonEnt)
            openActivity(ComplainActivity::class.java, false, bundle)
        } else if (v == findViewById<TextView>(R.id.forres_cancellation_tv)) {
            // Tag 0 means the button cancels the order and tag 1 means it toggles the "more"
            // popup. initView and forResevent set the tag.
            if (findViewById<TextView>(R.id.forres_cancellation_tv).tag == 0) {
                // The shared companion order is cleared when a new create request is sent, so a tap
                // before the create response returns has no order to cancel and does nothing.
                if (getActualPriceEnt == null) return
                val bundle = Bundle()
                // The order id is force-unwrapped, so an order with no id throws here.
                bundle.putInt("memberOrderId", getActualPriceEnt?.id!!)
                bundle.putString("orderNum", getActualPriceEnt?.orderNum)
                openActivity(CancellationActivity::class.java, false, bundle)
            } else {
                // Tapping the button again while the popup is open closes it; otherwise the popup
                // opens under the button, shifted 20 pixels left.
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                } else if (!popupWindow.isShowing) {
                    popupWindow.showAsDropDown(findViewById<TextView>(R.id.forres_cancellation_tv), -20, 0)
                    return
                }
            }
        }
    }

    /**
     * Shared static state. insctence is set in initView. getActualPriceEnt is the current order.
     * getActualPriceIfonEnt is the object passed to ComplainActivity. forResPre is one presenter
     * kept across activity instances and returned by createPresenter.
     */
    companion object {
        var insctence: ForResponseActivity? = null
        var getActualPriceEnt: getActualPriceEnt? = null
        var getActualPriceIfonEnt: getActualPriceEnt? = getActualPriceEnt()
        var forResPre = ForResPre()
    }

    /**
     * TextureMapView must get the activity's resume, pause and destroy calls, so each lifecycle
     * method forwards them.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextureMapView>(R.id.forres_map).onResume()
    }

    override fun getView(): Int {
        return R.layout.activity_for_response
    }

    override fun createPresenter(): ForResPre? {
        return forResPre
    }

    override fun initData() {
    }

    /**
     * Counts failed create requests. Because it is read before the increment, only the first two
     * failures retry.
     */
    private var isOnFaildTag: Int = 0

    /**
     * The presenter reads the request body through this getter; it throws if initView has not
     * parsed the extra yet.
     */
    override fun saveMemberOrde(): JSONObject {
        return saveMemberOrdeJson!!
    }

    /**
     * Handles the create-order response and always closes the loading dialog first. A non-200 code
     * closes the screen through BaseApplication and shows the server message. A success stores the
     * order in the companion.
     */
    override fun saveMemberOrde(t: HttpInEnty<getActualPriceEnt>) {

        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            BaseApplication.insctence.finishActivity();
            ToastUtils.showShortToast(this, t.msg!!)
        } else {
            getActualPriceEnt = t.data
            // A null transportWay does not equal "appointment", so it takes the live-order branch
            // and loads the answer fragment. An appointment order only shows a confirmation toast
            // and closes.
            if (t.data?.transportWay.equals("appointment")) {
                ToastUtils.showLongToast(this@ForResponseActivity, "预约订单创建成功")
                BaseApplication.insctence.finishActivity();
            } else {
                uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
            }
        }
    }

    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // Worked example: on the first failure 0 < 2, so it retries and the counter becomes 1. On
        // the second failure 1 < 2, so it retries and the counter becomes 2. On the third failure
        // 2 < 2 is false, so it shows the network toast and goes back.
        if (isOnFaildTag++ < 2) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("订单生成异常,正在尝试重新生成,请稍后", false)
            }
            forResPre.saveMemberOrde(this@ForResponseActivity)
        } else {
            ToastUtils.showLongToast(BaseApplication.context, "当前网络异常,无法生成订单,请重试")
            onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        insctence = this@ForResponseActivity
        // The BaiduMap is fetched once; the location callbacks, orientation callbacks and markers
        // all draw on it.
        forresBitMap = findViewById<TextureMapView>(R.id.forres_map).map
        findViewById<TextureMapView>(R.id.forres_map).showZoomControls(false)
        locData = MyLocationData.Builder()
        InitLoginingDlg.initLoginingDlg(this@ForResponseActivity)
        myOrientationListener = MyOrientationListener(this@ForResponseActivity)
        // Orientation updates set only the direction on the same builder that location fixes fill,
        // so each rebuilt MyLocationData carries both the latest position and the latest heading.
        myOrientationListener.setOnOrientationListener {
            locData.direction(it)
            forresBitMap.setMyLocationData(locData.build())
        }
        myOrientationListener.start()
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(forresBitMap, this@ForResponseActivity, mLocClient, true)

        // Both extras are force-read, so this screen can only be started with an extras bundle.
        forResponseActivityTag = intent.extras!!.getBoolean("ForResponseActivityTag")
        saveMemberOrdeJson = JSONObject(intent.extras!!.getString("saveMemberOrdeJson"))

        EventBusUtils.register(this)
        findViewById<TextView>(R.id.forres_cancellation_tv).setOnClickListener(this)

        // A true ForResponseActivityTag means the order already exists: it is rebuilt from the
        // extras and no create request is sent. A false tag drops any earlier order and sends a new
        // create request through the presenter, but only when a connection is detected.
        if (forResponseActivityTag) {
            if (!saveMemberOrdeJson.toString().isNullOrEmpty()) {
                getActualPriceEnt = getActualPriceEnt()
                // A rebuilt order holds only the id, the order number and the vehicle type taken
                // from these extras and the request JSON.
                getActualPriceEnt?.id = intent.extras!!.getInt("memberOrderId")
                getActualPriceEnt?.motorcycleType = saveMemberOrdeJson!!.getString("motorcycleType")
                getActualPriceEnt?.orderNum = intent.extras!!.getString("orderNum")
                uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
            }
        } else {
            getActualPriceEnt = null
            if (!saveMemberOrdeJson.toString().isNullOrEmpty()) {
                if (isNetConnectUtil.getConnectedType(BaseApplication.context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在生成订单,请稍后", false)
                    }
                    forResPre.saveMemberOrde(this@ForResponseActivity)
                } else {
                    ToastUtils.showLongToast(BaseApplication.context!!, "网络连接异常")
                }
            }
        }

        // The popup is built after the order branch, so a popup-item click cannot arrive before
        // both views exist.
        duringAPopupWindowView = View.inflate(this@ForResponseActivity, R.layout.during_popwindow, null)
        popupWindow = PopupWindow(duringAPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        duringAPopupWindowView!!.findViewById<TextView>(R.id.during_pop_tousu_tv).setOnClickListener(this)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv).setOnClickListener(this)

        val cancellationTv = findViewById<TextView>(R.id.forres_cancellation_tv)
        // The button starts in cancel mode until an event switches it.
        cancellationTv.tag=0
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextureMapView>(R.id.forres_map).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // This unregister balances the register done in initView, so events stop reaching a
        // destroyed activity, and the orientation sensor started there is stopped.
        EventBusUtils.unregister(this)
        myOrientationListener.stop(myOrientationListener)
        BaiduMapUtils.stopLocation(forresBitMap, mLocClient, this)
        findViewById<TextureMapView>(R.id.forres_map).onDestroy()
    }


    /**
     * Runs on the main thread in posting order. Only messages whose what field equals this class's
     * simple name are handled. Codes 201 and 203 put the button in cancel mode, and 200 and 204
     * put it in "more" mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun forResevent(massageEvent: MessageEvent<EventBusUEnt<String>>) {
        // Any exception is swallowed, so a malformed 207 payload only skips the marker update.
        // Examples are data with no ';' or coordinates that are not numbers.
        try {
            if (massageEvent.msg?.what == ForResponseActivity::class.java.simpleName) {
                when (massageEvent.msg?.what1) {
                    201 -> {
                        findViewById<TextView>(R.id.forres_tv).text = "等待应答"
                        val cancellationTv = findViewById<TextView>(R.id.forres_cancellation_tv)
                        cancellationTv.tag=0
                        cancellationTv.text = "取消订单"
                    }
                    203 -> {
                        findViewById<TextView>(R.id.forres_tv).text = "等待接驾"
                        val cancellationTv = findViewById<TextView>(R.id.forres_cancellation_tv)
                        cancellationTv.tag=0
                        cancellationTv.text = "取消订单"
                    }
                    200 -> {
                        findViewById<TextView>(R.id.forres_tv).text = "支付车费"
                        val cancellationTv = findViewById<TextView>(R.id.forres_cancellation_tv)
                        cancellationTv.tag=1
                        cancellationTv.text = "更多"
                    }
                    204 -> {
                        findViewById<TextView>(R.id.forres_tv).text = "行程中"
                        val cancellationTv = findViewById<TextView>(R.id.forres_cancellation_tv)
                        cancellationTv.tag=1
                        cancellationTv.text = "更多"
                    }
                    207 -> {
                        // The moving marker's icon depends on the current tab. Any tab without an
                        // icon, including "停车场", leaves bitmapDescriptor null, so no markers are
                        // drawn.
                        when (BaseApplication.tabTag) {
                            "出租车" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_taxi)
                            "停车场" -> {
                            }
                            "代驾" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                            "专车" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_special)
                            else -> bitmapDescriptor = null
                        }
                        if (bitmapDescriptor != null) {
                            // data holds "startLat,startLng;endLat,endLng"
                            val split = massageEvent.msg?.data!!.split(";")
                            val startLngAndLat = split[0].split(",")
                            // The vehicle marker is created once, flat and centred on its point;
                            // later 207 events only move it.
                            if (mMoveMarker == null) {
                                val option = MarkerOptions().flat(true).anchor(0.5f, 0.5f).icon(bitmapDescriptor)
                                        .position(BaiduMapUtils.getLatng(startLngAndLat[0].toDouble(), startLngAndLat[1].toDouble()))
                                mMoveMarker = forresBitMap.addOverlay(option) as Marker
                            } else {
                                mMoveMarker?.position = BaiduMapUtils.getLatng(startLngAndLat[0].toDouble(), startLngAndLat[1].toDouble())
                            }

                            val endLngAndLat = split[1].split(",")
                            // The destination marker is added only on the first 207 event, so
                            // later events with a different end point leave it where it is.
                            if (endMarker == null) {
                                val option = MarkerOptions().position(BaiduMapUtils.getLatng(endLngAndLat[0].toDouble(), endLngAndLat[1].toDouble()))
                                        .icon(BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.locating_end)).zIndex(9).draggable(true)
                                endMarker = forresBitMap.addOverlay(option) as Marker
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Ignores null fixes. Each valid fix is also stored in BaseApplication.bdLocation for use
     * elsewhere.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null || forresBitMap == null) {
            return
        } else {
            BaseApplication.bdLocation = bdLocation

            locData.accuracy(bdLocation.radius).latitude(bdLocation.latitude).longitude(bdLocation.longitude)
            forresBitMap.setMyLocationData(locData.build())
            if (isFirstLoc) {
                // The first fix centres the map on the user at zoom level 18.
                val builder = MapStatus.Builder().target(LatLng(bdLocation.latitude, bdLocation.longitude)).zoom(18.0f)
                forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                isFirstLoc = false
            }
        }
    }
}
