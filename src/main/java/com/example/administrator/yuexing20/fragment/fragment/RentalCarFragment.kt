/*
 * Drives the car rental screen: it wires its buttons and the long/short-term radio group to
 * itself, then fills the location and time labels from BaseApplication.bdLocation and the current
 * clock. Changing the radio selection moves the bordered background between the two options, and
 * choosing short-term also re-stamps that option's label with the current time. Tapping either
 * delivery row flips its switch, while the choose-car button only shows a toast.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.RentalCarfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.RentalfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_rental_car.*

import java.text.SimpleDateFormat

class RentalCarFragment : BaseFragment<RentalCarfragmentCon.IView, RentalfragmentPre>(), RadioGroup.OnCheckedChangeListener {
    /**
     * One shared fragment instance and one formatter live here; the pattern gives a four-digit
     * year, two-digit month and day, then 24-hour hours and minutes.
     */
    companion object {
        var insctence = RentalCarFragment()
        //获取当前时间年月日  时分
        var format = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
    }
    private var rentalfragmentPre: RentalfragmentPre?=null
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId) {
            // Background resource 0 clears the other option's border, so after each change only
            // the chosen option carries it.
            R.id.zulin_changzu_rb -> {
                zulin_changzu_rb.setBackgroundResource(R.drawable.textview_border)
                zulin_duanzu_rb.setBackgroundResource(0)

            }
            R.id.zulin_duanzu_rb -> {
                zulin_duanzu_rb.setBackgroundResource(R.drawable.textview_border)
                zulin_changzu_rb.setBackgroundResource(0)
                 zulin_duanzu_rb.text = "短租\n${ format.format(System.currentTimeMillis())}"
            }

        }
    }
    override fun onClick(v: View?) {
        // Views are matched by identity, and tapping a row flips the checked state of the switch
        // inside it.
        if(v == xuanche_btn){
            ToastUtils.showShortToast(context!!,"该城市暂未开通")
        }else if(v == songche_rl){
            songche_button.isChecked = !songche_button.isChecked
        }else if(v == huanche_rl){
            huanche_button1.isChecked = !huanche_button1.isChecked

        }
    }
    override fun createPresenter(): RentalfragmentPre? {
        rentalfragmentPre = RentalfragmentPre()
        return rentalfragmentPre
    }
    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_rental_car
    }
    override fun initMyView(view: View) {
        xuanche_btn.setOnClickListener(this)
        songche_rl.setOnClickListener(this)
        huanche_rl.setOnClickListener(this)
        zulin_rd.setOnCheckedChangeListener(this)
        // If any step here throws, the exception is caught and the steps after it are skipped, so
        // those labels keep their layout text; when bdLocation is null, the safe calls put the
        // word null into the text.
        try {
            zulin_rd.check(0)
            Location_caty_tv.text = "定位城市   ${BaseApplication.bdLocation?.city}"
            location_car_tv.text = "${BaseApplication.bdLocation?.addrStr}"
            car_time.text = "${format.format(System.currentTimeMillis())}"
            zulin_duanzu_rb.text = "短租\n${ format.format(System.currentTimeMillis())}"
        }catch (e:Exception){

        }
    }
}
