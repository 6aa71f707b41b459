/*
 * Shows a driving route between a trip's start and end points on a Baidu map, keeps the user's
 * position marker updated from location fixes and the orientation sensor, and hosts a child
 * fragment chosen by BaseApplication.tabTag. initMyView reads the TailoredEnt stored under "test",
 * starts the driving search and opens location, and the route itself arrives later in
 * onGetDrivingRouteResult. Each location fix is stored in BaseApplication.bdLocation, which
 * onSensorChanged reads when it redraws the heading. The sensor listener is registered in onResume
 * and removed in onPause, and location stops in onDestroyView, so the map view follows the
 * fragment's lifecycle.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.presenter.ConfirmTaxiFragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DrivingRouteOverlay
import kotlinx.android.synthetic.main.fragment_confirm_taxi.*

class ConfirmTaxiFragment : BaseFragment<ConfirmTaxifragmentCon.IView, ConfirmTaxiFragmentPre>(), OnGetRoutePlanResultListener, BDLocationListener, SensorEventListener {
    // Holds one shared fragment instance and one shared presenter, and createPresenter hands back
    // that same presenter every time.
    companion object {

        var insctence: ConfirmTaxiFragment = ConfirmTaxiFragment()
        var confirmTaxiFragmentPre: ConfirmTaxiFragmentPre = ConfirmTaxiFragmentPre()
    }

    // Heading in whole degrees, taken from the orientation sensor's first value and used by both
    // marker-drawing paths.
    private var mCurrentDirection: Int = 0
    private lateinit var mapConfirmview: BaiduMap
    private lateinit var mLocClient: LocationClient
    // One builder is reused for every marker update, and onSensorChanged sets accuracy, direction,
    // latitude and longitude before each build.
    private lateinit var locData: MyLocationData.Builder
    private lateinit var mSearch: RoutePlanSearch
    private lateinit var mSensorManager: SensorManager
    var tailoredEnt:TailoredEnt ?= null
    // Stores each non-null fix globally so sensor updates can redraw from it, then draws the
    // marker with the current heading.
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation != null) {
            if (mapConfirmview != null) {
                BaseApplication.bdLocation = bdLocation
                BaiduMapUtils.showLocation(mapConfirmview, locData, bdLocation, mCurrentDirection, false, null, null)
            }
        }
    }

    // Last heading that was drawn, starting at 0. For example, with lastX 10.0 a reading of 10.8
    // differs by only 0.8 and is skipped, while 11.5 redraws with mCurrentDirection 11.
    private var lastX: Double = 0.toDouble()
    override fun onSensorChanged(event: SensorEvent) {
        val x: Double = event.values[0].toDouble()
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            // Runs only once the heading has moved by more than one degree since the last update.
            // Until a location fix is stored in BaseApplication.bdLocation there is nothing to
            // draw, and lastX stays, so the next event tries again.
            val bdLocation = BaseApplication.bdLocation ?: return
            locData.accuracy(bdLocation.radius)
                    .direction(mCurrentDirection)
                    .latitude(bdLocation.latitude)
                    .longitude(bdLocation.longitude)
            mapConfirmview.setMyLocationData(locData.build())
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun createPresenter(): ConfirmTaxiFragmentPre? {
        return confirmTaxiFragmentPre
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        mapConfirmview = map_confirmview.map
        locData = MyLocationData.Builder()
        mSearch = RoutePlanSearch.newInstance()
        mSearch.setOnGetRoutePlanResultListener(this)
        // The route endpoints come from the TailoredEnt passed under "test", and addChildFragment
        // passes the same object on to the child.
        tailoredEnt = getParcelable("test") as TailoredEnt?
        var startPlanNode: PlanNode = PlanNode.withLocation(tailoredEnt?.startLatLng)
        var endNode: PlanNode = PlanNode.withLocation(tailoredEnt?.endLatLng)
        // The search runs asynchronously, and its result reaches onGetDrivingRouteResult because
        // this fragment was set as the listener above.
        mSearch.drivingSearch(DrivingRoutePlanOption()
                .from(startPlanNode)
                .to(endNode))
        // onResume and onPause use this lateinit field, so it has to be assigned before they run.
        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(mapConfirmview, this, mLocClient, false)
        // Runs after tailoredEnt is read, because the child fragment receives it.
        addChildFragment(BaseApplication.tabTag)

    }

    // Maps the tag to a shared child instance and gives it a new Bundle holding tailoredEnt under
    // "test", the key this fragment also reads. It then places the child in R.id.confirm_fragment.
    // A null or unmatched tag adds no child.
    private fun addChildFragment(fragmentTag: String?) {
        if (fragmentTag != null) {
            when (fragmentTag) {
                "出租车" -> {
                    var fragment:TaxiFragment = TaxiFragment.insctence
                    var setBundle:Bundle = Bundle()
                    setBundle.putParcelable("test", tailoredEnt)
                    fragment.arguments = setBundle
                    uploadChildFragmentView(R.id.confirm_fragment, fragment, false)
                }
                "代驾" -> {
                    var fragment:DaiJiaFragment = DaiJiaFragment.insctence
                    var setBundle:Bundle = Bundle()
                    setBundle.putParcelable("test", tailoredEnt)
                    fragment.arguments = setBundle
                    uploadChildFragmentView(R.id.confirm_fragment, fragment, false)
                }
                "专车" -> {
                    var fragment:ConFirmTFChildFragment = ConFirmTFChildFragment.insctence
                    var setBundle:Bundle = Bundle()
                    setBundle.putParcelable("test", tailoredEnt)
                    fragment.arguments = setBundle
                    uploadChildFragmentView(R.id.confirm_fragment, fragment, false)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onGetTransitRouteResult(result: TransitRouteResult?) {
    }

    override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {
    }

    // A null result or null routeLines shows a toast and draws nothing. Otherwise only the first
    // route line is drawn, and the map zooms to fit it.
    override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
        if (result?.routeLines == null){
            ToastUtils.showLongToast(context!!,"未找到线路")
            return
        }
        var  overlay: DrivingRouteOverlay = DrivingRouteOverlay(mapConfirmview)
        overlay.setData(result.routeLines!![0])
        overlay.addToMap()
        overlay.zoomToSpan()
    }

    override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
    }

    override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {
    }

    override fun onGetBikingRouteResult(result: BikingRouteResult?) {
    }


    // Stops location updates and destroys the map view once the fragment's view is torn down.
    override fun onDestroyView() {
        super.onDestroyView()
        BaiduMapUtils.stopLocation(mapConfirmview, mLocClient, this)
        map_confirmview.onDestroy()
    }

    // Unregistering here means no orientation events arrive while the fragment is paused, and
    // onResume registers again.
    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(this)
        map_confirmview.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posts a sticky event with code 3 and the host activity's simple class name on every
        // resume.
        EventBusUtils.postSticky(3, activity!!::class.java.simpleName)
        // Registers for the orientation sensor at UI rate, and the events feed onSensorChanged.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI)
        map_confirmview.onResume()
    }

    override fun initView(): Int {
        return R.layout.fragment_confirm_taxi
    }

    override fun onClick(v: View?) {

    }


}
