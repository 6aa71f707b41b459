/*
 * Lists the orders a member may be invoiced for, lets the user tick them, shows their count and
 * summed favourable price, and hands the selection to InvoiceActivity. initMyView resolves the
 * service type, sets up the list and, when online, shows a loading dialog and asks the presenter
 * to fetch. The presenter takes its request body from the no-argument
 * findAvailableReceiptInfoOrderList and returns the response through the overload. The response
 * fills the order list and the tick array. onItemeClick toggles that array and recomputes the
 * selection, which onClick sends on.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.StrokeOrderRlAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.StrokeOfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

class StrokeOrderFragment : BaseFragment<StrokeOFragmentCon.IView, StrokeOfragmentPre>(),StrokeOFragmentCon.IView, RlvItemClickListener<StrokeOrderRlAdapter.ViewHoder> {
    /**
     * Orders from the last successful response; index i matches array[i] and the adapter position.
     */
    private var MemberOrderListEnt: List<MemberOrderListEnt>? = null
    private lateinit var strokeOrderRlAdapter: StrokeOrderRlAdapter
    /**
     * One tick flag per order; the same array object is passed to the adapter through setPosstion.
     */
    private var array = arrayOf<Boolean>()
    /**
     * -1 stops both loading and confirming early.
     */
    private var orderType: Int? = -1
    private var favourablePrices = 0.00
    /**
     * Ticked orders in list order, rebuilt on every tap.
     */
    private var memberOrderListEntList: MutableList<MemberOrderListEnt>? = null
    override fun initData() {
    }

    /**
     * Rebuilds the selection and total from scratch by scanning the whole array, so the result
     * does not depend on the order of taps.
     */
    override fun onItemeClick(viewHolder: StrokeOrderRlAdapter.ViewHoder, position: Int) {
        memberOrderListEntList = ArrayList()
        favourablePrices = 0.00
        // The button is set from the stored state, then stored back, keeping the button and the
        // array in step.
        viewHolder.stroke_order_item_rb.isChecked = !array[position]
        array[position] = viewHolder.stroke_order_item_rb.isChecked
        val length = array.size
        for (i in 0 until length) {
            if (array[i]) {
                memberOrderListEntList!!.add(MemberOrderListEnt!![i])
            }
        }
        if(memberOrderListEntList != null && memberOrderListEntList!!.isNotEmpty()){
            memberOrderListEntList!!.forEach{
                favourablePrices += it.favourablePrice!!
                // Rounds after each addition, e.g. prices 0.125 then 1.0 give 0.13, then 1.13.
                favourablePrices = BigDecimal(favourablePrices).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            requireView().findViewById<TextView>(R.id.stroke_order_tv).text = "${memberOrderListEntList?.size}个行程共${favourablePrices}元"
        }else{
            requireView().findViewById<TextView>(R.id.stroke_order_tv).text = "0个行程,共0元"
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_stroke_order
    }

    companion object{
        /**
         * One shared instance whose fields outlive a view, hence the resets in initMyView.
         */
        var insctence = StrokeOrderFragment()
        /**
         * Returned by createPresenter, so every instance uses this one presenter.
         */
        var strokeOfragmentPre: StrokeOfragmentPre =StrokeOfragmentPre()
    }
    //可开发票
    override fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if(t.code == 200){
            if(t.data?.memberOrderList!!.isEmpty()){
                ToastUtils.showShortToast(context!!,"暂无开票订单,积分支付不支持开票")
                return
            }
            MemberOrderListEnt = t.data?.memberOrderList!!
            array = Array(t.data?.memberOrderList?.size!!){false}
            strokeOrderRlAdapter.setPosstion(array)
            strokeOrderRlAdapter.setData(t.data?.memberOrderList!!)
            strokeOrderRlAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(context!!,t.msg )
        }else{
            ToastUtils.showShortToast(context!!,t.msg )
        }
    }

    /**
     * Request body: the member id saved under "id", the resolved service type, and page 0 of up to
     * 30 orders.
     */
    override fun findAvailableReceiptInfoOrderList(): JSONObject {
        return JSONObject().apply {
            put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
            put("serviceTypeId", orderType)
            put("page", 0)
            put("size", 30)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun createPresenter(): StrokeOfragmentPre? {
        return strokeOfragmentPre
    }

    override fun initMyView(view: View) {
        try {
            // The "orderType" argument is a key into BaseApplication.findListJson; the int stored
            // there becomes serviceTypeId. A JSONException leaves the previous value.
            orderType = BaseApplication.findListJson?.getInt(arguments?.getString("orderType"))
        } catch (e: JSONException) {
        }
        requireView().findViewById<RecyclerView>(R.id.stroke_order_rlv).layoutManager = LinearLayoutManager(context)
        strokeOrderRlAdapter = StrokeOrderRlAdapter(context)
        // A new view starts with no order ticked, so the confirm button cannot submit the orders
        // and total picked in an earlier view of this shared fragment.
        memberOrderListEntList = null
        favourablePrices = 0.00
        requireView().findViewById<RecyclerView>(R.id.stroke_order_rlv).adapter = strokeOrderRlAdapter
        strokeOrderRlAdapter.setOnItemClickListener(this)
        // The fragment is the click listener; onClick picks out the confirm button.
        requireView().findViewById<Button>(R.id.stroke_order_fragment_ok_btn).setOnClickListener(this)
        // Binds the loading dialog to the host activity before it is shown or closed.
        InitLoginingDlg.initLoginingDlg(this.mActivity)
        if(orderType != null && orderType == -1){
            ToastUtils.showLongToast(context!!,"暂无订单记录")
            return
        }
        // Only when connected is the dialog shown and the fetch started; the response callback
        // closes it.
        if (isNetConnectUtil.getConnectedType(context)){
            if(!InitLoginingDlg.isShowing()){
                InitLoginingDlg.showLoginingDlg("正在获取开发票订单", false)
            }
            strokeOfragmentPre.findAvailableReceiptInfoOrderList(this)
        }else{
            ToastUtils.showLongToast(context!!,"网络异常,请稍后重试")
        }
    }

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<Button>(R.id.stroke_order_fragment_ok_btn)){
            if(orderType != null && orderType == -1){
                ToastUtils.showShortToast(context!!,"暂无该类型可开发票订单")
                return
            }
            if (memberOrderListEntList.isNullOrEmpty()) {
                ToastUtils.showShortToast(context!!,"您还未选择要开发票的订单")
                return
            }
            val bundle = Bundle()
            // The cast holds because onItemeClick creates the list as an ArrayList, and the empty
            // check above rules out null.
            bundle.putParcelableArrayList("memberOrderListEntList", memberOrderListEntList as ArrayList<MemberOrderListEnt>)
            bundle.putDouble("favourablePrices", favourablePrices)
            bundle.putInt("serviceTypeId", orderType!!)
            openActivity(InvoiceActivity::class.java,false,bundle)
        }
    }

}
