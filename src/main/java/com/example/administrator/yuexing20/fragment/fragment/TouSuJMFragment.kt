/*
 * Shows the details of one complaint picked in TouSuFragment, which must set this fragment's
 * arguments before it resumes. On each resume the shared presenter is given this view;
 * findcomplainInfoDetails() sends the complaint id from the arguments. findcomplainInfoDetails(t)
 * fills the driver name, the order's start and end addresses and the driver grade from the reply.
 * The complaint text and time come from the arguments instead.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.TouSuJMfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_tou_su_jm.*
import org.json.JSONObject

class TouSuJMFragment : BaseFragment<TouSuJMfragmentCon.IView, TouSuJMfragmentPre>(),
    TouSuJMfragmentCon.IView {

    override fun findcomplainInfoDetails(t: HttpInEnty<FindcomplainInfoDetailEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            tsxq_renming_tv.text=t.data?.driverInfo?.driverName
            tsxq_qidian_tv.text=t.data?.memberOrder?.startAddress
            tsxq_zhongdian_tv.text=t.data?.memberOrder?.endAddress
            tsxq_neirong_tv.text=arguments?.getString("complaintContent")
            tsxq_shijian_tv.text=arguments?.getString("modifyDate")
            // The grade drives both the star bar and the score text; the !! throws if the reply
            // has no driverTop or grade.
            tsxq_mybar.setStarMark(t.data?.driverTop?.grade!!)
            tsxq_f_pingfen_tv.text=t.data?.driverTop?.grade!!.toString()
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    override fun findcomplainInfoDetails(): JSONObject {
        val json = JSONObject()
        // Bundle.getInt yields 0 when the key is absent, so arguments without an id send
        // complainInfoId 0.
        json.put("complainInfoId",arguments?.getInt("complainInfoId"))
        return json
    }

    companion object {
        var insctence = TouSuJMFragment()
        var touSufragmentPre = TouSuJMfragmentPre()
    }
    override fun onClick(v: View?) {

    }

    override fun createPresenter(): TouSuJMfragmentPre {
       return touSufragmentPre
    }

    override fun onResume() {
        super.onResume()

        // Loading here rather than in initData means every return to this page fetches the details
        // again with the current arguments.
        touSufragmentPre.findcomplainInfoDetails(this)
    }
    override fun initView(): Int {
       return R.layout.fragment_tou_su_jm
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        tsxq_mybar.setonClikeTag(false)
    }
}
