/*
 * Shows the user's wallet (deposit entries, coupons and loyalty points) and opens
 * InvoiceTypeActivity from four links. Each onResume asks the shared presenter for all three. The
 * parameterless youHuiJuan() and findMemberIntegration() build request bodies, and their
 * HttpInEnty overloads take the replies. Deposit data arrives in yanJin, which does not touch
 * views itself but posts a code tagged with fTag; myWalletEvent matches that tag on the main
 * thread and fills or hides the deposit list. initMyView must run before any reply, since it
 * creates the coupon adapter and registers for events; onDestroyView unregisters.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.myview.YanJinAdapter
import com.example.administrator.yuexing20.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.yuexing20.fragment.presenter.MyWalletfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_my_wallet.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MyWalletFragment : BaseFragment<MyWalletfragmentCon.IView, MyWalletfragmentPre>(),
    MyWalletfragmentCon.IView, View.OnClickListener {

    //    优惠卷
    private var youHuiJuan: JSONObject? = null
    /**
     * Builds a fresh request body on each call, with memberInfoId read from the stored "id"
     * preference; the field is cleared again when the reply arrives.
     */
    override fun youHuiJuan(): JSONObject {
        youHuiJuan = JSONObject()
        youHuiJuan!!.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        return youHuiJuan!!
    }

    //    查询积分
    private var findMemberIntegration: JSONObject? = null
    override fun findMemberIntegration(): JSONObject {
        findMemberIntegration = JSONObject()
        findMemberIntegration!!.put(
            "memberInfoId",
            SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")
        )
        return findMemberIntegration!!
    }

    /**
     * A non-200 code shows a fixed not-found text and leaves integral at its previous value, which
     * is what the invoice screens then receive.
     */
    override fun findMemberIntegration(t: HttpInEnty<Data>) {
        findMemberIntegration = null
        if (t.code != 200) {
            my_wallet_f_jifen_tv.text = "暂未查到积分"


        } else {

            this.integral = t.data?.integral!!
            my_wallet_f_jifen_tv.text = t.data?.integral
        }
    }


    /**
     * Only a 200 reply changes views; otherwise they keep what initMyView or an earlier reply set.
     * An empty coupon list swaps the list for the no-coupons text, and a non-empty one is handed
     * to the adapter created in initMyView.
     */
    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        youHuiJuan = null
        if (t.code == 200) {
        when {
            t.data!!.couponList.isEmpty() -> {
                youhuijuan_rlv.visibility = View.GONE
                my_wallet_zanwuyouhuijuan_tv.visibility = View.VISIBLE
            }
            else -> {
                youhuijuan_rlv.visibility = View.VISIBLE
                my_wallet_zanwuyouhuijuan_tv.visibility = View.GONE
                youHuiJuanAdapter.setData(t.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
            }
        }
        }
    }

    // 押金
    private lateinit var backgrads: Array<Int> //背景
    private var t: List<String> = ArrayList() //数据
    /**
     * Stores the list so the event handler can later build the adapter from t and backgrads. For
     * three entries backgrads becomes [jianbian_bacgruand2, jianbian_bacgruand,
     * jianbian_bacgruand], so only the first row gets a different background. An empty list posts
     * 2 and leaves backgrads unset, which case 2 of the handler never reads.
     */
    override fun yanJin(t: List<String>) {
        this.t = t
        when {
            t.isEmpty() -> EventBusUtils.post(2, fTag!!) //空
            else -> {
                backgrads = Array(t.size, init = { -1 })
                for (i in backgrads.indices) {
                    when {
                        i == 0 -> backgrads[i] = R.drawable.jianbian_bacgruand2
                        else -> backgrads[i] = R.drawable.jianbian_bacgruand
                    }
                }
                EventBusUtils.post(1, fTag!!)
            }
        }
    }

    //    优惠卷
    private var t1: List<String> = ArrayList() //数据
    private lateinit var youHuiJuanAdapter: YouHuiJuanAdapter
    private var integral = ""

    /**
     * Handles the codes posted by yanJin; the fTag check ignores messages aimed at other
     * fragments. Code 1 builds a new adapter from the stored t and backgrads on every delivery,
     * and code 2 shows the empty text instead of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun myWalletEvent(event: MessageEvent<EventBusUEnt<Int>>) {
        if (event.msg?.what == fTag) {
            when (event.msg?.data) {
                1 -> {
                    my_wallet_zanwuyanjin_tv.visibility = View.GONE
                    my_wallet_yanjin_rlv.visibility = View.VISIBLE
                    val yanJinAdapter = YanJinAdapter(context, t, backgrads)
                    my_wallet_yanjin_rlv.adapter = yanJinAdapter
                }
                2 -> {
                    my_wallet_zanwuyanjin_tv.visibility = View.VISIBLE
                    my_wallet_yanjin_rlv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both values are shared by every instance of this class, and createPresenter hands out this
     * same presenter each time.
     */
    companion object {
        var myWalletfragmentPre = MyWalletfragmentPre()
        var insctence = MyWalletFragment()
    }

    /**
     * All three queries are issued again on every resume, so coming back from InvoiceTypeActivity
     * refreshes the wallet.
     */
    override fun onResume() {
        super.onResume()
        myWalletfragmentPre.yanJin(this)
        myWalletfragmentPre.youHuiJuan(this)
        myWalletfragmentPre.findMemberIntegration(this)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_my_wallet
    }

    override fun createPresenter(): MyWalletfragmentPre? {
        return myWalletfragmentPre
    }

    /**
     * All four list and empty-state views start hidden, so nothing shows until the replies decide
     * which of each pair is visible.
     */
    override fun initMyView(view: View) {
        my_wallet_kaifapiao_tv.setOnClickListener(this)
        my_wallet_fragmet_xiangqiang_tv.setOnClickListener(this)
        my_wallet_yajin_tv.setOnClickListener(this)
        quanbu_youhuijuan_tv.setOnClickListener(this)
        EventBusUtils.register(this)
        my_wallet_yanjin_rlv.layoutManager = LinearLayoutManager(context)
        youhuijuan_rlv.layoutManager = LinearLayoutManager(context)
        my_wallet_zanwuyanjin_tv.visibility = View.GONE
        my_wallet_yanjin_rlv.visibility = View.GONE
        youhuijuan_rlv.visibility = View.GONE
        my_wallet_zanwuyouhuijuan_tv.visibility = View.GONE

        // Created here, before the requests in onResume, because the coupon reply writes into this
        // adapter.
        youHuiJuanAdapter = YouHuiJuanAdapter(context, 0)
        youhuijuan_rlv.adapter = youHuiJuanAdapter
    }

    /**
     * Passes the latest points value, which stays empty until a successful points reply, along
     * with the tag chosen in onClick.
     */
    private fun openInvoiceTypeActivity(invoiceTypeActivityTag: Int) {
        val bundle = Bundle()
        bundle.putInt("InvoiceTypeActivityTag", invoiceTypeActivityTag)
        bundle.putString("integral", integral)
        openActivity(InvoiceTypeActivity::class.java, false, bundle)
    }

    /**
     * Every link opens the same activity, told apart only by the tag: the four views map to 0, 1,
     * 2 and 3 in the order listed.
     */
    override fun onClick(v: View?) {
        when (v) {
            my_wallet_kaifapiao_tv -> {
                openInvoiceTypeActivity(0)
            }
            my_wallet_fragmet_xiangqiang_tv -> {
                openInvoiceTypeActivity(1)
            }
            my_wallet_yajin_tv -> {
                openInvoiceTypeActivity(2)
            }
            quanbu_youhuijuan_tv -> {
                openInvoiceTypeActivity(3)
            }
        }
    }
}
