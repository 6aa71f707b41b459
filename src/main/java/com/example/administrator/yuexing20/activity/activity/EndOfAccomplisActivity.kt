/*
 * Shows a finished trip: it reads the order passed in the intent, puts one of two detail fragments
 * on screen and asks Baidu's route search for a driving route between the order's start and end
 * points, which it then draws on the map. initView stores the activity and the order in companion
 * fields, picks the fragment, registers this class as the route listener and starts the search.
 * The result comes back in onGetDrivingRouteResult, which sends the first route line to the main
 * thread to be drawn on endofMap. Only the driving callback does any work; the other route
 * callbacks are empty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteLine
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
import com.example.administrator.yuexing20.activity.contract.EOAInCon
import com.example.administrator.yuexing20.activity.presenter.EOAlPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.EOAFragment
import com.example.administrator.yuexing20.fragment.fragment.TCCXqingFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DrivingRouteOverlay
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
    EndOfAccomplisActivity
    func:订单已经成功结束----------地图view
 */
class EndOfAccomplisActivity :BaseActivity<EOAInCon.IView,EOAlPre>(),OnGetRoutePlanResultListener {
    /**
     * Map of the TextureMapView, set in initView and later read by the overlay in the driving
     * route callback, so initView must run before a result arrives.
     */
    private lateinit var endofMap: BaiduMap
    private lateinit var routePlanSearch: RoutePlanSearch

    companion object {
        /**
         * Points at the most recently created activity; each initView overwrites it.
         */
        lateinit var insctence:EndOfAccomplisActivity
        /**
         * Filled from the "FindMemberOrderListEnt" extra; since it is shared, it holds whichever
         * order was opened last.
         */
        lateinit var findMemberOrderListEnt:FindMemberOrderListEnt//行程结束传递过来的enty

    }
    override fun initView(savedInstanceState: Bundle?) {
        insctence=this
        findMemberOrderListEnt =intent.extras!!.getParcelable("FindMemberOrderListEnt")
        // Chooses the fragment: 0 adds EOAFragment, 1 adds TCCXqingFragment, and any other value
        // adds none.
        var openTag =intent.extras!!.getInt("openTag")
        showWindows(openTag)
        findViewById<ImageView>(R.id.activity_e_o_a_arrow_lefet_finsh).setOnClickListener(this)
        endofMap=findViewById<TextureMapView>(R.id.map_e_o_a_mapview).map
        findViewById<TextureMapView>(R.id.map_e_o_a_mapview).showZoomControls(false)//去除缩放按钮
        routePlanSearch=RoutePlanSearch.newInstance()
        try {
            // Each point is an "x,y" string: "30.5,114.3" splits into ["30.5","114.3"], and the
            // two parts go to getLatng in that order. A missing point, a missing comma or a
            // non-numeric part throws, the catch below swallows the exception, and no route is
            // searched.
            val startPlace= findMemberOrderListEnt.memberOrder?.startPoint!!.split(",")//经纬度
            val endPlace= findMemberOrderListEnt.memberOrder?.endPoint!!.split(",")
            val from=PlanNode.withLocation(BaiduMapUtils.getLatng(startPlace.get(0).toDouble(),startPlace.get(1).toDouble()))
            val to=PlanNode.withLocation(BaiduMapUtils.getLatng(endPlace.get(0).toDouble(),endPlace.get(1).toDouble()))
            routePlanSearch.setOnGetRoutePlanResultListener(this)//必须先设置  在请求数据
            routePlanSearch.drivingSearch(DrivingRoutePlanOption()
                    .from(from)
                    .to(to))
        }catch (e:Exception){
        }
    }

    private fun showWindows(openTag: Int) {
        when(openTag){
            0->{
                addFragmentView(R.id.e_o_a_fragment,EOAFragment.insctence)
            }
            1->{
                addFragmentView(R.id.e_o_a_fragment,TCCXqingFragment.insctence)
            }
        }
    }

    override fun onClick(v: View?) {
        // Finds the back arrow again by id and compares; clicks on any other view do nothing.
        if (v==findViewById<ImageView>(R.id.activity_e_o_a_arrow_lefet_finsh)){
            onBackPressed()
        }
    }

    override fun getView(): Int =R.layout.activity_end_of_accomplis

    override fun initData() {
    }
    override fun createPresenter(): EOAlPre?=EOAlPre()

    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
    }

    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
    }

    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        // Covers both a null result and a result without route lines: the user gets a toast and
        // nothing is drawn.
        if (drivingRouteResult?.routeLines==null){
            ToastUtils.showLongToast(this,"未找到线路")
            return
        }
    // Only the first of the returned route lines is drawn.
    val drivingRouteLine:DrivingRouteLine=drivingRouteResult?.routeLines!!.get(0)
    // The single empty-string emission only moves the drawing onto the main thread, where the
    // overlay is added and the map zooms to fit the whole route.
    Observable.create<String>{
        it.onNext("")
    }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Action1<String>{
        override fun call(t: String?) {
            var overlay =DrivingRouteOverlay(endofMap)//注意此处的endofMap
            overlay.setData(drivingRouteLine)
            overlay.addToMap()
            overlay.zoomToSpan()
        }
    })
}

    override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
    }

    override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
    }

    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
    }

}
