/*
 * Shows one settings page chosen by the int extra "SheZhiFragment". It sets the title text and
 * loads a fragment into the shezhi_fragment container. Indexes 2 to 5 reuse two shared fragment
 * instances, OrderForGoodsFragment.insctence and YoHuZhiNanFragment.insctence, and tell them apart
 * only by the arguments Bundle set just before loading. The back arrow is the only view this class
 * handles clicks for.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SheZhiInCon
import com.example.administrator.yuexing20.activity.presenter.SheZhilPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.FanKuiFragment
import com.example.administrator.yuexing20.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.yuexing20.fragment.fragment.SheZhiAnQuanFragment
import com.example.administrator.yuexing20.fragment.fragment.YoHuZhiNanFragment

class SheZhiActivity : BaseActivity<SheZhiInCon.IView ,SheZhilPre>() {

    override fun createPresenter(): SheZhilPre? {
       return  SheZhilPre()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.shezhi_arrow_lefet_finsh).setOnClickListener(this)
        // Bundle.getInt returns 0 when the key is absent, so a missing extra selects the
        // account-security page (index 0).
        showSheZhiFragment(intent.extras.getInt("SheZhiFragment"))
    }

    /**
     * Only indexes 0 to 5 have branches; any other value matches nothing, so the title and
     * container keep whatever the layout gave them.
     */
    private fun showSheZhiFragment(index:Int ) {
        when(index){
             0->{
                 findViewById<TextView>(R.id.shezhi_title_tv).text = "账号安全"
                 uploadFragmentView(R.id.shezhi_fragment,SheZhiAnQuanFragment.insctence,false)}
            1->{
                findViewById<TextView>(R.id.shezhi_title_tv).text = "意见反馈"
                uploadFragmentView(R.id.shezhi_fragment,FanKuiFragment.insctence,false)}
            2->{findViewById<TextView>(R.id.shezhi_title_tv).text = "用户指南"
                // Pages 2 and 3 share OrderForGoodsFragment.insctence and differ only by
                // orderForGoodsFragmentTag: 1 for the user guide and 2 for billing rules. The
                // arguments of that one instance are replaced on each call.
                val getinstent = OrderForGoodsFragment.insctence
                val bundle =  Bundle()
                bundle.putInt("orderForGoodsFragmentTag",1)
                getinstent.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment,getinstent,false)
               }
            3->{findViewById<TextView>(R.id.shezhi_title_tv).text = "计费规则"
                val getinstent = OrderForGoodsFragment.insctence
                val bundle =  Bundle()
                bundle.putInt("orderForGoodsFragmentTag",2)
                getinstent.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment,getinstent,false)
            }
            4->{findViewById<TextView>(R.id.shezhi_title_tv).text = "法律条款及隐私政策"
                // Pages 4 and 5 likewise share YoHuZhiNanFragment.insctence, each with an empty
                // orderType. YoHuZhiNanFragmentTag is 2 for legal terms and privacy, and 3 for
                // about us.
                val getinstent = YoHuZhiNanFragment.insctence
                val bundle =  Bundle()
                bundle.putString("orderType","")
                bundle.putInt("YoHuZhiNanFragmentTag",2)
                getinstent.arguments  = bundle
                uploadFragmentView(R.id.shezhi_fragment,getinstent,false)
            }
            5->{findViewById<TextView>(R.id.shezhi_title_tv).text = "关于我们"
                val getinstent = YoHuZhiNanFragment.insctence
                val bundle =  Bundle()
                bundle.putString("orderType","")
                bundle.putInt("YoHuZhiNanFragmentTag",3)
                getinstent.arguments  = bundle
                uploadFragmentView(R.id.shezhi_fragment,getinstent,false)
            }
        }

    }

    override fun initData() { }
    override fun getView(): Int {
       return R.layout.activity_she_zhi
    }
    /**
     * when(v) compares v by equality with a freshly looked-up view. Only the back arrow matches,
     * and closing is handed to finishActivity on BaseApplication.insctence.
     */
    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.shezhi_arrow_lefet_finsh)->{BaseApplication.insctence.finishActivity()}
        }
    }
}
