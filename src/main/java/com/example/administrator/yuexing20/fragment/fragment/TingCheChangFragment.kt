/*
 * Shows a parking screen with two text buttons, plus a full-screen popup that holds a list, and
 * sends every click to one handler. initMyView must run first: it inflates the popup layout, gives
 * its list a linear layout manager and adapter, and registers this fragment for button and item
 * clicks before building the PopupWindow. onClick then shows or dismisses the popup, or opens
 * SearchActivity, but only once BaseApplication.bdLocation has a non-empty city. Tapping a list
 * row opens TabBaseActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon
import com.example.administrator.yuexing20.fragment.myview.TingCheFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.TingCheChangfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_ting_che_chang.*
import kotlinx.android.synthetic.main.tingche_pop.view.*

class TingCheChangFragment : BaseFragment<TingCheChangfCon.IView, TingCheChangfPre>(), RlvItemClickListener<TingCheFRlvAdapter.ViewHoder> {
    // Created in initMyView and bound to the popup's list, with this fragment set as its item
    // listener.
    private lateinit var tingCheFRlvAdapter: TingCheFRlvAdapter
    // Inflated without a parent; onClick compares its child views to the clicked view by
    // reference.
    private lateinit var tingchePopupWindowView: View
    // Built last in initMyView, after all listeners are set, so it is assigned before any click
    // can reach onClick.
    private lateinit var popupWindow: PopupWindow

    // The bundle holds only tag 800, the same for every row and position.
    override fun onItemeClick(viewHolder: TingCheFRlvAdapter.ViewHoder, position: Int) {
        val bundle = Bundle()
        bundle.putInt("TabBaseActivityTag", 800)
        openActivity(TabBaseActivity::class.java, false, bundle)
    }

    override fun createPresenter(): TingCheChangfPre {
        // Returns the companion's shared presenter, so every instance of this fragment gets the
        // same object.
        return tingCheChangfPre
    }

    override fun onClick(v: View?) {
        if (v == tingche_f_chakan_tv) {
            // Anchored to the activity's decor view at bottom centre with zero offsets; the popup
            // is MATCH_PARENT in both directions, so it fills the window.
            popupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (v == tingche_f_mudidi_tv) {
            // A null location returns at once with the toast, and the next line does the same when
            // the city is null or empty.
            BaseApplication.bdLocation ?: return ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
            if (BaseApplication.bdLocation?.city.isNullOrEmpty()) return ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
            val bundle = Bundle()
            bundle.putInt("SearchActivityTag", 1001)
            // Unlike the row-click path, this call passes 2 to openActivity along with the bundle.
            openActivity(SearchActivity::class.java, false, 2, bundle)
        } else if (v == tingchePopupWindowView.tingcha_pop_image_finsh) {
            popupWindow.dismiss()
        } else if (v == tingchePopupWindowView.tingche_pop_mudidi_tv) {
            // Same location guard and launch as the page's destination button.
            BaseApplication.bdLocation ?: return ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
            if (BaseApplication.bdLocation?.city.isNullOrEmpty()) return ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
            val bundle = Bundle()
            bundle.putInt("SearchActivityTag", 1001)
            openActivity(SearchActivity::class.java, false, 2, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView(): Int {
        // Layout resource whose views the synthetic imports read as properties.
        return R.layout.fragment_ting_che_chang
    }

    override fun initMyView(view: View) {
        tingche_f_chakan_tv.setOnClickListener(this)
        tingche_f_mudidi_tv.setOnClickListener(this)
        /**创建popWindow*/
        tingchePopupWindowView = View.inflate(context, R.layout.tingche_pop, null)
        /**创建列表*/
        tingchePopupWindowView.tingche_f_rlv.layoutManager = LinearLayoutManager(context)
        tingCheFRlvAdapter = TingCheFRlvAdapter(context)
        /**按钮点击事件*/
        tingchePopupWindowView.tingcha_pop_image_finsh.setOnClickListener(this)
        tingchePopupWindowView.tingche_pop_mudidi_tv.setOnClickListener(this)
        // Attached after the popup's buttons get their listeners, and before the PopupWindow wraps
        // the view.
        tingchePopupWindowView.tingche_f_rlv.adapter = tingCheFRlvAdapter
        // Row taps come back to onItemeClick.
        tingCheFRlvAdapter.setOnItemClickListener(this)
        /**创建popWindow*/
        popupWindow = PopupWindow(tingchePopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


    }


    override fun initData() {
    }

    companion object {
        /**
         * Both objects are created once, when the companion is first used, and are shared by all
         * callers.
         */
        var insctence: TingCheChangFragment = TingCheChangFragment()
        var tingCheChangfPre: TingCheChangfPre = TingCheChangfPre()
    }


}
