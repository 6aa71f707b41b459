/*
 * Runs a Baidu map screen that follows the user's location, sets a trip start and end through a
 * search activity, and offers immediate or appointment mode with a day, hour and minute picker.
 * Each location fix is stored in BaseApplication.bdLocation, and the compass handler, the start
 * and end click guards and the initial map centring all read it from there. initMyView must run
 * before any callback, because it creates the map handle and locData that those callbacks use.
 * Search results come back through onActivityResult, and EventBus messages or the fragment
 * argument swap child fragments into the tailored_fragment frame.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.presenter.TailoredfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.zyyoona7.wheel.WheelView

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * One instance serves as the location listener passed to openLocation, the sensor listener that
 * turns heading changes into map updates, and the marker click listener set on the map.
 */
class TailoredFragment
    : BaseFragment<TailoredfragmentCon.IView, TailoredfragmentPre>(), BDLocationListener,
        SensorEventListener, BaiduMap.OnMarkerClickListener {
    // Stays true until the next location fix after initMyView, onResume or a tap on location_iv.
    // While it is true, onReceiveLocation redraws the anchor marker and info window, may refill
    // the start field, and then clears the flag.
    private var isMapFrist = true
    private var tailoredfragmentPre: TailoredfragmentPre? = null
    // Icon for nearby-result markers, chosen by BaseApplication.tabTag when event 503 arrives. It
    // is null for any other tab, and then no markers are added.
    private var bitmapDescriptor: BitmapDescriptor? = null
    // The locating-rod icon built on each first fix. onResume and onDestroyView recycle it.
    private var addBitmapDescriptorFactory: BitmapDescriptor? = null
    // Accuracy changes are ignored, and only onSensorChanged acts on sensor data.
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


    // The last nearby-search list delivered by event 503. It is used only to add markers.
    private var latString: MutableList<FindAroundSearchEnt.dataArrayEnt>? = null
    // Only the "代驾" and "停车场" tabs react to a marker tap, by showing the booking popup at the
    // bottom centre. Other tabs do nothing.
    override fun onMarkerClick(clickedMarker: Marker?): Boolean {
        when (BaseApplication.tabTag) {
            "代驾",
            "停车场" -> {
                // The isShowing check keeps a second tap from showing the popup again while it is
                // already open.
                if (!yudingPopwindow.isShowing) {
                    yudingPopwindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        }
        return false
    }

    // Set from the TextureMapView in initMyView. Because it is lateinit, reading it before
    // initMyView throws.
    private lateinit var mapTailoredviewBitMap: BaiduMap
    private lateinit var mLocClient: LocationClient
    private var addres: String? = null
    // The heading from the sensor's first value, truncated to an int. It is also passed to
    // showLocation, so location redraws keep the last heading.
    private var mCurrentDirection: Int = 0
    private lateinit var locData: MyLocationData.Builder
    // The most recent child passed to onAttachFragment. It is removed when event 501 arrives or an
    // end point comes back from the search.
    private var childFragment: Fragment? = null

    /**
     * 传感器数据更新每次移动1 否则不处理
     */
    override fun onSensorChanged(event: SensorEvent) {

        // Only values[0] is read, and it is used as the direction.
        val x = event.values[0].toDouble()

        // Small jitter is dropped. For example, with lastX 10.0 a reading of 10.8 is ignored,
        // while 11.5 updates the map and becomes the new lastX. Every update reads
        // BaseApplication.bdLocation with !!, so a location fix must already be stored.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            locData.accuracy(BaseApplication.bdLocation!!.radius)
                    .direction(mCurrentDirection.toFloat())
                    .latitude(BaseApplication.bdLocation!!.latitude)
                    .longitude(BaseApplication.bdLocation!!.longitude)
            // The builder is reused, so each build carries the last fix's accuracy and coordinates
            // together with the new heading.
            mapTailoredviewBitMap.setMyLocationData(locData.build())
            lastX = x
        }
    }

    /**
     * 定位监听
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        // A null fix is ignored, and the stored fix and the map stay as they were.
        if (null == bdLocation)
            return
        // Stored globally so that onSensorChanged and the start and end checks in onClick use the
        // latest fix.
        BaseApplication.bdLocation = bdLocation
        mapTailoredviewBitMap?.let {
            // Centres and draws the position in FOLLOWING mode with the current heading, and this
            // happens on every fix, not only the first.
            BaiduMapUtils.showLocation(mapTailoredviewBitMap, locData, bdLocation, mCurrentDirection, false, null, MyLocationConfiguration.LocationMode.FOLLOWING)
        }
        // This drops the first character and the last two characters of the location description
        // to get the address text. A missing description leaves it null, and one too short to trim
        // is taken whole.
        addres = bdLocation.locationDescribe?.let { if (it.length > 2) it.substring(1, it.length - 2) else it }

        if (isMapFrist) {
            // isOnRequestTag is false after a start point was picked in the search (request 3).
            // That keeps a later fix from overwriting the chosen start until location_iv is
            // tapped.
            if (isOnRequestTag) {
                view!!.findViewById<TextView>(R.id.start_tv).text = addres
                view!!.findViewById<TextView>(R.id.start_tv).setTextColor(UiUtils.getColor(R.color.F21))
                // startLocation is then the fix's coordinates. The end search later sends this
                // value on in the TailoredEnt.
                startLocation = BaiduMapUtils.getLatng(bdLocation.latitude, bdLocation.longitude)
            }
            // The previous anchor is removed first, so at most one anchor marker stays on the map.
            marker?.remove()
            addBitmapDescriptorFactory = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.locating_rod)
            // The new anchor is placed with a freshly built icon, which onResume or onDestroyView
            // recycles later.
            marker = BaiduMapUtils.setAnchor(view!!.findViewById<TextureMapView>(R.id.map_tailoredview), bdLocation, addBitmapDescriptorFactory)
            // A new info window view is inflated each time and shown at the fix's coordinates.
            val baiduWindwo = UiUtils.inflateView(R.layout.baidu_window, context)
            BaiduMapUtils.showWindow(mapTailoredviewBitMap, baiduWindwo, BaiduMapUtils.getLatng(bdLocation))
            isMapFrist = false
        }
    }

    private lateinit var clickPopwindowView: View
    // A full-screen popup that holds the day, hour and minute wheels. Its quxiao_tv and queren_tv
    // buttons are routed to onClick.
    private lateinit var clickPopwindow: PopupWindow
    private var lastX = 0.0
    // The day of month chosen on the day wheel. It holds a value from dayList, so it can be a
    // next-month day such as 1.
    private var selectDateDate: Int? = null
    // The chosen hour. Like the day and minute, it is null until clock_tv opens the picker, and
    // the confirm step reads all three with !!.
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null
    // The time at which the picker was opened. Every wheel listener compares against this
    // snapshot, not the live clock.
    private var selectedDate: Calendar? = null
    // The end point from the search result. It stays null until request 2 returns.
    private var endLocation: LatLng? = null
    // The start point. It is set by the first fix while isOnRequestTag is true, or by the start
    // search, and stays null if neither has happened.
    private var startLocation: LatLng? = null
    // The formatted appointment time, empty until the picker is confirmed. onResume does not clear
    // it, so an earlier choice is kept across resumes.
    private var dates: String = ""
    private lateinit var yudingPopwindowView: View
    // A non-focusable popup holding the booking button and the details icon.
    private lateinit var yudingPopwindow: PopupWindow
    private var tianshuTag: Boolean = true// 选中的日期是否仍在本月
    private var tianshuIntTag: Int = -1// 本月最后一天在日期列表中的位置


    // Read from the arguments: 530 shows the main layout, 531 the parking child and 532 the errand
    // child. With no arguments it is null, and a missing key gives 0. Neither of these matches a
    // branch, so the layout keeps its inflated visibility.
    private var tailoredFragmentTag: Int? = -1
    // The order matters here. The map handle and locData must exist before openLocation starts
    // delivering fixes to onReceiveLocation.
    override fun initMyView(view: View) {
        mapTailoredviewBitMap = view.findViewById<TextureMapView>(R.id.map_tailoredview).map
        view.findViewById<TextureMapView>(R.id.map_tailoredview).showZoomControls(false)
        locData = MyLocationData.Builder()
        // This registration is balanced by the unregister in onDestroyView.
        EventBusUtils.register(this)
        view.findViewById<ImageView>(R.id.location_iv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.clock_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.start_tv).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.warning).setOnClickListener(this)
        view.findViewById<TextView>(R.id.end_tv).setOnClickListener(this)
        mLocClient = LocationClient(BaseApplication.context)
        mapTailoredviewBitMap.setOnMarkerClickListener(this)
        // Starts location updates with this fragment as the listener, on the map handle obtained
        // above.
        BaiduMapUtils.openLocation(mapTailoredviewBitMap, this, mLocClient, true)

        // rb1 selects immediate mode and hides the clock field. rb2 selects appointment mode and
        // shows the clock field, which opens the picker.
        view.findViewById<RadioGroup>(R.id.talore_radio).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    transportWay = "timely"
                    view.findViewById<TextView>(R.id.clock_tv).visibility = View.GONE
                }
                R.id.rb2 -> {
                    transportWay = "appointment"
                    view.findViewById<TextView>(R.id.clock_tv).visibility = View.VISIBLE
                }
            }
        }
        clickPopwindowView = View.inflate(context, R.layout.shijian_view, null)
        clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv).setOnClickListener(this)
        clickPopwindowView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        clickPopwindow = PopupWindow(clickPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // If an earlier fix exists, the map is animated there at once instead of waiting for a new
        // fix.
        if (BaseApplication.bdLocation != null)
            BaiduMapUtils.setAnimateMapStatus(view.findViewById<TextureMapView>(R.id.map_tailoredview),
                    BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude)

        yudingPopwindowView = View.inflate(context, R.layout.yuding_pop, null)
        yudingPopwindowView.findViewById<ImageView>(R.id.yuding_pop_xq_iv).setOnClickListener(this)
        yudingPopwindowView.findViewById<Button>(R.id.yuding_pop_yuding_btn).setOnClickListener(this)
        yudingPopwindow = PopupWindow(yudingPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // A missing key yields 0 and a missing bundle yields null, and neither one is handled by
        // the when below.
        tailoredFragmentTag=arguments?.getInt("TailoredFragmentTag")
        // Posted to the view's queue, so the layout and child swap happen after initMyView has
        // returned.
        view.post {
            when (tailoredFragmentTag) {
                530 -> {
                    view.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.GONE
                }
                531 -> {
                    view.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.GONE
                    view.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.VISIBLE
                    uploadChildFragmentView(R.id.tailored_fragment, TingCheChangFragment.insctence, false)
                }
                532 -> {
                    view.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.GONE
                    view.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.VISIBLE
                    uploadChildFragmentView(R.id.tailored_fragment, ErrandFragment.insctence, false)
                }
            }
        }

    }

    override fun createPresenter(): TailoredfragmentPre? {
        // A reference to the presenter is kept in a field as well as returned to the base class.
        tailoredfragmentPre = TailoredfragmentPre()
        return tailoredfragmentPre
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Posts a sticky event with code 4 and the host activity's simple name.
        EventBusUtils.postSticky(4, activity!!.javaClass.simpleName)
        view!!.findViewById<TextureMapView>(R.id.map_tailoredview).onResume()
        // The old anchor icon is recycled, and isMapFrist is set so the next fix builds a new icon
        // and marker.
        addBitmapDescriptorFactory?.recycle()
        isMapFrist = true
        // Every resume returns to immediate mode with the clock field hidden. The stored dates
        // value is left untouched.
        view!!.findViewById<RadioGroup>(R.id.talore_radio).check(R.id.rb1)
        view!!.findViewById<TextView>(R.id.clock_tv).visibility = View.GONE
        transportWay = "timely"
    }

    // While true, the first fix fills the start field and startLocation. The start search clears
    // it and location_iv sets it again.
    private var isOnRequestTag = true
    override fun onAttachFragment(childFragment: Fragment?) {
        super.onAttachFragment(childFragment)
        // Tracks the latest child, so that later removal targets whichever child fragment was
        // attached last.
        this.childFragment = childFragment
    }

    private var transportWay: String = ""

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored for both request codes.
        if (data == null) return
        // Request 2 comes from end_tv, and only result code 1 is handled. The child is removed,
        // the main layout comes back, and the trip is handed to packagingData. Missing coordinates
        // default to 0.0.
        if (requestCode == 2 && resultCode == 1) {
            if (childFragment != null)
                removeFragmentView(childFragment!!)
            view!!.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.GONE
            endLocation = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
            // The TailoredEnt carries the current start, the new end, the mode, the appointment
            // text (empty in immediate mode unless set earlier) and both address strings.
            packagingData(
                    ConfirmTaxiFragment.insctence, TailoredEnt().apply {
                startLatLng = startLocation
                endLatLng = endLocation
                transportWay = this@TailoredFragment.transportWay
                appointment = dates
                startAddress = view!!.findViewById<TextView>(R.id.start_tv)!!.text.toString().trim()
                endAddress = data.getStringExtra("city")
            })
        }
        /**
         * 定位
         */
        if (requestCode == 3) {
            // Stops later first fixes from replacing the start the user picked.
            isOnRequestTag = false
            // After a one-second timer, the start text, its colour and startLocation are set on
            // the main thread from the result's city and coordinates.
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view!!.findViewById<TextView>(R.id.start_tv).text = data.getStringExtra("city").toString()
                        view!!.findViewById<TextView>(R.id.start_tv).setTextColor(UiUtils.getColor(R.color.colr_21))
                        startLocation = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
                    }

        }

    }

    override fun onPause() {
        super.onPause()
        // Posts event 53 with the host activity's name, then pauses the map view to match
        // onResume.
        EventBusUtils.post(53, mActivity.javaClass.simpleName)
        view!!.findViewById<TextureMapView>(R.id.map_tailoredview).onPause()
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    // Every click listener set in this fragment comes here. The source is found by comparing it
    // with views looked up from the two popups and the fragment's layout.
    override fun onClick(v: View?) {
        // Confirm builds the appointment from the three wheel values. For example, on 30 January
        // with day 2 chosen, tianshuTag is false, so the month becomes February and the result is
        // 2 February. In December month 11 becomes 12, and the lenient Calendar rolls over to
        // January of the next year.
        if (v == clickPopwindowView.findViewById<TextView>(R.id.queren_tv)) {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = if (tianshuTag) calendar.get(Calendar.MONTH) else (calendar.get(Calendar.MONTH) + 1)
            // Seconds are taken from the current time, and all three wheel values must be set by
            // opening the picker first.
            calendar.set(year, month, selectDateDate!!, selectDateHour!!, selectDateMinunt!!, calendar.get(Calendar.SECOND))
            dates = TimerUtils.DEL_FORMAT_DATE.format(calendar.time)
            view!!.findViewById<TextView>(R.id.clock_tv).text = dates
            clickPopwindow.dismiss()
        } else if (v == yudingPopwindowView.findViewById<Button>(R.id.yuding_pop_yuding_btn)) {
            // The booking button closes the popup and puts YuYTingCheOkFragment into the child
            // frame.
            yudingPopwindow.dismiss()
            uploadChildFragmentView(R.id.tailored_fragment, YuYTingCheOkFragment.insctence, false)
        } else if (v == yudingPopwindowView.findViewById<ImageView>(R.id.yuding_pop_xq_iv)) {
            yudingPopwindow.dismiss()
            // The details icon opens TabBaseActivity with tag 801.
            openActivity(TabBaseActivity::class.java, false, Bundle().apply { putInt("TabBaseActivityTag", 801) })
        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv)) {
            clickPopwindow.dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.clock_tv)) {
            try {
                // From here on the picker is rebuilt from scratch on each opening, and dayList,
                // hourList and minuteList are captured by the wheel listeners below.
                selectedDate = Calendar.getInstance()
                // Each opening starts on today, in this month, and finds the month's last day in
                // the new day list again.
                tianshuTag = true
                tianshuIntTag = -1
                var hourList: MutableList<Int> = mutableListOf()
                val dayList: MutableList<Int?> = mutableListOf()
                var minuteList: MutableList<Int> = mutableListOf()
                // Builds four consecutive days and wraps past the month's end. With a 31-day month
                // and today the 30th, the list is [30, 31, 1, 2] and the month's last day sits at
                // index 1. With today the 10th it is [10, 11, 12, 13] and the index stays -1. With
                // today the 28th it is [28, 29, 30, 31] and the index is 3.
                for (i in 0..3) {
                    if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - selectedDate!!.get(Calendar.DAY_OF_MONTH) <= 3) {
                        if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) >= selectedDate!!.get(Calendar.DAY_OF_MONTH) + i) {
                            dayList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                            if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) == selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                                tianshuIntTag = i
                        } else {
                            // Beyond the month's end the day number is the overshoot, so day max+1
                            // becomes 1 and max+2 becomes 2.
                            dayList.add(Math.abs(selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - (selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)))
                        }
                    } else {
                        dayList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                    }
                }
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setData(dayList)
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 0
                // The picker starts on today unless the 23:30 rule below moves it to index 1.
                selectDateDate = dayList[0]
                // A day change rebuilds the hour and minute wheels and resets both to their first
                // entries.
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        selectDateDate = dayList[position]
                        // Positions up to the index of the month's last day are in this month, and
                        // so is every position when the month does not end in the list (-1).
                        // Later positions belong to the next month, and the confirm step uses
                        // this.
                        tianshuTag = tianshuIntTag < 0 || position <= tianshuIntTag
                        // For today, the earliest slot is 30 minutes ahead of the snapshot. At
                        // 14:40 the hours are 15..23 and the minutes start at 10, giving 15:10. At
                        // 14:10 the hours are 14..23 and the minutes start at 40, giving 14:40.
                        if (position == 0) {
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                hourList = mutableListOf()
                                // When the hour is 23, the hour list covers the whole day 0..23
                                // rather than being empty.
                                if (selectedDate!!.get(Calendar.HOUR_OF_DAY) == 23) {
                                    for (i in 0..23) {
                                        hourList.add(i)
                                    }
                                } else {
                                    for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY) + 1..23) {
                                        hourList.add(i)
                                    }
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                                selectDateHour = hourList[0]
                            } else {
                                hourList = mutableListOf()
                                for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                                    hourList.add(i)
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                                selectDateHour = hourList[0]

                            }
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                minuteList = mutableListOf()
                                for (i in Math.abs(30 - selectedDate!!.get(Calendar.MINUTE))..59) {
                                    minuteList.add(i)
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = minuteList[0]
                            } else {
                                minuteList = mutableListOf()
                                for (i in selectedDate!!.get(Calendar.MINUTE) + 30..59) {
                                    minuteList.add(i)
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = minuteList[0]
                            }

                        } else {
                            // Any later day offers every hour and every minute.
                            hourList = mutableListOf()
                            for (i in 0..23) {
                                hourList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = hourList[0]
                            minuteList = mutableListOf()
                            for (i in 0..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]
                        }
                    }
                })
                // The first hour wheel follows the same today rules as the day listener's position
                // 0.
                hourList = mutableListOf()

                if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                    // At 23:30 or later the earliest slot is tomorrow. The picker starts on the
                    // second day (index 1), which is next month's only when today is the month's
                    // last day (tianshuIntTag 0).
                    // dayList always has four entries, so index 1 exists.
                    if (selectedDate!!.get(Calendar.HOUR_OF_DAY) == 23) {
                        for (i in 0..23) {
                            hourList.add(i)
                        }
                        selectDateDate = dayList[1]
                        clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 1
                        tianshuTag = tianshuIntTag != 0
                    } else {
                        for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY) + 1..23) {
                            hourList.add(i)
                        }
                    }
                } else {
                    for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                        hourList.add(i)
                    }
                }
                // The hour wheel starts at its first entry, and selectDateHour matches it.
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                selectDateHour = hourList[0]

                // An hour change resets the minute wheel. The first hour keeps the
                // 30-minutes-ahead minute window, and any other hour offers 0..59.
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        // hourList is a captured var, so this reads whichever list the day wheel
                        // installed last.
                        selectDateHour = hourList[position]
                        if (position == 0) {
                            minuteList = mutableListOf()
                            // The window is computed from the snapshot's minute regardless of the
                            // chosen day.
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                for (i in Math.abs(30 - selectedDate!!.get(Calendar.MINUTE))..59) {
                                    minuteList.add(i)
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = minuteList[0]
                            } else {
                                for (i in selectedDate!!.get(Calendar.MINUTE) + 30..59) {
                                    minuteList.add(i)
                                }
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = minuteList[0]
                            }
                        } else {
                            minuteList = mutableListOf()
                            for (i in 0..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]

                        }
                    }
                })

                // The first minute wheel uses the same 30-minutes-ahead rule. At minute 45 it
                // offers 15..59, and at minute 5 it offers 35..59.
                minuteList = mutableListOf()
                if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                    for (i in Math.abs(30 - selectedDate!!.get(Calendar.MINUTE))..59) {
                        minuteList.add(i)
                    }
                } else {
                    for (i in selectedDate!!.get(Calendar.MINUTE) + 30..59) {
                        minuteList.add(i)
                    }
                }
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                selectDateMinunt = minuteList[0]

                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        // minuteList is also a captured var, so this indexes the list installed by
                        // the latest day or hour change.
                        selectDateMinunt = minuteList[position]
                    }
                })
                // Shown only after all three wheels and their listeners are in place.
                clickPopwindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)


            } catch (e: Exception) {
                // Any exception while the wheels are built ends here: it is logged and a toast is
                // shown. Because showAtLocation is the last step in the try, the popup stays
                // hidden.
                Log.e("showShortToast", e.toString())
                ToastUtils.showShortToast(context!!, "暂不能预约订单，请稍后")
            }
        } else if (v == view!!.findViewById<TextView>(R.id.end_tv)) {
            // The end field checks, in order, login, an unfinished order, a missing appointment
            // time in appointment mode, a missing fix and a missing city. Only when every check
            // passes does it open the search.
            if (BaseApplication.isLogIn) {
                if (BaseApplication.isOrderTag) {
                    ToastUtils.showShortToast(context!!, "您有未完成订单")
                    return
                }
                // Only appointment mode needs dates, and in immediate mode an empty dates value
                // passes.
                if (dates.isEmpty() && transportWay == "appointment") {
                    ToastUtils.showShortToast(context!!, "请选择预约时间")
                    return
                }
                if (BaseApplication.bdLocation == null) {
                    ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                    return
                }
                // A fix without a city, or with an empty one, is refused in the same way as having
                // no fix.
                if (BaseApplication.bdLocation?.city == null || BaseApplication.bdLocation?.city!!.isEmpty()) {
                    ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                    return
                }
                // Request code 2 is matched in onActivityResult, which then builds the trip.
                openActivity(SearchActivity::class.java, false, 2, Bundle().
                        apply { putInt("SearchActivityTag", 1001) })
            } else {
                openActivity(LogInActivity::class.java, false, null)
            }
        } else if (v == view!!.findViewById<TextView>(R.id.start_tv)) {
            // The start field runs the same checks as the end field, except the appointment-time
            // check.
            if (BaseApplication.isLogIn) {
                if (BaseApplication.isOrderTag) {
                    ToastUtils.showShortToast(context!!, "您有未完成订单")
                    return
                }
                if (BaseApplication.bdLocation == null) {
                    ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                    return
                }
                if (BaseApplication.bdLocation?.city == null || BaseApplication.bdLocation?.city!!.isEmpty()) {
                    ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                    return
                }
                // Request code 3 is matched in onActivityResult, which then sets the start after a
                // one-second delay.
                openActivity(SearchActivity::class.java, false, 3, Bundle().
                        apply { putInt("SearchActivityTag", 1000) })
            } else {
                openActivity(LogInActivity::class.java, false, null)
            }
        } else if (v == view!!.findViewById<ImageView>(R.id.location_iv)) {
            // Clears the map overlays and re-arms both flags, so the next fix redraws the anchor
            // and info window and refills the start field.
            mapTailoredviewBitMap?.clear()
            isMapFrist = true
            isOnRequestTag = true
        } else if (v == view!!.findViewById<ImageView>(R.id.warning)) {
            // The warning dialog only informs, and its single button just dismisses it.
            AlertDialog.Builder(context).setTitle("提示").setMessage("如果在行程中发生意外，请按下此按钮进行报警").
                    setNegativeButton("确认") { dialog, _ -> dialog.dismiss() }.create().show()
        }
    }

    // The anchor marker from the latest first fix, removed before it is replaced.
    private var marker: Marker? = null

    // Events are delivered on the main thread in order. Only messages whose what is
    // "TailoredFragmentTag" are handled, and what1 selects the action.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun tailoredEvenat(tailoredEvenat: MessageEvent<EventBusUEnt<MutableList<FindAroundSearchEnt.dataArrayEnt>>>) {
        if (tailoredEvenat.msg?.what != "TailoredFragmentTag")
            return
        when (tailoredEvenat.msg?.what1) {
            503 -> {
                // Parking and chauffeur tabs share one icon. Any other tab leaves the icon null,
                // so the results are stored but not drawn.
                when (BaseApplication.tabTag) {
                    "专车" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_special)
                    "停车场" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                    "出租车" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_taxi)
                    "代驾" -> bitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                    else -> {
                        bitmapDescriptor = null
                    }
                }
                latString = tailoredEvenat.msg?.data
                if (bitmapDescriptor != null)
                    // When an icon is chosen the list is read with !!, so a 503 message for these
                    // tabs must carry data.
                    BaiduMapUtils.addMarkers(mapTailoredviewBitMap, latString!!, bitmapDescriptor!!)
            }
            501 -> {
                // Event 501 closes the booking popup, drops the current child and returns to the
                // main layout.
                yudingPopwindow.dismiss()
                if (childFragment != null)
                    removeFragmentView(childFragment!!)
                view!!.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.GONE
            }
            502 -> {
                // Event 502 closes the booking popup and shows the parking child in the frame.
                yudingPopwindow.dismiss()
                view!!.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, TingCheChangFragment.insctence, false)
            }
            504 -> {
                // Event 504 shows the errand child without touching the booking popup.
                view!!.findViewById<LinearLayout>(R.id.tailored_ll).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.tailored_fragment).visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, ErrandFragment.insctence, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered first, so no event handler runs during the teardown below.
        EventBusUtils.unregister(this)
        try {
            // The location stop, icon recycling and map destruction share one try block. If any of
            // them throws, the rest are skipped, and only a garbage-collection request follows.
            BaiduMapUtils.stopLocation(mapTailoredviewBitMap, mLocClient, this)
            addBitmapDescriptorFactory?.recycle()
            view!!.findViewById<TextureMapView>(R.id.map_tailoredview).onDestroy()
        } catch (e: Exception) {
            System.gc()
        }
    }

    override fun initView(): Int {
        // The layout id that the base class inflates.
        return R.layout.fragment_tailored
    }

    companion object {
        /**
         * A single shared instance kept in a var, so any code with access can replace it.
         */
        var insctence = TailoredFragment()
    }
}
