/*
 * Lets the user pick an area and a parking spot from two four-column grids, then checks both picks
 * when the submit button is pressed. initMyView wires the views. Each grid adapter's click
 * callback stores a label for the tapped position, shows it in a TextView, and tells the adapter
 * which index is selected before redrawing. onClick reads only those two stored labels, so a pick
 * has to come through the callbacks before submit passes. The presenter comes from the companion
 * object, so every instance shares it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon
import com.example.administrator.yuexing20.fragment.myview.YuDingCheWFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.YuDingQuFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.YuDingfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

class YuDingFragment : BaseFragment<YuDingfCon.IView, YuDingfPre>() ,RadioGroup.OnCheckedChangeListener{
    /**
     * Both values live in the companion object, so they are created once per process, and
     * createPresenter returns the same yuDingfPre to every instance of this fragment.
     */
    companion object {
        var insctence = YuDingFragment()
        var yuDingfPre = YuDingfPre()
    }

    override fun createPresenter(): YuDingfPre {
        return yuDingfPre
    }

    private lateinit var yuDingQuFRlvAdapter:YuDingQuFRlvAdapter
    private lateinit var yuDingCheWFRlvAdapter:YuDingCheWFRlvAdapter
    private var yuDingQuText = ""
    private var yuDingCheWText = ""

    override fun initMyView(view: View) {
        requireView().findViewById<Button>(R.id.yuding_f_tijiao_btn).setOnClickListener(this)

        requireView().findViewById<RadioGroup>(R.id.yuding_f_rg).setOnCheckedChangeListener(this)
        // The listener is attached first, so checking the first button here makes onCheckedChanged
        // run once during setup.
        requireView().findViewById<RadioGroup>(R.id.yuding_f_rg).check(R.id.yuding_f_rb1)

        requireView().findViewById<RecyclerView>(R.id.yuding_quyu_rlv).layoutManager = GridLayoutManager(context,4)
        requireView().findViewById<RecyclerView>(R.id.yuding_chewei_rlv).layoutManager = GridLayoutManager(context,4)
        // Both labels are cleared whenever the view is built, because these fields outlive the
        // view on this fragment object. Without this, a label from an earlier view would let
        // submit pass with nothing shown as picked.
        yuDingQuText = ""
        yuDingCheWText = ""
        yuDingQuFRlvAdapter = YuDingQuFRlvAdapter(context)
        yuDingCheWFRlvAdapter = YuDingCheWFRlvAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.yuding_quyu_rlv).adapter = yuDingQuFRlvAdapter
        requireView().findViewById<RecyclerView>(R.id.yuding_chewei_rlv).adapter = yuDingCheWFRlvAdapter
        yuDingQuFRlvAdapter.setOnItemClickListener(object :RlvItemClickListener<YuDingQuFRlvAdapter.ViewHoder>{
            override fun onItemeClick(viewHolder: YuDingQuFRlvAdapter.ViewHoder, position: Int) {
                // The label comes from the adapter position; for example, tapping the third cell
                // (position 2) gives "第2个". Any tap leaves it non-empty, which is all that onClick
                // checks.
                yuDingQuText = "第"+position+"个"
                requireView().findViewById<TextView>(R.id.yuding_f_quyu_tv).text = yuDingQuText
                //设置选中的下标
                yuDingQuFRlvAdapter.setPosstion(position)
                //刷新数据
                yuDingQuFRlvAdapter.notifyDataSetChanged()
            }
        })
        yuDingCheWFRlvAdapter.setOnItemClickListener(object :RlvItemClickListener<YuDingCheWFRlvAdapter.ViewHoder>{
            override fun onItemeClick(viewHolder: YuDingCheWFRlvAdapter.ViewHoder, position: Int) {
                yuDingCheWText = "第"+position+"个"
                requireView().findViewById<TextView>(R.id.yuding_f_chewei_tv).text = yuDingCheWText

                //设置选中的下标
                yuDingCheWFRlvAdapter.setPosstion(position)
                //刷新数据
                yuDingCheWFRlvAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the submit button is handled. The area check runs first, so with neither picked
        // only the area toast shows and the method returns.
        if (v == requireView().findViewById<Button>(R.id.yuding_f_tijiao_btn)) {
            if (yuDingQuText.isEmpty()) {
                ToastUtils.showLongToast(context!!,"请选择区域")
                return
            }
            if (yuDingCheWText.isEmpty()) {
                ToastUtils.showLongToast(context!!,"请选择车位")
                return
            }
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_yu_ding
    }
    override fun initData() {

    }



    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

    }

}
