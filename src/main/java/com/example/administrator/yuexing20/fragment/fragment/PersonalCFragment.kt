/*
 * Builds the personal centre screen. It fills in the stored phone tail, avatar and emergency
 * contact from SharedPreferenceUtil and routes taps on its entries. Most entries show
 * PCFChildeFragment's shared instance in the person_fragment container and pass a number under
 * "TAG" that picks which child screen it displays. These numbers must stay in step with
 * PCFChildeFragment's uploadChildView branches. The preference entry opens PreferenceActivity
 * instead, and the close image finishes through BaseApplication.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.PCFfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.CircleImageView
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

/**
 * 个人中心
 */
class PersonalCFragment : BaseFragment<PCFfragmentCon.IView, PCFfragmentPre>() {

    override fun initView(): Int {
        return R.layout.fragment_personal_c
    }


    companion object {
        var insctence: PersonalCFragment = PersonalCFragment()
    }


    override fun createPresenter(): PCFfragmentPre? {
        return PCFfragmentPre()
    }

    override fun initMyView(view: View) {

        // Every clickable view registers this fragment as its listener, so onClick must list each
        // of them to react.
        this.view!!.findViewById<TextView>(R.id.plf_dingdan_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_kefu_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_xingbie_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_tousu_tv).setOnClickListener(this)

        this.view!!.findViewById<TextView>(R.id.plf_shezhi_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_qianbao_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.person_touxiang_lv).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.person_image_finsh).setOnClickListener(this)

        val phone = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")
        try {

            // A null phone makes the !! throw and an empty one skips the update. Either way the
            // text view keeps its layout text.
            if (phone?.isEmpty()!!) {

            } else {
                // Shows only the last four characters, so "0123456789" gives "6789". A value
                // shorter than four characters makes substring throw, and the catch below swallows
                // it.
                this.view!!.findViewById<TextView>(R.id.people_phone).text = phone?.substring(phone.length - 4, phone.length)
            }
        } catch (ne: Exception) {

        }


        // The stored "Head" value must exist, because this !! sits outside the try. The image is
        // requested at 150 by 150, with R.mipmap.head also passed.
        GlideUtils.uplodeImage1(this.context!!, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "Head")!!, this.view!!.findViewById<CircleImageView>(R.id.people_photo), 150, 150, R.mipmap.head)

        // Shows the stored "phoneUser" after the label, or the not-set text when it is null or
        // empty. The preference is read twice.
        this.view!!.findViewById<TextView>(R.id.per_urgency_tv).text = "紧急联系人:" + if (SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser").isNullOrEmpty()) "未设置" else SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phoneUser")
    }

    /**
     * Replaces the target's arguments with a fresh bundle holding only the tag, then shows the
     * target. True is passed here, while PCFChildeFragment passes false for its own child screens.
     */
    private fun <T : Fragment>uploadFragmentViewData(insctence: T,tag: Int){
        val bundle= Bundle()
        bundle.putInt("TAG",tag)
        insctence.arguments=bundle
        uploadFragmentView(R.id.person_fragment,insctence,true)

    }


    override fun onClick(v: View?) {
      when(v){

          // Closes through BaseApplication rather than through the host activity.
          view?.findViewById<ImageView>(R.id.person_image_finsh) ->
              BaseApplication.insctence.finishActivity()//点击关闭
          // Tags 0, 1, 3, 4, 5 and 6 match PCFChildeFragment's branches. Tag 2 is never sent,
          // because the preference entry opens an activity with request code 5 instead.
          view?.findViewById<TextView>(R.id.plf_dingdan_tv) ->
              uploadFragmentViewData(PCFChildeFragment.insctence,0)//点击订单
          view?.findViewById<TextView>(R.id.plf_kefu_tv) ->
              uploadFragmentViewData(PCFChildeFragment.insctence,1)//点击客服中心
          view?.findViewById<TextView>(R.id.plf_xingbie_tv) ->
              openActivity(PreferenceActivity::class.java,false, 5, null)
         view?.findViewById<TextView>(R.id.plf_tousu_tv) ->
              uploadFragmentViewData(PCFChildeFragment.insctence,3)//点击投诉
        view?.findViewById<TextView>(R.id.plf_shezhi_tv) ->
             uploadFragmentViewData(PCFChildeFragment.insctence,4)//点击设置
        view?.findViewById<TextView>(R.id.plf_qianbao_tv) ->
              uploadFragmentViewData(PCFChildeFragment.insctence,5)//点击钱包
       view?.findViewById<LinearLayout>(R.id.person_touxiang_lv) ->
             uploadFragmentViewData(PCFChildeFragment.insctence,6)//点击头像


      }

    }

    override fun initData() {

    }


}
