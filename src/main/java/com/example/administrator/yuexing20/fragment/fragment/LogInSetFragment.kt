/*
 * Runs the password step of login for the phone number that arrives in the phone_name argument.
 * initMyView reads that number. The confirm button then shows a loading dialog and asks the shared
 * LogInSetlPre presenter for data, and passwordLogin supplies the mobile-and-password body.
 * showData closes the dialog and shows the server message. The SMS-code and forgot-password links
 * send the same number to AutoCodeFragment with uploadTag 1 or 2.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.LogInSetlPre
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

import kotlinx.android.synthetic.main.fragment_log_in_set.*

import org.json.JSONObject

class LogInSetFragment : BaseFragment<LogInSetCon.IView, LogInSetlPre>(), LogInSetCon.IView {
    companion object {
        var insctence = LogInSetFragment()
        /**
         * createPresenter returns this companion object, so every LogInSetFragment shares one
         * presenter object.
         */
        var LogInSetlPre = LogInSetlPre()
    }

    /**
     * This stays null until initMyView reads the arguments. If the argument is missing it stays
     * null, and putting null into a JSONObject leaves the mobile key out.
     */
    private var phone_name: String? = null

    override fun showData(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        // Both branches show the server message, but only code 200 goes on to leave the login
        // screens.
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg!!)
        } else {
            ToastUtils.showShortToast(context!!, t.msg!!)
            // When MainActivity.insctence is null, MainActivity is opened. Otherwise
            // BaseApplication finishes the current activity. The back arrow below makes the same
            // choice.
            if (MainActivity.insctence == null) {
                openActivity(MainActivity::class.java, true, null)
            } else {
                BaseApplication.insctence?.finishActivity()
            }
        }
    }

    override fun passwordLogin(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone_name)
        // The password is read from the field when the body is built, so it is whatever is typed
        // at the moment of the tap.
        jsonObject.put("passWord", log_in_set.text)
        return jsonObject
    }

    override fun initData() {
    }

    override fun createPresenter(): LogInSetlPre? {
        return LogInSetlPre
    }

    override fun initMyView(view: View) {
        login_set_arrowleft.setOnClickListener(this)
        longin_set_ok_btn.setOnClickListener(this)
        duanxin_yanzheng_tv.setOnClickListener(this)
        wangji_mima_tv.setOnClickListener(this)
        // The phone number is read again each time the views are set up, so it follows the latest
        // arguments given to the shared instance.
        phone_name = arguments?.getString("phone_name")
    }

    override fun initView(): Int {
        return R.layout.fragment_log_in_set
    }

    override fun onClick(v: View?) {
        when (v) {
            login_set_arrowleft -> {
                if (MainActivity.insctence == null) {
                    openActivity(MainActivity::class.java, true, null)
                } else {
                    BaseApplication.insctence?.finishActivity()
                }
            }
            longin_set_ok_btn -> {
//                点击登录
                if (!InitLoginingDlg.isShowing()){
                    InitLoginingDlg.showLoginingDlg("正在登陆,请稍后",false)
                }
                // showData closes this dialog when the reply comes.
                LogInSetlPre.getData(this)
            }
            duanxin_yanzheng_tv -> {
//                点击验证码登陆
                var autoCodeFragment = AutoCodeFragment.insctence
                val bundle = Bundle()
                bundle.putString("phone_name",phone_name)
                // uploadTag 1 marks the SMS-code login route and is opened with true as the last
                // argument. Forgot password below uses tag 2 and false.
                bundle.putInt("uploadTag",1)
                autoCodeFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, autoCodeFragment, true)

            }

            wangji_mima_tv -> {
//                点击忘记密码
                val autoCodeFragment = AutoCodeFragment.insctence
                val bundle = Bundle()
                bundle.putString("phone_name", phone_name)
                bundle.putInt("uploadTag",2)
                autoCodeFragment.arguments = bundle
                uploadFragmentView(R.id.login_fragment, autoCodeFragment, false)
            }
        }
    }

}
