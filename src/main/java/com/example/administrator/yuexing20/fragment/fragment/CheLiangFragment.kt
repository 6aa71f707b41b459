/*
 * Shows the member's vehicle list in a RecyclerView, with an empty-state layout when there is
 * nothing to show. The shared presenter fetches the list: it pulls request parameters from
 * findMemberCarByMemberInfo() and delivers the response to the overload that takes a result. A
 * single button switches role through its tag: tag 0 opens TingCheActivity for a result, and tag 1
 * acts on the selected row. EventBus messages switch between those roles, and they arrive only
 * while the fragment is resumed. Item clicks record the selected position both here and in the
 * adapter.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TingCheActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.myview.CheLiangFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.CheLiangfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CheLiangFragment : BaseFragment<CheLiangfCon.IView, CheLiangfPre>(), CheLiangfCon.IView,
    RlvItemClickListener<CheLiangFRlvAdapter.ViewHoder> {
    override fun initData() {

    }

    /**
     * Builds the request body for the vehicle query, using the int preference stored under "id" as
     * memberInfoId.
     */
    override fun findMemberCarByMemberInfo(): JSONObject {
        val obj = JSONObject()
        obj.put(
            "memberInfoId", SharedPreferenceUtil.readIntFromPreference(
                BaseApplication.context,
                "id"
            )
        )
        return obj
    }

    /**
     * Only code 200 touches the list. A null or empty list shows che_liang_rl and leaves the
     * adapter's old rows untouched; otherwise the layout is hidden and the adapter is refilled.
     * The response message is toasted in every case.
     */
    override fun findMemberCarByMemberInfo(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>) {
        if (t.code == 200) {
            if (t.data.isNullOrEmpty()) {
                (view?.findViewById(R.id.che_liang_rl) as RelativeLayout).visibility = View.VISIBLE
            } else {
                (view?.findViewById(R.id.che_liang_rl) as RelativeLayout).visibility = View.GONE
                // The `!!` cannot fail here, because isNullOrEmpty() returned false.
                cheLiangFRlvAdapter.setData(t.data!!)
                cheLiangFRlvAdapter.notifyDataSetChanged()
            }
            ToastUtils.showLongToast(context!!, t.msg)
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }


    override fun initView(): Int {
        return R.layout.fragment_che_liang
    }

    /**
     * Returns the companion's presenter, so every instance of this class shares one presenter
     * object.
     */
    override fun createPresenter(): CheLiangfPre {
        return cheLiangfPre;
    }

    /**
     * Assigned in initMyView; the event, result and click handlers read it and would throw if they
     * ran before that.
     */
    private lateinit var cheLiangFRlvAdapter: CheLiangFRlvAdapter


    override fun initMyView(view: View) {

        (this.view?.findViewById(R.id.cheliang_btn) as Button).setOnClickListener(this@CheLiangFragment)
        (this.view?.findViewById(R.id.cheliang_rlv) as RecyclerView).layoutManager =
            LinearLayoutManager(context);
        cheLiangFRlvAdapter = CheLiangFRlvAdapter(context);
        (this.view?.findViewById(R.id.cheliang_rlv) as RecyclerView).adapter = cheLiangFRlvAdapter;

        cheLiangFRlvAdapter.setOnItemClickListener(this)

        (this.view?.findViewById(R.id.cheliang_btn) as Button).setText("添加车辆")
        (this.view?.findViewById(R.id.cheliang_btn) as Button).setTag(0)
        (this.view?.findViewById(R.id.che_liang_rl) as RelativeLayout).visibility = View.GONE

        // The first fetch is issued only after the adapter is attached, so the response callback
        // has an adapter to fill.
        cheLiangfPre.findMemberCarByMemberInfo(this@CheLiangFragment)
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with unregistration in onPause, so mode-switch events only arrive
        // while the fragment is in the foreground.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evnet(evnetBusMassge: MessageEvent<EventBusUEnt<Int>>) {
        // Only messages tagged "CheLiangFragmentEvent" are handled, and among them only data
        // values 810 and 811; any other value is ignored.
        if (evnetBusMassge.msg?.what == "CheLiangFragmentEvent") {
            when (evnetBusMassge.msg?.data) {
                // 810 turns on the adapter's check display and sets the button tag to 1, so the
                // next click goes to the delete branch.
                810 -> {
                    cheLiangFRlvAdapter.isShowCheked(true)
                    cheLiangFRlvAdapter.notifyDataSetChanged()
                    (view?.findViewById(R.id.cheliang_btn) as Button).setText("删除")
                    (view?.findViewById(R.id.cheliang_btn) as Button).setTag(1)
                }
                // 811 reverses 810: it hides the checks and restores tag 0, so a click opens
                // TingCheActivity again.
                811 -> {
                    cheLiangFRlvAdapter.isShowCheked(false)
                    cheLiangFRlvAdapter.notifyDataSetChanged()
                    (view?.findViewById(R.id.cheliang_btn) as Button).setText("添加车辆")
                    (view?.findViewById(R.id.cheliang_btn) as Button).setTag(0)
                }
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 401, matching the request code passed in onClick; any other result
        // leaves the list as it is.
        if (requestCode == 401 && resultCode == 401) {
            cheLiangfPre.findMemberCarByMemberInfo(this@CheLiangFragment)

        }

    }

    override fun onClick(v: View?) {
        if (v == (view?.findViewById(R.id.cheliang_btn) as Button)) {
            val btnTag = (view?.findViewById(R.id.cheliang_btn) as Button).tag
            when (btnTag) {
                // Request code 401 ties this launch to the reload in onActivityResult.
                0 -> {
                    openActivity(TingCheActivity::class.java, false, 401, null)
                }
                // This branch only toasts the stored position, which is -1 if no row has been
                // clicked yet.
                1 -> {
                    ToastUtils.showLongToast(
                        context!!,
                        "删除了第${position}个"
                    )
                }
            }
        }


    }

    /**
     * Starts at -1 and is updated by every item click.
     */
    private var position: Int = -1
    override fun onItemeClick(viewHolder: CheLiangFRlvAdapter.ViewHoder, position: Int) {
        this.position = position;
        // The adapter keeps its own copy of the selection; the full refresh redraws the rows so it
        // shows.
        cheLiangFRlvAdapter.setPosstion(position);
        cheLiangFRlvAdapter.notifyDataSetChanged()
    }


    /**
     * Both values are created once, when the class first loads, and shared by every instance.
     */
    companion object {
        var insctence = CheLiangFragment()
        var cheLiangfPre = CheLiangfPre()
    }


}
