/*
 * Shows the deposit details as a RecyclerView and lets each row either open a full-screen popup or
 * move on to the invoice-type screen. Setting up the view asks the shared presenter for data. The
 * result comes back through showDia, which posts the list on EventBus under fTag. The list then
 * returns to yajinMxEvent, which installs the adapter. Rows get their click handlers as they
 * attach, and each row's tag chooses the action. The popup is built once per view and closed
 * either by its own icon or when the view is destroyed.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.fragment.myview.YAjinMXFrRlVAdapter
import com.example.administrator.yuexing20.fragment.presenter.YaJinMXfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.fragment_yajin_mx.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 押金明细
 */
class YAjinMXFragment : BaseFragment<YaJinMXfragmentCon.IView, YaJinMXfragmentPre>(), YaJinMXfragmentCon.IView, RecyclerView.OnChildAttachStateChangeListener {

    /**
     * A single fragment and presenter are shared process-wide, and createPresenter returns this
     * same presenter every time.
     */
    companion object {
        var insctence: YAjinMXFragment = YAjinMXFragment()
        var YaJinMXfragmentPre: YaJinMXfragmentPre = YaJinMXfragmentPre()
    }

    var mView: View? = null
    var popupWindow: PopupWindow? = null
    /**
     * Runs each time a row attaches, including recycled rows, so every attach replaces the click
     * listener on that row's refund text.
     */
    override fun onChildViewAttachedToWindow(child: View) {
        child.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tag 0 opens the popup along the bottom of the window. Nothing happens if the
                // popup is already showing or has not been built yet.
                if (child.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).tag == 0) {
                    if (popupWindow != null) {
                        if (!popupWindow!!.isShowing) {
                            popupWindow?.showAtLocation(activity?.window!!.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        }
                    }
                }
                // Tag 1 posts 3 with the host activity's simple class name, then swaps the shared
                // YaJinMingxiFragment into the invoice_type_fragment container.
                if (child.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).tag == 1) {
                    EventBusUtils.post(3, activity!!.javaClass.simpleName)
                    uploadFragmentView(R.id.invoice_type_fragment, YaJinMingxiFragment.insctence, true);
                }
            }
        })
    }

    /**
     * 展示dia的数据
     */
    override fun showDia(t: List<YaJinItemDataEnt>) {
        // The list is posted on the bus addressed by fTag and comes back to this fragment through
        // yajinMxEvent on the main thread.
        EventBusUtils.post(t, fTag!!)
    }

    override fun onResume() {
        super.onResume()
        // The subscription lasts only from onResume to onPause, so bus events are not received
        // while the fragment is paused.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A popup still open when the user leaves with back goes with the view, so its window
        // does not outlive the screen.
        popupWindow?.dismiss()
    }

    /**
     * 接收Event的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun yajinMxEvent(event: MessageEvent<EventBusUEnt<List<YaJinItemDataEnt>>>) {
        // Other fragments use this event type too; only an event whose what matches fTag replaces
        // the adapter.
        if (event.msg?.what == fTag) {
            yajin_mx_rlv.adapter = YAjinMXFrRlVAdapter(event.msg?.data!!, context)
        }
    }

    override fun createPresenter(): YaJinMXfragmentPre? {
        return YaJinMXfragmentPre;
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        yajin_mx_rlv.layoutManager = LinearLayoutManager(context)
        YaJinMXfragmentPre.getData(this)
        yajin_mx_rlv.addOnChildAttachStateChangeListener(this)
        // The popup layout is inflated without a parent, and its close icon shares this fragment's
        // onClick.
        mView = View.inflate(context, R.layout.tuiyajin_view, null);
        mView?.let {
            it.findViewById<ImageView>(R.id.tuiyajin_finsh_iv)?.setOnClickListener(this)
        }

        // The popup covers the whole window; the close icon in its layout dismisses it, and so
        // does the view's teardown.
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initView(): Int {
        return R.layout.fragment_yajin_mx;
    }

    override fun onClick(v: View?) {
        // The click counts as a close only when the view is the close icon found in the popup
        // layout; all other clicks are ignored.
        if (v == mView?.findViewById<ImageView>(R.id.tuiyajin_finsh_iv)) {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        }
    }


}
