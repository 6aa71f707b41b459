/*
 * Shows the screen where the user types the SMS code sent to phone_name, then logs in or verifies
 * the code and moves on according to uploadTag. Each onResume registers on EventBus, starts a
 * countdown whose ticks come back through EventBus to event() and fill the time label, and asks
 * the shared presenter to send a code. When the code view is full, the code is stored in
 * BaseApplication.verificationTag before the presenter is called, because the JSON builders
 * codeLogin() and verificationCode() read it from there. Replies come back through codeLogin(t),
 * getCode(t) and isVerificationCode(t). The companion counter and presenter are shared by all
 * instances.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.AutoCodefragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.jyn.vcview.VerificationCodeView

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AutoCodeFragment : BaseFragment<AutoCodefragmentCon.IView, AutoCodefragmentPre>(), AutoCodefragmentCon.IView {

    private var phone_name: String? = null
    /**
     * Filled in initMyView from arguments: Bundle.getInt gives 0 when the "uploadTag" key is
     * absent, so that case takes the tag-0 path, while missing arguments give null, which matches
     * no numbered branch.
     */
    private var uploadTag: Int? = -1


    /**
     * Both branches toast the server message; only code 200 also opens MainActivity.
     */
    override fun codeLogin(t: HttpInEnty<Data>) {
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            openActivity(MainActivity::class.java, true, null)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * Must run after onComplete has stored the typed code, otherwise "code" holds whatever
     * verificationTag held before.
     */
    override fun codeLogin(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        obj.put("code", BaseApplication.verificationTag)
        return obj
    }

    override fun getCode(t: HttpInEnty<Data>) {
        when (t.code) {
            200 -> {
                //TODO 获取验证码成功

            }
            500 -> {
                //TODO  发送失败
                ToastUtils.showShortToast(context!!, t.msg)
            }
        }

    }

    /**
     * 获取验证码
     */
    override fun getCode(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        return obj

    }

    /**
     * 验证验证码
     */
    override fun verificationCode(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        obj.put("code", BaseApplication.verificationTag)
        return obj

    }

    /**
     * On 200 the next screen depends on uploadTag. The shared SetLoginPassFragment instance gets a
     * new Bundle each time, with SetLoginPassFragmentTag mapped as 0→1, 2→0 and 4→2.
     */
    override fun isVerificationCode(t: HttpInEnty<Data>) {
        when (t.code) {
            200 -> //发送成功
                when (uploadTag) {
                    0 -> {
                        //密码登录
                        uploadFragmentView(R.id.login_fragment, SetLoginPassFragment.insctence.apply {
                            val bundle = Bundle()
                            bundle.putString("phone_name", phone_name)
                            bundle.putInt("SetLoginPassFragmentTag", 1)
                            arguments = bundle
                        }, false)

                    }
                    1 -> { //一键授权登录成功
                        BaseApplication.insctence.finishActivity()
                    }
                    2 -> {
                        uploadFragmentView(R.id.login_fragment, SetLoginPassFragment.insctence.apply {
                            val bundle = Bundle()
                            bundle.putString("phone_name", phone_name)
                            bundle.putInt("SetLoginPassFragmentTag", 0)
                            arguments = bundle
                        }, false)
                    }
                    // Tags 3 and 4 swap into the shezhi_fragment container, while tags 0 and 2 use
                    // login_fragment.
                    3 -> //设置中的修改手机号
                        uploadFragmentView(R.id.shezhi_fragment, RenZhengFragment.insctence, false)

                    4 -> //设置中的找回密码
                        uploadFragmentView(R.id.shezhi_fragment, SetLoginPassFragment.insctence.apply {
                            val bundle = Bundle()
                            bundle.putString("phone_name", phone_name)
                            bundle.putInt("SetLoginPassFragmentTag", 2)
                            arguments = bundle
                        }, false)
                    else -> {

                    }
                }
            // t.msg!! throws if the server sends a 201 without a message.
            201 -> { //验证码错误
                ToastUtils.showShortToast(context!!, t.msg!!)
            }
            else -> {

            }
        }
    }

    /**
     * These fields are static, so every AutoCodeFragment reads and writes the same countdown and
     * uses the same presenter.
     */
    companion object {
        var insctence = AutoCodeFragment()
        var AutoCodefragmentPre = AutoCodefragmentPre()
        var timer = 60//TODO  验证码定时器
    }

    override fun createPresenter(): AutoCodefragmentPre? {
        return AutoCodefragmentPre
    }

    /**
     * Runs on every resume, so each return to this screen starts the countdown again and requests
     * a new code.
     */
    override fun onResume() {
        super.onResume()
        when (uploadTag) {

            3 -> {
                //隐藏箭头
                requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility = View.GONE
            }
            4 -> {
                //隐藏箭头
                requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility = View.GONE
            }
            else -> {
                //显示箭头
                requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility = View.VISIBLE
            }
        }
        // Paired with unregister in onPause, so ticks posted while paused reach no subscriber
        // here.
        EventBusUtils.register(this)
        //TODO  开启定时器
        TimerUtils.timerStart(Timer(), object : TimerTask() {
            // Runs on the timer's thread. Starting from 60 it posts 59, 58 … down to 0, and on the
            // next tick it sees 0, cancels and resets to 60.
            override fun run() {
                if (timer <= 0) {
                    TimerUtils.timerCancel()
                    timer = 60
                    return
                }
                // fTag is the label that event() compares against, so only this fragment's label
                // receives the count.
                EventBusUtils.post(--timer, fTag!!)
            }
        })
        AutoCodefragmentPre.getCode(this@AutoCodeFragment)
        // Finishing the code stops and resets the countdown first, so no further ticks overwrite
        // the label.
        requireView().findViewById<VerificationCodeView>(R.id.verificationcodeview).setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(s: String) {
                TimerUtils.timerCancel()
                timer = 60
                /**
                 * uploadTag :
                 * 0 密码登录点击验证码登录进入
                 * 1 一键授权登陆进入
                 * 2 密码登录页面点击忘记密码进入
                 * 3 设置中的修改手机号
                 * 4 设置中的找回密码
                 */
                BaseApplication.verificationTag = s//验证码
                // Only tag 1 logs in directly with the code; every other tag sends it for
                // verification and is routed in isVerificationCode.
                when (uploadTag) {
                    1 -> AutoCodefragmentPre.codeLogin(this@AutoCodeFragment)//验证码登录

                    else -> AutoCodefragmentPre.getData(this@AutoCodeFragment)//验证验证码
                }
            }
        })
    }


    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    /**
     * Cancels and resets the shared counter so that a later view starts again from 60.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //TODO 关闭定时器
        TimerUtils.timerCancel()
        timer = 60
    }

    /**
     * MAIN_ORDERED delivers on the main thread, in the order posted, so the TextView can be
     * updated here even though ticks come from the timer thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun event(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        if (messageEvent.msg!!.what == fTag) {//EventBus接收的信息
            requireView().findViewById<TextView>(R.id.autocode_tv_time).text = "${messageEvent.msg!!.data}"
        }
    }

    override fun initMyView(view: View) {
        phone_name = arguments?.getString("phone_name")
        // Must run before onResume reads uploadTag to decide whether the back arrow shows.
        uploadTag = arguments?.getInt("uploadTag")

        requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).setOnClickListener(this)
        //TODO 设置电话号码
        requireView().findViewById<TextView>(R.id.auto_code_tv).text = "验证码已发送到+86  $phone_name"
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches by view identity against the arrow found in the current view.
            requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft) -> {
                //TODO 返回键
                mActivity.onBackPressed()
            }
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_auto_code
    }
}
