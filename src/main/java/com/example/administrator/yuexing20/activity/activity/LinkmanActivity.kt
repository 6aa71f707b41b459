/*
 * Lets the user set an emergency contact, either typed in or picked from the phone's contacts, and
 * save it through the shared LinkmanPre presenter. A contact pick started with request code 11
 * comes back in onActivityResult and fills the name and number fields. The OK button checks the
 * number first and only then calls the presenter with this view. The presenter's reply arrives in
 * showData, and saveEmergencyContact supplies the JSON built from the fields and the stored member
 * id.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.activity.presenter.LinkmanPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils

import kotlinx.android.synthetic.main.activity_linkman.*

import org.json.JSONObject

/**
 *@activivity  名字：LinkmanActivity ,页面：联系人的添加
 */
class LinkmanActivity : BaseActivity<LinkmanInCon.IView, LinkmanPre>(), LinkmanInCon.IView {
    override fun initData() {}

    override fun createPresenter(): LinkmanPre? {
        // Returns the companion's single LinkmanPre, so every instance of this screen is given the
        // same presenter object.
        return linkmanPre
    }


    override fun initView(savedInstanceState: Bundle?) {
        image_finsh_linkman.setOnClickListener(this)
        linkman_ok_btn.setOnClickListener(this)
        linkman_tongxunlu_tv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            linkman_tongxunlu_tv -> {
                //添加紧急联系人，点击查询联系人,
                try {
                    // ACTION_PICK on the contacts URI opens the system contact picker, and request
                    // code 11 must match the check in onActivityResult. Any exception from the
                    // launch is swallowed, so a failed launch leaves the screen unchanged.
                    var intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    startActivityForResult(intent, 11)
                } catch (ex: Exception) {
                }
            }
            image_finsh_linkman -> {
                BaseApplication.insctence.finishActivity()
            }
            linkman_ok_btn -> {
                var isphone = YanzhengUtils.isPhone(linkman_jinji_haoma.text.toString())
                // Only a validation result of 2 sends the request; any other value, or a null
                // result, shows the wrong-number toast instead.
                if (isphone?.toInt() == 2) {
                    linkmanPre.getData(this)
                } else {
                    ToastUtils.showLongToast(this, "请输入正确的手机号码")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            // A null Intent, as when the picker hands back nothing, leaves both fields untouched.
            if (data == null) {
                return
            }
            //处理返回的data
            var uri: Uri = data.data
            // The helper's array is read by position: index 0 fills the contact name and index 1
            // the phone number.
            val phoneName = getSystemInfoUtils.getPhoneContacts(this, uri)
            linkman_lianxiren_tv.setText(phoneName[0])
            linkman_jinji_haoma.setText(phoneName[1])
        }
    }

    override fun getView(): Int {
        return R.layout.activity_linkman
    }

    companion object {
        var insctence: LinkmanActivity = LinkmanActivity()
        var linkmanPre: LinkmanPre = LinkmanPre()
    }

    override fun showData(t: HttpInEnty<FindCallContactEnt>) {
        // Code 200 toasts the message and hands the trimmed name and number back to the caller as
        // one string joined by a colon. For example, name "A" and number "13800000000" give
        // "A:13800000000", returned with result code 0, and then the screen closes. Code 500 only
        // toasts, and any other code is ignored.
        when (t.code) {
            200 -> {
                ToastUtils.showShortToast(this, t.msg)
                var intent = Intent()
                intent.putExtra("phone_name", "${linkman_lianxiren_tv.text.toString().trim()}" + ":" + "${linkman_jinji_haoma.text.toString().trim()}")
                setResult(0, intent)

                BaseApplication.insctence.finishActivity()
            }
            500 -> {
                ToastUtils.showShortToast(this, t.msg)
            }
        }
    }

    override fun saveEmergencyContact(): JSONObject {
        var json = JSONObject()
        // The member id is read as an int from shared preferences under the key "id". The name and
        // number are put in straight from the two fields, without trimming.
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        json.put("emergencyContact", linkman_lianxiren_tv.text)
        json.put("emergencyContactPhone", linkman_jinji_haoma.text)
        return json
    }

}
