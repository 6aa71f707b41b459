/*
 * Lists coupons in a RecyclerView and sends the user's choice back to the previous screen.
 * initMyView wires the adapter and the click listener and reads the mode tag from the arguments.
 * onResume passes this fragment to the shared presenter, using one of two requests depending on
 * that tag. Each request has a pair of overloads: the no-argument one builds the JSON parameters
 * and the one-argument one takes the HttpInEnty reply and fills the adapter. Tapping a row or the
 * no-coupon button posts a sticky event keyed "XingChengZhFragmentTag" with 60, then leaves
 * through onBackPressed.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.YouHuiJuanfPresenter
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class YouHuiJuanFragment : BaseFragment<YouHuiJuanfContract.View, YouHuiJuanfPresenter>(), YouHuiJuanfContract.View, RlvItemClickListener<YouHuiJuanAdapter.ViewHodler> {
    override fun onItemeClick(viewHolder: YouHuiJuanAdapter.ViewHodler, position: Int) {
        // The posted value is the row layout's tag as set by the adapter, not the adapter
        // position.
        EventBusUtils.postSticky(viewHolder.youhuijuan_item_rl.tag, "XingChengZhFragmentTag", 60)
        mActivity.onBackPressed()
    }

    override fun onClick(v: View?) {
        // The view is compared with the looked-up button by equality, so only that button reacts;
        // it posts -1 in place of a coupon tag.
        when (v) {
            requireView().findViewById<Button>(R.id.youhuijuan_no_bt) -> {
                EventBusUtils.postSticky(-1, "XingChengZhFragmentTag", 60)
                mActivity.onBackPressed()
            }
        }
    }

    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        // A non-200 reply shows the server's msg. An empty list returns early and leaves the
        // adapter's previous rows in place. data!! throws if a 200 reply carries no data.
        if (t.code == 200) {
            if (t.data!!.couponList.isEmpty()) return
            youHuiJuanAdapter?.setData(t.data!!.couponList)
            youHuiJuanAdapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    override fun findCouponCodeList(): JSONObject {
        // Both IDs are set by onResume in the 1100 branch before the request is made. If arguments
        // were null they are null, and JSONObject.put with a null value removes the key instead of
        // sending it.
        val map = JSONObject()
        map.put("memberInfoId", memberInfoId)
        map.put("memberOrderId", memberOrderId)
        return map
    }

    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        // Unlike findCouponCodeList, a non-200 reply here is ignored without a toast.
        if (t.code == 200) {
            if (t.data!!.couponList.isEmpty()) return
            youHuiJuanAdapter?.setData(t.data!!.couponList)
            youHuiJuanAdapter?.notifyDataSetChanged()
        }
    }

    override fun youHuiJuan(): JSONObject {
        val map = JSONObject()
        // The member ID comes from the "id" preference, not from the fragment arguments.
        map.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, ("id")))
        return map
    }

    /**
     * Set in initMyView; a response arriving before that would throw, because ?. does not guard an
     * uninitialised lateinit.
     */
    private lateinit var youHuiJuanAdapter: YouHuiJuanAdapter
    /**
     * Both keep -1 unless the 1100 branch of onResume overwrites them.
     */
    private var memberInfoId: Int? = -1
    private var memberOrderId: Int? = -1
    private var YouHuiJuanFragmentTag: Int? = -1

    companion object {
        /**
         * Shared singletons; the presenter is the same object for every instance of this fragment.
         */
        var insctence = YouHuiJuanFragment()
        var youHuiJuanfPresenter = YouHuiJuanfPresenter()
    }

    override fun createPresenter(): YouHuiJuanfPresenter? {
        return youHuiJuanfPresenter
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Only tag 1100 shows the no-coupon button and sends the order-specific request. Any other
        // value, such as 0 from a missing key, -1 or null, hides the button and requests the
        // member's full list.
        when (YouHuiJuanFragmentTag) {
            1100 -> {
                requireView().findViewById<Button>(R.id.youhuijuan_no_bt).visibility = View.VISIBLE
                memberInfoId = arguments?.getInt("memberInfoId")
                memberOrderId = arguments?.getInt("memberOrderId")
                youHuiJuanfPresenter.findCouponCodeList(this)
            }
            else -> {
                requireView().findViewById<Button>(R.id.youhuijuan_no_bt).visibility = View.GONE
                youHuiJuanfPresenter.youHuiJuan(this)
            }
        }

    }

    override fun initMyView(view: View) {
        requireView().findViewById<Button>(R.id.youhuijuan_no_bt).setOnClickListener(this)
        youHuiJuanAdapter = YouHuiJuanAdapter(context, 1)
        requireView().findViewById<RecyclerView>(R.id.youhuijuan_f_rlv).layoutManager = (LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.youhuijuan_f_rlv).adapter = youHuiJuanAdapter
        youHuiJuanAdapter.setOnItemClickListener(this)
        // onResume branches on this value, so it relies on initMyView having run before it.
        YouHuiJuanFragmentTag = arguments?.getInt("YouHuiJuanFragmentTag")
    }

    override fun initView(): Int {
        return R.layout.fragment_you_hui_juan
    }

}
