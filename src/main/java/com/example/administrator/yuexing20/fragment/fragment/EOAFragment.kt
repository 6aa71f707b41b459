/*
 * Shows a read-only summary of a finished order: driver, car, price and rating, all read from the
 * static EndOfAccomplisActivity.findMemberOrderListEnt, which must be filled before initMyView
 * runs. Its two buttons either call the driver or check whether an invoice can be issued. The
 * invoice check shows a progress dialog and calls the shared companion presenter. The contract
 * pairs a no-argument findVerifyOrder that builds the request body with a one-argument
 * findVerifyOrder that handles the reply. On a 200 reply it opens InvoiceActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.eoafragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import org.json.JSONObject

class EOAFragment : BaseFragment<eoafragmentCon.IView, eoafragmentPre>(), eoafragmentCon.IView {


    /**
     * Closes the progress dialog before looking at the code, so it goes away on success and on
     * failure alike.
     */
    override fun findVerifyOrder(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg();
        }
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg);
            // InvoiceActivity gets a one-item list that carries only the order id, plus the
            // discounted price and service type id under the keys below. Both must be non-null or
            // the !! throws.
            val findMemberOrderListEntList=ArrayList<MemberOrderListEnt>()
            val memberOrderListEnt=MemberOrderListEnt()
            memberOrderListEnt.id=EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.id
            findMemberOrderListEntList.add(memberOrderListEnt)
            val bundle=Bundle()
            bundle.putParcelableArrayList("memberOrderListEntList",findMemberOrderListEntList)
            bundle.putDouble("favourablePrices",EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.favourablePrice!!.toDouble())
            bundle.putInt("serviceTypeId",EndOfAccomplisActivity.findMemberOrderListEnt.serviceType?.id!!)
            openActivity(InvoiceActivity::class.java,false,bundle)
        } else {
            ToastUtils.showShortToast(context!!, t.msg);
        }
    }

    /**
     * The request body holds only memberOrderId; if memberOrder is null the id put here is null.
     */
    override fun findVerifyOrder(): JSONObject {
        return JSONObject().apply {
            put("memberOrderId", EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.id);
        }
    }

    companion object {
        /**
         * A single shared fragment instance and presenter live for the whole process; onClick
         * sends requests through this same presenter.
         */
        var insctence: EOAFragment = EOAFragment()

        var eoafragmentPre: eoafragmentPre = eoafragmentPre()
    }

    /**
     * Returns the companion's presenter rather than a new one, so the base class and onClick work
     * on one object.
     */
    override fun createPresenter(): eoafragmentPre {
        return eoafragmentPre
    }

    override fun initMyView(view: View) {
        requireView().findViewById<TextView>(R.id.e_o_a_fragment_kaifapiao_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.eoa_f_lainxi_tv).setOnClickListener(this)
        // The dialog is set up here with the host activity so that onClick and findVerifyOrder can
        // show and close it later.
        InitLoginingDlg.initLoginingDlg(mActivity);
        // Kotlin string templates turn a null part into the text "null"; a missing vehicleNo, for
        // example, gives "name.null".
        requireView().findViewById<TextView>(R.id.eoa_f_mingcheng_tv).text=EndOfAccomplisActivity.findMemberOrderListEnt.driverInfo?.driverName+"."+EndOfAccomplisActivity.findMemberOrderListEnt.CarInfo?.vehicleNo
        requireView().findViewById<TextView>(R.id.eoa_f_che_tv).text=EndOfAccomplisActivity.findMemberOrderListEnt.CarInfo?.model+"."+EndOfAccomplisActivity.findMemberOrderListEnt.CarInfo?.plateColor
        // The bar is made non-clickable, so it only displays the driver's grade.
        requireView().findViewById<MyBar>(R.id.eoa_f_myBar).setonClikeTag(false)
        // driverTop and its grade must be non-null; the same grade feeds the bar, the RatingBar,
        // the "星评分" label and Config.pingjia below.
        requireView().findViewById<MyBar>(R.id.eoa_f_myBar).starMark=EndOfAccomplisActivity.findMemberOrderListEnt.driverTop?.grade!!
        requireView().findViewById<TextView>(R.id.eoa_f_qianshu_tv).text=EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder!!.favourablePrice.toString()
        requireView().findViewById<RatingBar>(R.id.eoa_ratingbar).rating=EndOfAccomplisActivity.findMemberOrderListEnt.driverTop?.grade!!
        requireView().findViewById<TextView>(R.id.eoa_f_pingfen_tv).text=EndOfAccomplisActivity.findMemberOrderListEnt.driverTop!!.grade.toString()+"星评分"
        requireView().findViewById<TextView>(R.id.eoa_f_manyi_tv).text=Config.pingjia(EndOfAccomplisActivity.findMemberOrderListEnt.driverTop?.grade!!)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_eoa
    }

    override fun onClick(v: View?) {
        // when(v) compares the clicked view with each view looked up again from requireView; a
        // view that matches neither branch is ignored.
        when (v) {
            requireView().findViewById<TextView>(R.id.e_o_a_fragment_kaifapiao_tv) -> {
                // Without a connection no request is sent; only a long toast is shown.
                if (isNetConnectUtil.getConnectedType(context)) {
                    // Shows the dialog only if it is not already open, so repeated taps do not
                    // stack dialogs.
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在检测是否可开具发票", false);
                    }
                    eoafragmentPre.findVerifyOrder(this);
                } else {
                    ToastUtils.showLongToast(context!!, "网络异常，请稍后重试");
                }
            }
            requireView().findViewById<TextView>(R.id.eoa_f_lainxi_tv) -> {
                CallPhoneUtils.callPhone(mActivity,EndOfAccomplisActivity.findMemberOrderListEnt.driverInfo?.driverPhone!!)
            }
        }
    }

}
