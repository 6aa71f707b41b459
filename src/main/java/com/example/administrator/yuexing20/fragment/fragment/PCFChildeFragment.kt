/*
 * Shows one of several child screens inside a shared container, chosen by the integer stored under
 * "TAG" in this fragment's arguments. initMyView reads that tag once, then uploadChildView sets
 * the title text and hands the matching singleton fragment to uploadChildFragmentView. The back
 * image returns through the host activity's back handling. The caller must set the arguments
 * before the view is built, as PersonalCFragment does through the shared instance below.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PCFCfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.PCFCfragmentPre

class PCFChildeFragment : BaseFragment<PCFCfragmentCon.IView, PCFCfragmentPre>() {
    override fun initView(): Int {
        return R.layout.fragment_pcfchilde
    }

    companion object {
        /**
         * Single shared instance that callers set up through its arguments before showing it.
         */
        var insctence: PCFChildeFragment = PCFChildeFragment()
    }

    override fun createPresenter(): PCFCfragmentPre? {
        return PCFCfragmentPre()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Tags 0, 1, 3, 4, 5 and 6 each have a branch. Tag 2, any other number and null match nothing,
     * so the title and container stay as the layout defines them.
     */
    private fun uploadChildView(fragmentTag: Int?) {
        when {
            fragmentTag == 0 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "订单分类"
                //订单
                uploadChildFragmentView(R.id.pcfchilde_fragment, OrderForGoodsFragment.insctence.apply {
                    // The order screen gets a fresh bundle with -1 under
                    // "orderForGoodsFragmentTag" on every visit, replacing any arguments already
                    // on that shared instance.
                    val bundle = Bundle()
                    bundle.putInt("orderForGoodsFragmentTag", -1)
                    arguments = bundle
                }, false)
            }
            fragmentTag == 1 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "客服中心"
                //客服中心
                uploadChildFragmentView(R.id.pcfchilde_fragment, KeFuFragment.insctence, false)
            }
            fragmentTag == 3 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "投诉"
                //投诉
                uploadChildFragmentView(R.id.pcfchilde_fragment, TouSuFragment.insctence, false)

            }
            fragmentTag == 4 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "设置"
                //设置
                uploadChildFragmentView(R.id.pcfchilde_fragment, SheZhiFragment.insctence, false)
            }
            fragmentTag == 5 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "我的钱包"
                //我的钱包
                uploadChildFragmentView(R.id.pcfchilde_fragment, MyWalletFragment.insctence, false)
            }
            fragmentTag == 6 -> {
                view!!.findViewById<TextView>(R.id.pcf_title).text = "编辑资料"
                //编辑资料
                uploadChildFragmentView(R.id.pcfchilde_fragment, ChangeUserTileFragment.insctence, false)
            }
        }
    }


    override fun initMyView(view: View) {
        // If arguments exist but lack "TAG", Bundle.getInt returns 0 and the order screen opens.
        // Only missing arguments pass null.
        uploadChildView(arguments?.getInt("TAG"))
        this.view!!.findViewById<ImageView>(R.id.pcfchide_image_finsh).setOnClickListener(this)


    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            // when compares v with the view found by this id, so only that exact image triggers
            // the back action.
            view?.findViewById<ImageView>(R.id.pcfchide_image_finsh) -> activity!!.onBackPressed()
        }
    }

}
