/*
 * Presenter that binds BasePresenter to the YueYueOkfCon view type and implements
 * YueYueOkfCon.IPre without adding any members.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon

class YueYueOkfPre:BasePresenter<YueYueOkfCon.IView>(),YueYueOkfCon.IPre{

}
