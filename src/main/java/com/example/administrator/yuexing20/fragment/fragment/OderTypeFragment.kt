/*
 * Shows the signed-in member's orders in one list, switching between reservation orders and normal
 * orders with a radio group. Picking a button sets `status`, swaps the list's adapter and asks the
 * shared presenter to load. The presenter builds its request from `findMemberOrderList()`, which
 * reads the current `status`. The presenter's result comes back through `findMemberOrderList(t,
 * status)`, which fills the adapter that matches the status it was given. The presenter and a
 * fragment instance live in the companion object, so every instance of this fragment shares them.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvYuYueAdapter
import com.example.administrator.yuexing20.fragment.presenter.OrderTypefragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class OderTypeFragment : BaseFragment<OrderTypefragmentCon.IView, OrderTypefragmentPre>(), View.OnClickListener
        ,RadioGroup.OnCheckedChangeListener, OrderTypefragmentCon.IView{
    private var oTypeFRlvAdapter: OTypeFRlvAdapter? = null
    private var oTypeFRlvYuYueAdapter: OTypeFRlvYuYueAdapter? = null

    private var status = -1//0正常订单 -1全部订单  1预约订单
    // Handles a load result. `status` here is the value passed with the request, not the field.
    // For 0 or 1 it replaces the matching adapter's rows, and for any other value such as -1 no
    // list changes. Empty data shows a toast and returns, so the list keeps its old rows. A
    // non-200 code shows `t.msg` instead.
    override fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>,status:Int) {
        if (null != t && t.code ==200){
            if (t.data!!.isEmpty()){
                ToastUtils.showShortToast(context!!,"暂无订单")
                return
            }
            if (status ==0){
                oTypeFRlvAdapter?.setData(t.data!!.toMutableList())
                oTypeFRlvAdapter?.notifyDataSetChanged()
            }
            if (status ==1){
                oTypeFRlvYuYueAdapter?.setData(t.data!!.toMutableList())
                oTypeFRlvYuYueAdapter?.notifyDataSetChanged()
            }
        }else{
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Builds the request body when it is called, so `status` must be set before the presenter is
    // asked to load.
    override fun findMemberOrderList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        jsonObject.put("serviceTypeId", OrderTypeActivity.serviceType)
        jsonObject.put("status",status)
        return jsonObject
    }

    // Each branch sets `status` before swapping the adapter and loading, so the request carries
    // the new tab's value.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.order_type_rb1 ->{//预约订单
                status = 1
                mView.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv).adapter = oTypeFRlvYuYueAdapter
                orderTypePre.findMemberOrderList(this,status)
                // Posts 0 for this tab and 1 for the other, tagged with the host activity's simple
                // class name.
                EventBusUtils.post(0,activity!!.javaClass.simpleName)
            }
            R.id.order_type_rb2 ->{//正常订单
                status =0
                mView.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv).adapter = oTypeFRlvAdapter
                orderTypePre.findMemberOrderList(this,status)
                EventBusUtils.post(1,activity!!.javaClass.simpleName)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * Every instance of this fragment shares this one fragment and one presenter, and
         * `createPresenter` returns the shared presenter.
         */
        var insctence :OderTypeFragment = OderTypeFragment()
        var orderTypePre: OrderTypefragmentPre = OrderTypefragmentPre()
    }
    override fun createPresenter(): OrderTypefragmentPre {
        return orderTypePre
    }

    private lateinit var mView : View
    override fun initData() {

    }

    override fun initMyView(view: View) {
        mView = view
        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv).layoutManager = linearLayoutManager
        // The adapters get the shared companion instance, which may not be this fragment.
        oTypeFRlvAdapter = OTypeFRlvAdapter(insctence,OrderTypeActivity.serviceName)
        oTypeFRlvYuYueAdapter = OTypeFRlvYuYueAdapter(insctence,OrderTypeActivity.serviceName)
        view.findViewById<RadioGroup>(R.id.order_type_rg).setOnCheckedChangeListener(this)
        // If this check changes the selection, it runs `onCheckedChanged`, which already sets
        // status 1 and loads reservation orders. The following lines then set status 1 and send
        // another load.
        view.findViewById<RadioGroup>(R.id.order_type_rg).check(R.id.order_type_rb1)
        status = 1
        orderTypePre.findMemberOrderList(this,status)
    }

    override fun initView(): Int {
        return R.layout.fragment_oder_type
    }
}
