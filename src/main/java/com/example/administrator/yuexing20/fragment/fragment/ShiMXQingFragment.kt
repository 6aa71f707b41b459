/*
 * Verification step of the settings flow. Once the yanzheng_check radio button becomes checked,
 * the shezhi_fragment container switches to the shared XiuGaiMiMaFragment instance. The presenter
 * is a single BasefPre held in the companion object.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BasefCon
import com.example.administrator.yuexing20.fragment.presenter.BasefPre

import kotlinx.android.synthetic.main.fragment_shi_mxqing.*

class ShiMXQingFragment : BaseFragment<BasefCon.IView, BasefPre>(), RadioGroup.OnCheckedChangeListener {



    override fun initView(): Int {
        return R.layout.fragment_shi_mxqing
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        yanzheng_rg.setOnCheckedChangeListener(this)
    }

    override fun createPresenter(): BasefPre = basefPre
    override fun onClick(v: View?) {
    }

    // Any other checked id is ignored. The listener fires only on changes, so re-selecting an
    // already checked button does not switch the fragment again.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.yanzheng_check->uploadFragmentView(R.id.shezhi_fragment,XiuGaiMiMaFragment.insctence,false)
        }
    }



    companion object {
        var insctence: ShiMXQingFragment = ShiMXQingFragment()
        var basefPre: BasefPre = BasefPre()

    }
}
