/*
 * Wraps an Android PopupWindow built from a fluent Builder that collects layout id, size,
 * focusability, outside-touch dismissal and animation style. Creating a Builder stores its context
 * in a companion field shared by every manager. builder() constructs the manager, which inflates
 * the layout at once and configures the window. The show methods find views through that stored
 * context cast to Activity. An optional listener is told when the window is shown or hidden.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * The constructor inflates through the companion mContext, so a Builder must have been created
 * first; normally this runs via Builder.builder().
 */
class PopWindowManager(builder: Builder) {
    private var mPopupWindow: PopupWindow? = null
    private var contentview: View? = null
    /**
     * Receives true only from the single-argument showAsLaction, and false on any dismissal.
     */
    private var isShowManagerListenner: IsShowManagerListenner? = null

    init {
        // Inflated with a null parent, so the window's size comes from builder width and height
        // rather than the layout root.
        contentview = LayoutInflater.from(mContext).inflate(builder.contentviewid, null)
        mPopupWindow = PopupWindow(contentview, builder.width, builder.height, builder.fouse)
        mPopupWindow!!.isOutsideTouchable = builder.outsidecancel
        mPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow!!.animationStyle = builder.animstyle
        // Runs on every dismissal, including outside touches, not only calls to dismiss().
        mPopupWindow!!.setOnDismissListener({
            if (isShowManagerListenner != null) {
                isShowManagerListenner!!.isShow(false)
            }
        })
    }

    fun setShowManagerListenner(isShowManagerListenner: IsShowManagerListenner) {
        this.isShowManagerListenner = isShowManagerListenner
    }

    /**
     * Does nothing when the window is not showing.
     */
    fun dismiss() {
        if (mPopupWindow!!.isShowing) {
            mPopupWindow?.dismiss()
            isShowManagerListenner?.isShow(false)
        }
    }

    /**
     * The lookup is typed as RecyclerView, so the id must name a RecyclerView in the content
     * layout; an absent id gives null.
     */
    fun getItemView(@IdRes viewid: Int): RecyclerView? {
        if (mPopupWindow != null) {
            return contentview!!.findViewById(viewid)
        }
        return null
    }

    /**
     * Returns this for chaining; unlike the single-argument showAsLaction, it neither checks
     * isShowing nor notifies the listener.
     */
    fun showAtLocation(@IdRes rootviewid: Int, gravity: Int, x: Int, y: Int): PopWindowManager {
        if (mPopupWindow != null) {
            // Looks the view up by id in the Builder's activity, so the parent is attached to its
            // window.
            val view = (mContext as Activity).findViewById<View>(rootviewid)
            mPopupWindow!!.showAtLocation(view, gravity, x, y)
        }
        return this
    }

    /**
     * Uses the four-argument showAsDropDown with gravity, which is why API 19 is required; the
     * stored context must be an Activity or the cast throws.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showAsLaction(@IdRes targetviewId: Int, gravity: Int, offx: Int, offy: Int): PopWindowManager {
        if (mPopupWindow != null) {
            val view = (mContext as Activity).findViewById<View>(targetviewId)
            mPopupWindow!!.showAsDropDown(view, offx, offy, gravity)
        }
        return this
    }

    /**
     * Same as the id overload but anchors to a view the caller already holds.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showAsLaction(targetview: View, gravity: Int, offx: Int, offy: Int): PopWindowManager {
        if (mPopupWindow != null) {
            mPopupWindow?.showAsDropDown(targetview, offx, offy, gravity)
        }
        return this
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showAsLaction(targetview: View): PopWindowManager {
        if (!mPopupWindow!!.isShowing) {
            mPopupWindow?.showAsDropDown(targetview)
            isShowManagerListenner?.isShow(true)
        }
        return this
    }

    /**
     * Holds one context for all instances: each new Builder overwrites it, and every existing
     * manager reads the newest value when showing by id.
     */
    companion object {
        private var mContext: Context? = null
    }

    class Builder(context: Context) {
        fun setContentView(@LayoutRes resid: Int): Builder {
            contentviewid = resid
            return this
        }

        /**
         * All defaults are 0 or false. A 0 layout id is not a valid resource, so setContentView
         * must be called before builder(), and 0 width or height gives an empty window.
         */
        var contentviewid: Int = 0
        var width = 0
        var height: Int = 0
        var fouse:Boolean = false
        var outsidecancel: Boolean =false
        var animstyle = 0

        init {
            mContext=context
        }

        fun setwidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setheight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setfouse(fouse: Boolean): Builder {
            this.fouse = fouse
            return this
        }

        fun setOutSideCancel(outsidecancel: Boolean): Builder {
            this.outsidecancel = outsidecancel
            return this
        }
        fun setAnimationStyle(animstyle: Int): Builder {
            this.animstyle = animstyle
            return this
        }

        /**
         * Each call creates a new manager with a freshly inflated view.
         */
        fun builder(): PopWindowManager {
            return PopWindowManager(this)
        }
    }
}
