/*
 * Shows the service types passed in the fragment arguments as two lists, split by transportWay,
 * and opens a full-screen popup with the price rule for whichever item is tapped. A tap stores the
 * chosen LeiXingEnt in leiXingEnt and passes this view to the shared presenter's findPriceRule.
 * findPriceRule() builds the request JSON from that stored entry and the city in
 * BaseApplication.bdLocation. findPriceRule(HttpInEnty) receives the answer and fills the popup's
 * text views. initMyView must run before onResume and before any click, because it sets up the
 * lateinit lists, adapters and popup that those rely on.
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
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.JiShiItemClickListener
import com.example.administrator.yuexing20.fragment.myview.JiShiJiFeiRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.YuYueItemClickListener
import com.example.administrator.yuexing20.fragment.myview.YuYueJiFeiRLVAdapter
import com.example.administrator.yuexing20.fragment.presenter.JiFeifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config

import org.json.JSONObject

class JiFeiFragment : BaseFragment<JiFeifragmentCon.IView, JiFeifragmentPre>(), JiShiItemClickListener, YuYueItemClickListener, JiFeifragmentCon.IView {
    /**
     * Both values are created once in the companion, so every JiFeiFragment uses the same
     * jiFeifragmentPre, which createPresenter returns.
     */
    companion object {
        var insctence = JiFeiFragment()
        var jiFeifragmentPre = JiFeifragmentPre()
    }

    /**
     * Holds every service type read from the "leixings" argument in initMyView; onResume checks it
     * for emptiness.
     */
    private lateinit var leixings: MutableList<LeiXingEnt>
    private lateinit var jiShiJiFeiRLVAdapter: JiShiJiFeiRLVAdapter
    private lateinit var yuYueJiFeiRLVAdapter: YuYueJiFeiRLVAdapter
    /**
     * Subsets of leixings filled in initMyView and handed to the adapters in onResume.
     */
    private lateinit var jishiList: MutableList<LeiXingEnt>
    private lateinit var yuYueList: MutableList<LeiXingEnt>
    private lateinit var jiFeiPopupWindowView: View
    private lateinit var jiFeiPopupWindow: PopupWindow
    /**
     * The entry from the last tap; it stays null until the first tap.
     */
    private var leiXingEnt: LeiXingEnt? = null
    override fun initData() {

    }

    /**
     * Any null value here, such as before the first tap or without a location, leaves that key
     * out, because JSONObject.put with a null value removes the key.
     */
    override fun findPriceRule(): JSONObject {
        var json = JSONObject()
        json.put("areaName", BaseApplication.bdLocation?.city)
        json.put("serviceTypeId", leiXingEnt?.servceTypeId)
        json.put("motorcycleType", leiXingEnt?.motorcycleType)
        json.put("transportWay", leiXingEnt?.transportWay)
        return json
    }

    /**
     * With code 200, the popup's fields are filled from t.data.priceRule; any other code only
     * shows t.msg in a toast.
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            // Joins three parts with "-": Config.leiXing(transportWay), serviceName and
            // Config.leiXing(motorcycleType). The !! makes a null in any of them throw.
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_leixing_tv).text = "${Config.leiXing(t.data?.priceRule?.transportWay!!)}-${t.data?.priceRule?.serviceType?.serviceName!!}-${Config.leiXing(t.data?.priceRule?.motorcycleType!!)}"
            // Each of these fields shows its value with a unit suffix appended, or with none where
            // nothing follows it.
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_qibujia_tv).text = "${t.data?.priceRule?.price}元"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_gonglishu_tv).text = "${t.data?.priceRule?.kilometres}"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_jichushichang_tv).text = "${t.data?.priceRule?.basicLength}"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaolicheng_tv).text = "${t.data?.priceRule?.excessMileagePrice}元/公里"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaoshichang_tv).text = "${t.data?.priceRule?.overTimePrice}元/小时"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghui_tv).text = "${t.data?.priceRule?.emptyMileage}公里"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghuifei_tv).text = "${t.data?.priceRule?.emptyMileageAdditionalPrice}元/公里"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejialicheng_tv).text = "${t.data?.priceRule?.nightMileageAdditionalPrice}元/公里"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofeng_tv).text = "${t.data?.priceRule?.morningMultipleValuation}"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofeng_tv).text = "${t.data?.priceRule?.eveningmultipleValuation}"
            // This and the two lines below show time periods as start-end, for example
            // "22:00-06:00" if the rule holds those two values.
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejianshiduan_tv).text = "${t.data?.priceRule?.startnightServiceHours}-${t.data?.priceRule?.overnightServiceHours}"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofengshiduan_tv).text = "${t.data?.priceRule?.starmorningRush}-${t.data?.priceRule?.overmorningRush}"
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofengshiduan_tv).text = "${t.data?.priceRule?.stareveningPeak}-${t.data?.priceRule?.overeveningPeak}"
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Handles a tap in the timely list. The entry is read from the tag of the item's text view,
     * and a tag of another type throws ClassCastException.
     */
    override fun onItemeClick(viewHolder: JiShiJiFeiRLVAdapter.ViewHodler, position: Int) {
        leiXingEnt = viewHolder.jishi_jifei_item_tv.tag as LeiXingEnt
        jiFeifragmentPre.findPriceRule(this)
        // The check keeps showAtLocation from being called again while the popup is already open.
        // The popup is anchored at the bottom centre of the activity's decor view.
        if (!jiFeiPopupWindow.isShowing) {
            jiFeiPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    override fun createPresenter(): JiFeifragmentPre {
        return jiFeifragmentPre
    }

    /**
     * Handles a tap in the appointment list in the same way.
     */
    override fun onItemeClick(viewHolder: YuYueJiFeiRLVAdapter.ViewHodler, position: Int) {
        leiXingEnt = viewHolder.yuyue_jifei_item_tv.tag as LeiXingEnt
        jiFeifragmentPre.findPriceRule(this)
        if (!jiFeiPopupWindow.isShowing) {
            jiFeiPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    override fun initView() = R.layout.fragment_ji_fei

    override fun initMyView(view: View) {
        // If arguments or the list is missing, the null value cast to a non-null MutableList
        // throws.
        leixings = arguments?.getParcelableArrayList<LeiXingEnt>("leixings") as MutableList<LeiXingEnt>
        this.view!!.findViewById<RecyclerView>(R.id.jishi_jifei_rlv).layoutManager = LinearLayoutManager(context)
        jiShiJiFeiRLVAdapter = JiShiJiFeiRLVAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.jishi_jifei_rlv).adapter = jiShiJiFeiRLVAdapter
        jiShiJiFeiRLVAdapter.setjishiItemClick(this)
        this.view!!.findViewById<RecyclerView>(R.id.yuyue_jifei_rlv).layoutManager = LinearLayoutManager(context)
        yuYueJiFeiRLVAdapter = YuYueJiFeiRLVAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.yuyue_jifei_rlv).adapter = yuYueJiFeiRLVAdapter
        yuYueJiFeiRLVAdapter.setYuYueItemClick(this)
        jishiList = ArrayList()
        yuYueList = ArrayList()
        jiFeiPopupWindowView = View.inflate(context, R.layout.jifei_pop, null)
        // The fragment itself handles this click in onClick.
        jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Sorts each entry by exact match: "timely" goes to jishiList and "appointment" goes to
        // yuYueList. An entry with any other value appears in neither list.
        for (ent in leixings) {
            if (ent.transportWay.equals("timely")) {
                jishiList.add(ent)
            }
            if (ent.transportWay.equals("appointment")) {
                yuYueList.add(ent)
            }
        }

    }

    /**
     * Rebinds both lists on every resume. When leixings is empty, a toast is shown.
     */
    override fun onResume() {
        super.onResume()
        jiShiJiFeiRLVAdapter.setData(jishiList)
        jiShiJiFeiRLVAdapter.notifyDataSetChanged()
        yuYueJiFeiRLVAdapter.setData(yuYueList)
        yuYueJiFeiRLVAdapter.notifyDataSetChanged()
        if (leixings.isEmpty()) {
            ToastUtils.showLongToast(context!!, "暂无服务类型")
        }
    }

    /**
     * Only the popup's close image dismisses it; other clicks routed here do nothing.
     */
    override fun onClick(v: View?) {
        if (v == jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv)) {
            jiFeiPopupWindow.dismiss()
        }
    }

}
