/*
 * A message-centre page with three category rows; each row sends its click to onClick, which maps
 * it to a category number 0, 1 or 2. The root view is registered with FragmentKeyBak, so a back
 * key press reaches onkeyDown, which hands it to the hosting activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.FragmentKeyBackListener
import com.example.administrator.yuexing20.fragment.FragmentKeyBak
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.presenter.XiaoXifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_xiao_xi.*

class XiaoXiFragment : BaseFragment<XiaoXifragmentCon.IView, XiaoXifragmentPre>(),FragmentKeyBackListener {

    // Throws if the fragment is no longer attached to an activity when the key arrives.
    override fun onkeyDown() {
        activity!!.onBackPressed()
    }

    companion object {
        var insctence = XiaoXiFragment()
    }
    // Unlike the complaint pages, a new presenter is built on each call instead of being kept in
    // the companion.
    override fun createPresenter(): XiaoXifragmentPre? {
       return XiaoXifragmentPre()
    }

    override fun initView(): Int {
       return R.layout.fragment_xiao_xi
    }
    override fun initData() {
    }

    override fun initMyView(view: View) {
        xiao_xi_gong_gao_lv.setOnClickListener(this)
        xiao_xi_jiao_yi_lv.setOnClickListener(this)
        xiao_xi_ti_xing_lv.setOnClickListener(this)

        // Registering on the root view ties back key handling to this fragment's own view
        // hierarchy.
        FragmentKeyBak.setFragmentKeyBackListener(view, this)

    }

    // Every category currently only reports that there are no messages
    private fun uploadeTongGaoFragment(tongGaoFragmentTag:Int){

        ToastUtils.showLongToast(context!!, "暂无消息通知")
     }

    override fun onClick(v: View?) {

        // Matching is against the synthetic view references, so only clicks on these three rows
        // pick a category, and any other view falls through to the empty branch.
        when(v){
            xiao_xi_gong_gao_lv ->{
                uploadeTongGaoFragment(0)
            }
            xiao_xi_jiao_yi_lv ->{
                uploadeTongGaoFragment(1)

            }
            xiao_xi_ti_xing_lv ->{
                uploadeTongGaoFragment(2)

            }
            else -> {

            }

        }
    }


}
