/*
 * Intra-city ride list with a filter drop-down. Tapping the filter label toggles a full-screen
 * popup anchored under shi_nei_rl. Picking one of four radio buttons in the popup copies that
 * button's text onto the label and closes the popup. The popup view and window are built once in
 * initMyView and kept in fields.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShiNeiSFCfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ShiNeiSFCfragmentPre

import kotlinx.android.synthetic.main.fragment_shi_nei_sfc.*

class ShiNeiSFCFragment : BaseFragment<ShiNeiSFCfragmentCon.IView, ShiNeiSFCfragmentPre>(), RadioGroup.OnCheckedChangeListener {


    override fun initView(): Int=R.layout.fragment_shi_nei_sfc

    override fun initData() {

    }

    override fun initMyView(view: View) {
        shi_nei_xuantiaojian_tv.setOnClickListener(this)
        shi_nei_rlv.layoutManager=LinearLayoutManager(getContext())
        mView = View.inflate(getContext(), R.layout.shinei_pop, null)
        mView?.findViewById<RadioGroup>(R.id.shi_nei_rg)?.setOnCheckedChangeListener(this)
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The default choice is checked only after popupWindow exists, because check fires
        // onCheckedChanged, which dereferences popupWindow with !!. The label therefore starts
        // with rb1's text.
        mView?.findViewById<RadioGroup>(R.id.shi_nei_rg)?.check(R.id.shi_nei_rb1)
    }

    override fun createPresenter(): ShiNeiSFCfragmentPre? = ShiNeiSFCfragmentPre()
    var mView: View? = null
    var popupWindow: PopupWindow? = null

    override fun onClick(v: View?) {
        when (v) {
            shi_nei_xuantiaojian_tv -> {
                // Relies on initMyView having created popupWindow; the same tap opens or closes
                // it.
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                } else {
                    popupWindow!!.showAsDropDown(shi_nei_rl, 0, 0)
                }

            }

        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.shi_nei_rb1 -> shi_nei_xuantiaojian_tv.text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb1)?.text
            R.id.shi_nei_rb2 -> shi_nei_xuantiaojian_tv.text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb2)?.text
            R.id.shi_nei_rb3 -> shi_nei_xuantiaojian_tv.text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb3)?.text
            R.id.shi_nei_rb4 -> shi_nei_xuantiaojian_tv.text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb4)?.text

        }
        // Runs on every checked change, including the initial check in initMyView, when the popup
        // is not yet showing.
        popupWindow!!.dismiss()
    }

    companion object {
        var insctence=ShiNeiSFCFragment()
    }
}
