/*
 * Lets the user type a seven-character plate number and shows each character in one of seven
 * boxes, recolouring the view under each filled box. The EditText watcher keeps chepaihao up to
 * date. The confirm button sends it through the shared TabBaseAPre, but only when its length is
 * exactly 7. The reply arrives in saveMemberCar(HttpInEnty); on code 200 it hands carNum back to
 * the caller and closes the screen.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.presenter.TabBaseAPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

//添加车辆车牌号
class TingCheActivity : BaseActivity<TabBaseACon.IView,TabBaseAPre>() ,TabBaseACon.IView{
    /**
     * Holds the current text of the plate EditText and is rewritten on every change; it is both
     * the length checked before submitting and the carNum put into the request.
     */
    private var chepaihao:String=""
    /**
     * On code 200 it puts data?.carNum under the extra chepaihao, so the extra is null if data is
     * absent. It then sets result code 401, leaves via onBackPressed and shows msg. Any other code
     * only shows msg and keeps the screen open.
     */
    override fun saveMemberCar(t: HttpInEnty<TingCheBaseEnt>) {
        if (t.code==200){
            val intent = Intent()
            intent.putExtra("chepaihao", t.data?.carNum)
            setResult(401, intent)
            onBackPressed()
            ToastUtils.showLongToast(this,t.msg)
        }else{
            ToastUtils.showLongToast(this,t.msg)
        }
    }

    /**
     * Builds the request body: memberInfoId is the int stored under the preference key id, and
     * carNum is whatever chepaihao holds at call time.
     */
    override fun saveMemberCar(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        jsonObject.put("carNum",chepaihao)
        return jsonObject
    }

    companion object {
        /**
         * Lives in the companion object, so every instance of this screen gets this same presenter
         * from createPresenter.
         */
        var tabBaseAPre=TabBaseAPre()
    }


    override fun createPresenter(): TabBaseAPre? {
           return tabBaseAPre
    }

    override fun getView(): Int {
        return R.layout.activity_ting_che_tianjia
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.cheliang_tianjia_iv).setOnClickListener(this)
        findViewById<Button>(R.id.cheliang_tianjia_btn).setOnClickListener(this)
        textViews= arrayOf(findViewById<TextView>(R.id.cheliang_tv1),
                findViewById<TextView>(R.id.cheliang_tv2),
                findViewById<TextView>(R.id.cheliang_tv3),
                findViewById<TextView>(R.id.cheliang_tv4),
                findViewById<TextView>(R.id.cheliang_tv5),
                findViewById<TextView>(R.id.cheliang_tv6),
                findViewById<TextView>(R.id.cheliang_tv7))
        views= arrayOf(findViewById<View>(R.id.tingche_view_1),
                findViewById<View>(R.id.tingche_view_2),
                findViewById<View>(R.id.tingche_view_3),
                findViewById<View>(R.id.tingche_view_4),
                findViewById<View>(R.id.tingche_view_5),
                findViewById<View>(R.id.tingche_view_6),
                findViewById<View>(R.id.tingche_view_7))

        findViewById<EditText>(R.id.cheliang_pai_et).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                chepaihao=s.toString()
                // The seven slots match the seven boxes. Each typed character fills its slot and
                // switches its colour to colorTheme, while the rest stay blank with F75; typing
                // AB1 fills slots 0 to 2 and leaves 3 to 6 empty.
                var et= Array(7) { "" }
                var color= Array(7) { R.color.F75 }
                 for (i in s!!.indices){
                     et[i]= s[i].toString()
                     color[i]=R.color.colorTheme
                }
                for (i in textViews.indices){
                    textViews[i].text=et[i]
                    views[i].setBackgroundResource(color[i])
                }

            }
        })
    }

    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.cheliang_tianjia_iv) -> onBackPressed()
            findViewById<Button>(R.id.cheliang_tianjia_btn) -> {
                // Input shorter or longer than seven characters gets a toast and no request.
                if (chepaihao.length==7){
                    tabBaseAPre.saveMemberCar(this)
                }else{
                    ToastUtils.showLongToast(this,"请输入完整的车牌号")
                }
            }
        }
    }

    /**
     * Both arrays are assigned in initView before the watcher is attached, so the watcher always
     * finds them set.
     */
    private lateinit var textViews: Array<TextView>
    private lateinit var views: Array<View>

}
