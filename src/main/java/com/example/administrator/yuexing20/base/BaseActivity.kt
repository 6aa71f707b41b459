/*
 * Gives every screen a shared startup sequence: onCreate hides the title, tints the status and
 * navigation bars, sets the layout from getView(), gets a presenter from createPresenter() and
 * attaches the activity to it, then runs initView and initData in that order. onDestroy detaches
 * that same presenter. Helper methods start other activities, optionally clearing the task and
 * passing extras, and place fragments in a container by replacing or adding them.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.github.zackratos.ultimatebar.UltimateBar

/**
 * V is the view contract and T a presenter bound to that same V, which is what lets onCreate pass
 * this activity to attachView.
 */
abstract class BaseActivity<V, T : BasePresenter<V>> : FragmentActivity(), View.OnClickListener {
    var mPresenter: T? = null
    protected abstract fun getView():Int
    protected abstract fun initView(savedInstanceState: Bundle?)
    protected abstract fun initData()
    lateinit var activity:Activity

    companion object {
        /**
         * Lives in the companion object, so one value is shared across all subclasses.
         */
        var tag:String?=null
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
      // Must run before setContentView, because window features cannot be requested once content
      // exists.
      requestWindowFeature(Window.FEATURE_NO_TITLE)

        activity = this
        UltimateBar.newColorBuilder()
                .statusColor(UiUtils.getColor(R.color.colr_21))
                .applyNav(true)
                .navColor(UiUtils.getColor(R.color.mainTopBg))
                .build(activity)
                .apply()
      // Compares simple names, so only the subclass whose simple name matches MainActivity takes
      // this branch.
      if (javaClass.simpleName == MainActivity::class.java.simpleName) {
        //被带到前台时直接结束
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                // Returning here skips the layout, presenter and init steps, so mPresenter stays
                // null and onDestroy detaches nothing.
                return
            }
        }


        setContentView(getView())

        // A subclass may return null, and then no attach or detach takes place.
        mPresenter=createPresenter()
        if (mPresenter!=null){
            // The activity itself is the view: subclasses implement their contract's V.
            mPresenter!!.attachView(this as V)
        }

        // Runs after the layout and presenter exist, so both init methods can use the views and
        // mPresenter.
        initView(savedInstanceState)
        initData()
    }

    /**
     * 启动Activity
     * @param targetActivityClass 目标Activity
     * @param flags   是否新建任务并清空原任务栈
     * @param bundle  传递的参数
     */
public fun openActivity(targetActivityClass: Class<*>, flags:Boolean, bundle: Bundle?){
    val intent = Intent(this, targetActivityClass)
    // Assigns rather than ORs the flags; with true the target starts a new task and the old task
    // stack is cleared.
    if(flags){intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK}
    if (bundle!=null){
        intent.putExtras(bundle)
    }
    startActivity(intent)

}

    //带请求码启动Activity
public fun openActivity(targetActivityClass: Class<*>, flags:Boolean, code:Int , bundle: Bundle?){
    val intent = Intent(this, targetActivityClass)
    if(flags){intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK}
    if (bundle!=null){
        intent.putExtras(bundle)
    }
    // The result comes back to onActivityResult with this same code.
    startActivityForResult( intent,code)

}

    //未添加时替换容器中的Fragment，已添加时直接显示
    fun uploadFragmentView(framLayoutId: Int, instance: Fragment, isBackSta: Boolean) {
        if (!instance.isAdded) {
            val transaction = this.supportFragmentManager.beginTransaction()
            // replace removes every fragment already in the container before adding instance; with
            // isBackSta true the back button undoes it.
            transaction.replace(framLayoutId, instance)
            if (isBackSta) {
                transaction.addToBackStack(null)
            }
            // Allowing state loss lets the commit run after state is saved without throwing, but
            // the change may be lost on restore.
            transaction.commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    //未添加时添加到容器中，已添加时直接显示
    fun addFragmentView(framLayoutId: Int, instance: Fragment) {
        if (!instance.isAdded) {
            // Unlike replace, add keeps the fragments already in the container, so several can be
            // present at once.
            supportFragmentManager.beginTransaction().add(framLayoutId, instance).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when createPresenter returned null or onCreate returned early.
        if (mPresenter!=null){
            mPresenter!!.detachView()
        }
    }

        override fun onResume() {
            super.onResume()
            // tag holds the simple class name of the most recently resumed subclass and is never
            // cleared on pause.
            tag=javaClass.simpleName
        }

        override fun onPause() {
            super.onPause()
        }


    abstract fun createPresenter(): T?
}
