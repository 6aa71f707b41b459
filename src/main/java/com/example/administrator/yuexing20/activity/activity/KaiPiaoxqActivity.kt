/*
 * Shows FPdingDFragment in a single container and keeps the receipt id from the launching intent
 * in a shared companion field. The title changes only through kaiPiaoxqEvent, which needs this
 * activity registered with EventBus, and it is registered only between onResume and onPause.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon
import com.example.administrator.yuexing20.activity.presenter.KPXQfragmentPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.FPdingDFragment
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_kai_piaoxq.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KaiPiaoxqActivity :BaseActivity<KPXQfragmentCon.IView, KPXQfragmentPre>(){
    override fun createPresenter(): KPXQfragmentPre? {
         return KPXQfragmentPre()
    }

    override fun initData() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun kaiPiaoxqEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>){
        // Events carrying another tag, or any code other than 0, are ignored. MAIN_ORDERED queues
        // delivery on the main thread even when the event is posted from it.
        if( messageEvent.msg?.what==tag) {
            when (messageEvent.msg?.data) {
                0 -> {
                    kai_px_qing_title_tv.setText("发票相关订单")
                }
            }
        }
    }
    companion object {
        /**
         * Shared across instances with a default of -1, and assigned in initView before the
         * fragment is loaded.
         */
        var receiptInfoId: Int?= -1
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity_kai_piao_arrow_lefet_finsh.setOnClickListener(this)
        // When the extras bundle is missing, this line throws and the exception is swallowed, so
        // receiptInfoId keeps whatever value it last held. A bundle without the key gives 0.
        try {
            receiptInfoId = intent.extras.getInt("receiptInfoId")
        }catch (e:Exception){
        }

        uploadFragmentView(R.id.kai_px_qing_fragment,FPdingDFragment.insctence,false)
    }

    override fun getView(): Int {
        return R.layout.activity_kai_piaoxq
    }

    override fun onClick(v: View?) {
        if(v== activity_kai_piao_arrow_lefet_finsh){
            onBackPressed()
        }
    }
}
