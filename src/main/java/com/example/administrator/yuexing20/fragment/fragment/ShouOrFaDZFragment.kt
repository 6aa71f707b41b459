/*
 * Collects one address, its coordinate and a contact for an errand order, then writes them into
 * the shared order entity held by TabBaseActivity. initMyView seeds the address and coordinate
 * from BaseApplication.bdLocation. onActivityResult replaces them with a search result (request
 * 820) or fills the contact inputs from a picked phone contact (request 821). A valid confirm
 * click then either returns the data to the calling activity or shows PaoTuiXQFragment, depending
 * on TabBaseActivity.tabBaseActivityTag. The fragment and its presenter are single instances kept
 * in the companion object.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.presenter.ShouFaDZfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils

import org.json.JSONObject

class ShouOrFaDZFragment : BaseFragment<ShouFaDZfCon.IView, ShouFaDZfPre>(), ShouFaDZfCon.IView {
    private var detailAddress = ""   //详细地址
    private var address: String? = ""        //地址
    private var point = ""           //坐标点
    private var userName = ""         //联系人姓名
    private var phone = ""            //联系人电话

    companion object {
        /**
         * Shared instance that other screens can show, so field values stay between visits to the
         * same instance.
         */
        var insctence = ShouOrFaDZFragment()
        var shouFaDZfPre = ShouFaDZfPre()
    }

    /**
     * Shows the server message as a long toast; the code 200 check picks a branch, but both
     * branches display t.msg unchanged.
     */
    override fun saveFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(context!!, t.msg)        //提示为成功
        } else {
            ToastUtils.showLongToast(context!!, t.msg)        //提示为失败
        }
    }

    /**
     * Builds the save request body from the fields, so userName and phone must be read from the
     * inputs before the save is requested. memberInfoId comes from the stored "id" preference, and
     * addressType is always "frequently".
     */
    override fun saveFrequentlyAddress(): JSONObject {
        val jsonObject = JSONObject()                //创建JSONOBJECT
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        jsonObject.put("addressType", "frequently")                    //地址型
        jsonObject.put("detailAddress", detailAddress)                //详细地址
        jsonObject.put("address", address)                        //地址
        jsonObject.put("point", point)                        //坐标点
        jsonObject.put("userName", userName)                    //联系人姓名
        jsonObject.put("phone", phone)                    //联系人电话
        return jsonObject
    }

    /**
     * Returns the companion presenter rather than a new one, so the presenter onClick calls
     * directly is the same object the base class gets.
     */
    override fun createPresenter(): ShouFaDZfPre {
        return shouFaDZfPre
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_shou_or_fa_dz
    }

    /**
     * If bdLocation is null, the address box stays empty, point becomes "null,null", detailAddress
     * becomes "null" and address becomes null.
     */
    override fun initMyView(view: View) {
        requireView().findViewById<Button>(R.id.shouru_queren_btn).setOnClickListener(this)            //初始化确认按钮
        requireView().findViewById<LinearLayout>(R.id.shoufa_f_tianjia_ll).setOnClickListener(this)   //添加常用地址
        requireView().findViewById<TextView>(R.id.shoufa_f_shdizhi_tv).setOnClickListener(this)       //搜索地址
        requireView().findViewById<TextView>(R.id.shoufa_f_tongxunlu_tv).setOnClickListener(this)     //初始化通讯录

        //初始化地址
        requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).setText(BaseApplication.bdLocation?.addrStr, TextView.BufferType.EDITABLE)

        // Stored as "latitude,longitude", for example 39.9 and 116.4 give "39.9,116.4".
        point = "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}"            //坐标点
        detailAddress = BaseApplication.bdLocation?.addrStr.toString()                //详细地址
        address = BaseApplication.bdLocation?.addrStr                    //地址
    }

    /**
     * Tells the four clickable views apart by comparing v with each view looked up again from the
     * layout.
     */
    override fun onClick(v: View?) {
        // Confirm proceeds only when the address box is non-empty, the name is non-empty and
        // YanzhengUtils.isPhone returns 2; either failure shows the same toast.
        if (v == requireView().findViewById<Button>(R.id.shouru_queren_btn)) {
            userName = requireView().findViewById<EditText>(R.id.shoufa_f_lianxiren_et).text.toString()
            phone = requireView().findViewById<EditText>(R.id.shoufa_f_phone_et).text.toString()
            //此处判断地址是否存在
            if (requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString().isNotEmpty()) {
                //此处判断联系人是否填写正确
                if (userName.isNotEmpty() && YanzhengUtils.isPhone(phone) == 2) {
                    //若为常用地址则保存常用地址
                    if (requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked) {
                        // Saving runs only after the address and contact pass the checks above.
                        shouFaDZfPre.saveFrequentlyAddress(this)
                    }
                    // The first confirmed address, while startAddress is null or empty, fills the
                    // sender fields; every later one overwrites the receiver fields.
                    if (TabBaseActivity.shouFaDiZhiEnt != null) {
                        //将收件或发件地址填写实体类
                        if (TabBaseActivity.shouFaDiZhiEnt!!.startAddress.isNullOrEmpty()) {
                            TabBaseActivity.shouFaDiZhiEnt!!.startAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()                                                            //发货地址
                            TabBaseActivity.shouFaDiZhiEnt!!.startPoint = point            //发货地坐标
                            // Contact is packed as "name:phone"; the same format goes to
                            // shouhuoName and the "lianxiren" extra.
                            TabBaseActivity.shouFaDiZhiEnt!!.fahuoPhone = "${userName}:$phone"                                                            //联系方式
                        } else {
                            TabBaseActivity.shouFaDiZhiEnt!!.endAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()                                                            //收货地址
                            TabBaseActivity.shouFaDiZhiEnt!!.endPoint = point            //收货地坐标
                            TabBaseActivity.shouFaDiZhiEnt!!.shouhuoName = "${userName}:$phone"                                                            //联系人
                        }
                    }

                    /**
                     * 页面标记为804时返回所选地址，
                     * 为806时跳转跑腿详情页面
                     */
                    if (TabBaseActivity.tabBaseActivityTag == 804) {
                        // For tag 804 the caller receives result code 808 with extras dizhi,
                        // lianxiren and zuobiao, then the current activity is finished.
                        val intent = Intent()
                        intent.putExtra("dizhi", requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString())
                        intent.putExtra("lianxiren", "${userName}:$phone")
                        intent.putExtra("zuobiao", point)
                        mActivity.setResult(808, intent)
                        BaseApplication.insctence.finishActivity()
                    } else if (TabBaseActivity.tabBaseActivityTag == 806) {
                        // For tag 806 the shared errand detail fragment replaces this one in
                        // tingche_a_fragment; any other tag leaves the screen as it is.
                        uploadFragmentView(R.id.tingche_a_fragment, PaoTuiXQFragment.insctence, true)
                    }
                } else {
                    ToastUtils.showShortToast(context!!, "请填写正确的信息")
                }
            } else {
                ToastUtils.showShortToast(context!!, "请填写正确的信息")
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.shoufa_f_tianjia_ll)) {
            // Tapping the row flips the checkbox, so the whole row acts as the toggle.
            requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked = !requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked                                                              //设置常用地址状态
        } else if (v == requireView().findViewById<TextView>(R.id.shoufa_f_shdizhi_tv)) {
            val bundle = Bundle()                                //创建Bundle对象用来传递数据
            // Tag 1000 is passed to SearchActivity; the reply arrives under request code 820
            // below.
            bundle.putInt("SearchActivityTag", 1000)                           //将页面标记传递给搜索界面
            openActivity(SearchActivity::class.java, false, 820, bundle)        //跳转地址搜索
        } else if (v == requireView().findViewById<TextView>(R.id.shoufa_f_tongxunlu_tv)) {
            try {
                // Opens the system contact picker under request 821; any exception, such as no app
                // to handle the pick, is ignored silently.
                startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 821)
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns without changes when no data comes back, as when the user backs out of a picker.
        if (data == null) return
        if (requestCode == 820) {
            requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).setText(data.getStringExtra("city"), TextView.BufferType.EDITABLE)
            detailAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()            //详细地址
            address = data.getStringExtra("city")                    //地址
            val builder = StringBuilder()
            // Missing coordinate extras default to 0.0, giving "0.0,0.0".
            builder.append("${data.getDoubleExtra("latitude", 0.0)},${data.getDoubleExtra("longitude", 0.0)}")
            point = builder.toString()                //坐标点
        } else if (requestCode == 821) {
            val uri = data.data
            // Index 0 is used as the contact name and index 1 as the phone number.
            val contacts = getSystemInfoUtils.getPhoneContacts(context!!, uri!!)
            requireView().findViewById<EditText>(R.id.shoufa_f_phone_et).setText(contacts[1])
            requireView().findViewById<EditText>(R.id.shoufa_f_lianxiren_et).setText(contacts[0])
        }
    }
}
