/*
 * Lists customer-service phone numbers in a RecyclerView and dials one when its row is tapped.
 * initMyView attaches a KeFuAdapter and registers the fragment as its item-click listener, and
 * onItemClick passes that row's number to CallPhoneUtils.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.adapter.KeFuAdapter
import com.example.administrator.yuexing20.adapter.KeFuOnItemClickListner
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon
import com.example.administrator.yuexing20.fragment.presenter.KeFufragmentPre
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils

class KeFuFragment : BaseFragment<KeFufragmentCon.IView, KeFufragmentPre>(), KeFuOnItemClickListner {

    override fun onItemClick(viewhodler: KeFuAdapter.ViewHodler, position: Int) {
        // The number comes from the tag of the row's kefu_dianhua_tv, not its visible text, so the
        // adapter has to set that tag.
        CallPhoneUtils.callPhone(mActivity,viewhodler.kefu_dianhua_tv.tag.toString())
    }

    override fun createPresenter(): KeFufragmentPre ? {
        // A new presenter is created on each call, unlike JiFenFragment, which shares one.
        return KeFufragmentPre()
    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.kefu_dianhua_rlv)
                .layoutManager = LinearLayoutManager(context)
        val keFuAdapter = KeFuAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.kefu_dianhua_rlv)
                .adapter = keFuAdapter
        keFuAdapter.setOnItmeClickListener(this)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_ke_fu
    }

    override fun onClick(v: View?) {
    }
    companion object {
        var insctence = KeFuFragment()
    }
}
