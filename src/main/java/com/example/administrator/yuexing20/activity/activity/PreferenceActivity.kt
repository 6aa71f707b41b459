/*
 * Lets the user pick one of five preference radio buttons and saves the choice for the member. On
 * resume the stored preference is read and the matching radio is checked, which fills selectRadio
 * from that button's tag. The confirm button passes the activity to the shared presenter. The two
 * updateMemberInfo overloads build the request fields from selectRadio and, on a 200 reply, return
 * and store the choice.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.activity.presenter.PreferPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.Leixing
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.utilsent.PianHaoEnt
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/**
 * 偏好设置
 */
class PreferenceActivity : BaseActivity<PreferInCon.IView, PreferPre>(),
        RadioGroup.OnCheckedChangeListener,PreferInCon.IView {
    /**
     * Resolved from the stored preference in onResume; only its id is used, to choose which radio
     * to check.
     */
    private var pianHaoEnt: PianHaoEnt?=null

    /**
     * The confirm button goes through this companion instance, which is shared by all instances of
     * the activity, not through the presenter that createPresenter returns.
     */
    companion object {
        var preferPre: PreferPre = PreferPre()
    }
    /**
     * Only code 200 counts as success: the chosen tag's name is returned under "preset" with
     * result code 0, and the tag is written under "SheZhi" so the next onResume re-checks it. Any
     * other code only shows the message and keeps the screen open.
     */
    override fun updateMemberInfo(t: HttpInEnty<Data>) {
        if (t.code == 200) {
            ToastUtils.showLongToast(this@PreferenceActivity, t.msg)
            // 传回的值
            val intent = Intent()
            intent.putExtra("preset", Leixing.getPianHaoEnt(selectRadio).pianhaoName)
            setResult(0, intent)
            SharedPreferenceUtil.write2preference(BaseApplication.context, "SheZhi", selectRadio)

            BaseApplication.insctence.finishActivity()
        } else {
            ToastUtils.showLongToast(this@PreferenceActivity, t.msg)
        }
    }

    /**
     * Request fields are the member id stored under "id" and the tag of the checked radio.
     */
    override fun updateMemberInfo(): JSONObject {
        val obj = JSONObject()
        obj.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        obj.put("preference", selectRadio)
        return obj
    }

    /**
     * Keeps its initial value until onCheckedChanged runs at least once.
     */
    private var selectRadio: String = ""

    /**
     * The value stored is the button's layout tag, not its id; an id not listed here leaves
     * selectRadio unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.prefer_radio1 -> {
                val radio: RadioButton = findViewById(R.id.prefer_radio1)
                selectRadio = radio.tag.toString()
            }
            R.id.prefer_radio2 -> {
                val radio: RadioButton = findViewById(R.id.prefer_radio2)
                selectRadio = radio.tag.toString()
            }
            R.id.prefer_radio3 -> {
                val radio: RadioButton = findViewById(R.id.prefer_radio3)
                selectRadio = radio.tag.toString()
            }
            R.id.prefer_radio4 -> {
                val radio: RadioButton = findViewById(R.id.prefer_radio4)
                selectRadio = radio.tag.toString()
            }
            R.id.prefer_radio5 -> {
                val radio: RadioButton = findViewById(R.id.prefer_radio5)
                selectRadio = radio.tag.toString()
            }
        }
    }

    override fun createPresenter(): PreferPre? {
        return PreferPre()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化事件
        findViewById<ImageView>(R.id.image_finsh_prefer).setOnClickListener(this)
        findViewById<Button>(R.id.prefer_ok_btn).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.prefer_radiogroup).setOnCheckedChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Needs a value under "SheZhi", since the !! throws on null. For example, an entity with
        // id 3 checks prefer_radio3, and any id outside 2 to 5 falls back to prefer_radio1.
        pianHaoEnt = Leixing.getPianHaoEnt(SharedPreferenceUtil.readFromPreference(BaseApplication.context,"SheZhi")!!)
        var id = 0
        when (pianHaoEnt?.id!!) {
            2 -> id = R.id.prefer_radio2
            3 -> id = R.id.prefer_radio3
            4 -> id = R.id.prefer_radio4
            5 -> id = R.id.prefer_radio5
            else -> id = R.id.prefer_radio1
        }
        // When this changes the checked button, RadioGroup.check fires the listener set in
        // initView, so selectRadio gets the restored tag without a tap.
        findViewById<RadioGroup>(R.id.prefer_radiogroup).check(id)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.image_finsh_prefer)) {
            BaseApplication.insctence.finishActivity()
        } else if (v == findViewById<Button>(R.id.prefer_ok_btn)) {

            preferPre.updateMemberInfo(this)
        }
    }

    override fun getView(): Int {
        return R.layout.activity_preference
    }
}
