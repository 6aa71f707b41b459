/*
 * Shows a guide article in a WebView. initMyView sets up the WebView and reads the "orderType"
 * string and "YoHuZhiNanFragmentTag" int from the fragment arguments. onResume then uses those two
 * values to pick a page under APIService.webHttps. onResume depends on initMyView having set both
 * fields; with their defaults nothing is loaded.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ZhiNanfragmentPre
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

class YoHuZhiNanFragment : BaseFragment<ZhiNanfragmentCon.IView, ZhiNanfragmentPre>() {

    /**
     * Returns the companion's single ZhiNanfragmentPre, so every instance of this fragment shares
     * one presenter object.
     */
    override fun createPresenter(): ZhiNanfragmentPre {
        return zhiNanfragmentPre
    }

    override fun onClick(v: View?) {

    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_yo_hu_zhi_nan
    }

    private var orderType: String? = null
    private var YoHuZhiNanFragmentTag: Int? = -1
    override fun initMyView(view: View) {
        // The parameter view is not used; requireView() throws IllegalStateException if the
        // fragment has no view yet.
        val webSettings = requireView().findViewById<WebView>(R.id.zhinan_web_view).settings
        //设置双击变大变小
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true

        orderType = arguments?.getString("orderType")
        // Bundle.getInt returns 0 when the key is absent, so a missing tag falls into the
        // order-type branch of onResume. Only a null arguments bundle leaves the tag null.
        YoHuZhiNanFragmentTag = arguments?.getInt("YoHuZhiNanFragmentTag")

    }

    override fun onResume() {
        super.onResume()
        // The page is reloaded on every resume, not just the first. Any tag not listed here,
        // including the default -1 or null, loads nothing and leaves whatever the WebView already
        // shows.
        when (YoHuZhiNanFragmentTag) {
            0 -> {
                // Matching is by exact string; a null or unmatched order type shows the long toast
                // instead, and context!! throws if the fragment is detached.
                when (orderType) {
                    "代驾" -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/45/1.html")
                    "专车" -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/47/1.html")
                    "顺风车" -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/46/1.html")
                    "出租车" -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/44/1.html")
                    else -> ToastUtils.showLongToast(context!!, "暂无服务")
                }
            }
            // For these tags the tag alone chooses the page and orderType is ignored.
            2 -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
            3 -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/52/1.html")
            4 -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
            5 -> requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/49/1.html")
            else -> {

            }
        }

    }

    /**
     * These are process-wide singletons shared by all code that reaches them through the class.
     */
    companion object {
        var insctence = YoHuZhiNanFragment()
        var zhiNanfragmentPre = ZhiNanfragmentPre()
    }
}
