/*
 * Shows the orders for one service type, named by the "orderType" extra of the launching Intent. A
 * known name goes to upLoadOderTypeF, which looks up that name in BaseApplication.findListJson and
 * stores the number and name in the companion's serviceType and serviceName before loading
 * OderTypeFragment. While the screen is resumed it listens on the event bus, where events carrying
 * this activity's tag show or hide the invoice button. Tapping that button retitles the page,
 * posts 0 under the tag and swaps in StrokeOrderFragment with the same orderType.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon
import com.example.administrator.yuexing20.activity.presenter.OrderTypePre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.fragment.StrokeOrderFragment
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import kotlinx.android.synthetic.main.activity_order_type.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @activity 名字：OrderTypeActivity ,页面：订单类型页
 */
class OrderTypeActivity : BaseActivity<OrderTypeInCon.IView, OrderTypePre>() {
    companion object {
        var serviceType: Int = -1
        var serviceName = ""
    }

    private var orderType: String = ""


    override fun createPresenter(): OrderTypePre? {
        return OrderTypePre()
    }

    override fun getView(): Int {
        return R.layout.activity_order_type
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity_order_type_arrow_lefet_finsh.setOnClickListener(this)
        actvity_order_type_kaifapiao_tv.setOnClickListener(this)
        // The launching Intent must carry extras with an "orderType" string; otherwise this line
        // throws before the null check below runs.
        orderType = intent!!.extras!!.getString("orderType")
        if (intent.extras != null) {
            showOrderTypeFragment(orderType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means events are handled only while the
        // screen is in the foreground.
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun orderTypeEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        // MAIN_ORDERED delivers on the main thread, so views can be changed here. Only events
        // whose what equals this activity's tag count: data 0 hides the invoice button, 1 shows
        // it, and other values do nothing.
        if (eventMessage.msg?.what == tag) {
            when (eventMessage.msg?.data) {
                0 -> {
                    actvity_order_type_kaifapiao_tv.visibility = View.GONE
                }
                1 -> {
                    actvity_order_type_kaifapiao_tv.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }


    /**
     * 加载订单Fragment并判断是否有此服务类型的数据进行展示
     */
    fun upLoadOderTypeF(leixing: String) {
        // The title is set before the lookup, so it still shows when no orders are found.
        order_type_title_tv.text = "${leixing}订单"
        try {
            // A null findListJson raises the thrown NullPointerException, and a missing or non-int
            // key makes getInt throw. Both land in the catch, which resets serviceType to -1 and
            // shows "暂无订单". For example, with {"专车": 3} and "专车", serviceType becomes 3 and
            // serviceName "专车"; with "代驾" it becomes -1.
            serviceType = BaseApplication.findListJson?.getInt(leixing) ?: throw NullPointerException()
            serviceName = leixing
            uploadFragmentView(R.id.order_type_fragment, OderTypeFragment.insctence, false)
        } catch (e: Exception) {
            serviceType = -1
            ToastUtils.showShortToast(this, "暂无订单")
        }
    }

    /**
     * 展示的订单类型Fragment
     */
    private fun showOrderTypeFragment(orderType: String) {
        //判断服务类型，及网络得到的list中有此类型的数据
        when (orderType) {
            "专车" -> {
                // Only these eight names load anything; any other orderType leaves both the title
                // and the fragment area unset.
                upLoadOderTypeF("专车")
            }
            "代驾" -> {
                upLoadOderTypeF("代驾")
            }
            "停车场" -> {
                upLoadOderTypeF("停车场")
            }
            "出租车" -> {
                upLoadOderTypeF("出租车")
            }
            "共享汽车" -> {
                upLoadOderTypeF("共享汽车")
            }
            "汽车租赁" -> {
                upLoadOderTypeF("汽车租赁")
            }
            "起便电车" -> {
                upLoadOderTypeF("起便电车")
            }
            "跑腿代购" -> {
                upLoadOderTypeF("跑腿代购")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            activity_order_type_arrow_lefet_finsh -> BaseApplication.insctence.finishActivity()
            actvity_order_type_kaifapiao_tv -> {
                // The new title appends 行程订单 to the service name, e.g. "专车" gives "专车行程订单".
                order_type_title_tv.text = "${orderType}行程订单"
                // tag must be non-null here, or the !! throws before the fragment is swapped.
                EventBusUtils.post(0, tag!!)
                var strokeorderFragment = StrokeOrderFragment.insctence
                var bundle = Bundle()
                bundle.putString("orderType", orderType)
                // The fragment receives the service name under the same "orderType" key this
                // activity read from its own Intent.
                strokeorderFragment.arguments = bundle

                uploadFragmentView(R.id.order_type_fragment, strokeorderFragment, false)
            }
        }
    }
}
