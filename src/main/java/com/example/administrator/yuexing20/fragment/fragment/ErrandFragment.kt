/*
 * Lets the user pick the two ends of an errand, the fahuo and the shouhuo address, and opens
 * TabBaseActivity with them, while a radio group switches between two panels. Addresses come
 * either from a full-screen popup list of frequent addresses loaded through the presenter, or from
 * TabBaseActivity returning with result code 808. The text of the fahuo_dizhi_tv and
 * shouhuo_dizhi_tv views holds each address, and their view tags hold the matching zuobiao string.
 * errandfragmentPreTag carries which side is being picked from onClick to onItemeClick. initMyView
 * must run before any click, since the popup fields are lateinit.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.fragment.myview.DiZhiFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.ErrandfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import kotlinx.android.synthetic.main.fragment_errand.view.*
import kotlinx.android.synthetic.main.yuding_dizhi_window.view.*

import org.json.JSONObject

/**
 * The fragment serves as its own click, radio-group and list-item listener, and as the view side
 * of the presenter contract.
 */
class ErrandFragment : BaseFragment<ErrandfragmentCon.IView, ErrandfragmentPre>(), View.OnClickListener,ErrandfragmentCon.IView, RadioGroup.OnCheckedChangeListener, RlvItemClickListener<DiZhiFRlvAdapter.ViewHoder> {
    /**
     * Built once in initMyView; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var diZhipopupView:View
    private lateinit var diZhipopupWindow:PopupWindow
    // 0: the picked address is the sender side, 1: the picked address is the receiver side
    private var errandfragmentPreTag = -1
    /**
     * Receives the frequent-address list in findFrequentlyAddress(t) and feeds the popup's
     * RecyclerView.
     */
    private lateinit var diZhiFRlvAdapter: DiZhiFRlvAdapter

    companion object {
        /**
         * Held in the companion, so createPresenter hands this same presenter object to every
         * instance of the fragment.
         */
        var errandfragmentPre : ErrandfragmentPre = ErrandfragmentPre()
        var insctence : ErrandFragment = ErrandFragment()
    }

    override fun createPresenter(): ErrandfragmentPre {
        return errandfragmentPre
    }

    /**
     * Sets up every listener and the popup, which the click and item handlers depend on.
     */
    override fun initMyView(view: View) {
        view.daigou_lainxiren_tv.setOnClickListener(this)
        view.daigou_dizhi_tv.setOnClickListener(this)
        view.errand_shouhuo_ll.setOnClickListener(this)
        view.errand_fahuo_ll.setOnClickListener(this)
        view.errand_daigou_xia_btn.setOnClickListener(this)
        view.errand_rg.setOnCheckedChangeListener(this)
        // The listener is attached first, so this check goes through onCheckedChanged; the two
        // lines below set the same visibilities directly.
        view.errand_rg.check(R.id.errand_rb1)

        // Start the tags as empty strings so the later tag.toString() reads see a string even
        // before any address was picked.
        view.fahuo_dizhi_tv.tag = ""
        view.shouhuo_dizhi_tv.tag = ""

        view.errand_daigou_ll.visibility = View.GONE
        view.errand_paotui_ll.visibility = View.VISIBLE


        diZhipopupView = View.inflate(context, R.layout.yuding_dizhi_window, null)
        diZhipopupView.dizhi_window_dismis.setOnClickListener(this)
        diZhipopupView.order1_rlv.layoutManager = LinearLayoutManager(context)
        diZhiFRlvAdapter = DiZhiFRlvAdapter(context)
        diZhipopupView.order1_rlv.adapter = diZhiFRlvAdapter
        diZhiFRlvAdapter.setOnItemClickListener(this)
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        diZhipopupWindow = PopupWindow(diZhipopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Fills one side, or opens TabBaseActivity with both sides once the other is already set.
     * Example: with tag 0 and shouhuo_dizhi_tv empty, the picked row only fills the fahuo views;
     * with shouhuo set, the row becomes start and the shouhuo views become end, and tag 809 is
     * sent.
     */
    override fun onItemeClick(viewHolder: DiZhiFRlvAdapter.ViewHoder, position: Int) {
        // Close the list before updating the views or leaving for another activity.
        if (diZhipopupWindow.isShowing) {
            diZhipopupWindow.dismiss()
        }
        when (errandfragmentPreTag) {
            0 -> {
                // The emptiness check is on the opposite side, shouhuo, to decide between storing
                // the pick and completing the pair.
                val text: CharSequence? = requireView().shouhuo_dizhi_tv.text
                if (text==null || text.isEmpty()){
                    requireView().fahuo_dizhi_tv.text = viewHolder.dizhi_dizhi_tv.text
                    requireView().fahuo_dizhi_tv.tag = viewHolder.dizhi_dizhi_tv.tag
                    requireView().fahuo_lianxiren_tv.text =  viewHolder.dizhi_lianxiren_tv.text
                }else{
                    val ent = ShouFaDiZhiEnt()
                    ent.startAddress = viewHolder.dizhi_dizhi_tv.text.toString()
                    ent.startPoint = viewHolder.dizhi_dizhi_tv.tag.toString()
                    ent.fahuoName = viewHolder.dizhi_lianxiren_tv.text.toString()
                    ent.endAddress = requireView().shouhuo_dizhi_tv.text.toString()
                    ent.endPoint = requireView().shouhuo_dizhi_tv.tag.toString()
                    ent.shouhuoName = requireView().shouhuo_lianxiren_tv.text.toString()

                    val bundle = Bundle()
                    bundle.putInt("TabBaseActivityTag", 809)
                    bundle.putParcelable("ShouFaDiZhiEnt", ent)
                    // No request code is passed here, so this launch never reaches
                    // onActivityResult.
                    openActivity(TabBaseActivity::class.java, false, bundle)
                }



            }
            // Mirror of case 0: the pick fills the shouhuo views, or becomes the end point when
            // fahuo is already set.
            1 -> {
                val text: CharSequence? = requireView().fahuo_dizhi_tv.text
                if (text==null || text.isEmpty()){
                    requireView().shouhuo_dizhi_tv.text = viewHolder.dizhi_dizhi_tv.text
                    requireView().shouhuo_dizhi_tv.tag = viewHolder.dizhi_dizhi_tv.tag
                    requireView().shouhuo_lianxiren_tv.text =  viewHolder.dizhi_lianxiren_tv.text
                }else{
                    val ent = ShouFaDiZhiEnt()
                    ent.startAddress = requireView().fahuo_dizhi_tv.text.toString()
                    ent.startPoint = requireView().fahuo_dizhi_tv.tag.toString()
                    ent.fahuoName = requireView().fahuo_lianxiren_tv.text.toString()
                    ent.endAddress = viewHolder.dizhi_dizhi_tv.text.toString()
                    ent.endPoint = viewHolder.dizhi_dizhi_tv.tag.toString()
                    ent.shouhuoName = viewHolder.dizhi_lianxiren_tv.text.toString()

                    val bundle = Bundle()
                    bundle.putInt("TabBaseActivityTag", 809)
                    bundle.putParcelable("ShouFaDiZhiEnt", ent)
                    openActivity(TabBaseActivity::class.java, false, bundle)
                }


            }
        }

    }

    /**
     * Matches v by identity against the fragment's views and the popup's dismiss view.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().daigou_lainxiren_tv -> {
                errandfragmentPreTag = 1
                // The popup shows before the request runs, so it lists the adapter's previous data
                // until findFrequentlyAddress(t) updates it.
                diZhipopupWindow.showAtLocation(view,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
                // daigou_lainxiren_tv sets tag 1 and daigou_dizhi_tv sets tag 0, so they pick for
                // the shouhuo and fahuo sides respectively.
                errandfragmentPre.findFrequentlyAddress(this)
            }
            requireView().daigou_dizhi_tv -> {
                errandfragmentPreTag = 0
                diZhipopupWindow.showAtLocation(view,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
                errandfragmentPre.findFrequentlyAddress(this)
            }
            // Both rows send the current state of both sides, whether filled or empty, and differ
            // only in which side's emptiness picks the tag and in the request code.
            requireView().errand_fahuo_ll, requireView().errand_shouhuo_ll -> {
                val bundle = Bundle()
                if(v==requireView().errand_shouhuo_ll){
                    val ent = ShouFaDiZhiEnt()
                    ent.startAddress = requireView().fahuo_dizhi_tv.text.toString()
                    ent.startPoint = requireView().fahuo_dizhi_tv.tag.toString()
                    ent.endAddress = requireView().shouhuo_dizhi_tv.text.toString()
                    ent.endPoint = requireView().shouhuo_dizhi_tv.tag.toString()
                    ent.fahuoName = requireView().fahuo_lianxiren_tv.text.toString()
                    ent.shouhuoName = requireView().shouhuo_lianxiren_tv.text.toString()
                    bundle.putParcelable("ShouFaDiZhiEnt", ent)
                    val text: CharSequence? = requireView().fahuo_dizhi_tv.text
                    // Tag is 804 when the other side, fahuo, is still empty, else 806. Example:
                    // fahuo already filled gives 806.
                    val tabBaseActivityTag = if(text==null || text.isEmpty()){
                        804
                    }else{
                        806
                    }
                    bundle.putInt("TabBaseActivityTag",tabBaseActivityTag)
                    // Request code 817 routes the returned address to the shouhuo views in
                    // onActivityResult.
                    openActivity(TabBaseActivity::class.java,false,817,bundle)
                }
                if(v==requireView().errand_fahuo_ll){
                    val ent = ShouFaDiZhiEnt()
                    ent.startAddress = requireView().fahuo_dizhi_tv.text.toString()
                    ent.startPoint = requireView().fahuo_dizhi_tv.tag.toString()
                    ent.endAddress = requireView().shouhuo_dizhi_tv.text.toString()
                    ent.endPoint = requireView().shouhuo_dizhi_tv.tag.toString()
                    ent.fahuoName = requireView().fahuo_lianxiren_tv.text.toString()
                    ent.shouhuoName = requireView().shouhuo_lianxiren_tv.text.toString()
                    bundle.putParcelable("ShouFaDiZhiEnt", ent)
                    val text: CharSequence? = requireView().shouhuo_dizhi_tv.text
                    val tabBaseActivityTag = if(text==null || text.isEmpty()){
                        804
                    }else{
                        806
                    }
                    bundle.putInt("TabBaseActivityTag",tabBaseActivityTag)
                    // Request code 807 routes the returned address to the fahuo views in
                    // onActivityResult.
                    openActivity(TabBaseActivity::class.java,false,807,bundle)
                }
            }
            diZhipopupView.dizhi_window_dismis->{
                diZhipopupWindow.dismiss()
            }
            // Opens TabBaseActivity with tag 805 and a fresh entity whose fields are left unset.
            requireView().errand_daigou_xia_btn->{
                val bundle = Bundle()
                bundle.putInt("TabBaseActivityTag", 805)
                val ent = ShouFaDiZhiEnt()
                bundle.putParcelable("ShouFaDiZhiEnt", ent)
                openActivity(TabBaseActivity::class.java, false, bundle)
            }

            else -> {
            }
        }
    }


    /**
     * Only result code 808 is handled, and the request code chooses the side: 807 fills fahuo and
     * 817 fills shouhuo. Each side takes the extras "dizhi" as text, "zuobiao" as the tag and
     * "lianxiren" as the contact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 807 && resultCode == 808){
            // A missing Intent ends the method, so neither side is updated for this result.
            if(data == null) return
            requireView().fahuo_dizhi_tv.text = data.extras.getString("dizhi")
            requireView().fahuo_dizhi_tv.tag = data.extras.getString("zuobiao")
            requireView().fahuo_lianxiren_tv.text = data.extras.getString("lianxiren")
        }

        if(requestCode == 817 && resultCode == 808){
            if(data == null) return
            requireView().shouhuo_dizhi_tv.text = data.extras.getString("dizhi")
            requireView().shouhuo_dizhi_tv.tag = data.extras.getString("zuobiao")
            requireView().shouhuo_lianxiren_tv.text = data.extras.getString("lianxiren")
        }
    }

    /**
     * rb1 shows errand_paotui_ll and rb2 shows errand_daigou_ll, each hiding the other; other ids
     * change nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.errand_rb1 -> {
                requireView().errand_daigou_ll.visibility = View.GONE
                requireView().errand_paotui_ll.visibility = View.VISIBLE
            }
            R.id.errand_rb2 -> {
                requireView().errand_daigou_ll.visibility = View.VISIBLE
                requireView().errand_paotui_ll.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_errand
    }

    /**
     * Dismisses the popup so it is not left showing while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        diZhipopupWindow.dismiss()
    }

    /**
     * On code 200 the toast shows msg and the adapter's list is replaced; on any other code only
     * the toast shows. The !! throws when data or frequentlyAddressList is null.
     */
    override fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if(t.code==200){
            ToastUtils.showLongToast(context!!,t.msg)
            diZhiFRlvAdapter.setData(t.data?.frequentlyAddressList!!)
            diZhiFRlvAdapter.notifyDataSetChanged()
        }else{
            ToastUtils.showLongToast(context!!,t.msg)
        }
    }

    /**
     * Builds the request parameters: memberInfoId is the int stored under the key "id" in shared
     * preferences.
     */
    override fun findFrequentlyAddress(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        return jsonObject
    }


}
