/*
 * Collects server endpoint paths as compile-time string constants, one per server action, grouped
 * by comment into login, driver, address, feedback, complaint, invoice, coupon, order and payment
 * entries. The values carry no host: APIService's companion holds the base addresses, and its
 * methods take a path per call through @Url. The path chooses the server action, while the
 * APIService method chosen sets the verb, the query fields and the reply type.
 */
package com.example.administrator.yuexing20.utils.httputils

object UrlUtils {
    /*****
     * 登录
     */

    /**
     * 获取验证码
     */
    const val getCode = "/getCode"

    const val getVersions = "/getVersions"

    /**
     * 校验验证码
     */
    const val verificationCode = "/verificationCode"

    /**
     * 密码登录
     */
    const val passwordLogin = "/passwordLogin"

    /**
     * 验证码登录
     */
    const val codeLogin = "/codeLogin"

    /**
     * 设置密码
     */
    const val setPassword = "/setPassword"

    /**
     * 修改密码
     */
    const val updatePassword = "/updatePassword"

    /**
     * 获取微信支付签名
     */
    const val wxAppPaySign = "/wxAppPaySign"
    /**
     * 获取预估价格
     */
    const val getEstimatedPrice = "/getEstimatedPrice"

    /*****
     * 司机模块
     */

    /**
     * 获取司机信息接口
     */
    const val getDriverInfo = "/getDriverInfo"
    /**
     * 获取车辆信息接口
     */
    const val findCarInfo = "/findCarInfo"

    /**
     * 司机头像
     */
    const val updateDriverInfoHead = "/updateUserHead"

    /**
     * 司机信息修改
     */
    const val updateMemberInfo = "/updateMemberInfo"

    /**
     * 获取司机信息接口
     */
    const val findDriverInfo = "/findDriverInfo"

    /**
     * 获取行程中的会员信息
     */
    const val findMemberDuringTrip = "/findMemberDuringTrip"

    /**取消接口*/
    const val quxiao = "/api/test.jhtml"
    /***
     * 查询计价规则
     */
    const val findPriceRule = "/findPriceRule"


    /***
     * 获取扩大半径搜索司机
     */
    const val aroundSearchCar = "/aroundSearchCar"

    /***
     * 计算会员的常用地址列表
     */
    const val findFrequentlyAddress = "/findFrequentlyAddress"

    /***
     * 保存常用地址
     */
    const val saveFrequentlyAddress = "/saveFrequentlyAddress"

    /***
     * 保存会员行程意见
     */
    const val saveFeedback = "/saveFeedback"

    /***
     * 获取历史呼唤司机联系方式
     */
    const val findHistoryDriverList = "/findHistoryDriverList"

    /***
     * 保存报警记录
     */
    const val saveAlarmCenter = "/saveAlarmCenter"

    /***
     * 获取意见反馈信息
     */
    const val findFeedback = "/findFeedback"

    /***
     * 获取意见反馈列表
     */
    const val findFeedbackList = "/findFeedbackList"

    /***
     * 修改反馈图标
     */
    const val saveFeedbackIcon = "/saveFeedbackIcon"

    const val findVerifyOrder = "/findVerifyOrder"

    /**
     * URL paths are case-sensitive and matched character by character, so this exact spelling,
     * with its repeated prefix, must match the server route.
     */
    const val findfindReceiptInfo = "/findfindReceiptInfo"

    /**
     * Spelled exactly like the constant name, as a slash plus camel case with a lower-case first
     * letter.
     */
    const val findCallContactList = "/findCallContactList"

    /**
     * Plain path with no query part; token and param are added by the APIService method that sends
     * it.
     */
    const val saveCallContact = "/saveCallContact"

    /***
     * 保存紧急联系人电话
     */
    const val saveEmergencyContact = "/saveEmergencyContact"

    /***
     * 获取投诉类型
     */
    const val findItemInformation = "/findItemInformation"

    /**
     * 获取常用发票抬头
     */
    const val findReceiptInfoList = "/findReceiptInfoList"

    /***
     * 保存会员常用发票人抬头
     */
    const val saveMemberReceiptInfo = "/saveMemberReceiptInfo"

    /***
     * 获取评价内容列表
     */
    const val findEvaluationContentList = "/findEvaluationContentList"

    const val saveEvaluateInfo = "/saveEvaluateInfo"

    /***
     * 获取会员申请电子发票的报销单列表
     */
    const val findAvailableReceiptInfoOrderList = "/findAvailableReceiptInfoOrderList"

    /***
     * 计算会员的优惠卷列表
     */
    const val findCouponList = "/findMemberCouponList"
/*    计算会员的优惠卷兑换列表*/
    const val findCouponCodeList ="/findCouponCodeList"

    /**
     * Distinct from findCouponList above, whose value is /findMemberCouponList; the two paths
     * differ only in their ending, so take care when editing either.
     */
    const val findMemberCoupons = "/findMemberCoupons"

    /**
     * APIService's UpdateMemberIntegrationEnt method shares this name stem, but nothing in the
     * code links the two; the path is supplied by the caller.
     */
    const val updateMemberIntegration = "/updateMemberIntegration"

    /***
     * 会员下单接口
     */
    const val saveMemberOrde = "/saveMemberOrde"

    /**
     * Path only; the request fields and reply type come from whichever APIService method the
     * caller picks.
     */
    const val updateMemberOrder = "/updateMemberOrder"

    /***
     * 获取投诉信息列表
     */
    const val findcomplainInfoList = "/findcomplainInfoList"

    /***
     * 获取投诉信息详情
     */
    const val findcomplainInfoDetails = "/findcomplainInfoDetails"

    /***
     * 修改投诉反馈图标
     */
    const val updatecomplainInfoIcon = "/updatecomplainInfoIcon"

    /***
     * 保存投诉信息
     */
    const val savecomplainInfo = "/savecomplainInfo"

    /***
     * 获取电子发票的申请单列表
     */
    const val findReceiptInfoOrderList = "/findReceiptInfoOrderList"
    /***
     * 取消订单
     */
    const val saveCancelOrderInfo = "/saveCancelOrderInfo"

    /***
     * 获取行程取消原因列表
     */
    const val findCancelReasonList = "/findCancelReasonList"

    /***
     * 计算会员的积分列表
     */
    const val findMemberIntegrationDetailList = "/findMemberIntegrationDetailList"
    /***
     * 获取会员账户余额
     */
    const val findMemberAccount = "/findMemberAccount"
    /***
     * 获取会员积分
     */
    const val findMemberIntegration = "/findMemberIntegration"
    /***
     * 通过会员信息拿车牌号
     */
    const val findMemberCarByMemberInfo = "/findMemberCarByMemberInfo"

    /***
     * 保存车辆号
     */
    const val saveMemberCar = "/saveMemberCar"
    /***
     * 通过订单编号拿费用详情
     */
    const val findCostDetails = "/findCostDetails"

    /***
     * 保存支付方式
     */
    const val savePayment = "/savePayment"

    /**
     * Same slash-plus-name form as the entries around it, inlined at each use as a compile-time
     * constant.
     */
    const val findPayTypeList = "/findPayTypeList"
    /***
     * 获取实际价格
     */
    const val getActualPrice = "/getActualPrice"

    /***
     * 获取会员订单列表
     */
    const val findMemberOrderList = "/findMemberOrderList"

    /***
     * 充值充钱的签名
     */
    const val paySign = "/paySign"
    /***
     * 获取服务类型列表
     */
    const val findServiceTypeList = "/findServiceTypeList"
    /***
     * 保存费用明细
     */
    const val saveCostDetails = "/saveCostDetails"
    /**
     * 检测
     */
    const val logIng = "/detection"
    /***
     * 获取搜索周边最近的司机
     */
    const val findAroundSearch="/findAroundSearch"

}
