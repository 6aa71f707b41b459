/*
 * Collects invoice details for a set of orders and submits them. The order list, discounted amount
 * and service type arrive in the launching intent. The user picks a personal or enterprise title
 * and fills in the form fields. Confirming on a popup makes the presenter call back into
 * saveMemberReceiptInfo() for the JSON body. The server reply comes back through
 * saveMemberReceiptInfo(HttpInEnty), which closes the loading dialog and finishes the screen on
 * code 200. The popup and its view are built in a posted runnable, so they stay null until that
 * runs, and the click handler checks for this.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.activity.presenter.InvoicelPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import java.util.Arrays

import org.json.JSONObject

class InvoiceActivity : BaseActivity<InvoiceInCon.IView, InvoicelPre>(), InvoiceInCon.IView, RadioGroup.OnCheckedChangeListener {

    private var  memberOrderListEntList:MutableList<MemberOrderListEnt>?=null
    /**
     * Holds either "personage" or "enterprise". It controls whether the tax-number row is shown,
     * whether a tax number is required, what the popup shows and what is sent as receiptTitle.
     */
    private var  receiptTitle:String = ""
    private var  favourablePrices:Double = 0.0
    private var  serviceTypeId:Int = -1
    /**
     * Sized to the order list and sent as a single string, so ids 12 and 15 become "[12, 15]".
     */
    private   var memberOrderIds:Array<Int?> = arrayOf()
    override fun initView(savedInstanceState: Bundle?) {
        var mImage_finish: ImageView  = findViewById(R.id.invoice_activity_image_finsh)
        mImage_finish.setOnClickListener(this)
        findViewById<RadioGroup>(R.id.invoice_activity_rg).setOnCheckedChangeListener(this)
        // Checking the button fires onCheckedChanged, which sets receiptTitle to "personage" and
        // hides the tax-number row; the next line assigns the same value again.
        findViewById<RadioGroup>(R.id.invoice_activity_rg).check(R.id.invoice_activity_rb2)
        receiptTitle = "personage"
        findViewById<Button>(R.id.invoice_activity_ok_btn).setOnClickListener(this)
        InitLoginingDlg.initLoginingDlg(this)
        // The launching intent must carry this list; a missing extra yields null, which fails the
        // cast to a non-null list.
        memberOrderListEntList = this.intent.getParcelableArrayListExtra<MemberOrderListEnt>("memberOrderListEntList") as MutableList<MemberOrderListEnt>
        memberOrderIds = arrayOfNulls(memberOrderListEntList!!.size)
        for(i in 0 until memberOrderIds.size){
            memberOrderIds[i] = -1
        }
        // memberOrderIds holds order ids in list order, so each slot is overwritten here and the -1
        // fill above only remains if this loop stops early; a null id throws instead of leaving -1.
        var i: Int = 0
        for( m in memberOrderListEntList!!){
            memberOrderIds[i] = m.id!!
            i++
        }

        // Missing extras fall back to an amount of 0.0 and a service type of -1, and those values
        // are then sent as they are.
        favourablePrices = this.intent.getDoubleExtra("favourablePrices",0.0)
        serviceTypeId = this.intent.getIntExtra("serviceTypeId",-1)
        findViewById<TextView>(R.id.invoice_activity_jine_tv).text = favourablePrices.toString()
        // The runnable runs only after the decor view handles its queued messages, so popupWindow
        // and mView are null until then.
        window.decorView.post(object : Runnable{
            override fun run() {

                mView = View.inflate(this@InvoiceActivity,R.layout.invoice_activity_queren_window,null)
                mView?.findViewById<TextView>(R.id.invoice_activity_window_finsh)!!.setOnClickListener(this@InvoiceActivity)
                mView?.findViewById<Button>(R.id.invoice_activity_window_ok_btn)!!.setOnClickListener(this@InvoiceActivity)
                // The popup fills the whole screen in both directions.
                popupWindow = PopupWindow(mView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            }
        })
    }

    private var popupWindow: PopupWindow? = null //弹框
    private var mView: View? =null
    override fun getView(): Int {
        return R.layout.activity_invoice
    }

    override fun initData() {
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.invoice_activity_rb1->{
                receiptTitle = "enterprise"
               findViewById<LinearLayout>(R.id.invoice_activity_shuihao_ll).visibility = View.VISIBLE;
            }
            R.id.invoice_activity_rb2->{
                receiptTitle = "personage"
                findViewById<LinearLayout>(R.id.invoice_activity_shuihao_ll).visibility = View.GONE;
            }
        }
    }
    override fun onClick(v: View?) {
        // Each branch compares the clicked view by identity against a fresh lookup; the popup's
        // two views are looked up through mView.
        if(v == findViewById<ImageView>(R.id.invoice_activity_image_finsh)){
            BaseApplication.insctence.finishActivity()

        }else if(v == findViewById<Button>(R.id.invoice_activity_ok_btn)){
            // Checks run in a fixed order: title and content, then email, then the tax number,
            // which is only required for an enterprise title. The first failure shows a toast and
            // returns before the popup opens.
            if(findViewById<EditText>(R.id.invoice_a_taitou_et).text.isNullOrEmpty()||findViewById<EditText>(R.id.invoice_activity_neirong_et).text.isNullOrEmpty()){
                ToastUtils.showShortToast(this,"请填写完整的信息");
                return
            }else{
                  if(findViewById<EditText>(R.id.invoice_activity_youxiang_et).text.isNullOrEmpty()){
                      ToastUtils.showShortToast(this,"请填写邮箱地址");
                      return
                  }else{  if(receiptTitle == "enterprise"){
                      if(findViewById<EditText>(R.id.invoice_activity_shuihao_et).text.isNullOrEmpty()){
                          ToastUtils.showShortToast(this,"请填写税号");
                          return
                      }
                  }
                  }
            }
            // The popup is filled and shown only when it exists and is not already showing, so
            // repeated taps do not show it again.
            if (popupWindow != null) if (!popupWindow!!.isShowing) {
                mView?.findViewById<TextView>(R.id.queren_win_fapiao_neixing)?.text = "电子发票"
                mView?.findViewById<TextView>(R.id.queren_win_fapiao_taitou)?.text = findViewById<EditText>(R.id.invoice_a_taitou_et).text
                // A personal title shows a fixed text saying there is no tax number instead of
                // reading the hidden field.
                mView?.findViewById<TextView>(R.id.queren_win_fapiao_shuihao)?.text = if(receiptTitle == "personage"){
                    "属非企业单位,无税号"
                }else{
                    findViewById<EditText>(R.id.invoice_activity_shuihao_et).text
                }
                mView?.findViewById<TextView>(R.id.queren_win_fapiao_youjian)?.text = findViewById<EditText>(R.id.invoice_activity_youxiang_et).text
                popupWindow!!.showAtLocation(this.window.decorView,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }else if(v == mView?.findViewById<TextView>(R.id.invoice_activity_window_finsh)){
            if (popupWindow != null) if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }else if(v == mView?.findViewById<Button>(R.id.invoice_activity_window_ok_btn)){
                   // The loading dialog is opened only if it is not already open, and stays up
                   // until the response handler closes it.
                   if(isNetConnectUtil.getConnectedType(this)){
                       if(!InitLoginingDlg.isShowing()){
                           InitLoginingDlg.showLoginingDlg("正在提交数据,请稍后",false)
                       }
                       invoicelPre.saveMemberReceiptInfo(this)
                   }else{
                       ToastUtils.showLongToast(this,"网络异常");
                   }
        }
    }
    /**
     * One presenter lives in the companion object and is shared by every instance of this
     * activity; createPresenter hands back that same object.
     */
    companion object {
          var invoicelPre:InvoicelPre = InvoicelPre()
    }

    override fun createPresenter(): InvoicelPre {
         return invoicelPre
    }

    /**
     * Builds the request body that the presenter asks for. memberInfoId is read from shared
     * preferences under "id". dutyParagraph is sent even for a personal title, holding whatever
     * the hidden field contains. The form fields are put in as their Editable text.
     */
    override fun saveMemberReceiptInfo(): JSONObject {
       var json: JSONObject = JSONObject()
        json.put("memberInfoId",SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        json.put("serviceTypeId",serviceTypeId)
        json.put("dutyParagraph",findViewById<EditText>(R.id.invoice_activity_shuihao_et).text)
        json.put("memberOrderIds",Arrays.toString(memberOrderIds))
        json.put("receiptType","electronicInvoice")
        json.put("invoiceTitle",findViewById<EditText>(R.id.invoice_a_taitou_et).text)
        json.put("receiptTitle",receiptTitle)
        json.put("invoiceContent",findViewById<EditText>(R.id.invoice_activity_neirong_et).text)
        json.put("mail",findViewById<EditText>(R.id.invoice_activity_youxiang_et).text)
        return json
    }

    override fun saveMemberReceiptInfo(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        // Only code 200 counts as success: it shows the message, dismisses the popup and finishes
        // the activity. Any other code shows the message and leaves the popup open so the user can
        // submit again.
        if(t.code == 200){
            ToastUtils.showShortToast(this,t.msg)
            popupWindow?.let { if(it.isShowing){popupWindow?.let { it.dismiss() } } }
            BaseApplication.insctence.finishActivity()
        }else{
            ToastUtils.showShortToast(this,t.msg)
        }
    }

}
