/*
 * Shows a list whose adapter depends on an int argument. initMyView sets a linear layout manager
 * and reads "TongGaoFragmentTag" from the arguments, and onResume uses that value to pick an
 * adapter. The presenter comes from a companion instance that every instance shares.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import com.example.administrator.yuexing20.fragment.fragment_adapter.DingDanAdapter
import com.example.administrator.yuexing20.fragment.fragment_adapter.GongGaoAdapter
import com.example.administrator.yuexing20.fragment.fragment_adapter.JiaoYiAdapter
import com.example.administrator.yuexing20.fragment.presenter.TongGaofragmentPre
import kotlinx.android.synthetic.main.fragment_bus.*

class TongGaoFragment : BaseFragment<TongGaofragmentCon.IView, TongGaofragmentPre>() {
    // Becomes null when the fragment has no arguments, because the safe call yields null; no when
    // branch then matches.
    private var argument: Int? = -1
    override fun initView(): Int {
        return R.layout.fragment_bus
    }

    override fun initMyView(view: View) {
        tong_gao_f_rlv.layoutManager = LinearLayoutManager(context)
        // Read here, so onResume relies on initMyView having run first.
        argument = arguments?.getInt("TongGaoFragmentTag", -1)
    }

    override fun createPresenter(): TongGaofragmentPre? {
        return busfragmentpre
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        // Each resume installs a fresh adapter; for example, argument 1 creates a new
        // DingDanAdapter every time. Values other than 0 to 2, including the default -1, leave the
        // list's adapter unchanged.
        when (argument) {
            0 -> tong_gao_f_rlv.adapter = GongGaoAdapter()
            1 -> tong_gao_f_rlv.adapter = DingDanAdapter()
            2 -> tong_gao_f_rlv.adapter = JiaoYiAdapter()
        }
    }


    companion object {
        /**
         * Created once when the companion is first used, and shared across callers.
         */
        var insctence: TongGaoFragment = TongGaoFragment()
        var busfragmentpre: TongGaofragmentPre = TongGaofragmentPre()
    }

}
