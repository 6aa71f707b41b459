package com.example.administrator.yuexing20.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat pay result. WeChat starts <package>.wxapi.WXPayEntryActivity after a PayReq; the result
 * code (0 success, -1 error, -2 cancelled) goes to XingChengZhFragment as a sticky event, with the
 * app id XingChengZhFragment stored in BaseApplication.appId before paying.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseApplication.appId must already hold the app id used for the PayReq before this
        // screen starts.
        api = WXAPIFactory.createWXAPI(this, BaseApplication.appId)
        // An intent that is not a WeChat reply leaves nothing to show
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this reply, since a running instance can be
        // reused.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            // Sticky, so XingChengZhFragment still gets the code if it registers after this post.
            EventBusUtils.postSticky(resp.errCode, "XingChengZhFragmentTag", resp.errCode)
        }
        // Finishes after any reply, including a null one, so the app's own screen shows again.
        finish()
    }
}
