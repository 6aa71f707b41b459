/*
 * Lists the member orders tied to one receipt info id in a RecyclerView. initMyView builds the
 * adapter, reads receiptInfoId from the arguments and asks the companion presenter to load. The
 * contract pairs findReceiptInfoOrderList(), which builds the request body, with
 * findReceiptInfoOrderList(t), which takes the reply. On resume it posts an event naming the host
 * activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.FPXgDingDAdapter
import com.example.administrator.yuexing20.fragment.presenter.FPXGdingfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

class FPXgDingDFragment : BaseFragment<FPXGdingfragmentCon.IView, FPXGdingfragmentPre>(), FPXGdingfragmentCon.IView {

    /**
     * Stays -1 until initMyView reads the arguments; it becomes null if the fragment has no
     * arguments.
     */
    private var receiptInfoId: Int? = -1;

    /**
     * On a 200 reply the whole list is replaced with memberOrderList, which must be non-null, and
     * then redrawn. The server message is toasted in both cases.
     */
    override fun findReceiptInfoOrderList(t: HttpInEnty<findReceiptInfoOrderListEnt>) {
        if (t.code == 200) {
            fPXgDingDAdapter.setData(t.data?.memberOrderList!!);
            fPXgDingDAdapter.notifyDataSetChanged();
            ToastUtils.showLongToast(context!!, t.msg);
        } else {
            ToastUtils.showLongToast(context!!, t.msg);
        }
    }

    /**
     * Always asks for the first page (page 0) with at most 30 orders.
     */
    override fun findReceiptInfoOrderList(): JSONObject {
        return JSONObject().apply {
            put("receiptInfoId", receiptInfoId)
            put("page", 0)
            put("size", 30)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts 0 with the host activity's simple class name each time the fragment resumes; the
        // host activity must be attached.
        EventBusUtils.post(0, activity!!::class.java.simpleName)
    }

    companion object {
        var insctence: FPXgDingDFragment = FPXgDingDFragment()

        var FPXGdingfragmentPre: FPXGdingfragmentPre = FPXGdingfragmentPre()
    }

    /**
     * Returns a fresh presenter, while loading in initMyView goes through the companion's
     * FPXGdingfragmentPre instance.
     */
    override fun createPresenter(): FPXGdingfragmentPre? {
        return FPXGdingfragmentPre()
    }

    override fun initMyView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.fpxg_d_rlv).layoutManager = LinearLayoutManager(context)
        fPXgDingDAdapter = FPXgDingDAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.fpxg_d_rlv).adapter = fPXgDingDAdapter
        // Reading the id before the load call matters, because the request body built by
        // findReceiptInfoOrderList() uses it.
        receiptInfoId = arguments?.getInt("receiptInfoId", -1)
        FPXGdingfragmentPre.findReceiptInfoOrderList(this);
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_fpxg_ding_d
    }

    override fun onClick(v: View?) {
    }

    /**
     * Set in initMyView; a reply handled before that would throw, because the property is
     * lateinit.
     */
    private lateinit var fPXgDingDAdapter: FPXgDingDAdapter;

}
