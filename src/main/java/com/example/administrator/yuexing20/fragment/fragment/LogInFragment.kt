/*
 * Runs the first login step, in which the typed phone number is checked on the device and then
 * sent through the shared LogInPre presenter. The reply code decides which screen comes next.
 * onClick shows a loading dialog before the request, logIn() builds the request body, and logIn(t)
 * closes the dialog when the reply arrives. A hidden tap counter on test_ip opens a dialog that
 * sets the API and web base addresses in preferences, BaseApplication and APIService together. The
 * privacy and agreement links open the shared YoHuZhiNanFragment with different tags.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.LogInPre
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils

import kotlinx.android.synthetic.main.dialog_view.view.*
import kotlinx.android.synthetic.main.fragment_log_in.*

import org.json.JSONObject

class LogInFragment : BaseFragment<LogInCon.IView, LogInPre>(), LogInCon.IView {
    companion object {
        /**
         * createPresenter returns this companion object rather than a new one, so every
         * LogInFragment shares one presenter object.
         */
        var insctence = LogInFragment()
        var LogInPre = LogInPre()
    }

    // Counts taps on the hidden server-address switch
    private var testIpTapCount: Int = 0

    /**
     * The loading dialog is closed first, so it comes down whatever the reply is. Code 200 opens
     * the password screen and code 201 opens the code screen, each with the typed phone under
     * phone_name. Any other code leaves the user on this screen with no message.
     */
    override fun logIn(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        when (t.code) {
            200 -> {
//                进入登陆页面
                var logInSetFragment = LogInSetFragment.insctence
                val bundle = Bundle()
                bundle.putString("phone_name",login_phonename_et.text.toString())
                logInSetFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, logInSetFragment, false)
            }
            201 -> {
                val autoCodeFragment = AutoCodeFragment.insctence
                val bundle = Bundle()
                bundle.putString("phone_name",login_phonename_et.text.toString())
                // uploadTag 0 tells AutoCodeFragment that it was reached from this step, while
                // LogInSetFragment sends 1 or 2 for its two routes.
                bundle.putInt("uploadTag",0)
                autoCodeFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, autoCodeFragment, false)
            }
        }
    }

    /**
     * Builds the request body for this step, with only the typed number under the key mobile, read
     * from the field at the moment of the call.
     */
    override fun logIn(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", login_phonename_et.text.toString())
        return jsonObject
    }

    override fun initData() {
    }

    override fun createPresenter(): LogInPre? {
        return LogInPre
    }

    override fun initMyView(view: View) {
        login_offon.setOnClickListener(this)
        login_btn_bak.setOnClickListener(this)
        yingsi_zhengce_tv.setOnClickListener(this)
        zhuc_xieyi_tv.setOnClickListener(this)
        // All five views share this fragment as their listener, so every tap goes to onClick
        // below.
        test_ip.setOnClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_log_in
    }

    override fun onResume() {
        super.onResume()
        // Resetting the count here means that leaving and returning to the screen starts the
        // hidden-tap count over.
        testIpTapCount=0
    }

    override fun onClick(v: View?) {
        when (v) {
            test_ip->{
                // Six taps are needed. Taps one to five only raise the count to 5, and the sixth
                // makes it 6, passes the > 5 check and opens the dialog. The count then goes back
                // to 0, so six more taps are needed to open it again.
                testIpTapCount++
                if (testIpTapCount > 5) {
                    testIpTapCount=0
                    var builder = AlertDialog.Builder(context)
                    var dialogView = View.inflate(context, R.layout.dialog_view, null)
                    builder.setView(dialogView)
                    // Because the dialog cannot be cancelled, it closes only through its confirm
                    // or cancel button, and each of these dismisses it.
                    builder.setCancelable(false)
                    val alertDialog = builder.create()
                    alertDialog.show()
                    dialogView.dialog_queren_but.setOnClickListener {
                        // Only the API address is checked for emptiness, and the web address is
                        // stored as typed, even if it is empty.
                        if (dialogView.ip_test_et.text.toString().isEmpty()) {
                            ToastUtils.showShortToast(context!!, "请输入正确的IP")
                            return@setOnClickListener
                        }
                        // Each address is written to three places in turn: preferences,
                        // BaseApplication and APIService. All three are set in one handler so they
                        // hold the same value.
                        SharedPreferenceUtil.write2preference(
                                BaseApplication.context,
                                "IP",
                                dialogView.ip_test_et.text.toString())
                        SharedPreferenceUtil.write2preference(
                                BaseApplication.context,
                                "WebIP",
                                dialogView.webip_test_et.text.toString())
                        BaseApplication.IP = dialogView.ip_test_et.text.toString()
                        APIService.https = dialogView.ip_test_et.text.toString()

                        BaseApplication.WebIP = dialogView.webip_test_et.text.toString()
                        APIService.webHttps = dialogView.webip_test_et.text.toString()

                        alertDialog.dismiss()
                    }
                    dialogView.dialog_quxiao_but.setOnClickListener {
                        // Cancel does not just close the dialog. It resets all three places to the
                        // fixed default API and web addresses.
                        SharedPreferenceUtil.write2preference(BaseApplication.context,
                                "IP",
                                "https://api.server.example")
                        SharedPreferenceUtil.write2preference(BaseApplication.context,
                                "WebIP",
                                "https://tm.server.example")

                        BaseApplication.IP = "https://api.server.example"
                        APIService.https = "https://api.server.example"

                        BaseApplication.WebIP = "https://tm.server.example"
                        APIService.webHttps = "https://tm.server.example"
                        alertDialog.dismiss()
                    }
                }
            }
            login_offon -> {
//                退出登陆
                BaseApplication.insctence.finishActivity()
            }
            login_btn_bak -> {
//                点击下一步
                when (YanzhengUtils.isPhone(login_phonename_et.text.toString())) {
                    2 -> {
//                        手机号符合标准
                        //加载
                        if (!InitLoginingDlg.isShowing()){
                            InitLoginingDlg.showLoginingDlg("正在加载，请稍后",false)
                        }
                        LogInPre.logIn(this)
                    }
                    else -> {
//                        手机号不符合标准
                        ToastUtils.showLongToast(context!!, "请输入正确的手机号码")
                    }
                }
            }
            yingsi_zhengce_tv -> {
                val yoHuZhiNanFragment = YoHuZhiNanFragment.insctence
                val bundle: Bundle = Bundle()
                // Tag 4 here and tag 5 below choose which text the shared YoHuZhiNanFragment
                // shows. Both pass true as the last argument, unlike the moves made after the
                // login reply, which pass false.
                bundle.putInt("YoHuZhiNanFragmentTag", 4)
                yoHuZhiNanFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, yoHuZhiNanFragment, true)
            }
            zhuc_xieyi_tv -> {
                val yoHuZhiNanFragment = YoHuZhiNanFragment.insctence
                val bundle: Bundle = Bundle()
                bundle.putInt("YoHuZhiNanFragmentTag", 5)
                yoHuZhiNanFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, yoHuZhiNanFragment, true)
            }
        }
    }
}
