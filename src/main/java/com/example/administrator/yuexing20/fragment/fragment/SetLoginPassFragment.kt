/*
 * Lets the user set a login password for the phone number passed in arguments. initMyView reads
 * and shows that number and registers the three clickable views. The confirm tap checks the length
 * and hands this fragment to the shared presenter, setPossword packs the number and the entered
 * text into a JSON object, and isOkSet reacts to the reply. The back arrow is hidden on resume
 * when the caller passes tag 2.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.text.InputType
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.SetLPfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_set_login_pass.*

import org.json.JSONObject

class SetLoginPassFragment : BaseFragment<SetLPfragmentCon.IView, SetLPfragmentPre>(), SetLPfragmentCon.IView {
    companion object {
        var insctence = SetLoginPassFragment()
        /**
         * createPresenter returns this same companion presenter each time, so every use shares one
         * instance.
         */
        var SetLPfragmentPre = SetLPfragmentPre()
    }

    private var phone_name: String?=null

    override fun setPossword(): JSONObject {
        val jsonObject = JSONObject()
        // With org.json, putting a null value removes the key, so a missing phone_name leaves
        // mobile out of the object.
        jsonObject.put("mobile",phone_name)
        jsonObject.put("passWord",setlp_et.text.toString())

        return jsonObject

    }

    override fun isOkSet(t: HttpInEnty<Data>) {
        // Both outcomes show the reply's msg, but only code 200 also closes the current activity.
        if (t.code!=200){
            ToastUtils.showShortToast(context!!,t.msg)
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
            BaseApplication.insctence.finishActivity()
        }
    }

    override fun createPresenter(): SetLPfragmentPre? {
        return SetLPfragmentPre
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_set_login_pass
    }

    override fun onResume() {
        super.onResume()
        // A missing arguments bundle gives null, which is not 2, so the arrow is shown.
        if (arguments?.getInt("SetLoginPassFragmentTag")==2){
            setlp_set_arrowleft.visibility = View.GONE
        }else{
            setlp_set_arrowleft.visibility = View.VISIBLE

        }
    }

    override fun onClick(v: View?) {
        if (v == setlogin_chakan_iv) { //查看明文
            if(setlp_et.text.isEmpty()){
                return
            }
            // Each tap swaps between showing and masking the entry.
            setlp_et.inputType = if (setlp_et.inputType ==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }else{
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }else if(v == setlp_set_ok_btn){   //确认
            // The range is inclusive: 8 and 16 characters pass, while 7 or 17 show the toast.
            when(setlp_et.text.length){
                in 8..16->{

                    SetLPfragmentPre.getData(this)
                }
                else ->{
                    ToastUtils.showLongToast(context!!,"设置密码必须为8-16位字符")
                }
            }

        }else if(v == setlp_set_arrowleft){ //退出
            BaseApplication.insctence.finishActivity()

        }
    }

    override fun initMyView(view: View) {
        phone_name = arguments?.getString("phone_name")
        set_passward.text = phone_name
        setlogin_chakan_iv.setOnClickListener(this)
        setlp_set_ok_btn.setOnClickListener(this)
        setlp_set_arrowleft.setOnClickListener(this)
    }
}
