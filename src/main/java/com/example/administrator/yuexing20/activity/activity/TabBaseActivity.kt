/*
 * Hosts one of several pages chosen by the int extra TabBaseActivityTag. It sets the title bar and
 * loads a fragment into tingche_a_fragment. The chosen tag and a ShouFaDiZhiEnt parcelable from
 * the intent are stored in companion fields, so code outside this instance can read them once
 * initView has run. It is registered with EventBusUtils only while resumed. The right-hand title
 * button posts edit and done events tagged CheLiangFragmentEvent, and an incoming 803 retitles the
 * page.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.presenter.TabBaseAPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.TCCXqingFragment
import com.example.administrator.yuexing20.fragment.fragment.CheLiangFragment
import com.example.administrator.yuexing20.fragment.fragment.DaiGouXQFragment
import com.example.administrator.yuexing20.fragment.fragment.PaoTuiXQFragment
import com.example.administrator.yuexing20.fragment.fragment.ShouOrFaDZFragment
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabBaseActivity : BaseActivity<TabBaseACon.IView ,TabBaseAPre>() {

    override fun createPresenter(): TabBaseAPre{ return TabBaseAPre()}

    /**
     * This flag is true while the right button reads Edit. With tag 800, the first click posts
     * 810, shows Done and sets it false. The next click posts 811, shows Edit and sets it true.
     */
    private  var isClickTag =true
    override fun initData() {
    }

    companion object {
        /**
         * These are companion fields, so one value is shared by every instance and is overwritten
         * by the latest initView.
         */
        var shouFaDiZhiEnt :ShouFaDiZhiEnt? = null
        var tabBaseActivityTag :Int? =-1
    }
    override fun initView(savedInstanceState: Bundle?) {
        // A missing int extra reads as 0, which matches no branch below, and a missing parcelable
        // reads as null.
        tabBaseActivityTag = intent.extras.getInt("TabBaseActivityTag")
         shouFaDiZhiEnt = intent.extras.getParcelable("ShouFaDiZhiEnt")
        findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.tingche_a_arrow_left).setOnClickListener(this)
        // Tags not listed load no fragment and leave the titles and right-button visibility as the
        // layout sets them.
        when(tabBaseActivityTag){
            800 ->{
                isClickTag =true
                findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).text   ="编辑"
                findViewById<TextView>(R.id.tingche_a_titile_tv).text  = "停车场"
                findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).visibility   = View.VISIBLE
                uploadFragmentView(R.id.tingche_a_fragment,CheLiangFragment.insctence,false)
            }
            801 ->{
                findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).visibility  =View.GONE
                findViewById<TextView>(R.id.tingche_a_titile_tv).text  =  "停车场详情"
                uploadFragmentView(R.id.tingche_a_fragment,TCCXqingFragment.insctence,false)
            }
            // 804 and 806 show the same page.
            804, 806 ->{
                findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).visibility  =View.GONE
                findViewById<TextView>(R.id.tingche_a_titile_tv).text  =  "跑腿代购"
                uploadFragmentView(R.id.tingche_a_fragment,ShouOrFaDZFragment.insctence,false)
            }
            805 ->{
                findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).visibility =View.GONE
                findViewById<TextView>(R.id.tingche_a_titile_tv).text  =  "跑腿"
                uploadFragmentView(R.id.tingche_a_fragment,DaiGouXQFragment.insctence,false)
            }
            // Unlike the other branches, 809 leaves the right button's visibility unchanged.
            809 ->{
                findViewById<TextView>(R.id.tingche_a_titile_tv).text  = "跑腿代购"
                uploadFragmentView(R.id.tingche_a_fragment,PaoTuiXQFragment.insctence,false)
            }
        }
    }


    override fun getView(): Int {
         return R.layout.activity_ting_che
    }
    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order instead of calling in
     * directly, so the findViewById below always runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun tingcheEvent(eventMessage : MessageEvent<EventBusUEnt<Int>>){
        // Only events whose what equals this class's tag property are handled. Of those, only a
        // data value of 803 changes the title, to reserve a parking space.
        if (eventMessage.msg ?.what == tag){
            val data = eventMessage.msg?.data

            if (data!=null &&  data == 803){
                findViewById<TextView>(R.id.tingche_a_titile_tv).text = "预定车位"
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause means this activity receives events
        // only between those two callbacks.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }
    override fun onClick(v: View?) {
        when(v){
            findViewById<TextView>(R.id.tingche_a_titile_liaght_tv) ->{
                if (isClickTag){
                    EventBusUtils.post(810,"CheLiangFragmentEvent")
                    findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).text =   "完成"
                    isClickTag  = false
                }else{
                    EventBusUtils.post(811,"CheLiangFragmentEvent")
                    findViewById<TextView>(R.id.tingche_a_titile_liaght_tv).text   ="编辑"
                    isClickTag  = true
                }
            }
            // The back arrow goes through onBackPressed, not the application-level finishActivity
            // that SheZhiActivity calls.
            findViewById<ImageView>(R.id.tingche_a_arrow_left) ->{
                onBackPressed()
            }
        }
    }

}
