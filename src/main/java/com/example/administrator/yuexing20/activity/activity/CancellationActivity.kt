/*
 * Screen that lists reasons for cancelling an order and submits the chosen one. initView wires the
 * three buttons and the loading dialog, then queues a fetch of the reasons through the shared
 * presenter. The overloads with no arguments build the JSON request bodies. The overloads that
 * take an HttpInEnty handle the replies. Tapping a row stores that row's reason id in
 * cancelReasonId, which the submit body reads. Confirming shows the loading dialog; the reply
 * closes it and, on code 200, opens MainActivity.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity_adapter.CancellAdapter
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.presenter.CancellPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

import kotlinx.android.synthetic.main.activity_cancellation.*

import org.json.JSONObject

class CancellationActivity() : BaseActivity<CancellInCon.IView, CancellPre>(), CancellInCon.IView {
    /**
     * -1 means no reason has been picked yet; submitting before any row is tapped sends -1.
     */
    private var cancelReasonId = -1
    /**
     * Returns the companion's single CancellPre, so every instance of this screen shares one
     * presenter.
     */
    override fun createPresenter(): CancellPre {
      return cancellPre
    }

    override fun findCancelReasonList(): JSONObject {
         var jsonObj:JSONObject = JSONObject();
            jsonObj.put("serviceTypeId", BaseApplication.tabServiceTypeTag);
            jsonObj.put("userType", "passenger");//userType用户类型 passenger=乘客
            return jsonObj
    }


    override fun saveCancelOrderInfo(): JSONObject {
         var jsonObj:JSONObject = JSONObject();
        var intent:Intent = getIntent()
        // The starting intent must carry extras; if it has none, the result is null and assigning
        // it to a non-null Bundle throws.
        var extras :Bundle=   intent.getExtras()
        // Bundle.getInt gives 0 when the key is absent.
        var memberOrderId = extras.getInt("memberOrderId")
        jsonObj.put("memberOrderId", memberOrderId);
        jsonObj.put("cancelReasonId",cancelReasonId);  //   取消原因
        return jsonObj
    }

    override fun initView(savedInstanceState: Bundle?) {
        var finsch =findViewById<ImageView>(R.id.image_finsh_cancell)
        var cancellNo =findViewById<TextView>(R.id.cancell_no_btn)
        var cancellok =findViewById<Button>(R.id.cancell_ok_btn)
        finsch.setOnClickListener(this)//关闭当前页面
        cancellNo.setOnClickListener(this)//暂不取消按钮
        cancellok.setOnClickListener(this)//提交取消行程按钮
        InitLoginingDlg.initLoginingDlg(this)
        // Posting queues the fetch on the main thread, so it runs after initView has returned.
        activity.window.getDecorView().post(
             Runnable {

                cancellPre.findCancelReasonList(this )

            });
    }

    override fun saveCancelOrderInfo(t: HttpInEnty<Data>) {

        // Closes the dialog that onClick opened, whatever the reply code is.
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg();

        if (t.code == 200) {
               ToastUtils.showShortToast(this, t.msg);
                openActivity(MainActivity::class.java, true, null);

        } else {
            ToastUtils.showShortToast(this, t.msg);
        }

    }

    override fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>) {
        if (t.code == 200) {
            // A null data list reaches the adapter as null.
            var madapter= CancellAdapter(this,t.data?.toMutableList())

            var listView = findViewById<ListView>(R.id.activity_cancella_lv)
            listView.setAdapter(madapter);//取消原因列表
            listView =findViewById<ListView>(R.id.activity_cancella_lv)
            listView.setOnItemClickListener ( object :AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Redrawing all rows after setPosition lets the adapter mark only the
                        // tapped row.
                        madapter.setPosition(position)
                    madapter.notifyDataSetChanged()

                    var cancell_radio4 = view!!.findViewById<RadioButton>(R.id.cancell_radio4)
                    // Each row's radio button must carry its reason id as an Int tag; any other
                    // tag type makes this cast throw.
                    cancelReasonId = cancell_radio4.tag as Int

                }

            })


        } else {
            ToastUtils.showShortToast(this, t.msg);
        }

    }


    override fun onClick(v: View?) {
        // Closing and "not now" both leave the screen without sending a request.
        if (v === this.image_finsh_cancell || v ===this.cancell_no_btn) {
            BaseApplication.insctence.finishActivity();
        } else if (v === this.cancell_ok_btn) {
            // The check keeps a second tap from opening another dialog, but each tap still sends a
            // request.
            if (!InitLoginingDlg.isShowing())  InitLoginingDlg.showLoginingDlg("正在取消行程", false);
            cancellPre.saveCancelOrderInfo(this)

        }
    }

    companion object {
       /**
        * Lives as long as the class, not the screen, so state held in the presenter carries over
        * between openings.
        */
       var cancellPre : CancellPre = CancellPre()
    }
    //----初始化-----
    override fun getView(): Int {
        return R.layout.activity_cancellation
    }

    override fun initData() {

    }

}
