/*
 * Lists the member's past invoices and opens the details screen for a tapped one. initMyView sets
 * up the RecyclerView and its adapter and registers this fragment as the item listener. Each
 * onResume asks the shared presenter for the list, using a body built from the member id stored in
 * shared preferences, and the reply is handed to the adapter. A tap reads the receipt id from the
 * tag on the row's view and passes it in a Bundle to KaiPiaoxqActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.HistoryInvoiceFragmentRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.HtiFragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/*历史发票*/
class HistoryInvoiceFragment : BaseFragment<HTIFragmentCon.IView, HtiFragmentPre>(),HTIFragmentCon.IView, RlvItemClickListener<HistoryInvoiceFragmentRLVAdapter.ViewHodler> {
    override fun onItemeClick(viewHolder: HistoryInvoiceFragmentRLVAdapter.ViewHodler, position: Int) {
        val bundle = Bundle();
        // The tag is cast to Int, so the adapter must have stored an Int id on this view; a
        // missing or other-typed tag makes the cast throw.
        bundle.putInt("receiptInfoId",viewHolder.his_invoice_yikaipiao_tv.tag as Int);
        openActivity(KaiPiaoxqActivity::class.java,false,bundle)
    }

    /**
     * Set only in initMyView, so a reply arriving before the view is built would throw on access.
     */
    private lateinit var historyInvoiceFragmentRLVAdapter: HistoryInvoiceFragmentRLVAdapter;


    override fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
        if (t.code == 200) {
            // A null or empty list on success only shows the notice; the adapter keeps its earlier
            // rows, so they are not cleared.
            if (t.data == null || t.data!!.isEmpty()) {
                ToastUtils.showLongToast(context!!, "暂无开票记录");
            } else {
                ToastUtils.showLongToast(context!!, t.msg);
                // toMutableList hands the adapter a new list, and notifyDataSetChanged then
                // redraws every row.
                historyInvoiceFragmentRLVAdapter.setData(t.data!!.toMutableList());
                historyInvoiceFragmentRLVAdapter.notifyDataSetChanged()
            }
        } else {
            ToastUtils.showLongToast(context!!, t.msg);
        }
    }

    override fun findReceiptInfoList(): JSONObject {
        var obj = JSONObject();
        obj.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        return obj;
    }

    /**
     * The request is sent on every resume, so coming back from the details activity reloads the
     * list.
     */
    override fun onResume() {
        super.onResume()
        htiFragmentPre.findReceiptInfoList(this);
    }

    /**
     * The presenter and fragment instance are held in the companion and shared across openings.
     */
    companion object {
        var htiFragmentPre: HtiFragmentPre = HtiFragmentPre();
        var insctence: HistoryInvoiceFragment = HistoryInvoiceFragment()
    }

    override fun onClick(v: View?) {

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns the companion's presenter, the same object onResume calls, rather than a new one.
     */
    override fun createPresenter(): HtiFragmentPre? {
        return htiFragmentPre;
    }

    override fun initView(): Int {
        return R.layout.fragment_history_invoice
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.hti_fragment_rlv).layoutManager = LinearLayoutManager(context);
        historyInvoiceFragmentRLVAdapter = HistoryInvoiceFragmentRLVAdapter(context);
        this.view!!.findViewById<RecyclerView>(R.id.hti_fragment_rlv).adapter = historyInvoiceFragmentRLVAdapter;
        historyInvoiceFragmentRLVAdapter.setOnItemClickListener(this)
    }
}
