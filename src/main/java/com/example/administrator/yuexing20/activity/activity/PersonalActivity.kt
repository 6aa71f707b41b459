/*
 * Hosts the personal center. initView places the shared PersonalCFragment.insctence into the
 * person_fragment container through the base class's uploadFragmentView, passing false. The
 * companion insctence holds an object built with the constructor, separate from the instance
 * Android creates for this screen, and createPresenter keeps its PersonalInPre in personalInPre.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.activity.presenter.PersonalInPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.PersonalCFragment

//个人中心
class PersonalActivity : BaseActivity<PersonalInCon.IView, PersonalInPre>() {
    companion object {
        var insctence: PersonalActivity? = PersonalActivity()
    }

    private var personalInPre: PersonalInPre? = null

    override fun getView(): Int {
        return R.layout.activity_personal
    }

    override fun createPresenter(): PersonalInPre? {
        personalInPre = PersonalInPre()
        return personalInPre
    }

    override fun initView(savedInstanceState: Bundle?) {
        uploadFragmentView(R.id.person_fragment, PersonalCFragment.insctence, false)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

}
