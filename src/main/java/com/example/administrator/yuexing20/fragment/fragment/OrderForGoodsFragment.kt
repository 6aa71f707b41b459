/*
 * Shows eight service entries, and a tap on one passes that service's name on. `openView` chooses
 * the target from `orderForGoodsFragmentTag`, which comes from the arguments. -1 opens
 * `OrderTypeActivity` with the name, and 0 to 3 put a shared singleton fragment into a container
 * with the name or data derived from it. The back key is registered with `FragmentKeyBak` on each
 * resume and handled by `onkeyDown`, which hands it to the activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.FragmentKeyBackListener
import com.example.administrator.yuexing20.fragment.FragmentKeyBak
import com.example.administrator.yuexing20.fragment.contract.OrderFGfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.OrderFGfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.uiutils.Leixing

/**
 * 类描述：订单为商品选择界面
 */
class OrderForGoodsFragment : BaseFragment<OrderFGfragmentCon.IView, OrderFGfragmentPre>(), View.OnClickListener,FragmentKeyBackListener {

    var orderForGoodsFragmentTag :Int?= -1
    companion object {
        var insctence:OrderForGoodsFragment = OrderForGoodsFragment()
    }

    override fun onkeyDown() {
        // Sends the back key on to the host activity, and that requires the fragment to be
        // attached.
        activity!!.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Registers again on every resume, and needs the view to exist at that point.
        FragmentKeyBak.setFragmentKeyBackListener(view!!,this)
    }
    override fun createPresenter(): OrderFGfragmentPre? {
        return OrderFGfragmentPre()
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        // With no arguments the tag is -1. If arguments exist but lack the key, `Bundle.getInt`
        // returns 0, so the tap routes to the trip-invoice case.
        orderForGoodsFragmentTag = if (arguments != null) arguments?.getInt("orderForGoodsFragmentTag") else -1
        view.findViewById<TextView>(R.id.order_for_zhuanche_tv).setOnClickListener(this)//专车
        view.findViewById<TextView>(R.id.order_for_chuzuche_tv).setOnClickListener(this)//出租车
        view.findViewById<TextView>(R.id.order_for_daijia_tv).setOnClickListener(this)//代驾
        view.findViewById<TextView>(R.id.order_for_gongxiangche_tv).setOnClickListener(this)//共享汽车
        view.findViewById<TextView>(R.id.order_for_zuche_tv).setOnClickListener(this)//汽车租赁
        view.findViewById<TextView>(R.id.order_for_tingche_tv).setOnClickListener(this)//停车
        view.findViewById<TextView>(R.id.order_for_dianche_tv).setOnClickListener(this)//电车
        view.findViewById<TextView>(R.id.order_for_daigou_tv).setOnClickListener(this)//代购
    }

    override fun initView(): Int {
        return R.layout.fragment_order_for_goods
    }

    private fun openView(serviceName: String) {
        // A tag outside -1 to 3 matches no branch, so a tap does nothing.
        when(orderForGoodsFragmentTag){
            -1->{
                val bundle =  Bundle()
                bundle.putString("orderType", serviceName)
                openActivity(OrderTypeActivity::class.java, false,bundle)
            }

            0 ->{
                // The shared instance is reused, and its arguments are replaced on each tap. Cases
                // 0 and 1 pass `true` to `uploadFragmentView`, while cases 2 and 3 pass `false`.
                val strokeOrderFragment = StrokeOrderFragment.insctence
                val bundle =  Bundle()
                bundle.putString("orderType", serviceName)
                strokeOrderFragment.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,strokeOrderFragment,true)//行程发票
            }

            1->{
                val yoHuZhiNanFragment = YoHuZhiNanFragment.insctence
                val bundle =  Bundle()
                bundle.putString("orderType", serviceName)
                // Sets an extra tag of 0 alongside the service name.
                bundle.putInt("YoHuZhiNanFragmentTag",0)
                yoHuZhiNanFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment,yoHuZhiNanFragment,true)//用户指南
            }
            2->{
                val jiFeiFragment = JiFeiFragment.insctence
                val bundle =  Bundle()
                // Passes a list looked up from the service name instead of the name itself. The
                // cast requires `getLeixingArray` to return an `ArrayList`, otherwise it throws
                // `ClassCastException`.
                val leixingArray = Leixing.getLeixingArray(serviceName)
                bundle.putParcelableArrayList("leixings", leixingArray as ArrayList<LeiXingEnt>)
                jiFeiFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment,jiFeiFragment,false)//计费规则
            }

            3 ->{
                val fanKuiFragment = FanKuiFragment.insctence
                val bundle =   Bundle()
                // Uses the key "fankuifragment" rather than "orderType", so the receiving fragment
                // must read that key.
                bundle.putString("fankuifragment", serviceName)
                fanKuiFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment,fanKuiFragment,false)//反馈意见
            }
        }
    }

    /**
     * Compares the clicked view by identity against each view looked up by id. The strings sent
     * for the electric-car, errand and parking entries differ from their inline comments, and
     * these strings are also what case 2 looks up.
     */
    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.order_for_zhuanche_tv) ->openView("专车")//专车
            view!!.findViewById<TextView>(R.id.order_for_chuzuche_tv) -> openView("出租车")//出租车
            view!!.findViewById<TextView>(R.id.order_for_daijia_tv) -> openView("代驾")//代驾
            view!!.findViewById<TextView>(R.id.order_for_gongxiangche_tv) ->openView("共享汽车")//共享汽车
            view!!.findViewById<TextView>(R.id.order_for_zuche_tv) ->openView("汽车租赁")//汽车租赁
            view!!.findViewById<TextView>(R.id.order_for_dianche_tv) -> openView("起便电车")//电车
            view!!.findViewById<TextView>(R.id.order_for_daigou_tv) ->openView("跑腿代购")//代购
            view!!.findViewById<TextView>(R.id.order_for_tingche_tv)-> openView("停车场")//停车场
        }
    }
}
