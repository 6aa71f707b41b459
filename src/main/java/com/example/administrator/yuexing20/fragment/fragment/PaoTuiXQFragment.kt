/*
 * Drives an errand-order form screen: it fills address, item, tip and pickup-time fields from four
 * full-screen popups and from server lookups. Clicks from the form and from every popup go through
 * one onClick, which compares the clicked view with each candidate in turn and opens, dismisses or
 * confirms the matching popup. Lookups go through a presenter held in the companion object and
 * handed this fragment. The no-argument findX methods return JSON objects holding the lookup keys,
 * and the one-argument overloads take the HttpInEnty replies and feed the adapters. Popups and
 * adapters are built in initMyView, which must run before any click, while the picker's chosen
 * day, hour, minute and month flags live in fields shared by the wheel listeners and the confirm
 * button.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GoodsValue
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.Itemtype
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.myview.DiZhiFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.MyRadioGroup
import com.example.administrator.yuexing20.fragment.myview.PaoTuiJiaZhiWFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.PaoTuiLeixingAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.PaoTuiXQfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.zyyoona7.wheel.WheelView

import java.util.Calendar

import org.json.JSONObject

/**
 * Acts as its own radio-group listener for the tip choice and its own row listener for the address
 * list; the item-type and value grids use anonymous listeners instead.
 */
class PaoTuiXQFragment : BaseFragment<PaoTuiXQfCon.IView, PaoTuiXQfPre>(),
    PaoTuiXQfCon.IView, RlvItemClickListener<DiZhiFRlvAdapter.ViewHoder>, RadioGroup.OnCheckedChangeListener {

    /**
     * -1.0 marks limits not yet loaded; the plus and minus buttons check for it before stepping.
     */
    private var minValue: Double = -1.0
    private var minValueCopy: Double = -1.0
    private var maxValue: Double = -1.0
    /**
     * Current weight shown by the stepper; each load resets it to maxValue, so stepping starts at
     * the top and the first plus press hits the limit at once.
     */
    private var maxValueCopy: Double = -1.0

    /**
     * Each tip button stores its amount in xiaoFei and relabels paotui_xiaofei_tv, with 0 shown as
     * 不支付 instead of 0元. Exceptions are swallowed; xiaoFei is assigned first, so it keeps the new
     * amount even if the label update fails.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        try {
            when (checkedId) {
                R.id.rd7 -> {
                    xiaoFei = 0
                    view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv).text = if (xiaoFei != 0) "${xiaoFei}元" else "不支付"
                }
                R.id.rd8 -> {
                    xiaoFei = 2
                    view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv).text = if (xiaoFei != 0) "${xiaoFei}元" else "不支付"
                }
                R.id.rd9 -> {
                    xiaoFei = 5
                    view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv).text = if (xiaoFei != 0) "${xiaoFei}元" else "不支付"
                }
                R.id.rd10 -> {
                    xiaoFei = 10
                    view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv).text = if (xiaoFei != 0) "${xiaoFei}元" else "不支付"
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Both outcomes toast the server message; only code 200 replaces the address list, and the !!
     * on frequentlyAddressList throws when a 200 reply carries no data or no list.
     */
    override fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            diZhiFRlvAdapter.setData(t.data?.frequentlyAddressList!!)
            diZhiFRlvAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Reads the member id stored as an int under preference key id and returns it as memberInfoId.
     */
    override fun findFrequentlyAddress(): JSONObject {
        val json = JSONObject()
        json.put(
            "memberInfoId",
            SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id")
        )
        return json
    }

    /**
     * Fills the fahuo pair when the popup was opened from daigouxx_dizhi_tv (tag 0) and the
     * shouhuo pair when opened from daigouxx_lainxiren_tv (tag 1); at -1, before either was
     * clicked, a row tap only closes the popup.
     */
    override fun onItemeClick(viewHolder: DiZhiFRlvAdapter.ViewHoder, position: Int) {
        if (diZhipopupWindow.isShowing)
            diZhipopupWindow.dismiss()
        if (errandfragmentPreTag == 0) {
            view!!.findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).text = viewHolder.dizhi_dizhi_tv.text
            // The tag is copied with the text, so whatever object the adapter attached to the
            // address row stays with the chosen field.
            view!!.findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            view!!.findViewById<TextView>(R.id.paotui_xq_fahuo_ren_tv).text = viewHolder.dizhi_lianxiren_tv.text
        } else if (errandfragmentPreTag == 1) {
            view!!.findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).text = viewHolder.dizhi_dizhi_tv.text
            view!!.findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            view!!.findViewById<TextView>(R.id.paotui_xq_shouhuo_ren_tv).text = viewHolder.dizhi_lianxiren_tv.text
        }

    }

    /**
     * On code 200 loads the weight limits, then the type and value grids; an empty list toasts
     * 暂无类型 and leaves that grid's earlier data in place.
     */
    override fun findItemInformation(t: HttpInEnty<FindItemInForMationEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)
            try {
                // Parsing runs in the order max, max copy, min, min copy, so a failure part-way
                // keeps the fields before it updated and the rest as they were from the last load,
                // or -1.0.
                maxValue = (t.data?.value?.maxValue)!!.toDouble()
                maxValueCopy = (t.data?.value?.maxValue)!!.toDouble()
                minValue = (t.data?.value?.minValue)!!.toDouble()
                minValueCopy = (t.data?.value?.minValue)!!.toDouble()

            } catch (e: Exception) {
            }
            // The label starts at the upper limit, matching the freshly reset maxValueCopy.
            wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValue}公斤以内"

            if (t.data?.itemtypeList.isNullOrEmpty()) {
                ToastUtils.showLongToast(context!!, "暂无类型")
            } else {
                paoTuiLeixingAdapter.setData(t.data?.itemtypeList!!)
                paoTuiLeixingAdapter.notifyDataSetChanged()
            }
            if (t.data?.goodsValueList.isNullOrEmpty()) {
                ToastUtils.showLongToast(context!!, "暂无类型")
            } else {
                paoTuiJiaZhiWFRlvAdapter.setData(t.data?.goodsValueList)
                paoTuiJiaZhiWFRlvAdapter.notifyDataSetChanged()
            }
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    /**
     * Sends the city of the shared location, or an empty string when either the location or its
     * city is null.
     */
    override fun findItemInformation(): JSONObject {
        val json = JSONObject()
        json.put("areaName", BaseApplication.bdLocation?.city ?: "")
        return json
    }

    /**
     * Returns the companion's presenter, so every instance of this fragment shares one presenter
     * object.
     */
    override fun createPresenter(): PaoTuiXQfPre {
        return paoTuiXQfPre
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_pao_tui_xq
    }

    /**
     * Reads widgets through this.view, so the fragment view must already exist; it builds every
     * popup and adapter that onClick and the reply handlers use.
     */
    override fun initMyView(view: View) {
        this.view!!.findViewById<TextView>(R.id.paotui_xq_wupinxx_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.paotui_qujian_sj_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv).setOnClickListener(this)
        // Item popup: two four-column grids for types and values, a weight stepper with plus and
        // minus, and a confirm button.
        wuPinXXpopupView = View.inflate(context, R.layout.paotui_wupin_window, null)
        wuPinXXpopupView.findViewById<ImageView>(R.id.paotui_xq_window_dismis).setOnClickListener(this)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinlx_window_rlv).layoutManager =
            GridLayoutManager(context, 4)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinjz_window_rlv).layoutManager =
            GridLayoutManager(context, 4)
        wuPinXXpopupView.findViewById<TextView>(R.id.guigejia_tv).setOnClickListener(this)
        wuPinXXpopupView.findViewById<TextView>(R.id.guigejian_tv).setOnClickListener(this)
        wuPinXXpopupView.findViewById<Button>(R.id.wupin_window_queren_tv).setOnClickListener(this)

        this.view!!.findViewById<TextView>(R.id.daigouxx_lainxiren_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.daigouxx_dizhi_tv).setOnClickListener(this)

        // Address fields start from TabBaseActivity.shouFaDiZhiEnt; when that is null each field
        // is given null text.
        this.view!!.findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).text = TabBaseActivity.shouFaDiZhiEnt?.startAddress
        this.view!!.findViewById<TextView>(R.id.paotui_xq_fahuo_ren_tv).text = TabBaseActivity.shouFaDiZhiEnt?.fahuoName
        this.view!!.findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).text = TabBaseActivity.shouFaDiZhiEnt?.endAddress
        this.view!!.findViewById<TextView>(R.id.paotui_xq_shouhuo_ren_tv).text = TabBaseActivity.shouFaDiZhiEnt?.shouhuoName
        yuDingQuText = ""
        yuDingCheWText = ""
        paoTuiLeixingAdapter = PaoTuiLeixingAdapter(context)
        paoTuiJiaZhiWFRlvAdapter = PaoTuiJiaZhiWFRlvAdapter(context)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinlx_window_rlv).adapter = paoTuiLeixingAdapter
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinjz_window_rlv).adapter = paoTuiJiaZhiWFRlvAdapter
        paoTuiLeixingAdapter.setOnItemClickListener(object :
            RlvItemClickListener<PaoTuiLeixingAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: PaoTuiLeixingAdapter.ViewHoder, position: Int) {
                // The row tag must be an Itemtype or the cast throws; the position goes to the
                // adapter and the grid is refreshed to redraw the choice.
                Itemtype = viewHolder.yuding_quyu_tv.tag as Itemtype
                paoTuiLeixingAdapter.setPosstion(position)
                paoTuiLeixingAdapter.notifyDataSetChanged()
            }
        })
        paoTuiJiaZhiWFRlvAdapter.setOnItemClickListener(object :
            RlvItemClickListener<PaoTuiJiaZhiWFRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: PaoTuiJiaZhiWFRlvAdapter.ViewHoder, position: Int) {
                // Same pattern as the type grid, with the row tag cast to GoodsValue; the confirm
                // button needs both selections.
                goodsValue = viewHolder.yuding_chewei_tv.tag as GoodsValue
                paoTuiJiaZhiWFRlvAdapter.setPosstion(position)
                paoTuiJiaZhiWFRlvAdapter.notifyDataSetChanged()
            }
        })
        // Each popup covers the full width and height.
        wuPinXXpopupWindow = PopupWindow(wuPinXXpopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Time picker popup: cancel closes it, confirm turns the wheel selections into the pickup
        // time.
        clickPopwindowView = View.inflate(context, R.layout.shijian_view, null)
        clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv).setOnClickListener(this)
        clickPopwindowView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        clickPopwindow = PopupWindow(clickPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Address popup listing frequent addresses; its rows call back into this fragment's
        // onItemeClick.
        diZhipopupView = View.inflate(context, R.layout.yuding_dizhi_window, null)
        diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis).setOnClickListener(this)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).layoutManager = LinearLayoutManager(context)
        diZhiFRlvAdapter = DiZhiFRlvAdapter(context)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).adapter = diZhiFRlvAdapter
        diZhiFRlvAdapter.setOnItemClickListener(this)
        diZhipopupWindow = PopupWindow(diZhipopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Tip popup; the radio group reports to onCheckedChanged and rd7, the no-tip button, is
        // checked as the starting choice.
        mView = View.inflate(context, R.layout.order_form_window, null)
        mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)?.setOnClickListener(this)
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.setmOnCheckedChangeListener(this)
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.check(R.id.rd7)
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    private lateinit var wuPinXXpopupView: View
    private lateinit var wuPinXXpopupWindow: PopupWindow
    private lateinit var diZhipopupView: View
    private lateinit var diZhipopupWindow: PopupWindow
    private lateinit var paoTuiLeixingAdapter: PaoTuiLeixingAdapter
    private lateinit var paoTuiJiaZhiWFRlvAdapter: PaoTuiJiaZhiWFRlvAdapter
    private var mView: View? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var clickPopwindow: PopupWindow
    private lateinit var clickPopwindowView: View
    private lateinit var diZhiFRlvAdapter: DiZhiFRlvAdapter
    /**
     * Tip in 元 from the radio buttons: 0, 2, 5 or 10.
     */
    private var xiaoFei: Int = 0
    private var yuDingQuText: String = ""
    private var yuDingCheWText: String = ""
    /**
     * True when the picked day lies in the current month; the confirm button adds one to the month
     * when it is false.
     */
    private var tianshuTag: Boolean = true
    /**
     * Wheel position of this month's last day among the offered days, or -1 when all four days
     * fall in this month.
     */
    private var tianshuIntTag: Int = -1
    /**
     * Which address pair the address popup fills: 0 fahuo, 1 shouhuo, -1 none yet.
     */
    private var errandfragmentPreTag: Int = -1
    /**
     * Day, hour and minute chosen on the wheels; set when the picker opens and on each wheel
     * change, then read with !! by the confirm button.
     */
    private var selectDateDate: Int? = null
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null

    /**
     * Compares the clicked view with each candidate in turn, looking each one up again, so the
     * first equal branch wins. Later conditions read lateinit popup views, so a click reaching
     * them before initMyView throws.
     */
    override fun onClick(v: View?) {
        if (v == mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)) {
            if (popupWindow!!.isShowing)
                popupWindow!!.dismiss()
        } else if (v == diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis)) {
            if (diZhipopupWindow.isShowing)
                diZhipopupWindow.dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.paotui_xiaofei_tv)) {
            // The tip popup's title, hint and button labels are set each time before it is shown,
            // and it opens only when not already up.
            if (!popupWindow!!.isShowing) {
                mView?.findViewById<TextView>(R.id.order_for_title_tv)?.text = "请选择小费"
                mView?.findViewById<TextView>(R.id.order_for_tishi_tv)?.text = "支付小费犒劳代购"
                mView?.findViewById<RadioButton>(R.id.rd7)?.text = "不支付"
                mView?.findViewById<RadioButton>(R.id.rd8)?.text = "2元"
                mView?.findViewById<RadioButton>(R.id.rd9)?.text = "5元"
                mView?.findViewById<RadioButton>(R.id.rd10)?.text = "10元"

                popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == view!!.findViewById<TextView>(R.id.paotui_xq_wupinxx_tv)) {
            // The popup opens at once; types, values and limits arrive later through
            // findItemInformation(t).
            paoTuiXQfPre.findItemInformation(this)
            wuPinXXpopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (v == wuPinXXpopupView.findViewById<ImageView>(R.id.paotui_xq_window_dismis)) {
            wuPinXXpopupWindow.dismiss()
        } else if (v == wuPinXXpopupView.findViewById<Button>(R.id.wupin_window_queren_tv)) {
            // Confirm keeps the popup open until both a type and a value are picked; on success it
            // only closes the popup, since the picks were stored when tapped.
            if (Itemtype == null || goodsValue == null) {
                ToastUtils.showShortToast(context!!, "您还未选择完整信息")
                return
            }
            if (wuPinXXpopupWindow.isShowing)
                wuPinXXpopupWindow.dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.daigouxx_dizhi_tv)) {
            // The tag is set before the list loads so the row tap knows which pair to fill.
            errandfragmentPreTag = 0
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            paoTuiXQfPre.findFrequentlyAddress(this)
        } else if (v == view!!.findViewById<TextView>(R.id.daigouxx_lainxiren_tv)) {
            errandfragmentPreTag = 1
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            paoTuiXQfPre.findFrequentlyAddress(this)
        } else if (v == wuPinXXpopupView.findViewById<TextView>(R.id.guigejia_tv)) {
            // Steps the weight up by 1. Example: max 5, current 3 gives 4.0公斤; the next press
            // reaches 5, toasts 已到达上限, clamps to 5 and shows 5.0公斤以内.
            if (maxValue == -1.0) {
                ToastUtils.showShortToast(context!!, "暂无物品规格")
                return
            }
            maxValueCopy += 1
            if (maxValueCopy >= maxValue) {
                ToastUtils.showShortToast(context!!, "已到达上限")
                maxValueCopy = maxValue
                wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤以内"
                return
            } else {
                wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤"
            }
        } else if (v == wuPinXXpopupView.findViewById<TextView>(R.id.guigejian_tv)) {
            // Minus moves the same maxValueCopy down toward minValue. Example: min 1, current 3
            // gives 2.0公斤; the next press reaches 1, toasts 已到达下限, clamps and shows 1.0公斤以上.
            if (minValue == -1.0) {
                ToastUtils.showShortToast(context!!, "暂无物品规格")
                return
            }
            maxValueCopy -= 1
            if (maxValueCopy <= minValue) {
                ToastUtils.showShortToast(context!!, "已到达下限")
                maxValueCopy = minValue
                wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${minValue}公斤以上"
                return
            }
            wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤"
        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv)) {
            if (clickPopwindow.isShowing)
                clickPopwindow.dismiss()
        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.queren_tv)) {
            // Rebuilds the time from a fresh now: current year and second, the picked day, hour
            // and minute, and the month moved by one when the day lies in the next month.
            val calendar = Calendar.getInstance()
            calendar.set(
                calendar.get(Calendar.YEAR),
                when (tianshuTag) {
                    true -> calendar.get(Calendar.MONTH)
                    // Calendar is lenient by default, so December (11) plus 1 rolls over to
                    // January of the following year.
                    false -> calendar.get(Calendar.MONTH) + 1
                },
                this.selectDateDate!!,
                this.selectDateHour!!,
                this.selectDateMinunt!!,
                calendar.get(Calendar.SECOND)
            )
            // times keeps the formatted string as well as showing it in paotui_qujian_sj_tv.
            times = TimerUtils.DEL_FORMAT_DATE.format(calendar.time)
            view!!.findViewById<TextView>(R.id.paotui_qujian_sj_tv).text = times
            if (clickPopwindow.isShowing)
                clickPopwindow.dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.paotui_qujian_sj_tv)) {
            try {
                // Captures now once; the wheel listeners later compare against this snapshot, not
                // against the moment a wheel moves.
                selectedDate = Calendar.getInstance()
                // Each opening finds the month's end afresh, so a boundary or a next-month day
                // from an earlier opening does not move this opening's date.
                tianshuIntTag = -1
                tianshuTag = true
                var mutableList_xiaoshi: MutableList<Int> = mutableListOf()
                var mutableList_tianshu: MutableList<Int> = mutableListOf()
                var mutableList_fenzhong: MutableList<Int> = mutableListOf()
                for (i in 0..3) {
                    // When three days or fewer remain, offered days past the month's end wrap to
                    // next month's numbers. Example: 30-day month, today 29 gives 29, 30, then |30
                    // - 31| = 1 and |30 - 32| = 2, with tianshuIntTag = 1.
                    if (selectedDate?.getActualMaximum(Calendar.DATE)!! - selectedDate?.get(Calendar.DATE)!! <= 3) {
                        if (selectedDate?.getActualMaximum(Calendar.DATE)!! >= selectedDate?.get(Calendar.DATE)!! + i) {
                            mutableList_tianshu.add(selectedDate?.get(Calendar.DATE)!! + i)
                            if (selectedDate?.getActualMaximum(Calendar.DATE)!! == selectedDate?.get(Calendar.DATE)!! + i)
                                // tianshuIntTag becomes the wheel position of this month's last
                                // day, so any later position is a day in the next month. It is
                                // reset to -1 each time the picker opens.
                                tianshuIntTag = i
                        } else {
                            mutableList_tianshu.add(Math.abs(selectedDate?.getActualMaximum(Calendar.DATE)!! - (selectedDate?.get(Calendar.DATE)!! + i)))
                        }
                    } else {
                        // Otherwise the four days are simply today to today plus 3, for example
                        // 10, 11, 12, 13.
                        mutableList_tianshu.add(selectedDate?.get(Calendar.DATE)!! + i)
                    }
                }
                val riqi_wheel = clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel)
                riqi_wheel.setData(mutableList_tianshu)
                riqi_wheel.setSelectedItemPosition(0)
                // Stored directly so the confirm button has a day even if the wheel is never
                // moved.
                selectDateDate = mutableList_tianshu[0]
                riqi_wheel.setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelSelected(position: Int) {
                        selectDateDate = mutableList_tianshu[position]
                        // -1 means none of the offered days falls into the next month
                        tianshuTag = tianshuIntTag == -1 || position <= tianshuIntTag
                        // Any day after the first offers every hour and minute; the first day
                        // offers hours from the snapshot's hour and minutes from its minute
                        // onward.
                        if (position != 0) {
                            mutableList_xiaoshi = mutableListOf()
                            for (i in 0..23) {
                                mutableList_xiaoshi.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel)
                                .run {
                                    setData(mutableList_xiaoshi)
                                    setSelectedItemPosition(0)
                                    selectDateHour = mutableList_xiaoshi[0]
                                }

                            mutableList_fenzhong = mutableListOf()
                            for (i in 0..59) {
                                mutableList_fenzhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                                .run {
                                    setData(mutableList_fenzhong)
                                    setSelectedItemPosition(0)
                                    selectDateMinunt = mutableList_fenzhong[0]
                                }
                        } else {
                            mutableList_xiaoshi = mutableListOf()
                            for (i in selectedDate?.get(Calendar.HOUR_OF_DAY)!!..23) {
                                mutableList_xiaoshi.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel)
                                .run {
                                    setData(mutableList_xiaoshi)
                                    setSelectedItemPosition(0)
                                    selectDateHour = mutableList_xiaoshi[0]
                                }

                            mutableList_fenzhong = mutableListOf()
                            for (i in selectedDate?.get(Calendar.MINUTE)!!..59) {
                                mutableList_fenzhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                                .run {
                                    setData(mutableList_fenzhong)
                                    setSelectedItemPosition(0)
                                    selectDateMinunt = mutableList_fenzhong[0]
                                }
                        }


                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }
                })
                mutableList_xiaoshi = mutableListOf()
                // From half past on, the first slot 30 minutes ahead is in the next hour, and from
                // 23:30 it is tomorrow: the day wheel then starts on the second day, which is next
                // month's only when today is the month's last day (tianshuIntTag 0).
                if (selectedDate?.get(Calendar.MINUTE)!! >= 30 && selectedDate?.get(Calendar.HOUR_OF_DAY)!! == 23) {
                    for (i in 0..23) {
                        mutableList_xiaoshi.add(i)
                    }
                    riqi_wheel.setSelectedItemPosition(1)
                    selectDateDate = mutableList_tianshu[1]
                    tianshuTag = tianshuIntTag != 0
                } else {
                    for (i in selectedDate?.get(Calendar.HOUR_OF_DAY)!! + (if (selectedDate?.get(Calendar.MINUTE)!! >= 30) 1 else 0)..23) {
                        mutableList_xiaoshi.add(i)
                    }
                }
                val xiaoshi_wheel = clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel)
                xiaoshi_wheel.setData(mutableList_xiaoshi)
                xiaoshi_wheel.setSelectedItemPosition(0)
                // Stored directly, like the day, so confirm has an hour without any scroll.
                selectDateHour = mutableList_xiaoshi[0]
                // The listeners read mutableList_xiaoshi and mutableList_fenzhong as captured
                // variables, so after a day or hour change reassigns them, later callbacks index
                // the new lists.
                xiaoshi_wheel.setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelSelected(position: Int) {
                        // Hour position 0 is the first hour offered, and its minutes start from
                        // the current minute. Any later hour offers all 60 minutes.
                        selectDateHour = mutableList_xiaoshi[position]
                        if (position != 0) {
                            mutableList_fenzhong = mutableListOf()
                            for (i in 0..59) {
                                mutableList_fenzhong.add(i)
                            }
                            val fenzhong_wheel = clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                            fenzhong_wheel.setData(mutableList_fenzhong)
                            fenzhong_wheel.setSelectedItemPosition(0)
                            selectDateMinunt = mutableList_fenzhong[0]
                        } else {
                            mutableList_fenzhong = mutableListOf()
                            for (i in selectedDate?.get(Calendar.MINUTE)!!..59) {
                                mutableList_fenzhong.add(i)
                            }
                            val fenzhong_wheel = clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                            fenzhong_wheel.setData(mutableList_fenzhong)
                            fenzhong_wheel.setSelectedItemPosition(0)
                            selectDateMinunt = mutableList_fenzhong[0]
                        }
                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }
                })
                mutableList_fenzhong = mutableListOf()
                // The first minute list starts 30 minutes ahead of now. At 10:12 it starts at 42.
                // At 10:45 it starts at |30 - 45| = 15, and the hour wheel begins at 11.
                if (selectedDate?.get(Calendar.MINUTE)!! >= 30) {
                    for (i in Math.abs(30 - selectedDate?.get(Calendar.MINUTE)!!)..59) {
                        mutableList_fenzhong.add(i)
                    }
                    val fenzhong_wheel = clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                    fenzhong_wheel.setData(mutableList_fenzhong)
                    fenzhong_wheel.setSelectedItemPosition(0)
                    selectDateMinunt = mutableList_fenzhong[0]
                } else {
                    for (i in (selectedDate?.get(Calendar.MINUTE)!! + 30)..59) {
                        mutableList_fenzhong.add(i)
                    }
                    val fenzhong_wheel = clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                    fenzhong_wheel.setData(mutableList_fenzhong)
                    fenzhong_wheel.setSelectedItemPosition(0)
                    selectDateMinunt = mutableList_fenzhong[0]
                }

                val fenzhong_wheel = clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel)
                fenzhong_wheel.setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelSelected(position: Int) {
                        // Indexes whichever list was last assigned to mutableList_fenzhong,
                        // whether at opening or by a day or hour change.
                        selectDateMinunt = mutableList_fenzhong[position]
                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }
                })
                // Shown last inside the try, so if any step above throws, the picker stays closed
                // and only the toast appears.
                clickPopwindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } catch (e: Exception) {
                ToastUtils.showShortToast(context!!, "暂不能预约订单，请稍后")
            }
        }
    }

    /**
     * Time the picker was last opened; null until the first opening.
     */
    private var selectedDate: Calendar? = null

    /**
     * Selections from the item popup grids; the confirm button refuses while either is null.
     */
    private var goodsValue: GoodsValue? = null

    private var Itemtype: Itemtype? = null


    /**
     * Last confirmed pickup time as formatted by TimerUtils.DEL_FORMAT_DATE; null until a time is
     * confirmed.
     */
    private var times: String? = null

    /**
     * Both values are created when the companion is first used and are shared by every caller of
     * this class.
     */
    companion object {
        var insctence = PaoTuiXQFragment()
        var paoTuiXQfPre = PaoTuiXQfPre()
    }

}
