/*
 * Shows a plain list of strings for deposit details and invoice types. It uses the same round trip
 * as the deposit list: the shared presenter is asked for data when the view is set up. showDia
 * then posts the strings on EventBus under fTag, and yajinmxEvent receives them on the main thread
 * and binds them to the list adapter.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon
import com.example.administrator.yuexing20.fragment.myview.YaJinMingXiApa
import com.example.administrator.yuexing20.fragment.presenter.YaJinMingXifragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.fragment_ya_jin_mingxi.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 押金明细，发票类型
 */
class YaJinMingxiFragment : BaseFragment<YaJinMingXifragmentCon.IView, YaJinMingXifragmentPre>(), YaJinMingXifragmentCon.IView {

    /**
     * One fragment and one presenter are shared process-wide; the deposit screen opens this same
     * instance.
     */
    companion object {
        var insctence: YaJinMingxiFragment = YaJinMingxiFragment()
        var YaJinMingXifragmentPre: YaJinMingXifragmentPre = YaJinMingXifragmentPre()
    }

    /**
     * 接收Event的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
     fun  yajinmxEvent(eventmesge:MessageEvent<EventBusUEnt<List<String>>>){
        // Only an event whose what equals this fragment's fTag replaces the adapter; events for
        // other fragments are skipped.
        if (eventmesge.msg?.what==fTag){
            yajin_mx_lv.adapter= YaJinMingXiApa(context,eventmesge.msg?.data!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while the fragment is resumed, so events posted while it is
        // paused do not reach it here.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onClick(v: View?) {
    }

    override fun showDia(t: List<String>) {
        EventBusUtils.post(t, fTag!!)
    }

    override fun createPresenter(): YaJinMingXifragmentPre? {
        return YaJinMingXifragmentPre
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        // Loading starts during view setup, and the strings reach the list only through showDia
        // and the bus.
        YaJinMingXifragmentPre.getData(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_ya_jin_mingxi
    }
}
