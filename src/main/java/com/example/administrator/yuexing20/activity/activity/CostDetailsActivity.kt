/*
 * Shows an order's cost breakdown, which arrives as a parcelable in the intent extras, and on
 * request a full-screen popup with the pricing rule that applies to it. initView fills the
 * breakdown labels and builds the popup. Tapping the rule button sends a query through the shared
 * presenter and shows the popup. The presenter uses findPriceRule() to build the request body and
 * calls findPriceRule(t) with the reply, which fills the popup's labels. The popup view and window
 * are lateinit, so initView must run before either callback or any click.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.presenter.CostDetailPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import kotlinx.android.synthetic.main.activity_cost_details.*

import org.json.JSONObject

class CostDetailsActivity : BaseActivity<CostDetailInCon.IView, CostDetailPre>(), CostDetailInCon.IView {
    companion object {
        /**
         * A single presenter instance held in the companion, shared by every instance of this
         * activity; createPresenter returns it and onClick calls it directly.
         */
        var costDetailPre: CostDetailPre = CostDetailPre()
    }

    /**
     * Null until initView reads the intent extras; the request builder reaches it only through
     * safe calls.
     */
    private var findCostDetailsEnt: FindCostDetailsEnt? = null

    /**
     * 计费规则弹出框
     */
    private lateinit var jiFeiPopupWindow: PopupWindow
    private lateinit var jiFeiPopupWindowView: View

    /**
     * Builds the query from the located city and the loaded order; with org.json, putting a null
     * value removes that key, so a missing city or order field is left out of the request.
     */
    override fun findPriceRule(): JSONObject {
        val obj = JSONObject()
        obj.put("areaName", BaseApplication.bdLocation?.city)
        obj.put("serviceTypeId", findCostDetailsEnt?.serviceType?.id)
        obj.put("motorcycleType", findCostDetailsEnt?.memberOrder?.motorcycleType)
        obj.put("transportWay", findCostDetailsEnt?.memberOrder?.transportWay)
        return obj
    }

    /**
     * Both branches toast the server message. On code 200, a missing transportWay, serviceName or
     * motorcycleType throws through !!, while any other missing field is shown as the text "null".
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(BaseApplication.context!!, t.msg)
            val leixingTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_leixing_tv)
            // Joins three parts with hyphens: transport way through Config.leiXing, then the
            // service name, then motorcycle type through Config.leiXing.
            leixingTv.text = "${Config.leiXing(t.data?.priceRule?.transportWay!!)}-${t.data?.priceRule?.serviceType?.serviceName!!}-${Config.leiXing(t.data?.priceRule?.motorcycleType!!)}"

            val qibujiaTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_qibujia_tv)
            qibujiaTv.text = "${t.data?.priceRule?.price}元"

            val gonglishuTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_gonglishu_tv)
            gonglishuTv.text = "${t.data?.priceRule?.kilometres}"

            val jichushichangTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_jichushichang_tv)
            jichushichangTv.text = "${t.data?.priceRule?.basicLength}"

            val chaolichengTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaolicheng_tv)
            chaolichengTv.text = "${t.data?.priceRule?.excessMileagePrice}元/公里"

            val chaoshichangTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaoshichang_tv)
            chaoshichangTv.text = "${t.data?.priceRule?.overTimePrice}元/小时"

            val konghuiTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghui_tv)
            konghuiTv.text = "${t.data?.priceRule?.emptyMileage}公里"

            val konghuifeiTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghuifei_tv)
            konghuifeiTv.text = "${t.data?.priceRule?.emptyMileageAdditionalPrice}元/公里"

            val yejialichengTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejialicheng_tv)
            yejialichengTv.text = "${t.data?.priceRule?.nightMileageAdditionalPrice}元/公里"

            val zaogaofengTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofeng_tv)
            zaogaofengTv.text = "${t.data?.priceRule?.morningMultipleValuation}"

            val wangaofengTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofeng_tv)
            wangaofengTv.text = "${t.data?.priceRule?.eveningmultipleValuation}"

            val yejianshiduanTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejianshiduan_tv)
            // Night, morning-peak and evening-peak windows are all written as start-end from two
            // separate fields.
            yejianshiduanTv.text = "${t.data?.priceRule?.startnightServiceHours}-${t.data?.priceRule?.overnightServiceHours}"

            val zaogaofengshiduanTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofengshiduan_tv)
            zaogaofengshiduanTv.text = "${t.data?.priceRule?.starmorningRush}-${t.data?.priceRule?.overmorningRush}"

            val wangaofengshiduanTv = jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofengshiduan_tv)
            wangaofengshiduanTv.text = "${t.data?.priceRule?.stareveningPeak}-${t.data?.priceRule?.overeveningPeak}"
        } else {
            ToastUtils.showLongToast(BaseApplication.context!!, t.msg)
        }
    }

    override fun createPresenter(): CostDetailPre {
        return costDetailPre
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        cost_ok_but.setOnClickListener(this)
        image_finsh_cost.setOnClickListener(this)
        jifei_guize.setOnClickListener(this)
        // Throws if the activity was started without extras; the key must match the one used by
        // whoever put the parcelable in.
        findCostDetailsEnt = intent.extras!!.getParcelable<FindCostDetailsEnt>("findCostDetailsEnt")
        // Every amount gets the 元 suffix; a null entity or field shows as "null元".
        xq_qibu_tv.text = "${findCostDetailsEnt?.costDetails?.initiatePrice}元"
        xq_licheng_tv.text = "${findCostDetailsEnt?.costDetails?.mileagePrice}元"
        xq_shichang_tv.text = "${findCostDetailsEnt?.costDetails?.durationPrice}元"
        xq_youhuijuan_tv.text = "${findCostDetailsEnt?.costDetails?.preferentialPrice}元"
        xq_jifen_tv.text = "${findCostDetailsEnt?.costDetails?.integralPrice}元"
        xq_xiaofei_tv.text = "${findCostDetailsEnt?.costDetails?.tip}元"

        /**
         * 计费规则弹出框
         */
        jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
        // The popup's close icon uses this activity's onClick, which matches it by looking the
        // view up again.
        jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onClick(v: View?) {
        if (v == jifei_guize) {
            // The query is sent before the popup is shown, so the popup keeps its layout's default
            // text until findPriceRule(t) is called back.
            costDetailPre.findPriceRule(this)

            // Repeated taps do not show the popup a second time, but each tap still sends a new
            // query.
            if (!jiFeiPopupWindow.isShowing) {
                jiFeiPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == cost_ok_but) {
            // Both the confirm button and the back icon simply leave the screen.
            onBackPressed()
        } else if (v == image_finsh_cost) {
            onBackPressed()
        } else if (v == jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv)) {
            // Closing hides the popup but keeps the window and its filled labels for the next tap.
            jiFeiPopupWindow.dismiss()
        }
    }

    /**
     * Layout resource id handed to the base class.
     */
    override fun getView(): Int {
        return R.layout.activity_cost_details
    }
}
