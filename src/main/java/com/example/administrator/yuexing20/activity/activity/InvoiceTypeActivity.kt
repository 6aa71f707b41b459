/*
 * Hosts one of several fragments (order, points, deposit and coupon screens) in a single
 * container, chosen by the InvoiceTypeActivityTag extra, and keeps the title bar in step with
 * whichever fragment is shown. showFragment and onClick swap fragments and post a header code over
 * EventBus. invoiceEvent receives that code on the main thread and sets the title text and the
 * visibility of the right-hand text and the wenhao image. The activity receives these events only
 * between onResume and onPause, so the posts must happen while it is resumed.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.InvoiceTypeInCon
import com.example.administrator.yuexing20.activity.presenter.InvoiceTypelPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.HistoryInvoiceFragment
import com.example.administrator.yuexing20.fragment.fragment.JiFenFragment
import com.example.administrator.yuexing20.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.yuexing20.fragment.fragment.YAjinMXFragment
import com.example.administrator.yuexing20.fragment.fragment.YouHuiJuanFragment
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_invoice_type.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoiceTypeActivity :BaseActivity<InvoiceTypeInCon.IView, InvoiceTypelPre>() {

    /**
     * Records which fragment was opened, read from the InvoiceTypeActivityTag extra, and also
     * decides what the right-hand text does in onClick. It stays -1 when the intent has no extras,
     * and that click then does nothing.
     */
    var  invoiceTypeActivityTag:Int?=-1

    companion object {
        /**
         * Shared across the class and set from the integral extra in initView, which replaces any
         * earlier value.
         */
        var integral: String=""

    }
    override fun createPresenter(): InvoiceTypelPre? {
         return InvoiceTypelPre()
    }

    /**
     * Tags do not map one-to-one to header codes: tag 1 posts header 4 and tag 3 posts header 5.
     * For example, tag 3 shows the coupon fragment, and invoiceEvent then sets the coupon title
     * with both right-hand views hidden. A tag outside 0..3 shows nothing and posts nothing.
     */
    private fun showFragment(invoiceTypeActivityTag: Int) {
        when(invoiceTypeActivityTag){
            0->{
                EventBusUtils.post(0, BaseActivity.tag!!)//标题栏事件
                // The fragment instance is shared, so its arguments are replaced on every call.
                uploadFragmentView(R.id.invoice_type_fragment,OrderForGoodsFragment.insctence.apply {
                    var bundle=Bundle()
                    bundle.putInt("orderForGoodsFragmentTag",0)
                    arguments=bundle
                },false)
            }
            1->{
                EventBusUtils.post(4, BaseActivity.tag!!)//标题栏事件
                uploadFragmentView(R.id.invoice_type_fragment,JiFenFragment.insctence,false)
            }
            2->{
                EventBusUtils.post(2, BaseActivity.tag!!)//标题栏事件
                uploadFragmentView(R.id.invoice_type_fragment,YAjinMXFragment.insctence,false)
            }
            3->{
                EventBusUtils.post(5, BaseActivity.tag!!)//标题栏事件 0代表 开具发票的头部，1代表开票历史的头部，2 代表押金页的头部，3代表押金明细的头部 4代表积分页的头部  5 优惠券页面的头部
                uploadFragmentView(R.id.invoice_type_fragment,YouHuiJuanFragment.insctence.apply {
                  var bundle=Bundle()
                    bundle.putInt("YouHuiJuanFragmentTag",1101)
                    arguments=bundle
                },false)
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        activity_invoice_type_arrow_lefet_finsh.setOnClickListener(this)
        actvity_invoice_type_lishifapiao_tv.setOnClickListener(this)

        // The work is deferred until the decor view is attached, which happens after onResume has
        // registered this activity with EventBus, so the header event posted by showFragment is
        // delivered. Bundle.getInt yields 0 for a missing key, which opens the order fragment.
        window.decorView.post {
            if( intent.extras!=null){
                invoiceTypeActivityTag=intent.extras.getInt("InvoiceTypeActivityTag")
                integral= intent.extras.getString("integral")
                showFragment(invoiceTypeActivityTag!!)
            }

        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause; events posted while the activity is paused
        // are not received here.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun invoiceEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>){
        // Only events whose what equals tag, the value that showFragment and onClick pass to post,
        // are handled. Codes outside 0..5 leave the bar unchanged.
        if( messageEvent.msg?.what==tag) {
            when (messageEvent.msg?.data) {
                0 -> {
                    invoice_type_title_tv.setText("开具发票")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.VISIBLE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                1 -> {
                    invoice_type_title_tv.setText("开票历史")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                2 -> {
                    invoice_type_title_tv.setText("押金")
                    // Only this branch changes the right-hand text's label, and header 0 never
                    // resets it.
                    actvity_invoice_type_lishifapiao_tv.setText("押金明细")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.VISIBLE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                3 -> {
                    invoice_type_title_tv.setText("押金明细")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                4 -> {
                    invoice_type_title_tv.setText("积分")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.VISIBLE
                }
                5 -> {
                    invoice_type_title_tv.setText("优惠券")
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
            }
        }
    }

    override fun getView(): Int {

        return R.layout.activity_invoice_type
    }

    override fun onClick(v: View?) {
        if(v== activity_invoice_type_arrow_lefet_finsh){
            BaseApplication.insctence?.finishActivity()
        }else if(v== actvity_invoice_type_lishifapiao_tv) {//点击右上角的历史发票，明细
            // Tag 0 switches to invoice history and posts header 1 so the title follows. Tag 2
            // swaps in the same history fragment without posting a header, so the deposit title
            // stays. Tag 1 and any other value do nothing.
            when (invoiceTypeActivityTag) {
                0 -> {
                    EventBusUtils.post(1, BaseActivity.tag!!)//标题栏事件
                    uploadFragmentView(R.id.invoice_type_fragment, HistoryInvoiceFragment.insctence, false)
                }
                1 -> {
                }
                2 -> {//点击押金页右上角的押金明细
                    uploadFragmentView(R.id.invoice_type_fragment, HistoryInvoiceFragment.insctence, false)
                }
            }
        }
    }
}
