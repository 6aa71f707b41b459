/*
 * Lists the signed-in member's complaints in a RecyclerView, with a radio group switching between
 * status 0 and status 1. Choosing a tab stores the status and hands this view to the shared
 * presenter; findcomplainInfoList() builds the request body from that status, and
 * findcomplainInfoList(t) puts the reply into the adapter. Tapping a row copies the complaint's
 * id, content and modify date into the arguments of the shared TouSuJMFragment instance, then
 * shows that fragment in the child container.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.myview.TouSuItemClickListener
import com.example.administrator.yuexing20.fragment.myview.TouSuWcRlvAdapter
import com.example.administrator.yuexing20.fragment.presenter.TouSufragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_tou_su.*
import org.json.JSONObject
import java.util.ArrayList

class TouSuFragment : BaseFragment<TouSufragmentCon.IView, TouSufragmentPre>(),
    TouSufragmentCon.IView,
    RadioGroup.OnCheckedChangeListener, TouSuItemClickListener {
    /**
     * The clicked row's item is carried as the tag of its tou_su__adapter_wancheng_tv view, so the
     * adapter must set that tag for every bound row or this cast fails.
     */
    override fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder, position: Int) {
        val complainInfoList =
            viewHolder.tou_su__adapter_wancheng_tv.getTag() as findcomplainInfoListEnt.ComplainInfoList
        val fragment = TouSuJMFragment.insctence
        val bundle = Bundle()
        // These keys must match what TouSuJMFragment reads: the int id goes into its detail
        // request, and the two strings are shown as they are. Each !! throws if the row's item
        // lacks that field.
        bundle.putInt("complainInfoId", complainInfoList.id!!)
        bundle.putString("complaintContent", complainInfoList.complaintContent!!)
        bundle.putString("modifyDate", complainInfoList.modifyDate!!)
        // The detail fragment is one shared instance, so each tap replaces the arguments left by
        // the previous row.
        fragment.arguments = bundle
        uploadFragmentView(R.id.pcfchilde_fragment,fragment,true)
    }


    override fun findcomplainInfoList(t: HttpInEnty<findcomplainInfoListEnt>) {
        if (t.code == 200) {
            // Every 200 reply refreshes the list, for the 处理中 (0) and the 已处理 (1) tab alike.
            // A null complainInfoList in the reply makes this cast throw.
            touSuAdapter.setData(t.data?.complainInfoList as MutableList<findcomplainInfoListEnt.ComplainInfoList>)
            touSuAdapter.notifyDataSetChanged()
            ToastUtils.showLongToast(context!!, t.msg)
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    override fun findcomplainInfoList(): JSONObject {
        val json = JSONObject()
        // The member id is the int stored under preference key "id", so a member must have been
        // saved there before this request makes sense.
        json.put(
            "memberInfoId",
            SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")
        )
        // Page 0 with size 10 asks for only the first ten complaints of the chosen status, and no
        // later page is ever requested.
        json.put("page", 0)
        json.put("status", status)
        json.put("size", 10)
        return json
    }

    companion object {
        /**
         * One fragment and one presenter live here for the whole process, and createPresenter
         * hands back this same presenter every time.
         */
        var insctence = TouSuFragment()
        var touSufragmentPre = TouSufragmentPre()
    }
    private lateinit var touSuAdapter:TouSuWcRlvAdapter
    /**
     * Starts at -1 but initMyView sets 0 before the first request; afterwards rb1 means 1 and rb2
     * means 0.
     */
    private var status:Int?=-1
    override fun onClick(v: View?) {

    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.tou_su_f_rb1 -> {
                status=1
                touSufragmentPre.findcomplainInfoList(this)

            }
            R.id.tou_su_f_rb2 -> {
                status=0
                touSufragmentPre.findcomplainInfoList(this)
            }
            else -> {
            }
        }
    }

    override fun createPresenter(): TouSufragmentPre {
       return touSufragmentPre
    }


    override fun initView(): Int {
       return R.layout.fragment_tou_su
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        tou_su_f_rlv.setLayoutManager(LinearLayoutManager(context));
        // The default tab is checked before the listener is attached, so this call triggers no
        // load; the first load is started explicitly at the end of initMyView.
        tou_su_f_rg.check(R.id.tou_su_f_rb2)
        tou_su_f_rg.setOnCheckedChangeListener(this)
        val complainInfoList=ArrayList<findcomplainInfoListEnt.ComplainInfoList>()
        // The adapter begins with an empty list and shows rows only once a 200 reply arrives.
        touSuAdapter= TouSuWcRlvAdapter(context,complainInfoList)
        tou_su_f_rlv.setAdapter(touSuAdapter)
        touSuAdapter.setOnItemClickListener(this)

        status =0
        touSufragmentPre.findcomplainInfoList(this)
    }
}
