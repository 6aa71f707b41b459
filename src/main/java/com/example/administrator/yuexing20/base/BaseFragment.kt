/*
 * Base for fragments paired with a presenter: a subclass gives the layout id, view setup,
 * presenter and data loading, and onViewCreated runs them in that order. The presenter is attached
 * to this fragment once the view exists and detached in onDestroyView. The helpers start
 * activities, swap fragments into a container with commits that tolerate state loss, and pass one
 * Parcelable to a new fragment through its arguments.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.administrator.yuexing20.R

abstract class BaseFragment<V, T : BasePresenter<V>> : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach; the host must be an Activity, since any other Context makes the cast throw.
     */
    lateinit var mActivity: Activity
    private var mPresenter: T? = null
    /**
     * Null until the first onResume, then the simple name of the concrete fragment class.
     */
    var fTag: String? = null
    var fragmentTag: Int? = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(initView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMyView(view)
        // Created after initMyView and before initData, and attached right away so the presenter
        // has its view before initData runs.
        mPresenter = createPresenter()
        // The fragment itself is the view: subclasses implement their contract's V.
        mPresenter?.attachView(this as V)
        initData()
    }

    protected abstract fun createPresenter(): T?

    protected abstract fun initView(): Int

    protected abstract fun initMyView(view: View)

    protected abstract fun initData()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onResume() {
        super.onResume()
        fTag = javaClass.simpleName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the presenter's getView throws, because BasePresenter.getView dereferences
        // the cleared reference with !!.
        mPresenter?.detachView()
    }

    //support-fragment 28 has no requireView: the view, or an error when there is none
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        if (flags)
            // The started activity becomes the root of a new task, and the activities already in
            // that task are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        if (bundle != null)
            intent.putExtras(bundle)
        startActivity(intent)
    }

    fun uploadFragmentView(instance: Fragment) {
        // Not yet added: replace puts it into fragment_layout in place of whatever was there.
        // Already added: it is only shown, which undoes a hide. fragmentManager is null while
        // detached, so a call then throws.
        if (!instance.isAdded) {
            fragmentManager!!.beginTransaction().replace(R.id.fragment_layout, instance).commitAllowingStateLoss()
        } else {
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    fun uploadFragmentView(id: Int, instance: Fragment, isBackSta: Boolean) {
        if (!instance.isAdded) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(id, instance)
            if (isBackSta)
                transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        } else {
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    /**
     * Same as the three-argument uploadFragmentView but on this fragment's child manager, so id
     * must be a container inside this fragment's own view.
     */
    fun uploadChildFragmentView(id: Int, instance: Fragment, isBackSta: Boolean) {
        if (!instance.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(id, instance)
            if (isBackSta)
                transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    /**
     * Works on the child manager, so it pairs with uploadChildFragmentView; any exception from the
     * transaction is dropped.
     */
    fun removeFragmentView(instance: Fragment) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(instance)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

    protected fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        if (flags)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        if (bundle != null)
            intent.putExtras(bundle)
        startActivityForResult(intent, code)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected fun <D : Fragment, S : Parcelable> packagingData(fragment: D, dataEnt: S) {
        val bundle: Bundle = Bundle()
        // Stored under the key "test", so the receiving fragment must read it with
        // getParcelable("test").
        bundle.putParcelable("test", dataEnt)
        fragment.arguments = bundle
        uploadFragmentView(fragment)
    }

    /**
     * Returns null when there are no arguments or no value under key. The type R is not checked,
     * so a wrong R fails where the result is used.
     */
    protected fun <R : Parcelable> getParcelable(key: String): R? {
        if (arguments != null) {
            return arguments?.getParcelable<R>(key)
        }
        return null
    }
}
