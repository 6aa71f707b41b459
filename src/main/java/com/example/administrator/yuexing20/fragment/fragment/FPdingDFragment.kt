/*
 * Shows the details of one invoice receipt and leads on to a follow-up fragment for it. When the
 * view is created, initMyView sets up the loading dialog, checks for a connection and asks the
 * shared presenter to fetch. The no-argument findfindReceiptInfo supplies the request body from
 * the id held by KaiPiaoxqActivity, and the one-argument overload takes the reply. That overload
 * closes the dialog, fills the text views and stores the data in mT, which the click handler needs
 * before it can open FPXgDingDFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.fragment.presenter.FPdingDfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

import org.json.JSONObject

class FPdingDFragment : BaseFragment<FPdingDfragmentCon.IView, FPdingDfragmentPre>(), FPdingDfragmentCon.IView {
    /**
     * Closes the dialog first so it is dismissed whatever the code is; on any code other than 200
     * only the message is toasted and mT keeps its previous value.
     */
    override fun findfindReceiptInfo(t: HttpInEnty<memberReceiptEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // Storing the data here is what lets the click handler go on; if data is null, mT
            // stays null and the click still refuses.
            mT = t.data
            // A null or empty messageses shows the placeholder text; the other fields go through
            // toString, so a missing value shows as the text "null".
            view!!.findViewById<TextView>(R.id.kai_piao_title_tv).text = (if (t.data?.memberReceipt?.messageses.isNullOrEmpty()) "暂无详细信息" else t.data?.memberReceipt?.messageses).toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_jinle_tv).text = t.data?.memberReceipt?.amountMoney.toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_shijian_tv).text = t.data?.memberReceipt?.modifyDate.toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_youxiang_tv).text = t.data?.memberReceipt?.mail.toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_shuihao_tv).text = t.data?.memberReceipt?.dutyParagraph.toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_neirong_tv).text = t.data?.memberReceipt?.invoiceContent.toString()
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_shenqing_shijian_tv).text = t.data?.memberReceipt?.dateInvoice.toString()
            // receiptTitle is forced with !!, so a null title throws here; "enterprise" maps to
            // the company label and any other value to the personal label.
            view!!.findViewById<TextView>(R.id.kaipiaoxq_f_taitou_tv).text =if (t.data?.memberReceipt?.receiptTitle!! == "enterprise"){
                "企业单位"
            }else{
                "个人/非企业单位"
            }

            ToastUtils.showShortToast(context!!, t.msg);
        } else {
            ToastUtils.showShortToast(context!!, t.msg);
        }
    }

    /**
     * The body has a single receiptInfoId field read from KaiPiaoxqActivity's companion, so that
     * id must be set before this fragment loads.
     */
    override fun findfindReceiptInfo(): JSONObject {
        val objS = JSONObject();
        objS.put("receiptInfoId", KaiPiaoxqActivity.receiptInfoId);
        return objS
    }

    /**
     * Returns the companion's presenter rather than a new one, the same object initMyView calls
     * directly.
     */
    override fun createPresenter(): FPdingDfragmentPre? {
        return KPXQfragmentPre;
    }

    override fun initData() {

    }

    /**
     * The fragment instance and presenter live in the companion, so they last as long as the
     * process and are reused each time the screen opens.
     */
    companion object {
        var insctence: FPdingDFragment = FPdingDFragment()
        var KPXQfragmentPre: FPdingDfragmentPre = FPdingDfragmentPre()
    }

    /*model层就直接在这里get/set*/
    private var mT: memberReceiptEnt? = null;

    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.kai_piao_chankanxc_tv) -> {
                if (mT == null) {
                    ToastUtils.showLongToast(context!!, "您还未获取到发票详情");
                } else {
                    /*传递发票id*/
                    var fragment = FPXgDingDFragment.insctence;
                    var bundle = Bundle();
                    // The id is forced with !!, so a reply without memberReceipt or without an id
                    // throws here.
                    bundle.putInt("receiptInfoId", mT?.memberReceipt?.id!!)
                    fragment.arguments = bundle;
                    uploadFragmentView(R.id.kai_px_qing_fragment, fragment, true);
                };
            }

        }
    }

    override fun initView(): Int {
        return R.layout.fragment_kai_piao_xiangqing
    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<TextView>(R.id.kai_piao_chankanxc_tv).setOnClickListener(this);
        /*初始化登陆动画对象*/
        InitLoginingDlg.initLoginingDlg(mActivity);
        // With no connection, no request is sent and no dialog shown, so the fields keep their
        // layout defaults.
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取发票详情", false)
            };
            KPXQfragmentPre.findfindReceiptInfo(this)
        } else {
            ToastUtils.showLongToast(context!!, "网络异常,请稍后重试");
        }
    }
}
