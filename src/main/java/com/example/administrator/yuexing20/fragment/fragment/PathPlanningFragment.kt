/*
 * Lets the user pick a destination and opens walking directions to it in the Baidu map route
 * planner. initMyView immediately launches SearchActivity with request code 101. onActivityResult
 * then takes the chosen coordinates and city name from the returned intent and pairs them with the
 * current location held in BaseApplication.bdLocation. It builds a route option from these and
 * passes it to BaiduMapRoutePlan.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.pathplfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.pathplfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.R

/**
 * 路径规划
 * A simple [Fragment] subclass.
 */
class PathPlanningFragment : BaseFragment<pathplfragmentCon.IView, pathplfragmentPre>() {
    /**
     * Keeps the presenter made in createPresenter.
     */
    private var pathplfragmentPre: pathplfragmentPre? = null
    override fun initView(): Int {
        return R.layout.fragment_path_planning
    }

    companion object {
        var insctence: PathPlanningFragment = PathPlanningFragment()
    }

    override fun createPresenter(): pathplfragmentPre? {
        pathplfragmentPre = pathplfragmentPre()
        return pathplfragmentPre
    }


    override fun initMyView(view: View) {
        val bundle = Bundle()
        // The bundle carries 1001 under "SearchActivityTag". Request code 101 must match the case
        // handled in onActivityResult.
        bundle.putInt("SearchActivityTag",1001)
        openActivity(SearchActivity::class.java, false, 101,bundle)

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that comes back without an intent is ignored.
        if (data==null)
        {return }
        // Results are handled only while the inherited fTag equals this class's simple name,
        // "PathPlanningFragment".
        if (fTag==javaClass.simpleName)
        { when(requestCode){
            101->
            {
               // Missing extras default to 0.0, so a result without coordinates yields the point
               // at latitude 0, longitude 0.
               val latng=BaiduMapUtils.getLatng(data.getDoubleExtra("latitude",0.0),data.getDoubleExtra("longitude",0.0))

                // The start point and name come from BaseApplication.bdLocation, which must be
                // non-null here. These lines sit outside the try, so a null location throws before
                // the route is opened.
                val option=RouteParaOption().
                        startPoint(BaiduMapUtils.getLatng(BaseApplication.bdLocation!!))
                        .startName(BaseApplication.bdLocation!!.addrStr)
                        .endPoint(latng)
                        .endName(data.getStringExtra("city"))

                // Failures while opening the route planner are only printed, and the fragment
                // stays as it is.
                try {
                    BaiduMapRoutePlan.openBaiduMapWalkingRoute(option,context)
                }catch (e:Exception){
                    e.printStackTrace()
                }



            }

        }}



    }



}
