package com.example.administrator.yuexing20.base

import java.lang.ref.WeakReference

/**
 * Holds its view (the activity or fragment) weakly so the presenter never keeps it alive.
 */
abstract class BasePresenter<V> {
    var mViewRef: WeakReference<V>? = null

    fun attachView(view: V) {
        mViewRef = WeakReference<V>(view)
    }

    fun detachView() {
        if (mViewRef != null) {
            mViewRef!!.clear()
            mViewRef = null
        }
    }

    fun getView(): V {
        // Throws if called before attachView, after detachView, or once the view is collected.
        return mViewRef!!.get()!!
    }
}
