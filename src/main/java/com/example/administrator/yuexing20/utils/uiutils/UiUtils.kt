/*
 * Resource, unit-conversion, inflation and toast helpers. Most of them go through the application
 * context held by BaseApplication, so they work without an Activity but use no Activity theme.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.view.View
import android.widget.Toast

import com.example.administrator.yuexing20.base.BaseApplication

object UiUtils {
    fun getContext():Context{
        return BaseApplication.context
    }

    fun getString(id: Int): String {

        return getContext().resources.getString(id)
    }


    fun getStringArray(id: Int): Array<String> {

        return getContext().resources.getStringArray(id)
    }


    fun getIntegArray(id: Int): IntArray {
        return getContext().resources.getIntArray(id)

    }


    fun getDrawable(id: Int): Drawable {
        // This overload passes no theme, so theme attributes referenced inside the drawable are
        // not resolved; the same holds for getColor and getColorStateList below.
        return getContext().resources.getDrawable(id)
    }

    @ColorInt
    fun getColor(id: Int): Int {
        return getContext().resources.getColor(id)
    }

    fun getColorStateList(id: Int): ColorStateList {
        return getContext().resources.getColorStateList(id)
    }

    /**
     * Rounds to whole pixels, and a nonzero dimension never becomes 0.
     */
    fun getDimen(id: Int): Int { //返回具体的像素值
        return getContext().resources.getDimensionPixelSize(id)
    }

    /**
     * Rounds to nearest: density 2.0 and 45px give 22.5 + 0.5 = 23dp. Uses the caller's context,
     * unlike dip2px.
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Example: 10dip at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15px.
     */
    fun dip2px(dip: Int): Int {
        val scale = getContext().resources.displayMetrics.density
        return (dip * scale + 0.5).toInt()
    }

    fun inflateView(id: Int, context: Context?): View{
        return View.inflate(context, id, null)
    }

     /**
      * Makes a new Toast on every call, so rapid calls queue up, unlike ToastUtils.
      */
     fun showToast(str:String) {
         Toast.makeText(getContext(),str,Toast.LENGTH_SHORT).show()
    }

}
