/*
 * Shows a member's points detail list and points total. Each onResume hands this view to a shared
 * presenter and writes the total into a TextView. Two overloads named
 * findMemberIntegrationDetailList split the request: the no-argument one builds the JSON body, and
 * the other takes the response and, on code 200, loads the list into the adapter. initMyView must
 * run before a response arrives, because the adapter is lateinit.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.myview.JiFenRlVAdapter
import com.example.administrator.yuexing20.fragment.presenter.JiFenfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class JiFenFragment : BaseFragment<JiFenfragmentCon.IView, JiFenfragmentPre>(), JiFenfragmentCon.IView {

    /**
     * Holds the request body between building it and the response arriving; the response handler
     * sets it back to null.
     */
    private var findMemberIntegrationDetailList: JSONObject? = null

    override fun createPresenter(): JiFenfragmentPre? {
        // Returns the one presenter kept in the companion object, so every instance of this
        // fragment shares it.
        return JiFenfragmentPre
    }

    private lateinit var jiFenRlVAdapter: JiFenRlVAdapter
    override fun initMyView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv)
                .layoutManager = LinearLayoutManager(context)
        jiFenRlVAdapter = JiFenRlVAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv).adapter = jiFenRlVAdapter
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_ji_fen
    }

    override fun onClick(v: View?) {
    }

    companion object {
        var insctence = JiFenFragment()
        var JiFenfragmentPre = JiFenfragmentPre()
    }

    override fun onResume() {
        super.onResume()
        JiFenfragmentPre.findMemberIntegrationDetailList(this)
        // The total comes from a static field on InvoiceTypeActivity, not from the detail
        // response.
        view!!.findViewById<TextView>(R.id.jifen_zongshu_tv).text = InvoiceTypeActivity.integral
    }

    override fun onPause() {
        super.onPause()
    }

    // 请求积分明细列表
    override fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>) {
        findMemberIntegrationDetailList = null
        // Any other code leaves the list unchanged; with code 200, a null data throws.
        if (t.code == 200) {
            jiFenRlVAdapter.setData(t.data!!.memberIntegrationDetailList)
            jiFenRlVAdapter.notifyDataSetChanged()
        }
    }

    override fun findMemberIntegrationDetailList(): JSONObject {
        findMemberIntegrationDetailList = JSONObject()
        // memberInfoId is the int stored under the preference key id.
        findMemberIntegrationDetailList!!.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        // Asks for page 0 with size 30, so at most the first 30 records are requested.
        findMemberIntegrationDetailList!!.put("page", 0)
        findMemberIntegrationDetailList!!.put("size", 30)
        return findMemberIntegrationDetailList!!
    }
}
