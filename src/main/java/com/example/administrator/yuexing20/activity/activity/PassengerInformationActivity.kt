/*
 * Lets the user fill in a passenger's name and phone number for a ride call and save them as a
 * call contact. Saved contacts load into passe_lv on every resume: the presenter's getData is
 * called with this view, and getData() supplies the request body. The list is then shown through
 * showDia. A list row or the system contact picker (request code 10) fills the two input fields.
 * The OK button checks the number with YanzhengUtils. It then asks the presenter to save, using
 * saveCallContact() for the body. The HttpInEnty reply in saveCallContact(t) either returns the
 * name to the caller and closes the screen, or shows the message.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.activity.presenter.PassengerPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.PassListAda
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils
import kotlinx.android.synthetic.main.activity_passenger_information.*
import org.json.JSONObject

//打车时乘客信息
class PassengerInformationActivity : BaseActivity<PassengerInCon.IView, PassengerPre>(),
    PassengerInCon.IView {

    companion object {
        /**
         * Lives in the companion, so every instance shares it; createPresenter replaces it with a
         * fresh PassengerPre, and onResume and onClick use it through !!.
         */
        private var passengerPre: PassengerPre? = PassengerPre()
    }

    override fun showDia(t: HttpInEnty<List<FindCallContactEnt>>) {
        // The reply's data must be non-null, or !! throws.
        passe_lv.adapter = PassListAda(activity, t.data!!)
    }

    override fun saveCallContact(t: HttpInEnty<String>) {
        // Only codes 200 and 500 are handled; any other code leaves the screen as it is with no
        // message.
        when(t.code){
            200 ->{
                ToastUtils.showShortToast(this, t.msg!!)
                val i = Intent()
                i.putExtra("callName",passenger_phone_name_et.text.toString().trim())
                // Result code 0 is the value Android uses for RESULT_CANCELED, so a caller reads
                // the trimmed name from the callName extra rather than testing for RESULT_OK.
                this.setResult(0, i)
                BaseApplication.insctence?.finishActivity()
            }
            500 ->{
                ToastUtils.showShortToast(this, t.msg!!)
            }
        }
    }

    override fun saveCallContact(): JSONObject {
        // Sends the stored member id (preference key "id") and the two fields' current text
        // untrimmed, while the success path returns the name trimmed.
        return JSONObject().apply {
            put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
            put("callName", passenger_phone_name_et.text)
            put("callPhone", passenger_phone_et.text)
        }
    }

    override fun getData(): JSONObject {
        // The list request carries only the member id.
        return JSONObject().apply {
            put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        }
    }

    override fun getView(): Int {
        return R.layout.activity_passenger_information
    }

    override fun createPresenter(): PassengerPre? {
        passengerPre = PassengerPre()
        return passengerPre
    }

    override fun initView(savedInstanceState: Bundle?) {
        passenger_tongxunlu_tv.setOnClickListener(this)
        passe_ok_btn.setOnClickListener(this)
        image_finsh_pass.setOnClickListener(this)
        // Tapping a row copies that row's lianxiren_tv text into the phone field and its
        // phoen_name text into the name field.
        passe_lv.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                passenger_phone_et.setText(view.findViewById<TextView>(R.id.lianxiren_tv).text)
                passenger_phone_name_et.setText(view.findViewById<TextView>(R.id.phoen_name).text)
            }
        })
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list reloads after the contact picker
        // closes as well.
        passengerPre!!.getData(this)
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onClick(v: View?) {
        when (v) {
            image_finsh_pass -> {
                BaseApplication.insctence?.finishActivity()
            }
            passenger_tongxunlu_tv -> {
                // Any exception, such as no app handling ACTION_PICK, is swallowed, so the tap
                // then does nothing.
                try {
                    val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    startActivityForResult(intent, 10)
                } catch (e: Exception) {

                }
            }
            passe_ok_btn ->{
                val isPhone = YanzhengUtils.isPhone(passenger_phone_et.text.toString())
                // Only a return of 2 from isPhone counts as a valid number; any other value shows
                // the toast and nothing is sent.
                if(isPhone == 2){
                    passengerPre!!.saveCallContact(this)
                }else{
                    ToastUtils.showLongToast(this, "无效的手机号码")
                }
            }

        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked contact is used whenever an intent comes back, whatever resultCode is; only a
        // null intent stops here.
        if (requestCode == 10) {
            if (data == null) {
                return
            }
            val contactData = data.data
            val contact = getSystemInfoUtils.getPhoneContacts(this, contactData)
            // As used here, getPhoneContacts returns the phone number at index 1 and the name at
            // index 0.
            passenger_phone_et.setText(contact[1])
            passenger_phone_name_et.setText(contact[0])
        }
    }
}
